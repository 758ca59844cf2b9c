/*
 * Writes dependencies into the package-visible fields of an OrderDetailsPresenterImpl that has
 * already been constructed. It works in two modes: injectMembers() pulls one value from each of
 * its fourteen stored providers and assigns them all, while the static injectX methods each assign
 * a single caller-supplied value and need no injector instance. OrderDetailsPresenterImpl_Factory
 * uses only the static methods after building the presenter itself, so the field list here and the
 * calls there must be kept in step. The presenter's view is not handled here because it is a
 * constructor argument.
 */
package com.eldetra.mvp.presenters.fragments;

import android.content.Context;
import android.os.Handler;

import com.eldetra.factories.limitedoffer.LimitedOfferPopupFactory;
import com.eldetra.helpers.VirtualStorage;
import com.eldetra.helpers.WallpicsHelpers;
import com.eldetra.managers.PriceManager;
import com.eldetra.model.DiscountManager;
import com.eldetra.model.UserData;
import com.eldetra.services.AuthorizationService;
import com.eldetra.services.BusinessAnalyticsEventsService;
import com.eldetra.strategies.popups.limitedoffer.MultiplyOrderPopupStrategy;
import com.eldetra.utils.SharedPreferencesUtil;
import com.eldetra.utils.ddna.DdnaUtil;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector contract. It never creates a presenter and only fills one
 * handed to it, so the caller owns construction and must pass a non-null instance.
 */
