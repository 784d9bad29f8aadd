// Stand-in for a piece of the ad SDK that cannot be had: only the members that l11 and oo0 use.
package com.google.android.gms.internal.ads;

// A source of a pending signal.
public interface s41<T> {
   jl1<T> a();
}
