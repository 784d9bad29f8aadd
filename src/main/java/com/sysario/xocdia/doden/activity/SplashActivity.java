/*
 * Splash screen that seeds ad settings and copies auto-launch options from its intent into the
 * application. It then requests a remote text file whose URL is built from the saved text and
 * native strings. Whichever of onDataLoaded or onLoadFailed runs first schedules the move to
 * MainActivity, and the launched flag allows only one navigation.
 */
package com.sysario.xocdia.doden.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.sysario.xocdia.doden.MyAppication;
import com.sysario.xocdia.doden.R;

import com.bumptech.glide.Glide;

import base.BaseActivity;
import base.ViewIds;

import kotlin.jvm.internal.Intrinsics;

import utils.AppConfig;
import utils.PrefsHelper;

import network.Reporter;

public final class SplashActivity extends BaseActivity {
   /**
    * Set by the first scheduleNavigation call so a later load callback cannot start MainActivity
    * twice.
    */
   private boolean launched;

   private static final void navigateToMain(SplashActivity activity) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intent intent = new Intent(activity, MainActivity.class);
      activity.startActivity(intent);
      // Finishing removes the splash from the back stack.
      activity.finish();
   }

   @Override
   public void onLoadFailed() {
      super.onLoadFailed();
      this.scheduleNavigation();
   }

   @Override
   public void onDataLoaded(String url, String data) {
      Intrinsics.checkNotNullParameter(url, "url");
      Intrinsics.checkNotNullParameter(data, "data");
      super.onDataLoaded(url, data);
      this.scheduleNavigation();
   }

   // Opens the main screen once, 1.5 seconds after the first call
   public final void scheduleNavigation() {
      if (!this.launched) {
         this.launched = true;
         (new Handler()).postDelayed(() -> {
            navigateToMain(this);
         }, 1500L);
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_splash);
      PrefsHelper prefs = PrefsHelper.INSTANCE;
      // A stored 0 means unset, so the auto time defaults to 7.
      if (prefs.getInt(this, prefs.keyAutoTime()) == 0) {
         prefs.putInt(this, prefs.keyAutoTime(), 7);
      }

      // The ad request counter restarts on each splash creation, so shouldShowAd again needs three
      // requests.
      prefs.putInt(this, prefs.keyAdCount(), 0);
      this.setupScreen();
      Intent intent = this.getIntent();
      Object autoLaunchExtra;
      Bundle extras;
      if (intent != null && (extras = intent.getExtras()) != null) {
         autoLaunchExtra = extras.get("tudong");
      } else {
         autoLaunchExtra = null;
      }

      // The flag and "timeTuDong" are both copied only when the intent carries "tudong"; a missing
      // "timeTuDong" reads as 0 through getInt.
      if (autoLaunchExtra != null) {
         MyAppication launchApp = MyAppication.Companion.getInstance();
         if (launchApp != null) {
            Intent launchIntent = this.getIntent();
            Boolean autoLaunch;
            Bundle launchExtras;
            if (launchIntent != null && (launchExtras = launchIntent.getExtras()) != null) {
               autoLaunch = launchExtras.getBoolean("tudong");
            } else {
               autoLaunch = null;
            }

            Intrinsics.checkNotNull(autoLaunch);
            launchApp.setAutoLaunch(autoLaunch);
         }

         MyAppication timeApp = MyAppication.Companion.getInstance();
         if (timeApp != null) {
            Intent timeIntent = this.getIntent();
            Integer autoTime;
            Bundle timeExtras;
            if (timeIntent != null && (timeExtras = timeIntent.getExtras()) != null) {
               autoTime = timeExtras.getInt("timeTuDong");
            } else {
               autoTime = null;
            }

            Intrinsics.checkNotNull(autoTime);
            timeApp.setAutoTime(autoTime);
         }
      }

      Glide.with(this).load(R.drawable.ic_splash).into((ImageView)this.findViewById(ViewIds.splashImage));
      StringBuilder urlBuilder = (new StringBuilder()).append(prefs.getString(this, prefs.keyText()));
      MyAppication app = MyAppication.Companion.getInstance();
      // With no application instance, StringBuilder appends the text "null" here.
      urlBuilder.append(app == null ? null : app.apdung()).append(AppConfig.INSTANCE.separator());
      MyAppication rulesApp = MyAppication.Companion.getInstance();
      // The URL is the saved text, apdung(), a separator, quyluat(), then ".txt".
      String url = urlBuilder.append(rulesApp != null ? rulesApp.quyluat() : null).append(".txt").toString();
      this.loadData(Reporter.INSTANCE.forContext(this).buildRequest(url), false, true);
   }
}
