// Stand-in for a piece of the ad SDK that cannot be had: only the members that l11 and oo0 use.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

// The pending result of a task run on an il1.
public class jl1<T> extends FutureTask<T> {
   public jl1(Callable<T> callable) {
      super(callable);
   }
}
