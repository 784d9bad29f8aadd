/*
 * Robolectric tests that feed l11 sticky battery broadcasts and give oo0 counting suppliers, then
 * check the values each gives back.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsPiecesTest {
   private final Context context = RuntimeEnvironment.getApplication();
   private final AtomicInteger runs = new AtomicInteger();
   /**
    * The lambda passed to il1 counts each task it gets and runs it at once on the calling thread.
    */
   private final l11 battery = new l11(new il1(task -> {
      this.runs.incrementAndGet();
      task.run();
   }), this.context);

   /**
    * The broadcast is sticky, so a receiver registered later still gets the latest one; status
    * values 2, 3 and 5 are BatteryManager's charging, discharging and full.
    */
   private void sendBattery(int status) {
      Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
      intent.putExtra("status", status);
      intent.putExtra("level", 45);
      intent.putExtra("scale", 100);
      this.context.sendStickyBroadcast(intent);
   }

   @Test
   public void batteryIsAFractionOfTheScaleAndChargingWhenChargingOrFull() throws Exception {
      // With no broadcast sent yet, the test expects -1.0 and false, and exactly one task run.
      h11 none = this.battery.a().get();
      assertEquals(-1.0, none.a, 0.0);
      assertFalse(none.b);
      assertEquals(1, this.runs.get());

      this.sendBattery(2);
      h11 charging = this.battery.a().get();
      // A level of 45 on a scale of 100 gives 0.45.
      assertEquals(0.45, charging.a, 1e-9);
      assertTrue(charging.b);
      this.sendBattery(5);
      assertTrue(this.battery.a().get().b);
      this.sendBattery(3);
      assertFalse(this.battery.a().get().b);
   }

   @Test
   public void packageInfoResolvesBothProvidersOnEachGet() {
      AtomicInteger asked = new AtomicInteger();
      ApplicationInfo info = this.context.getApplicationInfo();
      // Both suppliers count their calls, so the test can see when and how often they are read.
      oo0 provider = oo0.a(() -> {
         asked.incrementAndGet();
         return this.context;
      }, () -> {
         asked.incrementAndGet();
         return info;
      });
      // Nothing is read at creation.
      assertEquals(0, asked.get());
      assertEquals(this.context.getPackageName(), ((PackageInfo)provider.get()).packageName);
      provider.get();
      // Two gets, each reading both suppliers, make 4.
      assertEquals(4, asked.get());

      ApplicationInfo unknown = new ApplicationInfo();
      // A package that is not installed is expected to give null.
      unknown.packageName = "org.example.absent";
      assertNull(oo0.a(() -> this.context, () -> unknown).get());
   }
}
