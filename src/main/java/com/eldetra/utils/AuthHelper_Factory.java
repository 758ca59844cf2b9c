/*
 * Builds an AuthHelper on each get() call from a Context and a SharedPreferencesUtil taken from
 * the two providers stored at construction; create() is a static shortcut to the constructor.
 */
package com.eldetra.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthHelper_Factory implements Factory<AuthHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferencesUtil> sharedPreferencesUtilProvider;

  public AuthHelper_Factory(Provider<Context> contextProvider,
      Provider<SharedPreferencesUtil> sharedPreferencesUtilProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesUtilProvider = sharedPreferencesUtilProvider;
  }

  @Override
  public AuthHelper get() {
    // Both providers are queried on every call, so whether instances are shared depends on those
    // providers, not on this factory.
    return new AuthHelper(contextProvider.get(), sharedPreferencesUtilProvider.get());
  }

  public static Factory<AuthHelper> create(Provider<Context> contextProvider,
      Provider<SharedPreferencesUtil> sharedPreferencesUtilProvider) {
    return new AuthHelper_Factory(contextProvider, sharedPreferencesUtilProvider);
  }
}
