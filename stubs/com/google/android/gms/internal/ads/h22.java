// Stand-in for a piece of the ad SDK that cannot be had: only the members that l11 and oo0 use.
package com.google.android.gms.internal.ads;

// A factory whose get() builds its value.
public interface h22 {
   Object get();
}
