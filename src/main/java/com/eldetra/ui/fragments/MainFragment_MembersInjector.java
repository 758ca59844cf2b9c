/*
 * Supplies MainFragment with eleven dependencies, from UserData and a SharedPreferencesUtil to a
 * RestApi and Gson. The eleven providers are stored at construction or through create, which takes
 * them in the same order. Each injectMembers call reads every provider once and assigns the value
 * through the matching static setter. The setters also serve callers that already hold a value and
 * want to set one field alone.
 */
package com.eldetra.ui.fragments;

import android.os.Handler;

import com.eldetra.factories.limitedoffer.LimitedOfferBannerFactory;
import com.eldetra.factories.limitedoffer.LimitedOfferPopupFactory;
import com.eldetra.helpers.WallpicsHelpers;
import com.eldetra.managers.PromoCodeManager;
import com.eldetra.model.UserData;
import com.eldetra.rest.RestApi;
import com.eldetra.strategies.popups.limitedoffer.UpsellPopupStrategy;
import com.eldetra.utils.SharedPreferencesUtil;
import com.eldetra.utils.ddna.DdnaUtil;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final Provider<UserData> userDataProvider;

  private final Provider<SharedPreferencesUtil> sharedPreferencesUtilProvider;

  private final Provider<DdnaUtil> ddnaUtilProvider;

  /**
   * The Handler comes from the provider as is; which thread's looper it posts to is fixed by
   * whoever binds it, not here.
   */
  private final Provider<Handler> handlerUiProvider;

  private final Provider<UpsellPopupStrategy> upsellPopupStrategyProvider;

  private final Provider<WallpicsHelpers> helpersProvider;

  private final Provider<PromoCodeManager> promoCodeManagerProvider;

  /**
   * Named limitedOfferPopupMangerProvider though it supplies a LimitedOfferPopupFactory. The
   * setter and the fragment field share the limitedOfferPopupManger name, so renaming one means
   * renaming all three.
   */
  private final Provider<LimitedOfferPopupFactory> limitedOfferPopupMangerProvider;

  private final Provider<LimitedOfferBannerFactory> limitedOfferBannerFactoryProvider;

  private final Provider<RestApi> apiProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Takes eleven providers in a fixed order shared with create. It only stores them, so no
   * dependency is built until injection.
   */
  public MainFragment_MembersInjector(Provider<UserData> userDataProvider,
      Provider<SharedPreferencesUtil> sharedPreferencesUtilProvider,
      Provider<DdnaUtil> ddnaUtilProvider, Provider<Handler> handlerUiProvider,
      Provider<UpsellPopupStrategy> upsellPopupStrategyProvider,
      Provider<WallpicsHelpers> helpersProvider,
      Provider<PromoCodeManager> promoCodeManagerProvider,
      Provider<LimitedOfferPopupFactory> limitedOfferPopupMangerProvider,
      Provider<LimitedOfferBannerFactory> limitedOfferBannerFactoryProvider,
      Provider<RestApi> apiProvider, Provider<Gson> gsonProvider) {
    this.userDataProvider = userDataProvider;
    this.sharedPreferencesUtilProvider = sharedPreferencesUtilProvider;
    this.ddnaUtilProvider = ddnaUtilProvider;
    this.handlerUiProvider = handlerUiProvider;
    this.upsellPopupStrategyProvider = upsellPopupStrategyProvider;
    this.helpersProvider = helpersProvider;
    this.promoCodeManagerProvider = promoCodeManagerProvider;
    this.limitedOfferPopupMangerProvider = limitedOfferPopupMangerProvider;
    this.limitedOfferBannerFactoryProvider = limitedOfferBannerFactoryProvider;
    this.apiProvider = apiProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<MainFragment> create(Provider<UserData> userDataProvider,
      Provider<SharedPreferencesUtil> sharedPreferencesUtilProvider,
      Provider<DdnaUtil> ddnaUtilProvider, Provider<Handler> handlerUiProvider,
      Provider<UpsellPopupStrategy> upsellPopupStrategyProvider,
      Provider<WallpicsHelpers> helpersProvider,
      Provider<PromoCodeManager> promoCodeManagerProvider,
      Provider<LimitedOfferPopupFactory> limitedOfferPopupMangerProvider,
      Provider<LimitedOfferBannerFactory> limitedOfferBannerFactoryProvider,
      Provider<RestApi> apiProvider, Provider<Gson> gsonProvider) {
    return new MainFragment_MembersInjector(userDataProvider, sharedPreferencesUtilProvider, ddnaUtilProvider, handlerUiProvider, upsellPopupStrategyProvider, helpersProvider, promoCodeManagerProvider, limitedOfferPopupMangerProvider, limitedOfferBannerFactoryProvider, apiProvider, gsonProvider);
  }

  /**
   * Assigns userData first and gson last, with one get per provider. If any provider throws, the
   * fields after it keep their prior values while the earlier ones are already set. No value is
   * null-checked.
   */
  @Override
  public void injectMembers(MainFragment instance) {
    injectUserData(instance, userDataProvider.get());
    injectSharedPreferencesUtil(instance, sharedPreferencesUtilProvider.get());
    injectDdnaUtil(instance, ddnaUtilProvider.get());
    injectHandlerUi(instance, handlerUiProvider.get());
    injectUpsellPopupStrategy(instance, upsellPopupStrategyProvider.get());
    injectHelpers(instance, helpersProvider.get());
    injectPromoCodeManager(instance, promoCodeManagerProvider.get());
    injectLimitedOfferPopupManger(instance, limitedOfferPopupMangerProvider.get());
    injectLimitedOfferBannerFactory(instance, limitedOfferBannerFactoryProvider.get());
    injectApi(instance, apiProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  public static void injectUserData(MainFragment instance, UserData userData) {
    instance.userData = userData;
  }

  /**
   * Overwrites any SharedPreferencesUtil the fragment already holds.
   */
  public static void injectSharedPreferencesUtil(MainFragment instance,
      SharedPreferencesUtil sharedPreferencesUtil) {
    instance.sharedPreferencesUtil = sharedPreferencesUtil;
  }

  public static void injectDdnaUtil(MainFragment instance, DdnaUtil ddnaUtil) {
    instance.ddnaUtil = ddnaUtil;
  }

  /**
   * Stores the Handler reference only; no looper or message queue is touched here.
   */
  public static void injectHandlerUi(MainFragment instance, Handler handlerUi) {
    instance.handlerUi = handlerUi;
  }

  /**
   * The upsell strategy is stored, not run; nothing here decides when a popup shows.
   */
  public static void injectUpsellPopupStrategy(MainFragment instance,
      UpsellPopupStrategy upsellPopupStrategy) {
    instance.upsellPopupStrategy = upsellPopupStrategy;
  }

  public static void injectHelpers(MainFragment instance, WallpicsHelpers helpers) {
    instance.helpers = helpers;
  }

  public static void injectPromoCodeManager(MainFragment instance,
      PromoCodeManager promoCodeManager) {
    instance.promoCodeManager = promoCodeManager;
  }

  /**
   * Assigns to the fragment's limitedOfferPopupManger field, whose declared type must accept a
   * LimitedOfferPopupFactory.
   */
  public static void injectLimitedOfferPopupManger(MainFragment instance,
      LimitedOfferPopupFactory limitedOfferPopupManger) {
    instance.limitedOfferPopupManger = limitedOfferPopupManger;
  }

  public static void injectLimitedOfferBannerFactory(MainFragment instance,
      LimitedOfferBannerFactory limitedOfferBannerFactory) {
    instance.limitedOfferBannerFactory = limitedOfferBannerFactory;
  }

  /**
   * Stores the RestApi directly; no request is made while injecting.
   */
  public static void injectApi(MainFragment instance, RestApi api) {
    instance.api = api;
  }

  /**
   * Stores the Gson reference as supplied; its configuration is set by the provider's binding.
   */
  public static void injectGson(MainFragment instance, Gson gson) {
    instance.gson = gson;
  }
}
