/*
 * Injects the UserData dependency into a RefundPolicyFragment: the stored provider is asked for a
 * value on each injectMembers call, and the static helper writes it straight into the field.
 */
package com.eldetra.ui.fragments.about;

import com.eldetra.model.UserData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RefundPolicyFragment_MembersInjector
    implements MembersInjector<RefundPolicyFragment> {
  private final Provider<UserData> userDataProvider;

  public RefundPolicyFragment_MembersInjector(Provider<UserData> userDataProvider) {
    this.userDataProvider = userDataProvider;
  }

  public static MembersInjector<RefundPolicyFragment> create(Provider<UserData> userDataProvider) {
    return new RefundPolicyFragment_MembersInjector(userDataProvider);
  }

  @Override
  public void injectMembers(RefundPolicyFragment instance) {
    // Calling again fetches from the provider again and overwrites the earlier value.
    injectUserData(instance, userDataProvider.get());
  }

  public static void injectUserData(
      RefundPolicyFragment instance, UserData userData) {
    instance.userData = userData;
  }
}
