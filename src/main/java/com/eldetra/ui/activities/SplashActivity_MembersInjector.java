/*
 * Fills the SplashPresenter, UI Handler and UserData fields of an existing SplashActivity.
 * injectMembers reads each of the three providers once per call and passes the value to the
 * matching static setter. Each setter can also be called alone to set just one field.
 */
package com.eldetra.ui.activities;

import android.os.Handler;

import com.eldetra.model.UserData;
import com.eldetra.mvp.presenters.activities.SplashPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashPresenter> splashPresenterProvider;
  private final Provider<Handler> handlerUiProvider;
  private final Provider<UserData> userDataProvider;

  public SplashActivity_MembersInjector(Provider<SplashPresenter> splashPresenterProvider,
      Provider<Handler> handlerUiProvider,
      Provider<UserData> userDataProvider) {
    this.splashPresenterProvider = splashPresenterProvider;
    this.handlerUiProvider = handlerUiProvider;
    this.userDataProvider = userDataProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<SplashPresenter> splashPresenterProvider, 
      Provider<Handler> handlerUiProvider, 
      Provider<UserData> userDataProvider) {
    return new SplashActivity_MembersInjector(splashPresenterProvider, handlerUiProvider, userDataProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // The presenter is set first and UserData last, so a provider that throws leaves the later
    // fields untouched.
    injectSplashPresenter(instance, splashPresenterProvider.get());
    injectHandlerUi(instance, handlerUiProvider.get());
    injectUserData(instance, userDataProvider.get());
  }

  public static void injectSplashPresenter(SplashActivity instance, SplashPresenter splashPresenter) {
    instance.splashPresenter = splashPresenter;
  }

  public static void injectHandlerUi(SplashActivity instance, Handler handlerUi) {
    instance.handlerUi = handlerUi;
  }

  public static void injectUserData(SplashActivity instance, UserData userData) {
    // Stores the value unchecked; a null instance throws NullPointerException.
    instance.userData = userData;
  }
}
