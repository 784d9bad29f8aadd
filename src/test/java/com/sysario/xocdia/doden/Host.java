/*
 * Test helpers. serve writes the rules file into a new temporary folder, starts a RulesServer on
 * it and stores the server's base address under the preferences text key. splash starts the
 * launcher activity. launch combines the two: it advances the fake clock until the splash starts
 * the next activity, then sets up the main activity. await and idle drive the main looper, so work
 * posted from the loader thread runs.
 */
package com.sysario.xocdia.doden;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.Request;
import com.sysario.xocdia.doden.activity.MainActivity;
import com.sysario.xocdia.doden.activity.SplashActivity;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import rules.RulesServer;
import utils.PrefsHelper;

/** The host's part for the tests: the rules server, the launcher intent, media info, the main looper. */
final class Host {
   static MyAppication app() {
      MyAppication app = (MyAppication)RuntimeEnvironment.getApplication();
      // Registers the tap sound's source with a 600000 ms duration and no preparation delay, so
      // the shadow player can create and prepare it.
      ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.soundsoc),
            new ShadowMediaPlayer.MediaInfo(600000, 0));
      return app;
   }

   /** Serves a rules file (null for none) at the path that the app asks for, from a new folder. */
   static RulesServer serve(String rules) throws IOException {
      // A fresh folder per call keeps runs from seeing each other's files.
      Path root = Files.createTempDirectory("rules");
      Files.createDirectories(root.resolve("apdung"));
      if (rules != null) {
         Files.writeString(root.resolve("apdung/quyluat.txt"), rules);
      }
      RulesServer server = new RulesServer(root);
      // Written before any activity starts, so the app reads this address when it loads the rules.
      PrefsHelper.INSTANCE.putString(app(), PrefsHelper.INSTANCE.keyText(), server.baseUrl());
      return server;
   }

   static ActivityController<SplashActivity> splash(Bundle extras) {
      MyAppication app = app();
      // Null if the app has no launcher activity, which would make putExtras throw.
      Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
      if (extras != null) {
         launcher.putExtras(extras);
      }
      return Robolectric.buildActivity(SplashActivity.class, launcher).setup();
   }

   /** Runs the main looper until the condition holds, letting the loader thread work. */
   static void await(BooleanSupplier condition) throws InterruptedException {
      // At most 200 tries with 20 ms sleeps, about 4 s of real time. It returns silently if the
      // condition never holds, so the caller's next check fails instead.
      for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
         Thread.sleep(20);
         // Runs main-thread tasks already due, such as the callbacks posted by the loader thread.
         idle(Duration.ZERO);
      }
   }

   static void idle(Duration duration) {
      shadowOf(Looper.getMainLooper()).idleFor(duration);
   }

   /** Starts the app with the given rules and follows the splash to the main screen. */
   static ActivityController<MainActivity> launch(String rules, Bundle extras) throws Exception {
      // The server is closed once the main activity is set up, so anything fetched later needs its
      // own serve.
      try (RulesServer server = serve(rules)) {
         SplashActivity splash = splash(extras).get();
         Intent[] next = new Intent[1];
         await(() -> {
            // Each try also moves the fake clock forward 100 ms, so the splash's delays pass; 200
            // tries cover 20 s.
            idle(Duration.ofMillis(100));
            return (next[0] = shadowOf(splash).getNextStartedActivity()) != null;
         });
         return Robolectric.buildActivity(MainActivity.class, next[0]).setup();
      }
   }

   static String drawable(View root, int id) throws InterruptedException {
      return drawable(root.<ImageView>findViewById(id));
   }

   /** The resource that Glide shows in the view, by name, once its request is complete. */
   static String drawable(ImageView view) throws InterruptedException {
      Request request = (Request)view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
      await(request::isComplete);
      if (view.getDrawable() == null) {
         throw new AssertionError("Glide showed nothing for " + request);
      }
      // Takes the digits after "[model=" in the request's text, which are the resource id; if the
      // text has no such part, parseInt throws NumberFormatException.
      String model = request.toString().replaceAll(".*\\[model=(\\d+),.*", "$1");
      return view.getResources().getResourceEntryName(Integer.parseInt(model));
   }
}
