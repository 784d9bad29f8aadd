// Stand-in for the ad SDK, which is not rebuilt: only the members the app calls, no network, no ads.
package ads;

import android.content.Context;

public final class AdMobInitializer {
   private static String appId;

   private AdMobInitializer() {
   }

   public static void initialize(Context context, String appId) {
      AdMobInitializer.appId = appId;
   }

   public static String getAppId() {
      return appId;
   }
}
