/*
 * Builds a LimitedOfferBannerFactory by constructor injection. Each get call takes one user data
 * object, one WallpicsHelpers and one LimitedOfferBannerViewManager from the three providers held
 * since construction, and passes them straight to the constructor. Every get makes a new
 * LimitedOfferBannerFactory. Whether its dependencies are shared with other objects depends on the
 * providers supplied.
 */
package com.eldetra.factories.limitedoffer;

import com.eldetra.helpers.WallpicsHelpers;
import com.eldetra.managers.LimitedOfferBannerViewManager;
import com.eldetra.model.UserData;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LimitedOfferBannerFactory_Factory implements Factory<LimitedOfferBannerFactory> {
  private final Provider<UserData> userDataProvider;

  private final Provider<WallpicsHelpers> helpersProvider;

  private final Provider<LimitedOfferBannerViewManager> limitedOfferBannerViewMangerProvider;

  public LimitedOfferBannerFactory_Factory(Provider<UserData> userDataProvider,
      Provider<WallpicsHelpers> helpersProvider,
      Provider<LimitedOfferBannerViewManager> limitedOfferBannerViewMangerProvider) {
    this.userDataProvider = userDataProvider;
    this.helpersProvider = helpersProvider;
    this.limitedOfferBannerViewMangerProvider = limitedOfferBannerViewMangerProvider;
  }

  @Override
  public LimitedOfferBannerFactory get() {
    // Providers are read in the constructor's argument order, so each get asks each of the three
    // providers exactly once.
    return new LimitedOfferBannerFactory(userDataProvider.get(), helpersProvider.get(), limitedOfferBannerViewMangerProvider.get());
  }

  public static Factory<LimitedOfferBannerFactory> create(Provider<UserData> userDataProvider,
      Provider<WallpicsHelpers> helpersProvider,
      Provider<LimitedOfferBannerViewManager> limitedOfferBannerViewMangerProvider) {
    return new LimitedOfferBannerFactory_Factory(userDataProvider, helpersProvider, limitedOfferBannerViewMangerProvider);
  }
}
