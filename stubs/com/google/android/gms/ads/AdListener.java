// Stand-in for the ad SDK, which is not rebuilt: only the members the app calls, no network, no ads.
package com.google.android.gms.ads;

public abstract class AdListener {
   public void onAdLoaded() {
   }

   public void onAdOpened() {
   }

   public void onAdClosed() {
   }

   public void onAdFailedToLoad(int errorCode) {
   }
}
