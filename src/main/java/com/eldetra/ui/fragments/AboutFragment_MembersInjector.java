/*
 * Fills the helpers and limitedOfferBannerFactory fields of an AboutFragment from two providers
 * held since construction. It does this through injectMembers, or through the static setters,
 * which also serve callers that already have the values.
 */
package com.eldetra.ui.fragments;

import com.eldetra.factories.limitedoffer.LimitedOfferBannerFactory;
import com.eldetra.helpers.WallpicsHelpers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutFragment_MembersInjector implements MembersInjector<AboutFragment> {
  private final Provider<WallpicsHelpers> helpersProvider;

  private final Provider<LimitedOfferBannerFactory> limitedOfferBannerFactoryProvider;

  public AboutFragment_MembersInjector(Provider<WallpicsHelpers> helpersProvider,
      Provider<LimitedOfferBannerFactory> limitedOfferBannerFactoryProvider) {
    this.helpersProvider = helpersProvider;
    this.limitedOfferBannerFactoryProvider = limitedOfferBannerFactoryProvider;
  }

  public static MembersInjector<AboutFragment> create(
      Provider<WallpicsHelpers> helpersProvider,
      Provider<LimitedOfferBannerFactory> limitedOfferBannerFactoryProvider) {
    return new AboutFragment_MembersInjector(helpersProvider, limitedOfferBannerFactoryProvider);
  }

  /**
   * Reads helpers first, then the banner factory. If the first get throws, neither field is set;
   * if the second throws, helpers is already assigned.
   */
  @Override
  public void injectMembers(AboutFragment instance) {
    injectHelpers(instance, helpersProvider.get());
    injectLimitedOfferBannerFactory(instance, limitedOfferBannerFactoryProvider.get());
  }

  /**
   * Writes the field directly, which needs AboutFragment.helpers to be visible from this package.
   */
  public static void injectHelpers(AboutFragment instance, WallpicsHelpers helpers) {
    instance.helpers = helpers;
  }

  public static void injectLimitedOfferBannerFactory(AboutFragment instance,
      LimitedOfferBannerFactory limitedOfferBannerFactory) {
    instance.limitedOfferBannerFactory = limitedOfferBannerFactory;
  }
}
