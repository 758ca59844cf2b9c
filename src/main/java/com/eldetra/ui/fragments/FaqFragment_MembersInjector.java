/*
 * Populates a FaqFragment with UserData, WallpicsHelpers and a LimitedOfferBannerFactory. Three
 * providers are fixed at construction and read once each, in that order, whenever injectMembers
 * runs.
 */
package com.eldetra.ui.fragments;

import com.eldetra.factories.limitedoffer.LimitedOfferBannerFactory;
import com.eldetra.helpers.WallpicsHelpers;
import com.eldetra.model.UserData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FaqFragment_MembersInjector implements MembersInjector<FaqFragment> {
  private final Provider<UserData> userDataProvider;

  private final Provider<WallpicsHelpers> helpersProvider;

  private final Provider<LimitedOfferBannerFactory> limitedOfferBannerFactoryProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is created until an
   * instance is injected.
   */
  public FaqFragment_MembersInjector(Provider<UserData> userDataProvider,
      Provider<WallpicsHelpers> helpersProvider,
      Provider<LimitedOfferBannerFactory> limitedOfferBannerFactoryProvider) {
    this.userDataProvider = userDataProvider;
    this.helpersProvider = helpersProvider;
    this.limitedOfferBannerFactoryProvider = limitedOfferBannerFactoryProvider;
  }

  public static MembersInjector<FaqFragment> create(Provider<UserData> userDataProvider,
      Provider<WallpicsHelpers> helpersProvider,
      Provider<LimitedOfferBannerFactory> limitedOfferBannerFactoryProvider) {
    return new FaqFragment_MembersInjector(userDataProvider, helpersProvider, limitedOfferBannerFactoryProvider);
  }

  /**
   * Each value goes through its own static setter. An exception from any get skips the assignments
   * after it.
   */
  @Override
  public void injectMembers(FaqFragment instance) {
    injectUserData(instance, userDataProvider.get());
    injectHelpers(instance, helpersProvider.get());
    injectLimitedOfferBannerFactory(instance, limitedOfferBannerFactoryProvider.get());
  }

  public static void injectUserData(FaqFragment instance, UserData userData) {
    instance.userData = userData;
  }

  public static void injectHelpers(FaqFragment instance, WallpicsHelpers helpers) {
    instance.helpers = helpers;
  }

  /**
   * Assigns the field directly, so FaqFragment.limitedOfferBannerFactory must not be private for
   * this class to compile.
   */
  public static void injectLimitedOfferBannerFactory(FaqFragment instance,
      LimitedOfferBannerFactory limitedOfferBannerFactory) {
    instance.limitedOfferBannerFactory = limitedOfferBannerFactory;
  }
}
