/*
 * Sets the userData field of a PrivacyPolicyFragment from a UserData provider supplied at
 * construction; injectMembers pulls one value per call and passes it to the static setter.
 */
package com.eldetra.ui.fragments.about;

import com.eldetra.model.UserData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivacyPolicyFragment_MembersInjector
    implements MembersInjector<PrivacyPolicyFragment> {
  private final Provider<UserData> userDataProvider;

  public PrivacyPolicyFragment_MembersInjector(Provider<UserData> userDataProvider) {
    this.userDataProvider = userDataProvider;
  }

  public static MembersInjector<PrivacyPolicyFragment> create(Provider<UserData> userDataProvider) {
    return new PrivacyPolicyFragment_MembersInjector(userDataProvider);
  }

  @Override
  public void injectMembers(PrivacyPolicyFragment instance) {
    injectUserData(instance, userDataProvider.get());
  }

  public static void injectUserData(
      PrivacyPolicyFragment instance, UserData userData) {
    // Stores the argument without a null check; the field must stay visible within this package or
    // this assignment stops compiling.
    instance.userData = userData;
  }
}
