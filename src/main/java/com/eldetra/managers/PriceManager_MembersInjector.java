/*
 * Assigns the userData and helpers fields of an existing PriceManager. injectMembers takes them
 * from the two providers held since construction, and the static setters take values passed in
 * directly.
 */
package com.eldetra.managers;

import com.eldetra.helpers.WallpicsHelpers;
import com.eldetra.model.UserData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PriceManager_MembersInjector implements MembersInjector<PriceManager> {
  private final Provider<UserData> userDataProvider;

  private final Provider<WallpicsHelpers> helpersProvider;

  public PriceManager_MembersInjector(Provider<UserData> userDataProvider,
      Provider<WallpicsHelpers> helpersProvider) {
    this.userDataProvider = userDataProvider;
    this.helpersProvider = helpersProvider;
  }

  public static MembersInjector<PriceManager> create(Provider<UserData> userDataProvider,
      Provider<WallpicsHelpers> helpersProvider) {
    return new PriceManager_MembersInjector(userDataProvider, helpersProvider);
  }

  @Override
  public void injectMembers(PriceManager instance) {
    // Each call asks each provider once, user data first. Injecting the same PriceManager again
    // replaces both fields with whatever the providers return at that time.
    injectUserData(instance, userDataProvider.get());
    injectHelpers(instance, helpersProvider.get());
  }

  public static void injectUserData(PriceManager instance, UserData userData) {
    instance.userData = userData;
  }

  public static void injectHelpers(PriceManager instance, WallpicsHelpers helpers) {
    instance.helpers = helpers;
  }
}
