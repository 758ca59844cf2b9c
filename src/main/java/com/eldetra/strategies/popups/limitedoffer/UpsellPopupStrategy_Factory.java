/*
 * Creates UpsellPopupStrategy objects for Dagger. get() passes the view manager to the constructor
 * and then fills seven fields, from Gson through VirtualStorage. For each field it takes one value
 * from the matching held provider and hands it to a static setter of
 * UpsellPopupStrategy_MembersInjector. The create method and the public constructor take the eight
 * providers in one fixed order that matches the fields.
 */
package com.eldetra.strategies.popups.limitedoffer;

import com.eldetra.factories.limitedoffer.LimitedOfferBannerFactory;
import com.eldetra.helpers.VirtualStorage;
import com.eldetra.helpers.WallpicsHelpers;
import com.eldetra.managers.LimitedOfferPopupViewManager;
import com.eldetra.model.UserData;
import com.eldetra.rest.RestApi;
import com.eldetra.utils.ddna.DdnaUtil;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpsellPopupStrategy_Factory implements Factory<UpsellPopupStrategy> {
  /**
   * Only the view is a constructor argument; the other seven providers feed field injection after
   * construction.
   */
  private final Provider<LimitedOfferPopupViewManager> viewProvider;

  private final Provider<Gson> gsonProvider;
  private final Provider<DdnaUtil> ddnaUtilProvider;
  private final Provider<UserData> userDataProvider;
  private final Provider<RestApi> apiProvider;
  private final Provider<WallpicsHelpers> helpersProvider;
  private final Provider<LimitedOfferBannerFactory> limitedOfferBannerFactoryProvider;
  private final Provider<VirtualStorage> virtualStorageProvider;

  public UpsellPopupStrategy_Factory(
      Provider<LimitedOfferPopupViewManager> viewProvider,
      Provider<Gson> gsonProvider,
      Provider<DdnaUtil> ddnaUtilProvider,
      Provider<UserData> userDataProvider,
      Provider<RestApi> apiProvider,
      Provider<WallpicsHelpers> helpersProvider,
      Provider<LimitedOfferBannerFactory> limitedOfferBannerFactoryProvider,
      Provider<VirtualStorage> virtualStorageProvider) {
    this.viewProvider = viewProvider;
    this.gsonProvider = gsonProvider;
    this.ddnaUtilProvider = ddnaUtilProvider;
    this.userDataProvider = userDataProvider;
    this.apiProvider = apiProvider;
    this.helpersProvider = helpersProvider;
    this.limitedOfferBannerFactoryProvider = limitedOfferBannerFactoryProvider;
    this.virtualStorageProvider = virtualStorageProvider;
  }

  @Override
  public UpsellPopupStrategy get() {
    UpsellPopupStrategy instance = new UpsellPopupStrategy(viewProvider.get());
    // Fields are set in a fixed order, Gson first and VirtualStorage last. If any provider throws,
    // the fields after it stay unset and get() propagates the exception without returning the
    // instance.
    UpsellPopupStrategy_MembersInjector.injectGson(instance, gsonProvider.get());
    UpsellPopupStrategy_MembersInjector.injectDdnaUtil(instance, ddnaUtilProvider.get());
    UpsellPopupStrategy_MembersInjector.injectUserData(instance, userDataProvider.get());
    UpsellPopupStrategy_MembersInjector.injectApi(instance, apiProvider.get());
    UpsellPopupStrategy_MembersInjector.injectHelpers(instance, helpersProvider.get());
    UpsellPopupStrategy_MembersInjector.injectLimitedOfferBannerFactory(instance, limitedOfferBannerFactoryProvider.get());
    UpsellPopupStrategy_MembersInjector.injectVirtualStorage(instance, virtualStorageProvider.get());
    // The returned object has every injected field assigned, though each holds whatever its
    // provider returned, including null.
    return instance;
  }

  public static Factory<UpsellPopupStrategy> create(
      Provider<LimitedOfferPopupViewManager> viewProvider,
      Provider<Gson> gsonProvider, 
      Provider<DdnaUtil> ddnaUtilProvider, 
      Provider<UserData> userDataProvider, 
      Provider<RestApi> apiProvider, 
      Provider<WallpicsHelpers> helpersProvider, 
      Provider<LimitedOfferBannerFactory> limitedOfferBannerFactoryProvider, 
      Provider<VirtualStorage> virtualStorageProvider) {
    // Wraps the same eight providers without calling any of them; values are fetched only when
    // get() runs.
    return new UpsellPopupStrategy_Factory(viewProvider, gsonProvider, ddnaUtilProvider, userDataProvider, apiProvider, helpersProvider, limitedOfferBannerFactoryProvider, virtualStorageProvider);
  }

  /** Proxies {@link UpsellPopupStrategy#UpsellPopupStrategy} */
  public static UpsellPopupStrategy newUpsellPopupStrategy(LimitedOfferPopupViewManager view) {
    // Skips all seven field injections, so the caller must inject them, for example through
    // UpsellPopupStrategy_MembersInjector.injectMembers.
    return new UpsellPopupStrategy(view);
  }
}
