/*
 * Supplies BusinessAnalyticsEventsService to the dependency graph. On each get it takes the
 * current value from the UserData provider and passes it to
 * AppModule.provideBusinessAnalyticsService. A null from that method is rejected with an
 * exception, so injected fields never receive null.
 */
package com.eldetra.di.module.app;

import com.eldetra.model.UserData;
import com.eldetra.services.BusinessAnalyticsEventsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBusinessAnalyticsServiceFactory implements Factory<BusinessAnalyticsEventsService> {
  private final AppModule module;
  private final Provider<UserData> userDataProvider;

  public AppModule_ProvideBusinessAnalyticsServiceFactory(AppModule module,
      Provider<UserData> userDataProvider) {
    this.module = module;
    this.userDataProvider = userDataProvider;
  }

  @Override
  public BusinessAnalyticsEventsService get() {
    // The UserData provider is asked again on every call, so a changed UserData binding is seen by
    // later gets.
    return Preconditions.checkNotNull(
        module.provideBusinessAnalyticsService(userDataProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that stores both arguments without calling either.
   */
  public static Factory<BusinessAnalyticsEventsService> create(AppModule module,
      Provider<UserData> userDataProvider) {
    return new AppModule_ProvideBusinessAnalyticsServiceFactory(module, userDataProvider);
  }
}
