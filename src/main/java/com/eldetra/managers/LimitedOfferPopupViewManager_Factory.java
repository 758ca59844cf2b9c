/*
 * Builds a LimitedOfferPopupViewManager by constructor injection from two providers, one for user
 * data and one for WallpicsHelpers, asking each for a value on every get call.
 */
package com.eldetra.managers;

import com.eldetra.helpers.WallpicsHelpers;
import com.eldetra.model.UserData;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LimitedOfferPopupViewManager_Factory implements Factory<LimitedOfferPopupViewManager> {
  private final Provider<UserData> userDataProvider;

  private final Provider<WallpicsHelpers> wallpicsHelpersProvider;

  public LimitedOfferPopupViewManager_Factory(Provider<UserData> userDataProvider,
      Provider<WallpicsHelpers> wallpicsHelpersProvider) {
    this.userDataProvider = userDataProvider;
    this.wallpicsHelpersProvider = wallpicsHelpersProvider;
  }

  @Override
  public LimitedOfferPopupViewManager get() {
    return new LimitedOfferPopupViewManager(userDataProvider.get(), wallpicsHelpersProvider.get());
  }

  /**
   * The providers are only stored here, so no dependency is created until get runs, and each get
   * produces a new manager.
   */
  public static Factory<LimitedOfferPopupViewManager> create(
      Provider<UserData> userDataProvider, Provider<WallpicsHelpers> wallpicsHelpersProvider) {
    return new LimitedOfferPopupViewManager_Factory(userDataProvider, wallpicsHelpersProvider);
  }
}
