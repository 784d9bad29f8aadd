// Stand-in for a piece of the ad SDK that cannot be had: only the members that l11 and oo0 use.
package com.google.android.gms.internal.ads;

// The battery signal: level as a fraction of the scale (-1 when unknown) and the charging flag.
public final class h11 {
   public final double a;
   public final boolean b;

   public h11(double level, boolean charging) {
      this.a = level;
      this.b = charging;
   }
}
