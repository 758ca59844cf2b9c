/*
 * Supplies WallpicsHelpers through field injection rather than constructor arguments. get builds
 * the object with its no-argument constructor, then sets its userData and virtualStorage fields
 * using the static setters of WallpicsHelpers_MembersInjector.
 */
package com.eldetra.helpers;

import com.eldetra.model.UserData;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WallpicsHelpers_Factory implements Factory<WallpicsHelpers> {
  private final Provider<UserData> userDataProvider;

  private final Provider<VirtualStorage> virtualStorageProvider;

  public WallpicsHelpers_Factory(Provider<UserData> userDataProvider,
      Provider<VirtualStorage> virtualStorageProvider) {
    this.userDataProvider = userDataProvider;
    this.virtualStorageProvider = virtualStorageProvider;
  }

  @Override
  public WallpicsHelpers get() {
    // The object is incomplete until both setters below run. Callers of newWallpicsHelpers get an
    // object that those setters have not touched.
    WallpicsHelpers instance = new WallpicsHelpers();
    WallpicsHelpers_MembersInjector.injectUserData(instance, userDataProvider.get());
    WallpicsHelpers_MembersInjector.injectVirtualStorage(instance, virtualStorageProvider.get());
    return instance;
  }

  public static Factory<WallpicsHelpers> create(Provider<UserData> userDataProvider,
      Provider<VirtualStorage> virtualStorageProvider) {
    return new WallpicsHelpers_Factory(userDataProvider, virtualStorageProvider);
  }

  public static WallpicsHelpers newWallpicsHelpers() {
    return new WallpicsHelpers();
  }
}
