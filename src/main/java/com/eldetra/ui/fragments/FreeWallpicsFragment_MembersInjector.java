/*
 * Injects the five dependencies of a FreeWallpicsFragment: its presenter, UserData,
 * DiscountManager, PromoCodeManager and LimitedOfferBannerFactory. The constructor and create take
 * the providers in the same order. injectMembers reads each provider once and hands the value to a
 * static setter that assigns the field. The setters can also be called on their own when the
 * values are already at hand.
 */
package com.eldetra.ui.fragments;

import com.eldetra.factories.limitedoffer.LimitedOfferBannerFactory;
import com.eldetra.managers.PromoCodeManager;
import com.eldetra.model.DiscountManager;
import com.eldetra.model.UserData;
import com.eldetra.mvp.presenters.fragments.FreeWallpicsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FreeWallpicsFragment_MembersInjector implements MembersInjector<FreeWallpicsFragment> {
  private final Provider<FreeWallpicsPresenter> freeWallpicsPresenterProvider;

  private final Provider<UserData> userDataProvider;

  private final Provider<DiscountManager> discountManagerProvider;

  private final Provider<PromoCodeManager> promoCodeManagerProvider;

  private final Provider<LimitedOfferBannerFactory> limitedOfferBannerFactoryProvider;

  /**
   * Stores the providers without calling them. A null provider is accepted here and only fails,
   * with a NullPointerException, when injectMembers calls get on it.
   */
  public FreeWallpicsFragment_MembersInjector(
      Provider<FreeWallpicsPresenter> freeWallpicsPresenterProvider,
      Provider<UserData> userDataProvider, Provider<DiscountManager> discountManagerProvider,
      Provider<PromoCodeManager> promoCodeManagerProvider,
      Provider<LimitedOfferBannerFactory> limitedOfferBannerFactoryProvider) {
    this.freeWallpicsPresenterProvider = freeWallpicsPresenterProvider;
    this.userDataProvider = userDataProvider;
    this.discountManagerProvider = discountManagerProvider;
    this.promoCodeManagerProvider = promoCodeManagerProvider;
    this.limitedOfferBannerFactoryProvider = limitedOfferBannerFactoryProvider;
  }

  public static MembersInjector<FreeWallpicsFragment> create(
      Provider<FreeWallpicsPresenter> freeWallpicsPresenterProvider,
      Provider<UserData> userDataProvider, Provider<DiscountManager> discountManagerProvider,
      Provider<PromoCodeManager> promoCodeManagerProvider,
      Provider<LimitedOfferBannerFactory> limitedOfferBannerFactoryProvider) {
    return new FreeWallpicsFragment_MembersInjector(freeWallpicsPresenterProvider, userDataProvider, discountManagerProvider, promoCodeManagerProvider, limitedOfferBannerFactoryProvider);
  }

  /**
   * The presenter is assigned first and the banner factory last. A throw from any provider leaves
   * that field and the ones after it untouched, while the earlier ones stay set.
   */
  @Override
  public void injectMembers(FreeWallpicsFragment instance) {
    injectFreeWallpicsPresenter(instance, freeWallpicsPresenterProvider.get());
    injectUserData(instance, userDataProvider.get());
    injectDiscountManager(instance, discountManagerProvider.get());
    injectPromoCodeManager(instance, promoCodeManagerProvider.get());
    injectLimitedOfferBannerFactory(instance, limitedOfferBannerFactoryProvider.get());
  }

  public static void injectFreeWallpicsPresenter(FreeWallpicsFragment instance,
      FreeWallpicsPresenter freeWallpicsPresenter) {
    instance.freeWallpicsPresenter = freeWallpicsPresenter;
  }

  public static void injectUserData(FreeWallpicsFragment instance, UserData userData) {
    instance.userData = userData;
  }

  /**
   * Assigns the DiscountManager as given; whether the fragment shares it with other screens
   * depends on the provider's binding, not on this code.
   */
  public static void injectDiscountManager(FreeWallpicsFragment instance,
      DiscountManager discountManager) {
    instance.discountManager = discountManager;
  }

  /**
   * Replaces any PromoCodeManager the fragment already holds.
   */
  public static void injectPromoCodeManager(FreeWallpicsFragment instance,
      PromoCodeManager promoCodeManager) {
    instance.promoCodeManager = promoCodeManager;
  }

  public static void injectLimitedOfferBannerFactory(FreeWallpicsFragment instance,
      LimitedOfferBannerFactory limitedOfferBannerFactory) {
    instance.limitedOfferBannerFactory = limitedOfferBannerFactory;
  }
}
