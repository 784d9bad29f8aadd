/*
 * Singleton helpers for a connectivity check, for debug logging under one tag, and for a
 * pass-through decode.
 */
package utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public final class NetworkHelper {
   public static final NetworkHelper INSTANCE = new NetworkHelper();

   private NetworkHelper() {
   }

   public final boolean isConnected(Context context) {
      ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
      // A missing service and no active network both count as offline.
      NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
      return info != null && info.isConnected();
   }

   public final void log(String message) {
      // Logs at debug level under the tag "xocdia".
      Log.d("xocdia", message);
   }

   // The hidden strings stay as they are: there is no decoder here.
   public final String decode(String value) {
      return value;
   }
}
