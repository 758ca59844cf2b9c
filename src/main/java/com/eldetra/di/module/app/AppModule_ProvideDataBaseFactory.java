/*
 * Hands out AppDataBase values by passing the Context from its provider to
 * AppModule.provideDataBase. A null result is turned into an exception rather than being injected.
 */
package com.eldetra.di.module.app;

import android.content.Context;

import com.eldetra.model.database.AppDataBase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDataBaseFactory implements Factory<AppDataBase> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public AppModule_ProvideDataBaseFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDataBase get() {
    // Holds no reference to earlier results, so whether callers share one database depends on the
    // provider wrapping this factory or on the module itself.
    return Preconditions.checkNotNull(
        module.provideDataBase(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Construction stays lazy: nothing is read from contextProvider here.
   */
  public static Factory<AppDataBase> create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideDataBaseFactory(module, contextProvider);
  }
}
