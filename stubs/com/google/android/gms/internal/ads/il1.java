// Stand-in for a piece of the ad SDK that cannot be had: only the members that l11 and oo0 use.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

// An executor service: runs each task on the executor that it wraps.
public class il1 {
   private final Executor executor;

   public il1(Executor executor) {
      this.executor = executor;
   }

   public final <T> jl1<T> b(Callable<T> callable) {
      jl1<T> task = new jl1<>(callable);
      this.executor.execute(task);
      return task;
   }
}
