// Stand-in for the ad SDK, which is not rebuilt: only the members the app calls, no network, no ads.
package com.google.android.gms.ads;

public final class AdSize {
   public static final AdSize BANNER = new AdSize(320, 50);
   public final int width;
   public final int height;

   private AdSize(int width, int height) {
      this.width = width;
      this.height = height;
   }
}
