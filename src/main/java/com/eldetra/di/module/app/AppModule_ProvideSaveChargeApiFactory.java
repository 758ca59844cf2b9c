/*
 * Provides RestSaveChargeApi by calling AppModule.provideSaveChargeApi, which takes no inputs, on
 * every get. A null return raises an exception instead of being injected.
 */
package com.eldetra.di.module.app;

import com.eldetra.rest.RestSaveChargeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideSaveChargeApiFactory implements Factory<RestSaveChargeApi> {
  private final AppModule module;

  public AppModule_ProvideSaveChargeApiFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RestSaveChargeApi get() {
    // Nothing is kept between calls, so each get makes a new module call.
    return Preconditions.checkNotNull(
        module.provideSaveChargeApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory method that only stores the module.
   */
  public static Factory<RestSaveChargeApi> create(AppModule module) {
    return new AppModule_ProvideSaveChargeApiFactory(module);
  }
}
