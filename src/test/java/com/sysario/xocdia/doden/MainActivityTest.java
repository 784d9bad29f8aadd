/*
 * Drives MainActivity through Host under Robolectric. Each test launches with a rules JSON, clicks
 * views and advances the fake main-looper clock to move through the round states start, shake and
 * open. The asserts read the dice and counters through MainActivity's accessors, the images Glide
 * shows by resource name, the dialog tagged "dialog", the stored preferences and the banner's
 * state.
 */
package com.sysario.xocdia.doden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import com.sysario.xocdia.doden.activity.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.google.android.gms.ads.AdView;
import base.ViewIds;
import rules.RulesServer;
import utils.AppConfig;
import utils.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
   /**
    * Holds only the "msg" object, so every rule flag parses false and next parses 0.
    */
   private static final String MESSAGE = "{\"msg\":{\"msg\":\"Update?\",\"btnPos\":\"Yes\",\"btnNega\":\"No\",\"pkg\":\"org.example.next\"}}";
   private final PrefsHelper prefs = PrefsHelper.INSTANCE;

   /**
    * Idles first so that a pending fragment transaction has been committed; returns null when no
    * dialog is shown.
    */
   private static AlertDialog dialog(MainActivity main) {
      Host.idle(Duration.ZERO);
      DialogFragment fragment = (DialogFragment)main.getSupportFragmentManager().findFragmentByTag("dialog");
      return fragment == null ? null : (AlertDialog)fragment.getDialog();
   }

   private static void press(AlertDialog dialog, int button) {
      // The listener runs and the dialog is dismissed; idling then runs anything the press posted.
      dialog.getButton(button).performClick();
      Host.idle(Duration.ZERO);
   }

   private static void click(MainActivity main, int id) {
      main.findViewById(id).performClick();
      Host.idle(Duration.ZERO);
   }

   private static String title(MainActivity main) {
      return ((android.widget.TextView)main.findViewById(ViewIds.shakeButton)).getText().toString();
   }

   // From a new round to the coins shown: start, shake, then 5 s
   private static void shake(MainActivity main) {
      // The first tap leaves the start title; the second starts shaking and disables the button
      // until the coins show 5 s later.
      click(main, ViewIds.shakeButton);
      assertEquals(main.getString(R.string.title_shake), title(main));
      click(main, ViewIds.shakeButton);
      assertFalse(main.findViewById(ViewIds.shakeButton).isEnabled());
      Host.idle(Duration.ofSeconds(5));
      assertEquals(main.getString(R.string.title_open), title(main));
   }

   private static void open(MainActivity main) {
      // Opening takes 2 s of fake time before the start title returns.
      click(main, ViewIds.shakeButton);
      Host.idle(Duration.ofSeconds(2));
      assertEquals(main.getString(R.string.title_start), title(main));
   }

   private static String image(MainActivity main, int id) throws InterruptedException {
      return Host.drawable(main.getWindow().getDecorView(), id);
   }

   private static int altSum(MainActivity main) {
      return main.getAltDiceOne() + main.getAltDiceTwo() + main.getAltDiceThree() + main.getAltDiceFour();
   }

   private static void setNetwork(boolean on) {
      // Only the false case is used: the active network becomes null, so the app sees no
      // connection.
      ConnectivityManager manager = (ConnectivityManager)Host.app().getSystemService(Context.CONNECTIVITY_SERVICE);
      shadowOf(manager).setActiveNetworkInfo(on ? manager.getActiveNetworkInfo() : null);
   }

   @Test
   public void messageButtonsOpenTheStorePageOrDoNothing() throws Exception {
      MainActivity main = Host.launch(MESSAGE, null).get();
      AlertDialog dialog = dialog(main);
      assertEquals("Update?", shadowOf(dialog).getMessage().toString());
      press(dialog, DialogInterface.BUTTON_NEGATIVE);
      // The negative button starts nothing and keeps the activity open.
      assertNull(shadowOf(main).getNextStartedActivity());
      assertFalse(main.isFinishing());

      // A fresh launch is needed, since the first dialog was dismissed.
      main = Host.launch(MESSAGE, null).get();
      press(dialog(main), DialogInterface.BUTTON_POSITIVE);
      // The store link uses the message's pkg value, and the activity finishes after starting it.
      assertEquals(Uri.parse("market://details?id=org.example.next"), shadowOf(main).getNextStartedActivity().getData());
      assertTrue(main.isFinishing());
   }

   @Test
   public void withoutAStoreAppThePositiveButtonOpensTheWebPage() throws Exception {
      MainActivity main = Host.launch(MESSAGE, null).get();
      Uri web = Uri.parse("http://play.google.com/store/apps/details?id=org.example.next");
      ResolveInfo browser = new ResolveInfo();
      browser.activityInfo = new ActivityInfo();
      browser.activityInfo.packageName = "org.example.browser";
      browser.activityInfo.name = "Browser";
      shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
      // With this check on, starting an intent that nothing resolves throws
      // ActivityNotFoundException, so the market link fails and the registered web address is
      // opened instead.
      shadowOf(Host.app()).checkActivities(true);
      press(dialog(main), DialogInterface.BUTTON_POSITIVE);
      assertEquals(web, shadowOf(main).getNextStartedActivity().getData());
      assertTrue(main.isFinishing());
   }

   @Test
   public void aRoundShakesOpensAndMarksTheWinners() throws Exception {
      MainActivity main = Host.launch("{}", null).get();
      // "{}" has no "msg" key, so no dialog appears.
      assertNull(dialog(main));
      assertEquals(main.getString(R.string.title_start), title(main));
      List<ShadowMediaPlayer> players = new ArrayList<>();
      // Collects every player created from here on; the tap sound's player is created on the first
      // click, so it is counted too.
      ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
      int[] coins = {ViewIds.coinOneImage, ViewIds.coinTwoImage, ViewIds.coinThreeImage, ViewIds.coinFourImage};
      for (int sum = 0; sum <= 4; sum++) {
         shake(main);
         int[] dice = {main.getDiceOne(), main.getDiceTwo(), main.getDiceThree(), main.getDiceFour()};
         for (int i = 0; i < 4; i++) {
            // A die of 0 shows one coin image, and any other value shows the other.
            assertEquals(dice[i] == 0 ? "vina_vitrongbat_vina1" : "vina_vitrongbat2", image(main, coins[i]));
         }
         // Dice set between shake and open decide what open shows. For sum 3 the dice are 1, 1, 1,
         // 0, so oddImage and threeYellowImage take their "ve" images and the rest keep their
         // plain ones.
         main.setDiceOne(sum > 0 ? 1 : 0);
         main.setDiceTwo(sum > 1 ? 1 : 0);
         main.setDiceThree(sum > 2 ? 1 : 0);
         main.setDiceFour(sum > 3 ? 1 : 0);
         open(main);
         assertEquals(sum % 2 == 0 ? "vina_chan1ve" : "vina_chan", image(main, ViewIds.evenImage));
         assertEquals(sum % 2 == 1 ? "vina_le1ve" : "vina_le", image(main, ViewIds.oddImage));
         assertEquals(sum == 0 ? "vina_4trangve" : "vina_4trang", image(main, ViewIds.fourWhiteImage));
         assertEquals(sum == 1 ? "vina_3trangve" : "vina_3trang", image(main, ViewIds.threeWhiteImage));
         assertEquals(sum == 3 ? "vina_3vangve" : "vina_3vang", image(main, ViewIds.threeYellowImage));
         assertEquals(sum == 4 ? "vina_4vangve" : "vina_4vang", image(main, ViewIds.fourYellowImage));
      }
      // Only the tap sound's player is left; each shake's player is released.
      assertEquals(1, players.stream().filter(p -> p.getState() != ShadowMediaPlayer.State.END).count());
   }

   @Test
   public void presetDiceComeAfterNextRollsWithTheirSideHinted() throws Exception {
      for (boolean revert : new boolean[] {false, true}) {
         // Rules on, a preset result after two rolls, and revert tried both ways.
         MainActivity main = Host.launch("{\"rateApp\":true,\"next\":2,\"revert\":" + revert + "}", null).get();
         shake(main);
         // The preset dice are already chosen after the first shake.
         int[] preset = {main.getAltDiceOne(), main.getAltDiceTwo(), main.getAltDiceThree(), main.getAltDiceFour()};
         open(main);
         // The hinted side is the parity of the preset sum, flipped when revert is true. A preset
         // sum of 3 marks oddImage with "_ql" without revert, and evenImage with it.
         boolean evenHinted = (altSum(main) % 2 == 0) != revert;
         assertEquals(evenHinted, image(main, ViewIds.evenImage).endsWith("_ql"));
         assertEquals(!evenHinted, image(main, ViewIds.oddImage).endsWith("_ql"));
         shake(main);
         open(main);
         // The third shake after two rolls gives the preset dice.
         assertEquals(2, main.getRollCount());
         shake(main);
         assertEquals(preset[0], main.getDiceOne());
         assertEquals(preset[1], main.getDiceTwo());
         assertEquals(preset[2], main.getDiceThree());
         assertEquals(preset[3], main.getDiceFour());
      }
   }

   @Test
   public void currentResultIsHintedAndThirtyOfflinePassesSwitchTheRulesOff() throws Exception {
      // current is set with no next: the hint shows the real result, and revert does not flip it.
      MainActivity main = Host.launch("{\"rateApp\":true,\"revert\":true,\"current\":true}", null).get();
      click(main, ViewIds.shakeButton);
      click(main, ViewIds.shakeButton);
      // Zero rounds left makes this round a hinted one; afterwards the count is set back to at
      // least 3.
      main.setRemainingRounds(0);
      Host.idle(Duration.ofSeconds(5));
      boolean even = (main.getDiceOne() + main.getDiceTwo() + main.getDiceThree() + main.getDiceFour()) % 2 == 0;
      // For a dice sum of 2, evenImage shows "vina_chan_ql".
      assertEquals(even ? "vina_chan_ql" : "vina_le_ql", image(main, even ? ViewIds.evenImage : ViewIds.oddImage));
      assertTrue(main.getRemainingRounds() >= 3);

      setNetwork(false);
      // While offline, open counts the thirtieth pass, and the next tap clears all three rule
      // flags.
      main.setPassCount(29);
      open(main);
      assertEquals(30, main.getPassCount());
      click(main, ViewIds.shakeButton);
      MyAppication app = Host.app();
      assertFalse(app.getRateReviewModel().getRateApp());
      assertFalse(app.getRateReviewModel().getRevert());
      assertFalse(app.getRateReviewModel().getCurrent());
   }

   @Test
   public void betsRaiseTheRoundValueAndTheSecondImagesReloadTheRules() throws Exception {
      MainActivity main = Host.launch("{\"rateApp\":true,\"next\":2}", null).get();
      MyAppication app = Host.app();
      click(main, ViewIds.evenImage);
      // A second bet in the same round keeps the value at 5 rather than adding to it.
      assertEquals(5, this.prefs.getInt(app, this.prefs.getRoundKey()));
      click(main, ViewIds.oddImage);
      assertEquals(5, this.prefs.getInt(app, this.prefs.getRoundKey()));

      main.setRollCount(1);
      // The new server's address replaces the stored one, so the reload fetches next 6.
      try (RulesServer server = Host.serve("{\"rateApp\":true,\"next\":6}")) {
         click(main, ViewIds.fourYellowImage);
         Host.await(() -> app.getRateReviewModel().getNext() == 6);
      }
      // The reload resets the roll count and picks between 2 and 4 rounds.
      assertEquals(0, main.getRollCount());
      assertTrue(main.getRemainingRounds() >= 2 && main.getRemainingRounds() <= 4);
   }

   @Test
   public void bannerShowsWithNetworkAndHidesAfterThreeLoads() throws Exception {
      ActivityController<MainActivity> controller = Host.launch("{}", null);
      MainActivity main = controller.get();
      MyAppication app = Host.app();
      RelativeLayout footer = main.findViewById(ViewIds.adContainer);
      // With network, the first tap adds an AdView to the footer and shows it.
      click(main, ViewIds.shakeButton);
      assertEquals(View.VISIBLE, footer.getVisibility());
      AdView banner = (AdView)footer.getChildAt(0);
      // The first load, with none before it, starts the count.
      assertEquals(0, this.prefs.getInt(app, this.prefs.keyLaunchCount()));
      // The activity's pause, resume and destroy reach the banner.
      controller.pause();
      assertTrue(banner.isPaused());
      controller.resume();
      assertFalse(banner.isPaused());
      // A load more than the interval after the last one starts the count again.
      this.prefs.putInt(app, this.prefs.keyLaunchCount(), 2);
      // The last load was 3,601,000 ms ago, one second past the hour, so the stored count of 2
      // restarts at 0 and the banner stays.
      this.prefs.putLong(app, this.prefs.keyLastAdTime(), System.currentTimeMillis() - AppConfig.INSTANCE.adIntervalMillis() - 1000);
      banner.loadAd(null);
      Host.idle(Duration.ZERO);
      assertEquals(0, this.prefs.getInt(app, this.prefs.keyLaunchCount()));
      assertEquals(View.VISIBLE, footer.getVisibility());
      assertTrue(app.getAdEnabled());
      controller.pause().stop().destroy();
      assertTrue(banner.isDestroyed());

      // Two loads are already counted, so the next one reaches the cap of three: the banner is
      // destroyed, the footer hidden and ads switched off.
      this.prefs.putInt(app, this.prefs.keyLaunchCount(), 2);
      main = Host.launch("{}", null).get();
      footer = main.findViewById(ViewIds.adContainer);
      click(main, ViewIds.shakeButton);
      assertEquals(View.GONE, footer.getVisibility());
      assertTrue(((AdView)footer.getChildAt(0)).isDestroyed());
      assertFalse(app.getAdEnabled());
   }

   @Test
   public void bannerStaysHiddenWithoutNetwork() throws Exception {
      MainActivity main = Host.launch("{}", null).get();
      // Offline before the first tap, no AdView is added at all.
      setNetwork(false);
      click(main, ViewIds.shakeButton);
      RelativeLayout footer = main.findViewById(ViewIds.adContainer);
      assertEquals(View.GONE, footer.getVisibility());
      assertEquals(0, footer.getChildCount());
   }

   @Test
   public void backAsksBeforeLeaving() throws Exception {
      MainActivity main = Host.launch("{}", null).get();
      main.onBackPressed();
      // Back shows the exit question; the negative button leaves the activity running and the
      // positive one finishes it.
      assertEquals(main.getString(R.string.message_exit_app), shadowOf(dialog(main)).getMessage().toString());
      press(dialog(main), DialogInterface.BUTTON_NEGATIVE);
      assertFalse(main.isFinishing());
      main.onBackPressed();
      press(dialog(main), DialogInterface.BUTTON_POSITIVE);
      assertTrue(main.isFinishing());
   }
}
