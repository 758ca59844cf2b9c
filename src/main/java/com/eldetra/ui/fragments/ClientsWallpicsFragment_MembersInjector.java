/*
 * Sets the UserData and DdnaUtil fields of a ClientsWallpicsFragment. The values come either from
 * the two providers on injectMembers or directly through the static setters.
 */
package com.eldetra.ui.fragments;

import com.eldetra.model.UserData;
import com.eldetra.utils.ddna.DdnaUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClientsWallpicsFragment_MembersInjector implements MembersInjector<ClientsWallpicsFragment> {
  private final Provider<UserData> userDataProvider;

  private final Provider<DdnaUtil> ddnaUtilProvider;

  public ClientsWallpicsFragment_MembersInjector(Provider<UserData> userDataProvider,
      Provider<DdnaUtil> ddnaUtilProvider) {
    this.userDataProvider = userDataProvider;
    this.ddnaUtilProvider = ddnaUtilProvider;
  }

  public static MembersInjector<ClientsWallpicsFragment> create(
      Provider<UserData> userDataProvider, Provider<DdnaUtil> ddnaUtilProvider) {
    return new ClientsWallpicsFragment_MembersInjector(userDataProvider, ddnaUtilProvider);
  }

  /**
   * Makes one get per provider per call, userData before ddnaUtil. The values are assigned
   * unchecked, nulls included.
   */
  @Override
  public void injectMembers(ClientsWallpicsFragment instance) {
    injectUserData(instance, userDataProvider.get());
    injectDdnaUtil(instance, ddnaUtilProvider.get());
  }

  public static void injectUserData(ClientsWallpicsFragment instance, UserData userData) {
    instance.userData = userData;
  }

  /**
   * Overwrites any DdnaUtil already on the fragment, so calling it after injectMembers replaces
   * the injected one.
   */
  public static void injectDdnaUtil(ClientsWallpicsFragment instance, DdnaUtil ddnaUtil) {
    instance.ddnaUtil = ddnaUtil;
  }
}
