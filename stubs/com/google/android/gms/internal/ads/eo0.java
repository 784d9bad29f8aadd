// Stand-in for a piece of the ad SDK that cannot be had: only the members that l11 and oo0 use.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class eo0 {
   private eo0() {
   }

   // The PackageInfo of the application, or null when the package manager doesn't know it.
   public static PackageInfo a(Context context, ApplicationInfo applicationInfo) {
      try {
         return context.getPackageManager().getPackageInfo(applicationInfo.packageName, 0);
      } catch (PackageManager.NameNotFoundException e) {
         return null;
      }
   }
}
