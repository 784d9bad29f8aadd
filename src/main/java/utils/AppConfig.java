/*
 * Fixed app-wide settings in a singleton; each method returns a constant, so repeated calls always
 * agree.
 */
package utils;

import android.text.format.DateUtils;

public final class AppConfig {
   public static final AppConfig INSTANCE = new AppConfig();

   private AppConfig() {
   }

   // The character that the base addresses and the rules path are joined with
   public final String separator() {
      return "/";
   }

   // After this long (one hour) since the last counted ad, the cap of three ads resets
   public final long adIntervalMillis() {
      return DateUtils.HOUR_IN_MILLIS;
   }
}
