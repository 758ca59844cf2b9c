/*
 * Fills an OrderHistoryFragment's database, UI Handler, presenter, helpers and banner-factory
 * fields from Dagger providers. The providers are stored at construction, either directly or
 * through create. Each injectMembers call pulls one value from every provider and passes it to the
 * matching static setter. The setters assign fragment fields directly and can also be used on
 * their own.
 */
package com.eldetra.ui.fragments;

import android.os.Handler;

import com.eldetra.factories.limitedoffer.LimitedOfferBannerFactory;
import com.eldetra.helpers.WallpicsHelpers;
import com.eldetra.model.database.AppDataBase;
import com.eldetra.mvp.presenters.fragments.OrderHistoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderHistoryFragment_MembersInjector implements MembersInjector<OrderHistoryFragment> {
  /**
   * Kept for the injector's lifetime; nothing here caches what get() returns.
   */
  private final Provider<AppDataBase> dbProvider;

  private final Provider<Handler> handlerUiProvider;

  private final Provider<OrderHistoryPresenter> orderPresenterProvider;

  private final Provider<WallpicsHelpers> helpersProvider;

  private final Provider<LimitedOfferBannerFactory> limitedOfferBannerFactoryProvider;

  public OrderHistoryFragment_MembersInjector(Provider<AppDataBase> dbProvider,
      Provider<Handler> handlerUiProvider,
      Provider<OrderHistoryPresenter> orderPresenterProvider,
      Provider<WallpicsHelpers> helpersProvider,
      Provider<LimitedOfferBannerFactory> limitedOfferBannerFactoryProvider) {
    this.dbProvider = dbProvider;
    this.handlerUiProvider = handlerUiProvider;
    this.orderPresenterProvider = orderPresenterProvider;
    this.helpersProvider = helpersProvider;
    this.limitedOfferBannerFactoryProvider = limitedOfferBannerFactoryProvider;
  }

  /**
   * The five parameter types are all different, so a misordered call is a compile error rather
   * than a miswired field.
   */
  public static MembersInjector<OrderHistoryFragment> create(Provider<AppDataBase> dbProvider,
      Provider<Handler> handlerUiProvider,
      Provider<OrderHistoryPresenter> orderPresenterProvider,
      Provider<WallpicsHelpers> helpersProvider,
      Provider<LimitedOfferBannerFactory> limitedOfferBannerFactoryProvider) {
    return new OrderHistoryFragment_MembersInjector(dbProvider, handlerUiProvider, orderPresenterProvider, helpersProvider, limitedOfferBannerFactoryProvider);
  }

  @Override
  public void injectMembers(OrderHistoryFragment instance) {
    // The database is set first and the banner factory last. An exception from any get() leaves
    // the later fields unassigned by this call.
    injectDb(instance, dbProvider.get());
    injectHandlerUi(instance, handlerUiProvider.get());
    injectOrderPresenter(instance, orderPresenterProvider.get());
    injectHelpers(instance, helpersProvider.get());
    injectLimitedOfferBannerFactory(instance, limitedOfferBannerFactoryProvider.get());
  }

  public static void injectDb(OrderHistoryFragment instance, AppDataBase db) {
    instance.db = db;
  }

  public static void injectHandlerUi(OrderHistoryFragment instance, Handler handlerUi) {
    // Stores whatever Handler the provider supplies. Which thread's Looper that Handler uses is
    // decided by the binding, not here.
    instance.handlerUi = handlerUi;
  }

  public static void injectOrderPresenter(OrderHistoryFragment instance,
      OrderHistoryPresenter orderPresenter) {
    instance.orderPresenter = orderPresenter;
  }

  public static void injectHelpers(OrderHistoryFragment instance, WallpicsHelpers helpers) {
    instance.helpers = helpers;
  }

  public static void injectLimitedOfferBannerFactory(OrderHistoryFragment instance,
      LimitedOfferBannerFactory limitedOfferBannerFactory) {
    instance.limitedOfferBannerFactory = limitedOfferBannerFactory;
  }
}
