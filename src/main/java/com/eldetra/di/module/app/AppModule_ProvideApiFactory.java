/*
 * Supplies RestApi to the dependency graph. On every get it asks the UserData provider for a value
 * and passes it to AppModule.provideApi. A null result ends in an exception rather than being
 * injected.
 */
package com.eldetra.di.module.app;

import com.eldetra.model.UserData;
import com.eldetra.rest.RestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideApiFactory implements Factory<RestApi> {
  private final AppModule module;
  private final Provider<UserData> userDataProvider;

  public AppModule_ProvideApiFactory(AppModule module, Provider<UserData> userDataProvider) {
    this.module = module;
    this.userDataProvider = userDataProvider;
  }

  @Override
  public RestApi get() {
    // No result is kept, so two get calls make two provideApi calls and two UserData lookups.
    return Preconditions.checkNotNull(
        module.provideApi(userDataProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the arguments; neither the module nor the provider is touched until get runs.
   */
  public static Factory<RestApi> create(AppModule module, Provider<UserData> userDataProvider) {
    return new AppModule_ProvideApiFactory(module, userDataProvider);
  }
}
