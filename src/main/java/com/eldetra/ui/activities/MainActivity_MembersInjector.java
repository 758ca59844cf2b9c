/*
 * Fills six fields of an existing MainActivity: the UI Handler, the MainPresenter, UserData,
 * DdnaUtil, WallpicsHelpers and LimitedOfferBannerFactory. injectMembers draws one value from each
 * provider and passes it to the static setter of the same name. No constructor is involved, so
 * this works on an activity created elsewhere and must run before any code that reads those
 * fields.
 */
package com.eldetra.ui.activities;

import android.os.Handler;

import com.eldetra.factories.limitedoffer.LimitedOfferBannerFactory;
import com.eldetra.helpers.WallpicsHelpers;
import com.eldetra.model.UserData;
import com.eldetra.mvp.presenters.activities.MainPresenter;
import com.eldetra.utils.ddna.DdnaUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Each provider is held unread until injectMembers; create and the constructor take them in the
   * order the fields are declared.
   */
  private final Provider<Handler> handlerUiProvider;
  private final Provider<MainPresenter> mainPresenterProvider;
  private final Provider<UserData> userDataProvider;
  private final Provider<DdnaUtil> ddnaUtilProvider;
  private final Provider<WallpicsHelpers> helpersProvider;
  private final Provider<LimitedOfferBannerFactory> limitedOfferBannerFactoryProvider;

  public MainActivity_MembersInjector(Provider<Handler> handlerUiProvider,
      Provider<MainPresenter> mainPresenterProvider,
      Provider<UserData> userDataProvider,
      Provider<DdnaUtil> ddnaUtilProvider,
      Provider<WallpicsHelpers> helpersProvider,
      Provider<LimitedOfferBannerFactory> limitedOfferBannerFactoryProvider) {
    this.handlerUiProvider = handlerUiProvider;
    this.mainPresenterProvider = mainPresenterProvider;
    this.userDataProvider = userDataProvider;
    this.ddnaUtilProvider = ddnaUtilProvider;
    this.helpersProvider = helpersProvider;
    this.limitedOfferBannerFactoryProvider = limitedOfferBannerFactoryProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<Handler> handlerUiProvider, 
      Provider<MainPresenter> mainPresenterProvider, 
      Provider<UserData> userDataProvider, 
      Provider<DdnaUtil> ddnaUtilProvider, 
      Provider<WallpicsHelpers> helpersProvider, 
      Provider<LimitedOfferBannerFactory> limitedOfferBannerFactoryProvider) {
    return new MainActivity_MembersInjector(handlerUiProvider, mainPresenterProvider, userDataProvider, ddnaUtilProvider, helpersProvider, limitedOfferBannerFactoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Fields are filled in declaration order, starting with the Handler. If a provider throws, the
    // fields after it keep their previous values.
    injectHandlerUi(instance, handlerUiProvider.get());
    injectMainPresenter(instance, mainPresenterProvider.get());
    injectUserData(instance, userDataProvider.get());
    injectDdnaUtil(instance, ddnaUtilProvider.get());
    injectHelpers(instance, helpersProvider.get());
    // After this line all six fields hold provider values, which may be null since the setters
    // store them unchecked.
    injectLimitedOfferBannerFactory(instance, limitedOfferBannerFactoryProvider.get());
  }

  /**
   * Static setters write the field directly, so each target field must be accessible from this
   * package, and a null activity throws NullPointerException.
   */
  public static void injectHandlerUi(MainActivity instance, Handler handlerUi) {
    instance.handlerUi = handlerUi;
  }

  public static void injectMainPresenter(MainActivity instance, MainPresenter mainPresenter) {
    instance.mainPresenter = mainPresenter;
  }

  public static void injectUserData(MainActivity instance, UserData userData) {
    instance.userData = userData;
  }

  public static void injectDdnaUtil(MainActivity instance, DdnaUtil ddnaUtil) {
    instance.ddnaUtil = ddnaUtil;
  }

  public static void injectHelpers(MainActivity instance, WallpicsHelpers helpers) {
    instance.helpers = helpers;
  }

  public static void injectLimitedOfferBannerFactory(MainActivity instance, LimitedOfferBannerFactory limitedOfferBannerFactory) {
    instance.limitedOfferBannerFactory = limitedOfferBannerFactory;
  }
}
