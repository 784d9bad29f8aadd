/*
 * Application subclass holding process-wide ad state, with native methods from the loaded library
 * supplying strings. onCreate stores the singleton and builds two strings from native parts for
 * Reporter. It then seeds a default saved text, decides whether ads are enabled and initializes
 * MobileAds. The interstitial flow runs through counters in PrefsHelper: initInterstitial creates
 * and loads the ad once, and showInterstitial counts requests and shows only when shouldShowAd
 * passes. The ad listener records each opened ad, which updateAdEnabled reads to pause ads.
 */
package com.sysario.xocdia.doden;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.sysario.xocdia.doden.model.AdsModel;
import com.sysario.xocdia.doden.model.RateReviewModel;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Calendar;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import utils.AppConfig;
import utils.NetworkHelper;
import utils.PrefsHelper;
import network.Reporter;

public final class MyAppication extends Application {
   /**
    * Set in onCreate, so it is null until the application object has been created.
    */
   private static MyAppication instance;
   public static final Companion Companion = new Companion(null);
   private AdsModel adsModel;
   private RateReviewModel rateReviewModel;
   private InterstitialAd interstitialAd;
   private MyAppication.AdCloseListener adCloseListener;
   /**
    * Gate read by onCreate, initInterstitial and shouldShowAd, and recomputed by updateAdEnabled.
    */
   private boolean adEnabled = true;
   /**
    * Set on the first load failure so onAdFailedToLoad retries only once; cleared each time an ad
    * is shown.
    */
   private boolean adLoadFailed;
   /**
    * Default of 5 until SplashActivity copies a value from its intent.
    */
   private int autoTime = 5;
   private boolean autoLaunch;

   // Native library backing the native methods of this class
   static {
      System.loadLibrary("adadss");
   }

   public static final MyAppication.AdCloseListener getAdCloseListener(MyAppication app) {
      return app.adCloseListener;
   }

   public static final MyAppication getInstance() {
      return instance;
   }

   public static final boolean getAdLoadFailed(MyAppication app) {
      return app.adLoadFailed;
   }

   public static final void reloadInterstitial(MyAppication app) {
      app.loadAd();
   }

   public static final void setAdLoadFailed(MyAppication app, boolean failed) {
      app.adLoadFailed = failed;
   }

