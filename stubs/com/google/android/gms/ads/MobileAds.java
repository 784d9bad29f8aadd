// Stand-in for the ad SDK, which is not rebuilt: only the members the app calls, no network, no ads.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
   private static String appId;

   private MobileAds() {
   }

   /**
    * Only records the id, unlike the real call, which starts the SDK.
    */
   public static void initialize(Context context, String appId) {
      MobileAds.appId = appId;
   }

   public static String getAppId() {
      return appId;
   }
}
