// Stand-in for the ad SDK, which is not rebuilt: only the members the app calls, no network, no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

// A load completes on the main looper, as a real load is asynchronous; show() opens and closes at once.
public final class InterstitialAd {
   private String adUnitId;
   private AdListener listener;
   private boolean loading;
   private boolean loaded;

   public InterstitialAd(Context context) {
   }

   public void setAdUnitId(String adUnitId) {
      this.adUnitId = adUnitId;
   }

   public void setAdListener(AdListener listener) {
      this.listener = listener;
   }

   /**
    * Every load succeeds one looper turn later, unlike the real SDK, which fetches over the
    * network and may call onAdFailedToLoad.
    */
   public void loadAd(AdRequest request) {
      this.loading = true;
      new Handler(Looper.getMainLooper()).post(() -> {
         this.loading = false;
         this.loaded = true;
         if (this.listener != null) {
            this.listener.onAdLoaded();
         }
      });
   }

   public Boolean isLoading() {
      return this.loading;
   }

   public Boolean isLoaded() {
      return this.loaded;
   }

   public void show() {
      if (!this.loaded) {
         return;
      }
      this.loaded = false;
      if (this.listener != null) {
         this.listener.onAdOpened();
         this.listener.onAdClosed();
      }
   }
}