   /**
    * True only when the device is connected, an interstitial exists and is loaded, at least three
    * show requests are counted, at least 150000 ms have passed since the stored first-launch time,
    * and ads are enabled. For example, a third request made 3 minutes after that time passes.
    */
   private final boolean shouldShowAd() {
      long now = System.currentTimeMillis();
      PrefsHelper prefs = PrefsHelper.INSTANCE;
      long elapsed = now - prefs.getLong(this, prefs.keyFirstLaunch());
      if (NetworkHelper.INSTANCE.isConnected(this)) {
         InterstitialAd ad = this.interstitialAd;
         if (ad != null) {
            Boolean loaded = ad.isLoaded();
            Intrinsics.checkNotNull(loaded);
            if (loaded && prefs.getInt(this, prefs.keyAdCount()) >= 3 && elapsed >= 150000L && this.adEnabled) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Requests a new ad only when one exists and is neither loading nor already loaded, so repeated
    * calls never stack requests.
    */
   private final void loadAd() {
      InterstitialAd ad = this.interstitialAd;
      if (ad != null) {
         Boolean loading = ad.isLoading();
         Intrinsics.checkNotNull(loading);
         if (!loading) {
            InterstitialAd currentAd = this.interstitialAd;
            Boolean loaded = currentAd == null ? null : currentAd.isLoaded();
            Intrinsics.checkNotNull(loaded);
            if (!loaded) {
               AdRequest request = new AdRequest.Builder().build();
               InterstitialAd targetAd = this.interstitialAd;
               if (targetAd != null) {
                  targetAd.loadAd(request);
               }
            }
         }
      }
   }

   public final native String apdung();

   @Override
   protected void attachBaseContext(Context base) {
      Intrinsics.checkNotNullParameter(base, "base");
      super.attachBaseContext(base);
      // Installs multidex as soon as the base context is attached, before classes from secondary
      // dex files are needed.
      MultiDex.install(this);
   }

   public final native String duoi();

   // Ads pause after three shows until the configured interval has passed
   public final void updateAdEnabled() {
      PrefsHelper prefs = PrefsHelper.INSTANCE;
      int shownCount = prefs.getInt(this, prefs.keyLaunchCount());
      long lastAdTime = prefs.getLong(this, prefs.keyLastAdTime());
      // After more than the interval since the last opened ad, the shown counter restarts at 0 and
      // ads are enabled. Within the interval, three or more shown ads disable them; e.g. a counter
      // of 3 with a recent last-ad time gives false.
      if (Calendar.getInstance().getTimeInMillis() - lastAdTime > AppConfig.INSTANCE.adIntervalMillis()) {
         prefs.putInt(this, prefs.keyLaunchCount(), 0);
      } else if (shownCount >= 3) {
         this.adEnabled = false;
         return;
      }

      this.adEnabled = true;
   }

   public final native String endlin();

   public final native String footerID();

   public final native String fullID();

   public final native String ghhdfgd();

   public final AdsModel getAdsModel() {
      return this.adsModel;
   }

   public final boolean getAdEnabled() {
      return this.adEnabled;
   }

   public final native String iphone();

   public final RateReviewModel getRateReviewModel() {
      return this.rateReviewModel;
   }

   public final int getAutoTime() {
      return this.autoTime;
   }

   public final boolean getAutoLaunch() {
      return this.autoLaunch;
   }

   /**
    * Returns early while ads are disabled. Otherwise it records the first-launch time if none is
    * stored, and creates, wires and loads the interstitial only when none exists yet, so later
    * calls reuse it.
    */
   public final void initInterstitial(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      if (!this.adEnabled) {
         return;
      }

      PrefsHelper prefs = PrefsHelper.INSTANCE;
      // A stored 0 means no time has been recorded yet.
      if (prefs.getLong(this, prefs.keyFirstLaunch()) == 0L) {
         prefs.putLong(this, prefs.keyFirstLaunch(), System.currentTimeMillis());
      }

      if (this.interstitialAd == null) {
         (this.interstitialAd = new InterstitialAd(context)).setAdUnitId(this.fullID());
         InterstitialAd ad = this.interstitialAd;
         if (ad != null) {
            ad.setAdListener(new AdListener() {
               @Override
               public void onAdClosed() {
                  super.onAdClosed();
                  // Closing an ad reports it as skipped to the listener stored by
                  // showInterstitial, then loads the next ad.
                  if (MyAppication.getAdCloseListener(MyAppication.this) != null) {
                     MyAppication.AdCloseListener listener = MyAppication.getAdCloseListener(MyAppication.this);
                     if (listener != null) {
                        listener.onAdSkipped();
                     }
                  }

                  MyAppication.reloadInterstitial(MyAppication.this);
               }

               @Override
               public void onAdFailedToLoad(int errorCode) {
                  super.onAdFailedToLoad(errorCode);
                  // Only the first failure since the last show triggers a reload, which stops
                  // endless retry loops.
                  if (!MyAppication.getAdLoadFailed(MyAppication.this)) {
                     MyAppication.setAdLoadFailed(MyAppication.this, true);
                     MyAppication.reloadInterstitial(MyAppication.this);
                  }
               }

               @Override
               public void onAdOpened() {
                  super.onAdOpened();
                  PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
                  // Each opened ad bumps the shown counter and the last-ad timestamp that
                  // updateAdEnabled reads, then re-evaluates the gate at once.
                  int shownCount = prefsHelper.getInt(MyAppication.this, prefsHelper.keyLaunchCount());
                  prefsHelper.putInt(MyAppication.this, prefsHelper.keyLaunchCount(), shownCount + 1);
                  prefsHelper.putLong(MyAppication.this, prefsHelper.keyLastAdTime(), Calendar.getInstance().getTimeInMillis());
                  MyAppication.this.updateAdEnabled();
               }
            });
         }

         this.loadAd();
      }
   }

   public final void setAdsModel(AdsModel adsModel) {
      this.adsModel = adsModel;
   }

   @Override
   public void onCreate() {
      super.onCreate();
      instance = this;
      Reporter reporter = Reporter.INSTANCE;
      AppConfig config = AppConfig.INSTANCE;
      // Primary string is start(), two separators, apdung(), a dot, the decoded ghhdfgd() value, a
      // dot, duoi() and a separator. The secondary string has the same shape, using sdfsdfsdg()
      // decoded by decodeAlt, and endlin().
      StringBuilder primary = (new StringBuilder()).append(this.start()).append(config.separator()).append(config.separator()).append(this.apdung()).append('.');
      NetworkHelper network = NetworkHelper.INSTANCE;
      reporter.setPrimary(primary.append(reporter.decode(network.decode(this.ghhdfgd()))).append('.').append(this.duoi()).append(config.separator()).toString());
      reporter.setSecondary((new StringBuilder()).append(this.start()).append(config.separator()).append(config.separator()).append(this.apdung()).append('.').append(reporter.decodeAlt(network.decode(this.sdfsdfsdg()))).append('.').append(this.endlin()).append(config.separator()).toString());
      PrefsHelper prefs = PrefsHelper.INSTANCE;
      CharSequence savedText = prefs.getString(this, prefs.keyText());
      boolean missing;
      // A null or empty saved text counts as missing and is replaced by the reporter default, so
      // SplashActivity has a prefix for its URL.
      if (savedText != null && savedText.length() != 0) {
         missing = false;
      } else {
         missing = true;
      }

      if (missing) {
         prefs.putString(this, prefs.keyText(), reporter.defaultValue());
      }

      // MobileAds is initialized only when the gate is open at start.
      this.updateAdEnabled();
      if (this.adEnabled) {
         MobileAds.initialize(this, this.getString(R.string.app_unit_id));
      }
   }

   public final void setAdEnabled(boolean adEnabled) {
      this.adEnabled = adEnabled;
   }

   public final void setRateReviewModel(RateReviewModel rateReviewModel) {
      this.rateReviewModel = rateReviewModel;
   }

   public final native String quangcao();

   public final native String quyluat();

   public final void setAutoTime(int autoTime) {
      this.autoTime = autoTime;
   }

   public final void setAutoLaunch(boolean autoLaunch) {
      this.autoLaunch = autoLaunch;
   }

   public final native String sdfsdfsdg();

   public final native String start();

   /**
    * Every call is counted in keyAdCount before the checks. When shouldShowAd passes, the ad is
    * shown, the listener's onAdClosed runs immediately, and both the request counter and the
    * first-launch time restart. Otherwise a load is attempted and onAdSkipped runs.
    */
   public final void showInterstitial(MyAppication.AdCloseListener adCloseListener) {
      Intrinsics.checkNotNullParameter(adCloseListener, "adCloseListener");
      PrefsHelper prefs = PrefsHelper.INSTANCE;
      int attempts = prefs.getInt(this, prefs.keyAdCount());
      prefs.putInt(this, prefs.keyAdCount(), attempts + 1);
      this.updateAdEnabled();
      if (this.shouldShowAd()) {
         this.adLoadFailed = false;
         this.adCloseListener = adCloseListener;
         InterstitialAd ad = this.interstitialAd;
         if (ad != null) {
            ad.show();
         }

         adCloseListener.onAdClosed();
         // After this reset the next show needs three more requests and another 150000 ms.
         prefs.putInt(this, prefs.keyAdCount(), 0);
         prefs.putLong(this, prefs.keyFirstLaunch(), System.currentTimeMillis());
      } else {
         this.loadAd();
         adCloseListener.onAdSkipped();
      }
   }

   public final native String ungdung();

   /**
    * Its getInstance gives synchronized access to the same static instance set in onCreate.
    */
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final synchronized MyAppication getInstance() {
         return MyAppication.getInstance();
      }
   }

   /**
    * onAdClosed runs right after a shown ad is requested. onAdSkipped runs when no ad is shown,
    * and again when a shown ad is dismissed.
    */
   public interface AdCloseListener {
      void onAdClosed();

      void onAdSkipped();
   }
}
