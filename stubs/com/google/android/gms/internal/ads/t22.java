// Stand-in for a piece of the ad SDK that cannot be had: only the members that l11 and oo0 use.
package com.google.android.gms.internal.ads;

// A provider of a value.
public interface t22<T> {
   T get();
}
