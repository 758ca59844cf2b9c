/*
 * Builds LimitedOfferBannerFactory objects for the dependency graph. Each get pulls one value from
 * each of three providers, in the order UserData, WallpicsHelpers, LimitedOfferBannerViewManager.
 * It passes them in that order to AppModule.provideLimitedOfferBannerFactory. A null result is
 * rejected with an exception, so dependants always get an instance or a failure.
 */
package com.eldetra.di.module.app;

import com.eldetra.factories.limitedoffer.LimitedOfferBannerFactory;
import com.eldetra.helpers.WallpicsHelpers;
import com.eldetra.managers.LimitedOfferBannerViewManager;
import com.eldetra.model.UserData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLimitedOfferBannerFactoryFactory implements Factory<LimitedOfferBannerFactory> {
  private final AppModule module;
  private final Provider<UserData> userDataProvider;
  private final Provider<WallpicsHelpers> helpersProvider;
  /**
   * Supplies the third argument; its value is fetched only when get runs.
   */
  private final Provider<LimitedOfferBannerViewManager> limitedOfferBannerViewMangerProvider;

  public AppModule_ProvideLimitedOfferBannerFactoryFactory(AppModule module,
      Provider<UserData> userDataProvider, Provider<WallpicsHelpers> helpersProvider,
      Provider<LimitedOfferBannerViewManager> limitedOfferBannerViewMangerProvider) {
    this.module = module;
    this.userDataProvider = userDataProvider;
    this.helpersProvider = helpersProvider;
    this.limitedOfferBannerViewMangerProvider = limitedOfferBannerViewMangerProvider;
  }

  @Override
  public LimitedOfferBannerFactory get() {
    // Arguments are evaluated left to right, so a failure in helpersProvider stops the call after
    // userDataProvider has already been asked but before the view manager is requested.
    return Preconditions.checkNotNull(
        module.provideLimitedOfferBannerFactory(userDataProvider.get(), helpersProvider.get(), limitedOfferBannerViewMangerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Parameter order must match the constructor and the module method, because the three providers
   * have different types and are passed by position.
   */
  public static Factory<LimitedOfferBannerFactory> create(AppModule module,
      Provider<UserData> userDataProvider, Provider<WallpicsHelpers> helpersProvider,
      Provider<LimitedOfferBannerViewManager> limitedOfferBannerViewMangerProvider) {
    return new AppModule_ProvideLimitedOfferBannerFactoryFactory(module, userDataProvider, helpersProvider, limitedOfferBannerViewMangerProvider);
  }
}
