/*
 * Fills a ShippingInfoFragment's presenter, database, UI Handler and user-data fields. Four
 * providers are saved when the injector is built by the constructor or by create. injectMembers
 * draws one value from each provider and hands it to the matching static setter, which writes the
 * field straight into the fragment. The setters can also set a single field without any provider.
 */
package com.eldetra.ui.fragments;

import android.os.Handler;

import com.eldetra.model.UserData;
import com.eldetra.model.database.AppDataBase;
import com.eldetra.mvp.presenters.fragments.ShippingInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShippingInfoFragment_MembersInjector implements MembersInjector<ShippingInfoFragment> {
  private final Provider<ShippingInfoPresenter> presenterProvider;

  private final Provider<AppDataBase> dbProvider;

  private final Provider<Handler> handlerUiProvider;

  private final Provider<UserData> userDataProvider;

  public ShippingInfoFragment_MembersInjector(
      Provider<ShippingInfoPresenter> presenterProvider, Provider<AppDataBase> dbProvider,
      Provider<Handler> handlerUiProvider, Provider<UserData> userDataProvider) {
    this.presenterProvider = presenterProvider;
    this.dbProvider = dbProvider;
    this.handlerUiProvider = handlerUiProvider;
    this.userDataProvider = userDataProvider;
  }

  public static MembersInjector<ShippingInfoFragment> create(
      Provider<ShippingInfoPresenter> presenterProvider, Provider<AppDataBase> dbProvider,
      Provider<Handler> handlerUiProvider, Provider<UserData> userDataProvider) {
    return new ShippingInfoFragment_MembersInjector(presenterProvider, dbProvider, handlerUiProvider, userDataProvider);
  }

  @Override
  public void injectMembers(ShippingInfoFragment instance) {
    // Injection runs presenter, database, handler, then user data. If a get() fails, the sequence
    // stops there, and the later fields keep whatever they held before.
    injectPresenter(instance, presenterProvider.get());
    injectDb(instance, dbProvider.get());
    injectHandlerUi(instance, handlerUiProvider.get());
    injectUserData(instance, userDataProvider.get());
  }

  public static void injectPresenter(ShippingInfoFragment instance,
      ShippingInfoPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectDb(ShippingInfoFragment instance, AppDataBase db) {
    instance.db = db;
  }

  public static void injectHandlerUi(ShippingInfoFragment instance, Handler handlerUi) {
    instance.handlerUi = handlerUi;
  }

  public static void injectUserData(ShippingInfoFragment instance, UserData userData) {
    // Assigns the reference as supplied, with no copy made here, so the fragment shares the object
    // the provider returned.
    instance.userData = userData;
  }
}
