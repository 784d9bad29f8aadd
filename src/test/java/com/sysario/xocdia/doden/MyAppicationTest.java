/*
 * Robolectric tests of the application object: start-up stores the default text only when none is
 * stored and registers the ad app id. They also check that an interstitial shows only on every
 * third attempt, once 150 s have passed since the first launch and a network is active, and that
 * three shows pause ads until the ad interval has passed. Each test gets the application from
 * Host.app() in setUp. Helpers backdate timestamps and set counters through PrefsHelper so that
 * attempts land at chosen points. Host.idle runs the main looper so that ad loads posted by the
 * stub complete between checks.
 */
package com.sysario.xocdia.doden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.android.gms.ads.MobileAds;
import network.Reporter;
import utils.AppConfig;
import utils.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class MyAppicationTest {
   private final PrefsHelper prefs = PrefsHelper.INSTANCE;
   private MyAppication app;

   @Before
   public void setUp() {
      // The first test reads what start-up stored before it calls onCreate itself, so it relies on
      // the application returned here having already run onCreate.
      this.app = Host.app();
   }

   @Test
   public void startBuildsTheAddressAndStoresTheDefaultTextOnlyWhenMissing() {
      // Start-up has written this fixed default to keyText because no text was stored before it.
      assertEquals("start//apdung.ghhdfgd.duoi/", Reporter.INSTANCE.defaultValue());
      assertEquals(Reporter.INSTANCE.defaultValue(), this.prefs.getString(this.app, this.prefs.keyText()));
      assertEquals(this.app.getString(R.string.app_unit_id), MobileAds.getAppId());

      // With a text already stored, a second onCreate must keep it and not put the default back.
      this.prefs.putString(this.app, this.prefs.keyText(), "http://127.0.0.1:9/");
      this.app.onCreate();
      assertEquals("http://127.0.0.1:9/", this.prefs.getString(this.app, this.prefs.keyText()));
   }

   // Each call counts an attempt; true when the ad showed
   private boolean attempt() {
      // A one-element array, because the anonymous listener can only capture effectively final
      // locals; the stub interstitial calls onAdClosed synchronously from show(), so the flag is
      // set before idling.
      boolean[] shown = new boolean[1];
      this.app.showInterstitial(new MyAppication.AdCloseListener() {
         @Override
         public void onAdClosed() {
            shown[0] = true;
         }

         @Override
         public void onAdSkipped() {
         }
      });
      // Runs the tasks queued on the main looper, such as a load the stub ad posts, so the next
      // attempt sees its result.
      Host.idle(Duration.ZERO);
      return shown[0];
   }

   private void firstLaunchAgo(long millis) {
      // With 151000 the first launch falls one second past the 150 s wait that a show needs.
      this.prefs.putLong(this.app, this.prefs.keyFirstLaunch(), System.currentTimeMillis() - millis);
   }

   @Test
   public void interstitialNeedsThreeAttemptsTimeNetworkAndAds() {
      this.app.initInterstitial(this.app);
      // The stub load only completes on the looper, so without this idle the first ad would not
      // yet be loaded.
      Host.idle(Duration.ZERO);
      this.firstLaunchAgo(151000L);
      assertFalse(this.attempt());
      assertFalse(this.attempt());
      assertTrue(this.attempt());
      // A show resets the attempt counter to zero.
      assertEquals(0, this.prefs.getInt(this.app, this.prefs.keyAdCount()));

      // The show restarted the clock: three more attempts within 150 s don't show
      assertFalse(this.attempt());
      assertFalse(this.attempt());
      assertFalse(this.attempt());
      this.firstLaunchAgo(151000L);
      ConnectivityManager manager = (ConnectivityManager)this.app.getSystemService(Context.CONNECTIVITY_SERVICE);
      shadowOf(manager).setActiveNetworkInfo(null);
      // Clearing the active network makes this attempt fail even though the wait has passed again.
      assertFalse(this.attempt());
   }

   // The next attempt is the third, 151 s after the first launch
   private void readyForAShow() {
      this.prefs.putInt(this.app, this.prefs.keyAdCount(), 2);
      this.firstLaunchAgo(151000L);
   }

   @Test
   public void threeShowsPauseAdsUntilTheIntervalPasses() {
      this.app.initInterstitial(this.app);
      // The stub show clears its loaded flag, so the second and third shows pass only because a
      // new load is queued after each show and the idle at the top of the loop completes it.
      for (int i = 0; i < 3; i++) {
         Host.idle(Duration.ZERO);
         this.readyForAShow();
         assertTrue(this.attempt());
      }
      // After the third show ads are disabled, and even a fully ready attempt is refused.
      assertFalse(this.app.getAdEnabled());
      this.readyForAShow();
      assertFalse(this.attempt());

      // Backdating the last ad time one second past AppConfig's interval lets the next ready
      // attempt show and re-enable ads.
      long intervalAgo = System.currentTimeMillis() - AppConfig.INSTANCE.adIntervalMillis() - 1000L;
      this.prefs.putLong(this.app, this.prefs.keyLastAdTime(), intervalAgo);
      this.readyForAShow();
      assertTrue(this.attempt());
      assertEquals(1, this.prefs.getInt(this.app, this.prefs.keyLaunchCount()));
      assertTrue(this.app.getAdEnabled());
   }
}
