/*
 * Fills the userData field of an existing InstanceIDListenerService from a Dagger Provider, either
 * through injectMembers or through the static injectUserData helper, which code that already holds
 * a value can call directly.
 */
package com.eldetra.services.push;

import com.eldetra.model.UserData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstanceIDListenerService_MembersInjector implements MembersInjector<InstanceIDListenerService> {
  private final Provider<UserData> userDataProvider;

  public InstanceIDListenerService_MembersInjector(Provider<UserData> userDataProvider) {
    this.userDataProvider = userDataProvider;
  }

  public static MembersInjector<InstanceIDListenerService> create(Provider<UserData> userDataProvider) {
    return new InstanceIDListenerService_MembersInjector(userDataProvider);
  }

  @Override
  public void injectMembers(InstanceIDListenerService instance) {
    // Asks the provider for a UserData on each call, so whether two services share one object
    // depends on how that provider is bound.
    injectUserData(instance, userDataProvider.get());
  }

  public static void injectUserData(InstanceIDListenerService instance, UserData userData) {
    // Writes the field directly, so the field must be visible from this package and a null
    // instance throws NullPointerException.
    instance.userData = userData;
  }
}
