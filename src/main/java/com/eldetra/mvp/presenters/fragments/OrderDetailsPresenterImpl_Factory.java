/*
 * Builds fully wired order-details presenters on demand. Each call to get() constructs a new
 * OrderDetailsPresenterImpl from the view provider, then fills its fourteen other dependencies
 * through the static setters of OrderDetailsPresenterImpl_MembersInjector. The fifteen providers
 * are captured once at construction and resolved only inside get(), so each presenter receives
 * whatever its providers return at that moment. create() is a static entry point over the same
 * providers. newOrderDetailsPresenterImpl() is a construction path that does no field injection at
 * all.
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
import com.eldetra.mvp.views.fragments.OrderDetailsView;
import com.eldetra.services.AuthorizationService;
import com.eldetra.services.BusinessAnalyticsEventsService;
import com.eldetra.strategies.popups.limitedoffer.MultiplyOrderPopupStrategy;
import com.eldetra.utils.SharedPreferencesUtil;
import com.eldetra.utils.ddna.DdnaUtil;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory contract, so an instance can be used wherever a
 * Provider<OrderDetailsPresenterImpl> is expected. It holds no presenter itself and keeps nothing
 * between calls.
 */
public final class OrderDetailsPresenterImpl_Factory implements Factory<OrderDetailsPresenterImpl> {
  /**
   * The view is the only dependency passed through the presenter's constructor; every other
   * provider below feeds a field setter after construction.
   */
  private final Provider<OrderDetailsView> viewProvider;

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
   * Only stores the providers and calls get() on none of them, so building the factory never
   * creates or looks up a dependency. A null provider is accepted here and only fails with a
   * NullPointerException once get() runs.
   */
  public OrderDetailsPresenterImpl_Factory(
      Provider<OrderDetailsView> viewProvider,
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
    this.viewProvider = viewProvider;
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
   * Each call performs fifteen provider lookups, one per dependency, and returns a new presenter;
   * two calls never yield the same object because the presenter is created with new every time.
   */
  @Override
  public OrderDetailsPresenterImpl get() {
    // The constructor runs before any setter below, so code inside the presenter's constructor
    // sees the injected fields still at their Java default of null and can rely only on the view.
    OrderDetailsPresenterImpl instance = new OrderDetailsPresenterImpl(viewProvider.get());
    // Fields are assigned one at a time in a fixed order; if a provider throws partway, the
    // exception leaves get() and the half-filled instance is never returned. This method does not
    // call injectMembers, so a field added to the presenter needs a matching line here as well as
    // in the injector.
    OrderDetailsPresenterImpl_MembersInjector.injectContext(instance, contextProvider.get());
    OrderDetailsPresenterImpl_MembersInjector.injectHandlerUi(instance, handlerUiProvider.get());
    OrderDetailsPresenterImpl_MembersInjector.injectGson(instance, gsonProvider.get());
    OrderDetailsPresenterImpl_MembersInjector.injectUserData(instance, userDataProvider.get());
    OrderDetailsPresenterImpl_MembersInjector.injectSharedPreferencesUtil(instance, sharedPreferencesUtilProvider.get());
    OrderDetailsPresenterImpl_MembersInjector.injectDdnaUtil(instance, ddnaUtilProvider.get());
    OrderDetailsPresenterImpl_MembersInjector.injectDiscountManager(instance, discountManagerProvider.get());
    OrderDetailsPresenterImpl_MembersInjector.injectHelpers(instance, helpersProvider.get());
    OrderDetailsPresenterImpl_MembersInjector.injectLimitedOfferPopupManger(instance, limitedOfferPopupMangerProvider.get());
    OrderDetailsPresenterImpl_MembersInjector.injectAuthorizationService(instance, authorizationServiceProvider.get());
    OrderDetailsPresenterImpl_MembersInjector.injectPriceManager(instance, priceManagerProvider.get());
    OrderDetailsPresenterImpl_MembersInjector.injectMultiplyOrderPopupStrategy(instance, multiplyOrderPopupStrategyProvider.get());
    OrderDetailsPresenterImpl_MembersInjector.injectBusinessAnalyticsEventsService(instance, businessAnalyticsEventsServiceProvider.get());
    OrderDetailsPresenterImpl_MembersInjector.injectVirtualStorage(instance, virtualStorageProvider.get());
    // Returned only after all fourteen setters have run, so callers of get() receive a fully
    // assigned presenter.
    return instance;
  }

  /**
   * Static creator that forwards the fifteen providers unchanged and in the same order to the
   * constructor. Its return type is the Factory interface, so callers hold only that interface.
   */
  public static Factory<OrderDetailsPresenterImpl> create(
      Provider<OrderDetailsView> viewProvider,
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
    return new OrderDetailsPresenterImpl_Factory(
        viewProvider,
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
   * Builds a presenter from a view alone and touches no provider; the fourteen injected fields
   * stay null until a caller sets them, for example through the injector's static inject methods.
   */
  public static OrderDetailsPresenterImpl newOrderDetailsPresenterImpl(OrderDetailsView view) {
    return new OrderDetailsPresenterImpl(view);
  }
}
