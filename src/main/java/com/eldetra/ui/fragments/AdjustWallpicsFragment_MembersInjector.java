/*
 * Supplies an AdjustWallpicsFragment with its UserData, DdnaUtil and LimitedOfferBannerFactory.
 * The constructor or create stores three providers, and each injectMembers call pulls one value
 * from each and assigns it through the matching static setter.
 */
package com.eldetra.ui.fragments;

import com.eldetra.factories.limitedoffer.LimitedOfferBannerFactory;
import com.eldetra.model.UserData;
import com.eldetra.utils.ddna.DdnaUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdjustWallpicsFragment_MembersInjector implements MembersInjector<AdjustWallpicsFragment> {
  private final Provider<UserData> userDataProvider;

  private final Provider<DdnaUtil> ddnaUtilProvider;

  private final Provider<LimitedOfferBannerFactory> limitedOfferBannerFactoryProvider;

  public AdjustWallpicsFragment_MembersInjector(Provider<UserData> userDataProvider,
      Provider<DdnaUtil> ddnaUtilProvider,
      Provider<LimitedOfferBannerFactory> limitedOfferBannerFactoryProvider) {
    this.userDataProvider = userDataProvider;
    this.ddnaUtilProvider = ddnaUtilProvider;
    this.limitedOfferBannerFactoryProvider = limitedOfferBannerFactoryProvider;
  }

  public static MembersInjector<AdjustWallpicsFragment> create(
      Provider<UserData> userDataProvider,
      Provider<DdnaUtil> ddnaUtilProvider,
      Provider<LimitedOfferBannerFactory> limitedOfferBannerFactoryProvider) {
    return new AdjustWallpicsFragment_MembersInjector(userDataProvider, ddnaUtilProvider, limitedOfferBannerFactoryProvider);
  }

  /**
   * Assignment order is userData, ddnaUtil, then limitedOfferBannerFactory. A failing get stops
   * the sequence, so the fields after it keep whatever they held before.
   */
  @Override
  public void injectMembers(AdjustWallpicsFragment instance) {
    injectUserData(instance, userDataProvider.get());
    injectDdnaUtil(instance, ddnaUtilProvider.get());
    injectLimitedOfferBannerFactory(instance, limitedOfferBannerFactoryProvider.get());
  }

  /**
   * A plain field write with no null check; calling it again replaces the stored UserData.
   */
  public static void injectUserData(AdjustWallpicsFragment instance, UserData userData) {
    instance.userData = userData;
  }

  public static void injectDdnaUtil(AdjustWallpicsFragment instance, DdnaUtil ddnaUtil) {
    instance.ddnaUtil = ddnaUtil;
  }

  /**
   * Takes the factory instance as given; whether it is shared with other fragments depends on how
   * the provider is bound.
   */
  public static void injectLimitedOfferBannerFactory(AdjustWallpicsFragment instance,
      LimitedOfferBannerFactory limitedOfferBannerFactory) {
    instance.limitedOfferBannerFactory = limitedOfferBannerFactory;
  }
}
