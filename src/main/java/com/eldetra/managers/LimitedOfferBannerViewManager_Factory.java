/*
 * Builds a LimitedOfferBannerViewManager by constructor injection, taking user data, a
 * WallpicsHelpers and a VirtualStorage from its three providers on every get call.
 */
package com.eldetra.managers;

import com.eldetra.helpers.VirtualStorage;
import com.eldetra.helpers.WallpicsHelpers;
import com.eldetra.model.UserData;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LimitedOfferBannerViewManager_Factory implements Factory<LimitedOfferBannerViewManager> {
  private final Provider<UserData> userDataProvider;

  private final Provider<WallpicsHelpers> helpersProvider;

  private final Provider<VirtualStorage> virtualStorageProvider;

  public LimitedOfferBannerViewManager_Factory(Provider<UserData> userDataProvider,
      Provider<WallpicsHelpers> helpersProvider,
      Provider<VirtualStorage> virtualStorageProvider) {
    this.userDataProvider = userDataProvider;
    this.helpersProvider = helpersProvider;
    this.virtualStorageProvider = virtualStorageProvider;
  }

  @Override
  public LimitedOfferBannerViewManager get() {
    // Each call asks each provider once. Whether this manager and its helpers see the same
    // VirtualStorage depends on whether the supplied providers return one shared object.
    return new LimitedOfferBannerViewManager(userDataProvider.get(), helpersProvider.get(), virtualStorageProvider.get());
  }

  /**
   * create only wraps the providers, and nothing is requested from them until get is called.
   */
  public static Factory<LimitedOfferBannerViewManager> create(
      Provider<UserData> userDataProvider, Provider<WallpicsHelpers> helpersProvider,
      Provider<VirtualStorage> virtualStorageProvider) {
    return new LimitedOfferBannerViewManager_Factory(userDataProvider, helpersProvider, virtualStorageProvider);
  }
}
