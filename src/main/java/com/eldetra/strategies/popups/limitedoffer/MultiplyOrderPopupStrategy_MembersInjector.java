/*
 * Sets the userData field on an already constructed MultiplyOrderPopupStrategy. The factory in
 * this package calls injectUserData directly, while injectMembers pulls the value from its own
 * provider.
 */
package com.eldetra.strategies.popups.limitedoffer;

import com.eldetra.model.UserData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultiplyOrderPopupStrategy_MembersInjector implements MembersInjector<MultiplyOrderPopupStrategy> {
  private final Provider<UserData> userDataProvider;

  public MultiplyOrderPopupStrategy_MembersInjector(Provider<UserData> userDataProvider) {
    this.userDataProvider = userDataProvider;
  }

  public static MembersInjector<MultiplyOrderPopupStrategy> create(Provider<UserData> userDataProvider) {
    return new MultiplyOrderPopupStrategy_MembersInjector(userDataProvider);
  }

  @Override
  public void injectMembers(MultiplyOrderPopupStrategy instance) {
    injectUserData(instance, userDataProvider.get());
  }

  public static void injectUserData(MultiplyOrderPopupStrategy instance, UserData userData) {
    // Writes the field directly with no null check, so a null instance throws NullPointerException
    // and a null value is stored as is.
    instance.userData = userData;
  }
}
