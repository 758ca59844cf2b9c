/*
 * Builds a new BillingInfoPresenterImpl each time get() is called, from thirteen javax.inject
 * providers. The view provider supplies the constructor argument. The other twelve providers each
 * supply one value, which is written into a field of the new presenter through the static setters
 * of BillingInfoPresenterImpl_MembersInjector. The factory keeps nothing but the providers, so
 * whether two presenters share a database, Gson or Handler depends only on what those providers
 * return. newBillingInfoPresenterImpl() builds a presenter without any field injection.
 */
package com.eldetra.mvp.presenters.fragments;

import android.content.Context;
import android.os.Handler;

import com.eldetra.helpers.VirtualStorage;
import com.eldetra.helpers.WallpicsHelpers;
import com.eldetra.model.DiscountManager;
import com.eldetra.model.UserData;
import com.eldetra.model.database.AppDataBase;
import com.eldetra.mvp.views.fragments.BillingInfoView;
import com.eldetra.rest.RestApi;
import com.eldetra.rest.RestSaveChargeApi;
import com.eldetra.services.BusinessAnalyticsEventsService;
import com.eldetra.utils.ddna.DdnaUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * All thirteen fields are final and set once in the constructor, so repeated get() calls on one
 * factory each build a separate presenter from the same providers.
 */
public final class BillingInfoPresenterImpl_Factory implements Factory<BillingInfoPresenterImpl> {
  /**
   * The view is the only dependency passed to the presenter's constructor; every other dependency
   * is assigned to a field after construction.
   */
  private final Provider<BillingInfoView> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AppDataBase> dbProvider;

  private final Provider<RestSaveChargeApi> saveChargeApiProvider;

  private final Provider<com.google.gson.Gson> gsonProvider;

  private final Provider<UserData> userDataProvider;

  private final Provider<RestApi> apiProvider;

  private final Provider<DdnaUtil> ddnaUtilProvider;

  private final Provider<Handler> handlerUiProvider;

  private final Provider<WallpicsHelpers> helpersProvider;

  private final Provider<DiscountManager> discountManagerProvider;

  private final Provider<BusinessAnalyticsEventsService> businessAnalyticsEventsServiceProvider;

  private final Provider<VirtualStorage> virtualStorageProvider;

  /**
   * The providers are only stored here, not called, so building the factory creates none of the
   * dependencies.
   */
  public BillingInfoPresenterImpl_Factory(Provider<BillingInfoView> viewProvider,
      Provider<Context> contextProvider, Provider<AppDataBase> dbProvider,
      Provider<RestSaveChargeApi> saveChargeApiProvider, Provider<com.google.gson.Gson> gsonProvider,
      Provider<UserData> userDataProvider, Provider<RestApi> apiProvider,
      Provider<DdnaUtil> ddnaUtilProvider, Provider<Handler> handlerUiProvider,
      Provider<WallpicsHelpers> helpersProvider, Provider<DiscountManager> discountManagerProvider,
      Provider<BusinessAnalyticsEventsService> businessAnalyticsEventsServiceProvider,
      Provider<VirtualStorage> virtualStorageProvider) {
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.dbProvider = dbProvider;
    this.saveChargeApiProvider = saveChargeApiProvider;
    this.gsonProvider = gsonProvider;
    this.userDataProvider = userDataProvider;
    this.apiProvider = apiProvider;
    this.ddnaUtilProvider = ddnaUtilProvider;
    this.handlerUiProvider = handlerUiProvider;
    this.helpersProvider = helpersProvider;
    this.discountManagerProvider = discountManagerProvider;
    this.businessAnalyticsEventsServiceProvider = businessAnalyticsEventsServiceProvider;
    this.virtualStorageProvider = virtualStorageProvider;
  }

  @Override
  public BillingInfoPresenterImpl get() {
    // The presenter's constructor runs before any of the twelve fields below is assigned, so code
    // in that constructor sees them as not yet injected.
    BillingInfoPresenterImpl instance = new BillingInfoPresenterImpl(viewProvider.get());
    // Each provider is called exactly once per get(), in this order, for 13 provider calls in
    // total with view first and virtualStorage last. A null from a provider is stored without a
    // check. If a provider throws, the exception leaves get() and the half-filled presenter is
    // never returned.
    BillingInfoPresenterImpl_MembersInjector.injectContext(instance, contextProvider.get());
    BillingInfoPresenterImpl_MembersInjector.injectDb(instance, dbProvider.get());
    BillingInfoPresenterImpl_MembersInjector.injectSaveChargeApi(instance, saveChargeApiProvider.get());
    BillingInfoPresenterImpl_MembersInjector.injectGson(instance, gsonProvider.get());
    BillingInfoPresenterImpl_MembersInjector.injectUserData(instance, userDataProvider.get());
    BillingInfoPresenterImpl_MembersInjector.injectApi(instance, apiProvider.get());
    BillingInfoPresenterImpl_MembersInjector.injectDdnaUtil(instance, ddnaUtilProvider.get());
    BillingInfoPresenterImpl_MembersInjector.injectHandlerUi(instance, handlerUiProvider.get());
    BillingInfoPresenterImpl_MembersInjector.injectHelpers(instance, helpersProvider.get());
    BillingInfoPresenterImpl_MembersInjector.injectDiscountManager(instance, discountManagerProvider.get());
    BillingInfoPresenterImpl_MembersInjector.injectBusinessAnalyticsEventsService(instance, businessAnalyticsEventsServiceProvider.get());
    BillingInfoPresenterImpl_MembersInjector.injectVirtualStorage(instance, virtualStorageProvider.get());
    // The factory keeps no reference to the presenter it returns.
    return instance;
  }

  public static Factory<BillingInfoPresenterImpl> create(Provider<BillingInfoView> viewProvider,
      Provider<Context> contextProvider, Provider<AppDataBase> dbProvider,
      Provider<RestSaveChargeApi> saveChargeApiProvider, Provider<com.google.gson.Gson> gsonProvider,
      Provider<UserData> userDataProvider, Provider<RestApi> apiProvider,
      Provider<DdnaUtil> ddnaUtilProvider, Provider<Handler> handlerUiProvider,
      Provider<WallpicsHelpers> helpersProvider, Provider<DiscountManager> discountManagerProvider,
      Provider<BusinessAnalyticsEventsService> businessAnalyticsEventsServiceProvider,
      Provider<VirtualStorage> virtualStorageProvider) {
    return new BillingInfoPresenterImpl_Factory(viewProvider, contextProvider, dbProvider, saveChargeApiProvider, gsonProvider, userDataProvider, apiProvider, ddnaUtilProvider, handlerUiProvider, helpersProvider, discountManagerProvider, businessAnalyticsEventsServiceProvider, virtualStorageProvider);
  }

  /**
   * Only the view is set. None of the twelve injected fields is assigned, so a caller using this
   * must fill them itself, for example through BillingInfoPresenterImpl_MembersInjector.
   */
  public static BillingInfoPresenterImpl newBillingInfoPresenterImpl(BillingInfoView view) {
    return new BillingInfoPresenterImpl(view);
  }
}
