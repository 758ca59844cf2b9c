/*
 * Supplies PriceManager objects. get calls the no-argument constructor, then sets the userData and
 * helpers fields through PriceManager_MembersInjector. The object is complete only after both
 * setters run.
 */
package com.eldetra.managers;

import com.eldetra.helpers.WallpicsHelpers;
import com.eldetra.model.UserData;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PriceManager_Factory implements Factory<PriceManager> {
  private final Provider<UserData> userDataProvider;

  private final Provider<WallpicsHelpers> helpersProvider;

  public PriceManager_Factory(Provider<UserData> userDataProvider,
      Provider<WallpicsHelpers> helpersProvider) {
    this.userDataProvider = userDataProvider;
    this.helpersProvider = helpersProvider;
  }

  @Override
  public PriceManager get() {
    PriceManager instance = new PriceManager();
    PriceManager_MembersInjector.injectUserData(instance, userDataProvider.get());
    PriceManager_MembersInjector.injectHelpers(instance, helpersProvider.get());
    return instance;
  }

  public static Factory<PriceManager> create(Provider<UserData> userDataProvider,
      Provider<WallpicsHelpers> helpersProvider) {
    return new PriceManager_Factory(userDataProvider, helpersProvider);
  }

  /**
   * Returns a PriceManager whose injected fields this code leaves unassigned. Callers must set
   * userData and helpers themselves, for instance with the static setters in
   * PriceManager_MembersInjector.
   */
  public static PriceManager newPriceManager() {
    return new PriceManager();
  }
}
