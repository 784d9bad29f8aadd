package com.sysario.xocdia.doden;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.sysario.xocdia.doden.activity.MainActivity;
import com.sysario.xocdia.doden.activity.SplashActivity;

import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import rules.RulesServer;
import utils.PrefsHelper;

/**
 * The start: does the host's part under Robolectric and prints what the main screen shows.
 * It asserts nothing; run it with: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
   @Test
   public void start() throws Exception {
      MyAppication app = (MyAppication)RuntimeEnvironment.getApplication();
      ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.soundsoc),
            new ShadowMediaPlayer.MediaInfo(600000, 0));
      try (RulesServer server = new RulesServer(Paths.get("stubs/rules/files"))) {
         PrefsHelper.INSTANCE.putString(app, PrefsHelper.INSTANCE.keyText(), server.baseUrl());
         Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
         SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
         Intent next = null;
         for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
         }
         System.out.println("splash opened: " + next);
         MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
         shadowOf(Looper.getMainLooper()).idle();
         print(main.getWindow().getDecorView());
         for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            Dialog dialog = ((DialogFragment)f).getDialog();
            TextView message = dialog.findViewById(android.R.id.message);
            System.out.println("dialog: " + message.getText());
         }
      }
   }

   private static void print(View view) {
      String name = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
      if (view instanceof TextView) {
         System.out.println(name + ": \"" + ((TextView)view).getText() + "\"");
      } else if (view instanceof ImageView && ((ImageView)view).getDrawable() != null) {
         int res = shadowOf(((ImageView)view).getDrawable()).getCreatedFromResId();
         System.out.println(name + ": " + view.getResources().getResourceEntryName(res));
      }
      if (view instanceof ViewGroup) {
         for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
            print(((ViewGroup)view).getChildAt(i));
         }
      }
   }
}
