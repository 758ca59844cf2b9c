/*
 * Builds FreeWallpicsPresenterImpl objects from ten Providers. One supplies the view passed to the
 * constructor. The other nine supply fields set afterwards: preferences, user data, the REST API,
 * Gson, the Android context, the database, the discount and promo code managers, and DdnaUtil. The
 * constructor only stores the providers, and every get() asks each provider once and returns a new
 * presenter. Field values go through the static setters of
 * FreeWallpicsPresenterImpl_MembersInjector, so both classes must agree on the same nine fields.
 */
package com.eldetra.mvp.presenters.fragments;

import android.content.Context;

import com.eldetra.managers.PromoCodeManager;
import com.eldetra.model.DiscountManager;
import com.eldetra.model.UserData;
import com.eldetra.model.database.AppDataBase;
import com.eldetra.mvp.views.fragments.FreeWallpicsView;
import com.eldetra.rest.RestApi;
import com.eldetra.utils.SharedPreferencesUtil;
import com.eldetra.utils.ddna.DdnaUtil;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FreeWallpicsPresenterImpl_Factory implements Factory<FreeWallpicsPresenterImpl> {
  /**
   * This is the only provider whose value reaches the constructor; the other nine feed field
   * setters.
   */
  private final Provider<FreeWallpicsView> viewProvider;

  private final Provider<SharedPreferencesUtil> sharedPreferencesUtilProvider;

  private final Provider<UserData> userDataProvider;

  private final Provider<RestApi> apiProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AppDataBase> dbProvider;

  private final Provider<DiscountManager> discountManagerProvider;

  private final Provider<DdnaUtil> ddnaUtilProvider;

  private final Provider<PromoCodeManager> promoCodeManagerProvider;

  public FreeWallpicsPresenterImpl_Factory(
      Provider<FreeWallpicsView> viewProvider,
      Provider<SharedPreferencesUtil> sharedPreferencesUtilProvider,
      Provider<UserData> userDataProvider,
      Provider<RestApi> apiProvider,
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider,
      Provider<AppDataBase> dbProvider,
      Provider<DiscountManager> discountManagerProvider,
      Provider<DdnaUtil> ddnaUtilProvider,
      Provider<PromoCodeManager> promoCodeManagerProvider) {
    this.viewProvider = viewProvider;
    this.sharedPreferencesUtilProvider = sharedPreferencesUtilProvider;
    this.userDataProvider = userDataProvider;
    this.apiProvider = apiProvider;
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
    this.dbProvider = dbProvider;
    this.discountManagerProvider = discountManagerProvider;
    this.ddnaUtilProvider = ddnaUtilProvider;
    this.promoCodeManagerProvider = promoCodeManagerProvider;
  }

  @Override
  public FreeWallpicsPresenterImpl get() {
    // The presenter is built with its view first, then the nine fields are set one by one in
    // declaration order. A provider that throws stops the sequence, and the half-filled presenter
    // is never returned.
    FreeWallpicsPresenterImpl instance = new FreeWallpicsPresenterImpl(viewProvider.get());
    FreeWallpicsPresenterImpl_MembersInjector.injectSharedPreferencesUtil(instance, sharedPreferencesUtilProvider.get());
    FreeWallpicsPresenterImpl_MembersInjector.injectUserData(instance, userDataProvider.get());
    FreeWallpicsPresenterImpl_MembersInjector.injectApi(instance, apiProvider.get());
    FreeWallpicsPresenterImpl_MembersInjector.injectGson(instance, gsonProvider.get());
    FreeWallpicsPresenterImpl_MembersInjector.injectContext(instance, contextProvider.get());
    FreeWallpicsPresenterImpl_MembersInjector.injectDb(instance, dbProvider.get());
    FreeWallpicsPresenterImpl_MembersInjector.injectDiscountManager(instance, discountManagerProvider.get());
    FreeWallpicsPresenterImpl_MembersInjector.injectDdnaUtil(instance, ddnaUtilProvider.get());
    FreeWallpicsPresenterImpl_MembersInjector.injectPromoCodeManager(instance, promoCodeManagerProvider.get());
    return instance;
  }

  /**
   * Static entry point that wraps the providers without resolving any of them. A dependency is
   * only looked up when get() runs.
   */
  public static Factory<FreeWallpicsPresenterImpl> create(
      Provider<FreeWallpicsView> viewProvider,
      Provider<SharedPreferencesUtil> sharedPreferencesUtilProvider,
      Provider<UserData> userDataProvider,
      Provider<RestApi> apiProvider,
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider,
      Provider<AppDataBase> dbProvider,
      Provider<DiscountManager> discountManagerProvider,
      Provider<DdnaUtil> ddnaUtilProvider,
      Provider<PromoCodeManager> promoCodeManagerProvider) {
    return new FreeWallpicsPresenterImpl_Factory(viewProvider, sharedPreferencesUtilProvider, userDataProvider, apiProvider, gsonProvider, contextProvider, dbProvider, discountManagerProvider, ddnaUtilProvider, promoCodeManagerProvider);
  }

  /**
   * Returns a presenter holding just its view. This method sets none of the nine injected fields,
   * so the caller must fill them if needed, for example through
   * FreeWallpicsPresenterImpl_MembersInjector.
   */
  public static FreeWallpicsPresenterImpl newFreeWallpicsPresenterImpl(FreeWallpicsView view) {
    return new FreeWallpicsPresenterImpl(view);
  }
}
