/*
 * Base for the app's activities. loadData fetches a URL through fetch on a new background thread,
 * then hands the text back on the main thread to onDataLoaded or to onLoadFailed. onDataLoaded
 * parses that text with Gson into the two models held by the application instance. The class also
 * keeps one lazily created click-sound player, which playTapSound rewinds and getClickPlayer
 * exposes, and a no-op click handler for subclasses to override.
 */
package base;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.sysario.xocdia.doden.MyAppication;
import com.sysario.xocdia.doden.R;
import com.sysario.xocdia.doden.model.AdsModel;
import com.sysario.xocdia.doden.model.RateReviewModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
   /**
    * Created on the first playTapSound and reused afterwards; it is null until then.
    */
   private MediaPlayer clickPlayer;

   public final void setupScreen() {
      this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
   }

   /**
    * Fetches the address off the main thread, then calls onDataLoaded or onLoadFailed on the main
    * thread. Both callers pass showProgress false and notifyFailure true: no progress view is built.
    */
   public final void loadData(String url, boolean showProgress, boolean notifyFailure) {
      // Callbacks posted here run on the main thread, so overrides of onDataLoaded and
      // onLoadFailed may touch views.
      Handler mainHandler = new Handler(Looper.getMainLooper());
      // Each call starts its own thread and nothing cancels it, so two calls can finish in either
      // order.
      new Thread(() -> {
         String data;
         try {
            data = this.fetch(url);
         } catch (Exception e) {
            // With notifyFailure false, a failed fetch ends silently.
            if (notifyFailure) {
               mainHandler.post(this::onLoadFailed);
            }
            return;
         }
         mainHandler.post(() -> this.onDataLoaded(url, data));
      }).start();
   }

   private String fetch(String url) throws Exception {
      HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
      try {
         // Any status other than 200, such as 204 or 404, throws here, and loadData turns that
         // into onLoadFailed.
         if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
         }
         try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            // The body is read fully into memory and decoded as UTF-8, whatever charset the
            // response declares.
            return out.toString(StandardCharsets.UTF_8);
         }
      } finally {
         // Runs on success and on every exception.
         connection.disconnect();
      }
   }

   // Applies the rules file: its message and its preset rules
   public void onDataLoaded(String url, String data) {
      MyAppication app = MyAppication.Companion.getInstance();
      // Without the application instance the data is dropped and no failure is reported.
      if (app == null) {
         return;
      }
      Gson gson = new Gson();
      try {
         // The same text is parsed twice and each model takes only its own keys, so "{}" gives a
         // null message and all rules false or zero.
         app.setAdsModel(gson.fromJson(data, AdsModel.class));
         app.setRateReviewModel(gson.fromJson(data, RateReviewModel.class));
      } catch (RuntimeException e) {
         this.onLoadFailed();
      }
   }

   public void onLoadFailed() {
   }

   // Readies the tap's click sound from its start; the caller starts it
   public final void playTapSound() {
      if (this.clickPlayer == null) {
         // MediaPlayer.create returns null if the sound cannot be prepared, in which case the next
         // call tries again.
         this.clickPlayer = MediaPlayer.create(this, R.raw.soundsoc);
      } else {
         // Rewinds, so that a start after a finished or half-played tap begins at the start.
         this.clickPlayer.seekTo(0);
      }
   }

   public final MediaPlayer getClickPlayer() {
      return this.clickPlayer;
   }

   @Override
   public void onClick(View view) {
   }
}
