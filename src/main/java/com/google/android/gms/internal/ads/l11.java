/*
 * Reads the device battery state off the calling thread: a() hands the injected executor a task
 * that reads the sticky battery-changed broadcast. The task turns its level and scale extras into
 * a fraction and its status extra into a charging flag, then wraps both in an h11.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public final class l11 implements s41<h11> {
   private final il1 executorService;
   private final Context context;

   public l11(il1 executorService, Context context) {
      this.executorService = executorService;
      this.context = context;
   }

   @Override
   public final jl1<h11> a() {
      // Runs on the executor service and returns its pending result.
      return this.executorService.b(() -> {
         IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
         // Reads the sticky battery broadcast without registering a receiver
         Intent batteryIntent = this.context.registerReceiver(null, filter);
         boolean charging = false;
         double batteryLevel;
         // With no sticky broadcast the level becomes -1.0 and charging stays false.
         if (batteryIntent != null) {
            int status = batteryIntent.getIntExtra("status", -1);
            int level = batteryIntent.getIntExtra("level", -1);
            int scale = batteryIntent.getIntExtra("scale", -1);
            // Level over scale gives a fraction, e.g. 45 of 100 gives 0.45; when both extras are
            // absent each defaults to -1, giving 1.0.
            batteryLevel = (double)level / scale;
            // Full counts as charging as well, so a plugged-in battery at 100% still reports true.
            if (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL) {
               charging = true;
            }
         } else {
            batteryLevel = -1.0D;
         }

         return new h11(batteryLevel, charging);
      });
   }
}
