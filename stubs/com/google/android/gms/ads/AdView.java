// Stand-in for the ad SDK, which is not rebuilt: only the members the app calls, no network, no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

// A plain view; a load completes on the main looper with onAdLoaded.
public final class AdView extends View {
   private String adUnitId;
   private AdSize adSize;
   private AdListener listener;
   private boolean paused;
   private boolean destroyed;

   public AdView(Context context) {
      super(context);
   }

   public void setAdUnitId(String adUnitId) {
      this.adUnitId = adUnitId;
   }

   public void setAdSize(AdSize adSize) {
      this.adSize = adSize;
   }

   public void setAdListener(AdListener listener) {
      this.listener = listener;
   }

   /**
    * Every load reports onAdLoaded, unlike the real AdView, which requests an ad over the network
    * and may report onAdFailedToLoad.
    */
   public void loadAd(AdRequest request) {
      new Handler(Looper.getMainLooper()).post(() -> {
         if (!this.destroyed && this.listener != null) {
            this.listener.onAdLoaded();
         }
      });
   }

   public void pause() {
      this.paused = true;
   }

   public void resume() {
      this.paused = false;
   }

   public void destroy() {
      this.destroyed = true;
   }

   public boolean isPaused() {
      return this.paused;
   }

   public boolean isDestroyed() {
      return this.destroyed;
   }
}
