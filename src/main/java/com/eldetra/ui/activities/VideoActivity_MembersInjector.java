/*
 * Fills the UserData and DdnaUtil fields of an existing VideoActivity. Each injectMembers call
 * reads one value from each provider and stores it through the static setters.
 */
package com.eldetra.ui.activities;

import com.eldetra.model.UserData;
import com.eldetra.utils.ddna.DdnaUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoActivity_MembersInjector implements MembersInjector<VideoActivity> {
  private final Provider<UserData> userDataProvider;
  private final Provider<DdnaUtil> ddnaUtilProvider;

  public VideoActivity_MembersInjector(Provider<UserData> userDataProvider,
      Provider<DdnaUtil> ddnaUtilProvider) {
    this.userDataProvider = userDataProvider;
    this.ddnaUtilProvider = ddnaUtilProvider;
  }

  public static MembersInjector<VideoActivity> create(Provider<UserData> userDataProvider, Provider<DdnaUtil> ddnaUtilProvider) {
    return new VideoActivity_MembersInjector(userDataProvider, ddnaUtilProvider);
  }

  @Override
  public void injectMembers(VideoActivity instance) {
    // Repeated calls replace both fields with fresh provider results, and UserData is set before
    // DdnaUtil.
    injectUserData(instance, userDataProvider.get());
    injectDdnaUtil(instance, ddnaUtilProvider.get());
  }

  public static void injectUserData(VideoActivity instance, UserData userData) {
    instance.userData = userData;
  }

  public static void injectDdnaUtil(VideoActivity instance, DdnaUtil ddnaUtil) {
    // Direct field write with no checks, so the field must be visible from this package.
    instance.ddnaUtil = ddnaUtil;
  }
}
