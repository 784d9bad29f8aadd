/*
 * Provider that builds a fresh value on each get() by reading the context and application-info
 * providers and passing both to eo0.a. Instances come only from the static factory a, because the
 * constructor is private.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.annotation.Nullable;

public final class oo0 implements h22 {
   private final t22<Context> contextProvider;
   private final t22<ApplicationInfo> applicationInfoProvider;

   private oo0(t22<Context> contextProvider, t22<ApplicationInfo> applicationInfoProvider) {
      this.contextProvider = contextProvider;
      this.applicationInfoProvider = applicationInfoProvider;
   }

   public static oo0 a(t22<Context> contextProvider, t22<ApplicationInfo> applicationInfoProvider) {
      return new oo0(contextProvider, applicationInfoProvider);
   }

   @Override
   @Nullable
   public final Object get() {
      // Nothing is cached, so every call asks both providers again.
      return eo0.a(this.contextProvider.get(), this.applicationInfoProvider.get());
   }
}
