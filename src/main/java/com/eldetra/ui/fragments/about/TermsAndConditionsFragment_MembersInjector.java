/*
 * Writes a UserData value into a TermsAndConditionsFragment's userData field, taking it from the
 * provider held since construction each time injectMembers runs.
 */
package com.eldetra.ui.fragments.about;

import com.eldetra.model.UserData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TermsAndConditionsFragment_MembersInjector
    implements MembersInjector<TermsAndConditionsFragment> {
  private final Provider<UserData> userDataProvider;

  public TermsAndConditionsFragment_MembersInjector(Provider<UserData> userDataProvider) {
    this.userDataProvider = userDataProvider;
  }

  public static MembersInjector<TermsAndConditionsFragment> create(
      Provider<UserData> userDataProvider) {
    return new TermsAndConditionsFragment_MembersInjector(userDataProvider);
  }

  @Override
  public void injectMembers(TermsAndConditionsFragment instance) {
    injectUserData(instance, userDataProvider.get());
  }

  /**
   * Can be used on its own to set the field to a chosen value, bypassing the provider; a null
   * argument is stored unchanged.
   */
  public static void injectUserData(
      TermsAndConditionsFragment instance, UserData userData) {
    instance.userData = userData;
  }
}
