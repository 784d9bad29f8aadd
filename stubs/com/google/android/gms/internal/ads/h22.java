package com.google.android.gms.internal.ads;

// Stand-in for a piece of the ad SDK that cannot be had: only the members that l11 and oo0 use.
// A factory whose get() builds its value.
public interface h22 {
   Object get();
}
