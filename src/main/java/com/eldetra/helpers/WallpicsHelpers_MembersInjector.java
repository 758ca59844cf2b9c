/*
 * Fills the userData and virtualStorage fields of an existing WallpicsHelpers. injectMembers draws
 * both values from the providers given at construction. The two static setters let callers such as
 * WallpicsHelpers_Factory assign values they already hold.
 */
package com.eldetra.helpers;

import com.eldetra.model.UserData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WallpicsHelpers_MembersInjector implements MembersInjector<WallpicsHelpers> {
  private final Provider<UserData> userDataProvider;

  private final Provider<VirtualStorage> virtualStorageProvider;

  public WallpicsHelpers_MembersInjector(Provider<UserData> userDataProvider,
      Provider<VirtualStorage> virtualStorageProvider) {
    this.userDataProvider = userDataProvider;
    this.virtualStorageProvider = virtualStorageProvider;
  }

  public static MembersInjector<WallpicsHelpers> create(Provider<UserData> userDataProvider,
      Provider<VirtualStorage> virtualStorageProvider) {
    return new WallpicsHelpers_MembersInjector(userDataProvider, virtualStorageProvider);
  }

  @Override
  public void injectMembers(WallpicsHelpers instance) {
    // User data is set before virtual storage, and each call asks each provider once. Injecting
    // the same object twice may therefore give it different values if the providers do not return
    // a shared instance.
    injectUserData(instance, userDataProvider.get());
    injectVirtualStorage(instance, virtualStorageProvider.get());
  }

  public static void injectUserData(WallpicsHelpers instance, UserData userData) {
    instance.userData = userData;
  }

  public static void injectVirtualStorage(WallpicsHelpers instance,
      VirtualStorage virtualStorage) {
    instance.virtualStorage = virtualStorage;
  }
}
