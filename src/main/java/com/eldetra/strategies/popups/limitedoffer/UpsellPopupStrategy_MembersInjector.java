/*
 * Fills the seven injectable fields of an existing UpsellPopupStrategy. injectMembers fetches one
 * value from each held provider and hands it to the matching static setter.
 * UpsellPopupStrategy_Factory also calls those setters one by one after it has run the
 * constructor. The view manager is not handled here because it goes through the constructor
 * instead.
 */
package com.eldetra.strategies.popups.limitedoffer;

import com.eldetra.factories.limitedoffer.LimitedOfferBannerFactory;
import com.eldetra.helpers.VirtualStorage;
import com.eldetra.helpers.WallpicsHelpers;
import com.eldetra.model.UserData;
import com.eldetra.rest.RestApi;
import com.eldetra.utils.ddna.DdnaUtil;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpsellPopupStrategy_MembersInjector implements MembersInjector<UpsellPopupStrategy> {
  /**
   * One provider per injected field; none is read until injectMembers runs.
   */
  private final Provider<Gson> gsonProvider;
  private final Provider<DdnaUtil> ddnaUtilProvider;
  private final Provider<UserData> userDataProvider;
  private final Provider<RestApi> apiProvider;
  private final Provider<WallpicsHelpers> helpersProvider;
  private final Provider<LimitedOfferBannerFactory> limitedOfferBannerFactoryProvider;
  private final Provider<VirtualStorage> virtualStorageProvider;

  public UpsellPopupStrategy_MembersInjector(Provider<Gson> gsonProvider,
      Provider<DdnaUtil> ddnaUtilProvider,
      Provider<UserData> userDataProvider,
      Provider<RestApi> apiProvider,
      Provider<WallpicsHelpers> helpersProvider,
      Provider<LimitedOfferBannerFactory> limitedOfferBannerFactoryProvider,
      Provider<VirtualStorage> virtualStorageProvider) {
    this.gsonProvider = gsonProvider;
    this.ddnaUtilProvider = ddnaUtilProvider;
    this.userDataProvider = userDataProvider;
    this.apiProvider = apiProvider;
    this.helpersProvider = helpersProvider;
    this.limitedOfferBannerFactoryProvider = limitedOfferBannerFactoryProvider;
    this.virtualStorageProvider = virtualStorageProvider;
  }

  public static MembersInjector<UpsellPopupStrategy> create(Provider<Gson> gsonProvider, 
      Provider<DdnaUtil> ddnaUtilProvider, 
      Provider<UserData> userDataProvider, 
      Provider<RestApi> apiProvider, 
      Provider<WallpicsHelpers> helpersProvider, 
      Provider<LimitedOfferBannerFactory> limitedOfferBannerFactoryProvider, 
      Provider<VirtualStorage> virtualStorageProvider) {
    return new UpsellPopupStrategy_MembersInjector(gsonProvider, ddnaUtilProvider, userDataProvider, apiProvider, helpersProvider, limitedOfferBannerFactoryProvider, virtualStorageProvider);
  }

  @Override
  public void injectMembers(UpsellPopupStrategy instance) {
    // Each call fetches a value from every provider again, so injecting the same instance twice
    // overwrites all seven fields with whatever the providers return the second time.
    injectGson(instance, gsonProvider.get());
    injectDdnaUtil(instance, ddnaUtilProvider.get());
    injectUserData(instance, userDataProvider.get());
    injectApi(instance, apiProvider.get());
    injectHelpers(instance, helpersProvider.get());
    injectLimitedOfferBannerFactory(instance, limitedOfferBannerFactoryProvider.get());
    // Runs last, so a failure in an earlier provider leaves this field and any other later field
    // unset.
    injectVirtualStorage(instance, virtualStorageProvider.get());
  }

  /**
   * Each static setter assigns one field directly and without checks, so a null instance throws
   * NullPointerException and the target field must be visible from this package.
   */
  public static void injectGson(UpsellPopupStrategy instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectDdnaUtil(UpsellPopupStrategy instance, DdnaUtil ddnaUtil) {
    instance.ddnaUtil = ddnaUtil;
  }

  public static void injectUserData(UpsellPopupStrategy instance, UserData userData) {
    instance.userData = userData;
  }

  public static void injectApi(UpsellPopupStrategy instance, RestApi api) {
    instance.api = api;
  }

  public static void injectHelpers(UpsellPopupStrategy instance, WallpicsHelpers helpers) {
    instance.helpers = helpers;
  }

  public static void injectLimitedOfferBannerFactory(UpsellPopupStrategy instance, LimitedOfferBannerFactory limitedOfferBannerFactory) {
    instance.limitedOfferBannerFactory = limitedOfferBannerFactory;
  }

  public static void injectVirtualStorage(UpsellPopupStrategy instance, VirtualStorage virtualStorage) {
    // Also used by UpsellPopupStrategy_Factory, which calls each setter separately rather than
    // going through injectMembers.
    instance.virtualStorage = virtualStorage;
  }
}
