/*
 * Fills the five dependency fields of an OrderDetailsFragment from Dagger providers. The
 * constructor, or the static create factory, stores one Provider per field. injectMembers then
 * calls get() on each provider in turn and passes the value to a matching static setter, which
 * writes it straight into the fragment's field. The setters can also be called alone to set one
 * field without going through any provider.
 */
package com.eldetra.ui.fragments;

import com.eldetra.factories.limitedoffer.LimitedOfferBannerFactory;
import com.eldetra.helpers.WallpicsHelpers;
import com.eldetra.managers.PromoCodeManager;
import com.eldetra.model.UserData;
import com.eldetra.mvp.presenters.fragments.OrderDetailsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailsFragment_MembersInjector implements MembersInjector<OrderDetailsFragment> {
  /**
   * Providers are held instead of their values, so each injectMembers call asks them again;
   * whether get() returns a shared or a new object depends on the binding's scope.
   */
  private final Provider<OrderDetailsPresenter> orderDetailsPresenterProvider;

  private final Provider<UserData> userDataProvider;

  private final Provider<WallpicsHelpers> helpersProvider;

  private final Provider<PromoCodeManager> promoCodeManagerProvider;

  private final Provider<LimitedOfferBannerFactory> limitedOfferBannerFactoryProvider;

  public OrderDetailsFragment_MembersInjector(
      Provider<OrderDetailsPresenter> orderDetailsPresenterProvider,
      Provider<UserData> userDataProvider, Provider<WallpicsHelpers> helpersProvider,
      Provider<PromoCodeManager> promoCodeManagerProvider,
      Provider<LimitedOfferBannerFactory> limitedOfferBannerFactoryProvider) {
    this.orderDetailsPresenterProvider = orderDetailsPresenterProvider;
    this.userDataProvider = userDataProvider;
    this.helpersProvider = helpersProvider;
    this.promoCodeManagerProvider = promoCodeManagerProvider;
    this.limitedOfferBannerFactoryProvider = limitedOfferBannerFactoryProvider;
  }

  /**
   * Takes the same parameters, in the same order, as the constructor. All five parameter types
   * differ, so swapping two arguments fails to compile rather than wiring the wrong field.
   */
  public static MembersInjector<OrderDetailsFragment> create(
      Provider<OrderDetailsPresenter> orderDetailsPresenterProvider,
      Provider<UserData> userDataProvider, Provider<WallpicsHelpers> helpersProvider,
      Provider<PromoCodeManager> promoCodeManagerProvider,
      Provider<LimitedOfferBannerFactory> limitedOfferBannerFactoryProvider) {
    return new OrderDetailsFragment_MembersInjector(orderDetailsPresenterProvider, userDataProvider, helpersProvider, promoCodeManagerProvider, limitedOfferBannerFactoryProvider);
  }

  @Override
  public void injectMembers(OrderDetailsFragment instance) {
    // Fields are filled in a fixed order. If any get() throws, the fields before it keep their new
    // values and those after it are not touched by this call.
    injectOrderDetailsPresenter(instance, orderDetailsPresenterProvider.get());
    injectUserData(instance, userDataProvider.get());
    injectHelpers(instance, helpersProvider.get());
    injectPromoCodeManager(instance, promoCodeManagerProvider.get());
    injectLimitedOfferBannerFactory(instance, limitedOfferBannerFactoryProvider.get());
  }

  public static void injectOrderDetailsPresenter(OrderDetailsFragment instance,
      OrderDetailsPresenter orderDetailsPresenter) {
    // The field is assigned directly, so it cannot be private in OrderDetailsFragment; the same
    // holds for every setter below.
    instance.orderDetailsPresenter = orderDetailsPresenter;
  }

  public static void injectUserData(OrderDetailsFragment instance, UserData userData) {
    instance.userData = userData;
  }

  public static void injectHelpers(OrderDetailsFragment instance, WallpicsHelpers helpers) {
    instance.helpers = helpers;
  }

  public static void injectPromoCodeManager(OrderDetailsFragment instance,
      PromoCodeManager promoCodeManager) {
    instance.promoCodeManager = promoCodeManager;
  }

  public static void injectLimitedOfferBannerFactory(OrderDetailsFragment instance,
      LimitedOfferBannerFactory limitedOfferBannerFactory) {
    instance.limitedOfferBannerFactory = limitedOfferBannerFactory;
  }
}
