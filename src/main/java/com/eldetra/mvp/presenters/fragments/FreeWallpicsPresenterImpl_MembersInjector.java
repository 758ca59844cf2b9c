/*
 * Fills the nine injected fields of an existing FreeWallpicsPresenterImpl and leaves the view it
 * was constructed with untouched. Each field has a public static setter that assigns the value
 * directly. injectMembers drives all nine setters from stored Providers, while
 * FreeWallpicsPresenterImpl_Factory calls the setters itself with values from its own providers.
 * Because the setters reach into the presenter's fields, those fields must remain non-private
 * members of this package, and renaming one means changing its setter here too.
 */
package com.eldetra.mvp.presenters.fragments;

import android.content.Context;

import com.eldetra.managers.PromoCodeManager;
import com.eldetra.model.DiscountManager;
import com.eldetra.model.UserData;
import com.eldetra.model.database.AppDataBase;
import com.eldetra.rest.RestApi;
import com.eldetra.utils.SharedPreferencesUtil;
import com.eldetra.utils.ddna.DdnaUtil;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FreeWallpicsPresenterImpl_MembersInjector implements MembersInjector<FreeWallpicsPresenterImpl> {
  private final Provider<SharedPreferencesUtil> sharedPreferencesUtilProvider;

  private final Provider<UserData> userDataProvider;

  private final Provider<RestApi> apiProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AppDataBase> dbProvider;

  private final Provider<DiscountManager> discountManagerProvider;

  private final Provider<DdnaUtil> ddnaUtilProvider;

  private final Provider<PromoCodeManager> promoCodeManagerProvider;

  /**
   * Only stores the providers; no dependency is looked up until injectMembers is called.
   */
  public FreeWallpicsPresenterImpl_MembersInjector(
      Provider<SharedPreferencesUtil> sharedPreferencesUtilProvider,
      Provider<UserData> userDataProvider,
      Provider<RestApi> apiProvider,
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider,
      Provider<AppDataBase> dbProvider,
      Provider<DiscountManager> discountManagerProvider,
      Provider<DdnaUtil> ddnaUtilProvider,
      Provider<PromoCodeManager> promoCodeManagerProvider) {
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

  /**
   * Static counterpart of the constructor that returns the MembersInjector interface type.
   */
  public static MembersInjector<FreeWallpicsPresenterImpl> create(
      Provider<SharedPreferencesUtil> sharedPreferencesUtilProvider,
      Provider<UserData> userDataProvider,
      Provider<RestApi> apiProvider,
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider,
      Provider<AppDataBase> dbProvider,
      Provider<DiscountManager> discountManagerProvider,
      Provider<DdnaUtil> ddnaUtilProvider,
      Provider<PromoCodeManager> promoCodeManagerProvider) {
    return new FreeWallpicsPresenterImpl_MembersInjector(sharedPreferencesUtilProvider, userDataProvider, apiProvider, gsonProvider, contextProvider, dbProvider, discountManagerProvider, ddnaUtilProvider, promoCodeManagerProvider);
  }

  /**
   * Each call asks every provider once and overwrites all nine fields, even ones already set. A
   * null from a provider is stored as is, since no value is checked. If a provider throws, fields
   * before it keep their new values and later fields keep their old ones.
   */
  @Override
  public void injectMembers(FreeWallpicsPresenterImpl instance) {
    injectSharedPreferencesUtil(instance, sharedPreferencesUtilProvider.get());
    injectUserData(instance, userDataProvider.get());
    injectApi(instance, apiProvider.get());
    injectGson(instance, gsonProvider.get());
    injectContext(instance, contextProvider.get());
    injectDb(instance, dbProvider.get());
    injectDiscountManager(instance, discountManagerProvider.get());
    injectDdnaUtil(instance, ddnaUtilProvider.get());
    injectPromoCodeManager(instance, promoCodeManagerProvider.get());
  }

  /**
   * Public and static so the factory can set this field without holding an injector instance; the
   * other setters follow the same pattern.
   */
  public static void injectSharedPreferencesUtil(FreeWallpicsPresenterImpl instance,
      SharedPreferencesUtil sharedPreferencesUtil) {
    instance.sharedPreferencesUtil = sharedPreferencesUtil;
  }

  public static void injectUserData(FreeWallpicsPresenterImpl instance, UserData userData) {
    instance.userData = userData;
  }

  public static void injectApi(FreeWallpicsPresenterImpl instance, RestApi api) {
    instance.api = api;
  }

  public static void injectGson(FreeWallpicsPresenterImpl instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectContext(FreeWallpicsPresenterImpl instance, Context context) {
    instance.context = context;
  }

  /**
   * Assigns the database object as given, with no null check, like every setter in this class.
   */
  public static void injectDb(FreeWallpicsPresenterImpl instance, AppDataBase db) {
    instance.db = db;
  }

  public static void injectDiscountManager(FreeWallpicsPresenterImpl instance,
      DiscountManager discountManager) {
    instance.discountManager = discountManager;
  }

  public static void injectDdnaUtil(FreeWallpicsPresenterImpl instance, DdnaUtil ddnaUtil) {
    instance.ddnaUtil = ddnaUtil;
  }

  public static void injectPromoCodeManager(FreeWallpicsPresenterImpl instance,
      PromoCodeManager promoCodeManager) {
    instance.promoCodeManager = promoCodeManager;
  }
}
