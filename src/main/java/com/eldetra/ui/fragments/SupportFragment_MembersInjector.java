/*
 * Fills a SupportFragment's presenter, helpers and limited-offer banner factory fields from three
 * Dagger providers. The constructor or create records the providers. injectMembers then asks each
 * provider for a value and passes it to the matching static setter, which assigns the fragment
 * field directly. Injecting the same fragment twice repeats all three get() calls and overwrites
 * the earlier values.
 */
package com.eldetra.ui.fragments;

import com.eldetra.factories.limitedoffer.LimitedOfferBannerFactory;
import com.eldetra.helpers.WallpicsHelpers;
import com.eldetra.mvp.presenters.fragments.SupportPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SupportFragment_MembersInjector implements MembersInjector<SupportFragment> {
  private final Provider<SupportPresenter> supportPresenterProvider;

  private final Provider<WallpicsHelpers> helpersProvider;

  private final Provider<LimitedOfferBannerFactory> limitedOfferBannerFactoryProvider;

  public SupportFragment_MembersInjector(Provider<SupportPresenter> supportPresenterProvider,
      Provider<WallpicsHelpers> helpersProvider,
      Provider<LimitedOfferBannerFactory> limitedOfferBannerFactoryProvider) {
    this.supportPresenterProvider = supportPresenterProvider;
    this.helpersProvider = helpersProvider;
    this.limitedOfferBannerFactoryProvider = limitedOfferBannerFactoryProvider;
  }

  public static MembersInjector<SupportFragment> create(
      Provider<SupportPresenter> supportPresenterProvider,
      Provider<WallpicsHelpers> helpersProvider,
      Provider<LimitedOfferBannerFactory> limitedOfferBannerFactoryProvider) {
    return new SupportFragment_MembersInjector(supportPresenterProvider, helpersProvider, limitedOfferBannerFactoryProvider);
  }

  @Override
  public void injectMembers(SupportFragment instance) {
    // The order is presenter, helpers, then banner factory. No value is checked for null before it
    // is stored.
    injectSupportPresenter(instance, supportPresenterProvider.get());
    injectHelpers(instance, helpersProvider.get());
    injectLimitedOfferBannerFactory(instance, limitedOfferBannerFactoryProvider.get());
  }

  public static void injectSupportPresenter(SupportFragment instance,
      SupportPresenter supportPresenter) {
    // This package-level assignment compiles only if the fragment field is non-private.
    instance.supportPresenter = supportPresenter;
  }

  public static void injectHelpers(SupportFragment instance, WallpicsHelpers helpers) {
    instance.helpers = helpers;
  }

  public static void injectLimitedOfferBannerFactory(SupportFragment instance,
      LimitedOfferBannerFactory limitedOfferBannerFactory) {
    instance.limitedOfferBannerFactory = limitedOfferBannerFactory;
  }
}