public final class OrderDetailsPresenterImpl_MembersInjector implements MembersInjector<OrderDetailsPresenterImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Handler> handlerUiProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UserData> userDataProvider;

  private final Provider<SharedPreferencesUtil> sharedPreferencesUtilProvider;

  private final Provider<DdnaUtil> ddnaUtilProvider;

  private final Provider<DiscountManager> discountManagerProvider;

  private final Provider<WallpicsHelpers> helpersProvider;

  private final Provider<LimitedOfferPopupFactory> limitedOfferPopupMangerProvider;

  private final Provider<AuthorizationService> authorizationServiceProvider;

  private final Provider<PriceManager> priceManagerProvider;

  private final Provider<MultiplyOrderPopupStrategy> multiplyOrderPopupStrategyProvider;

  private final Provider<BusinessAnalyticsEventsService> businessAnalyticsEventsServiceProvider;

  private final Provider<VirtualStorage> virtualStorageProvider;

  /**
   * Stores the providers without resolving them. Lookups wait for each injectMembers call, so one
   * injector can fill many presenters, and each presenter gets the values its providers return at
   * that time.
   */
  public OrderDetailsPresenterImpl_MembersInjector(
      Provider<Context> contextProvider,
      Provider<Handler> handlerUiProvider,
      Provider<Gson> gsonProvider,
      Provider<UserData> userDataProvider,
      Provider<SharedPreferencesUtil> sharedPreferencesUtilProvider,
      Provider<DdnaUtil> ddnaUtilProvider,
      Provider<DiscountManager> discountManagerProvider,
      Provider<WallpicsHelpers> helpersProvider,
      Provider<LimitedOfferPopupFactory> limitedOfferPopupMangerProvider,
      Provider<AuthorizationService> authorizationServiceProvider,
      Provider<PriceManager> priceManagerProvider,
      Provider<MultiplyOrderPopupStrategy> multiplyOrderPopupStrategyProvider,
      Provider<BusinessAnalyticsEventsService> businessAnalyticsEventsServiceProvider,
      Provider<VirtualStorage> virtualStorageProvider) {
    this.contextProvider = contextProvider;
    this.handlerUiProvider = handlerUiProvider;
    this.gsonProvider = gsonProvider;
    this.userDataProvider = userDataProvider;
    this.sharedPreferencesUtilProvider = sharedPreferencesUtilProvider;
    this.ddnaUtilProvider = ddnaUtilProvider;
    this.discountManagerProvider = discountManagerProvider;
    this.helpersProvider = helpersProvider;
    this.limitedOfferPopupMangerProvider = limitedOfferPopupMangerProvider;
    this.authorizationServiceProvider = authorizationServiceProvider;
    this.priceManagerProvider = priceManagerProvider;
    this.multiplyOrderPopupStrategyProvider = multiplyOrderPopupStrategyProvider;
    this.businessAnalyticsEventsServiceProvider = businessAnalyticsEventsServiceProvider;
    this.virtualStorageProvider = virtualStorageProvider;
  }

  /**
   * Static creator forwarding the fourteen providers unchanged and in the same order; the result
   * is typed as the MembersInjector interface.
   */
  public static MembersInjector<OrderDetailsPresenterImpl> create(
      Provider<Context> contextProvider,
      Provider<Handler> handlerUiProvider,
      Provider<Gson> gsonProvider,
      Provider<UserData> userDataProvider,
      Provider<SharedPreferencesUtil> sharedPreferencesUtilProvider,
      Provider<DdnaUtil> ddnaUtilProvider,
      Provider<DiscountManager> discountManagerProvider,
      Provider<WallpicsHelpers> helpersProvider,
      Provider<LimitedOfferPopupFactory> limitedOfferPopupMangerProvider,
      Provider<AuthorizationService> authorizationServiceProvider,
      Provider<PriceManager> priceManagerProvider,
      Provider<MultiplyOrderPopupStrategy> multiplyOrderPopupStrategyProvider,
      Provider<BusinessAnalyticsEventsService> businessAnalyticsEventsServiceProvider,
      Provider<VirtualStorage> virtualStorageProvider) {
    return new OrderDetailsPresenterImpl_MembersInjector(
        contextProvider,
        handlerUiProvider,
        gsonProvider,
        userDataProvider,
        sharedPreferencesUtilProvider,
        ddnaUtilProvider,
        discountManagerProvider,
        helpersProvider,
        limitedOfferPopupMangerProvider,
        authorizationServiceProvider,
        priceManagerProvider,
        multiplyOrderPopupStrategyProvider,
        businessAnalyticsEventsServiceProvider,
        virtualStorageProvider);
  }

  /**
   * Assigns every field on each call, so calling it twice on the same presenter replaces all
   * fourteen values with fresh lookups rather than skipping fields that are already set.
   */
  @Override
  public void injectMembers(OrderDetailsPresenterImpl instance) {
    // These direct writes need the presenter fields to be non-private and visible from this
    // package; making one private breaks both this line and its static setter. A null returned by
    // a provider is stored as is, since no value is checked. The assignment order matches the
    // factory's setter calls.
    instance.context = contextProvider.get();
    instance.handlerUi = handlerUiProvider.get();
    instance.gson = gsonProvider.get();
    instance.userData = userDataProvider.get();
    instance.sharedPreferencesUtil = sharedPreferencesUtilProvider.get();
    instance.ddnaUtil = ddnaUtilProvider.get();
    instance.discountManager = discountManagerProvider.get();
    instance.helpers = helpersProvider.get();
    instance.limitedOfferPopupManger = limitedOfferPopupMangerProvider.get();
    instance.authorizationService = authorizationServiceProvider.get();
    instance.priceManager = priceManagerProvider.get();
    instance.multiplyOrderPopupStrategy = multiplyOrderPopupStrategyProvider.get();
    instance.businessAnalyticsEventsService = businessAnalyticsEventsServiceProvider.get();
    instance.virtualStorage = virtualStorageProvider.get();
  }

  /**
   * Static setters each overwrite exactly one field with the given value, do no null check and use
   * no provider. This is why the factory can call them without an injector instance.
   */
  public static void injectContext(OrderDetailsPresenterImpl instance, Context context) {
    instance.context = context;
  }

  public static void injectHandlerUi(OrderDetailsPresenterImpl instance,
      Handler handlerUi) {
    instance.handlerUi = handlerUi;
  }

  public static void injectGson(OrderDetailsPresenterImpl instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectUserData(OrderDetailsPresenterImpl instance,
      UserData userData) {
    instance.userData = userData;
  }

  public static void injectSharedPreferencesUtil(OrderDetailsPresenterImpl instance,
      SharedPreferencesUtil sharedPreferencesUtil) {
    instance.sharedPreferencesUtil = sharedPreferencesUtil;
  }

  public static void injectDdnaUtil(OrderDetailsPresenterImpl instance,
      DdnaUtil ddnaUtil) {
    instance.ddnaUtil = ddnaUtil;
  }

  public static void injectDiscountManager(OrderDetailsPresenterImpl instance,
      DiscountManager discountManager) {
    instance.discountManager = discountManager;
  }

  public static void injectHelpers(OrderDetailsPresenterImpl instance,
      WallpicsHelpers helpers) {
    instance.helpers = helpers;
  }

  /**
   * Stores a LimitedOfferPopupFactory into the field named limitedOfferPopupManger; the field's
   * declared type decides what the presenter receives.
   */
  public static void injectLimitedOfferPopupManger(OrderDetailsPresenterImpl instance,
      LimitedOfferPopupFactory limitedOfferPopupManger) {
    instance.limitedOfferPopupManger = limitedOfferPopupManger;
  }

  public static void injectAuthorizationService(OrderDetailsPresenterImpl instance,
      AuthorizationService authorizationService) {
    instance.authorizationService = authorizationService;
  }

  public static void injectPriceManager(OrderDetailsPresenterImpl instance,
      PriceManager priceManager) {
    instance.priceManager = priceManager;
  }

  public static void injectMultiplyOrderPopupStrategy(OrderDetailsPresenterImpl instance,
      MultiplyOrderPopupStrategy multiplyOrderPopupStrategy) {
    instance.multiplyOrderPopupStrategy = multiplyOrderPopupStrategy;
  }

  public static void injectBusinessAnalyticsEventsService(OrderDetailsPresenterImpl instance,
      BusinessAnalyticsEventsService businessAnalyticsEventsService) {
    instance.businessAnalyticsEventsService = businessAnalyticsEventsService;
  }

  /**
   * Last of the fourteen setters. A new presenter field needs its own setter here, a line in
   * injectMembers and a call in the factory's get().
   */
  public static void injectVirtualStorage(OrderDetailsPresenterImpl instance,
      VirtualStorage virtualStorage) {
    instance.virtualStorage = virtualStorage;
  }
}
