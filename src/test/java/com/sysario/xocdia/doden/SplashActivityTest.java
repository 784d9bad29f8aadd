/*
 * Robolectric tests of the splash and main screens against a local rules server. They check that
 * the rules file is applied to preferences and to the app's models, and that the main screen opens
 * exactly once after a fixed delay, whether the load works or fails. A further test checks that
 * auto mode, started through extras, raises the round, shows the ad container and schedules an
 * exit after the given minutes. Host.serve starts a RulesServer over the given text, with null
 * used for the failed-load case. Host.splash or Host.launch starts the activity, and Host.idle and
 * Host.await advance and poll the looper.
 */
package com.sysario.xocdia.doden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.sysario.xocdia.doden.activity.MainActivity;
import com.sysario.xocdia.doden.activity.SplashActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import base.ViewIds;
import rules.RulesServer;
import utils.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
   private final PrefsHelper prefs = PrefsHelper.INSTANCE;

   @Test
   public void splashAppliesTheRulesAndOpensTheMainScreenOnce() throws Exception {
      MyAppication app = Host.app();
      // A non-zero ad count set before the splash, so the 0 read later shows that applying the
      // rules reset it.
      this.prefs.putInt(app, this.prefs.keyAdCount(), 5);
      // The path is relative to the working directory, so the test must run from the project root.
      try (RulesServer server = Host.serve(Files.readString(Paths.get("stubs/rules/files/apdung/quyluat.txt")))) {
         SplashActivity splash = Host.splash(null).get();
         assertEquals("ic_splash", Host.drawable(splash.getWindow().getDecorView(), ViewIds.splashImage));
         // The value 7 is taken from the rules file.
         assertEquals(7, this.prefs.getInt(app, this.prefs.keyAutoTime()));
         assertEquals(0, this.prefs.getInt(app, this.prefs.keyAdCount()));

         // The models are filled in asynchronously, so await polls until the rate review model is
         // set.
         Host.await(() -> app.getRateReviewModel() != null);
         assertEquals("Get it", app.getAdsModel().getMsg().getBtnPos());
         assertEquals(3, app.getRateReviewModel().getNext());
         assertTrue(app.getRateReviewModel().getCurrent());

         ShadowActivity shadow = shadowOf(splash);
         // Nothing is started after 1400 ms of looper time, and MainActivity is started by 1500
         // ms, so the delay falls between the two.
         Host.idle(Duration.ofMillis(1400));
         assertNull(shadow.getNextStartedActivity());
         Host.idle(Duration.ofMillis(100));
         assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
         assertTrue(splash.isFinishing());
      }
   }

   @Test
   public void failedLoadStillOpensTheMainScreenOnce() throws Exception {
      MyAppication app = Host.app();
      try (RulesServer server = Host.serve(null)) {
         SplashActivity splash = Host.splash(null).get();
         ShadowActivity shadow = shadowOf(splash);
         // Each poll advances the looper 100 ms, because the start runs as a delayed looper task
         // that real waiting never triggers.
         Host.await(() -> {
            Host.idle(Duration.ofMillis(100));
            return shadow.getNextStartedActivity() != null;
         });
         assertTrue(splash.isFinishing());
         // Five more seconds start nothing else, so a failed load does not lead to a second start.
         Host.idle(Duration.ofSeconds(5));
         assertNull(shadow.getNextStartedActivity());
         // A failed load leaves the rate review model unset.
         assertNull(app.getRateReviewModel());
      }
   }

   @Test
   public void autoModeRaisesTheRoundShowsAdsAndExitsAfterItsMinutes() throws Exception {
      Bundle extras = new Bundle();
      extras.putBoolean("tudong", true);
      // Two minutes here gives the 120000 ms checked below.
      extras.putInt("timeTuDong", 2);
      MainActivity main = Host.launch("{}", extras).get();
      Host.idle(Duration.ZERO);
      MyAppication app = Host.app();
      assertTrue(app.getAutoLaunch());
      assertEquals(4, this.prefs.getInt(app, this.prefs.getRoundKey()));
      assertEquals(View.VISIBLE, main.findViewById(ViewIds.adContainer).getVisibility());
      // The exit is the last task; it isn't run here, as it ends the process
      Duration exitAt = shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime();
      // The remaining delay from now; 2 minutes is 120000 ms, and the lower bound allows up to one
      // second of clock advance since scheduling.
      long left = exitAt.toMillis() - SystemClock.uptimeMillis();
      assertTrue(left > 119000L && left <= 120000L);
   }
}
