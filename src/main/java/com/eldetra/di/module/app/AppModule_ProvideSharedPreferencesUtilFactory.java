/*
 * Provides SharedPreferencesUtil by reading a Context from its provider and passing it to
 * AppModule.provideSharedPreferencesUtil on each get. A null from the module becomes an exception,
 * so injected fields never receive null.
 */
package com.eldetra.di.module.app;

import android.content.Context;

import com.eldetra.utils.SharedPreferencesUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSharedPreferencesUtilFactory implements Factory<SharedPreferencesUtil> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public AppModule_ProvideSharedPreferencesUtilFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferencesUtil get() {
    // The Context is requested fresh each time, so this class keeps no reference to it between
    // calls.
    return Preconditions.checkNotNull(
        module.provideSharedPreferencesUtil(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the arguments without touching either; the module runs only when get is called.
   */
  public static Factory<SharedPreferencesUtil> create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideSharedPreferencesUtilFactory(module, contextProvider);
  }
}
