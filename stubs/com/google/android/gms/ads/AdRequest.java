// Stand-in for the ad SDK, which is not rebuilt: only the members the app calls, no network, no ads.
package com.google.android.gms.ads;

public final class AdRequest {
   private AdRequest() {
   }

   public static final class Builder {
      public AdRequest build() {
         return new AdRequest();
      }
   }
}
