/*
 * Reads and writes typed values in one private preferences file named "xocdia". It also hands out
 * the key names, so callers and tests use the same strings. Missing keys read as 0, 0L or null.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsHelper {
   public static final PrefsHelper INSTANCE = new PrefsHelper();

   private PrefsHelper() {
   }

   private SharedPreferences prefs(Context context) {
      // Looked up on every call; the platform returns the same instance for the same name.
      return context.getSharedPreferences("xocdia", Context.MODE_PRIVATE);
   }

   public final int getInt(Context context, String key) {
      return this.prefs(context).getInt(key, 0);
   }

   public final long getLong(Context context, String key) {
      return this.prefs(context).getLong(key, 0L);
   }

   public final String getString(Context context, String key) {
      return this.prefs(context).getString(key, null);
   }

   public final void putInt(Context context, String key, int value) {
      // apply updates memory at once, so the next get sees the value, and writes to disk in the
      // background.
      this.prefs(context).edit().putInt(key, value).apply();
   }

   public final void putLong(Context context, String key, long value) {
      this.prefs(context).edit().putLong(key, value).apply();
   }

   public final void putString(Context context, String key, String value) {
      this.prefs(context).edit().putString(key, value).apply();
   }

   // Time from which the 150 s before an interstitial is measured
   public final String keyFirstLaunch() {
      return "first_launch";
   }

   // Interstitial attempts since the last show
   public final String keyAdCount() {
      return "ad_count";
   }

   // Ads shown (or banners loaded) since the interval began
   public final String keyLaunchCount() {
      return "launch_count";
   }

   public final String keyLastAdTime() {
      // Holds milliseconds since the epoch, compared against AppConfig.adIntervalMillis.
      return "last_ad_time";
   }

   // The base address of the rules file
   public final String keyText() {
      return "text";
   }

   public final String keyAutoTime() {
      return "auto_time";
   }

   public final String getRoundKey() {
      // A bet tap stores 5 here; a second bet in the same round leaves it at 5.
      return "round";
   }
}
