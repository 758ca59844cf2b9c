/*
 * Supplies a Handler by calling AppModule.provideHandlerUi with no arguments on each get. A null
 * return raises an exception instead of reaching the injection site.
 */
package com.eldetra.di.module.app;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideHandlerUiFactory implements Factory<Handler> {
  private final AppModule module;

  public AppModule_ProvideHandlerUiFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Handler get() {
    return Preconditions.checkNotNull(
        module.provideHandlerUi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The factory only depends on the module instance passed here.
   */
  public static Factory<Handler> create(AppModule module) {
    return new AppModule_ProvideHandlerUiFactory(module);
  }
}
