/*
 * Process-wide holder of two base addresses set by callers, with pass-through methods. decode,
 * decodeAlt and buildRequest return their argument unchanged, and forContext returns this same
 * instance.
 */
package network;

import android.content.Context;

public final class Reporter {
   public static final Reporter INSTANCE = new Reporter();
   private String primary;
   private String secondary;

   private Reporter() {
   }

   public final void setPrimary(String primary) {
      this.primary = primary;
   }

   public final void setSecondary(String secondary) {
      this.secondary = secondary;
   }

   // The primary base address is the default stored text
   public final String defaultValue() {
      // Null until setPrimary has been called.
      return this.primary;
   }

   // The hidden strings stay as they are: there is no decoder here.
   public final String decode(String value) {
      return value;
   }

   public final String decodeAlt(String value) {
      return value;
   }

   public final Reporter forContext(Context context) {
      // The context is ignored, so the result is always INSTANCE.
      return this;
   }

   // The request that BaseActivity.loadData runs is the address itself
   public final String buildRequest(String url) {
      return url;
   }
}
