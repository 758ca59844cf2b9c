/*
 * Fills the twelve injectable fields of a BillingInfoPresenterImpl that already exists. An
 * injector instance holds one provider per field. injectMembers() pulls a value from each provider
 * in a fixed order and hands it to a static per-field setter. BillingInfoPresenterImpl_Factory
 * calls the same static setters directly after constructing a presenter, so both paths write the
 * fields the same way. The view is not handled here, because it goes through the presenter's
 * constructor.
 */
package com.eldetra.mvp.presenters.fragments;

import android.content.Context;
import android.os.Handler;

import com.eldetra.helpers.VirtualStorage;
import com.eldetra.helpers.WallpicsHelpers;
import com.eldetra.model.DiscountManager;
import com.eldetra.model.UserData;
import com.eldetra.model.database.AppDataBase;
import com.eldetra.rest.RestApi;
import com.eldetra.rest.RestSaveChargeApi;
import com.eldetra.services.BusinessAnalyticsEventsService;
import com.eldetra.utils.ddna.DdnaUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * This class never constructs a presenter, so the instance passed to injectMembers() must already
 * exist.
 */
public final class BillingInfoPresenterImpl_MembersInjector implements MembersInjector<BillingInfoPresenterImpl> {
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
   * The providers are stored, not called, so creating the injector resolves no dependencies.
   */
  public BillingInfoPresenterImpl_MembersInjector(Provider<Context> contextProvider,
      Provider<AppDataBase> dbProvider, Provider<RestSaveChargeApi> saveChargeApiProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<UserData> userDataProvider,
      Provider<RestApi> apiProvider, Provider<DdnaUtil> ddnaUtilProvider,
      Provider<Handler> handlerUiProvider, Provider<WallpicsHelpers> helpersProvider,
      Provider<DiscountManager> discountManagerProvider,
      Provider<BusinessAnalyticsEventsService> businessAnalyticsEventsServiceProvider,
      Provider<VirtualStorage> virtualStorageProvider) {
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

  /**
   * Takes the same twelve parameters in the same order as the constructor.
   */
  public static MembersInjector<BillingInfoPresenterImpl> create(
      Provider<Context> contextProvider, Provider<AppDataBase> dbProvider,
      Provider<RestSaveChargeApi> saveChargeApiProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<UserData> userDataProvider,
      Provider<RestApi> apiProvider, Provider<DdnaUtil> ddnaUtilProvider,
      Provider<Handler> handlerUiProvider, Provider<WallpicsHelpers> helpersProvider,
      Provider<DiscountManager> discountManagerProvider,
      Provider<BusinessAnalyticsEventsService> businessAnalyticsEventsServiceProvider,
      Provider<VirtualStorage> virtualStorageProvider) {
    return new BillingInfoPresenterImpl_MembersInjector(contextProvider, dbProvider, saveChargeApiProvider, gsonProvider, userDataProvider, apiProvider, ddnaUtilProvider, handlerUiProvider, helpersProvider, discountManagerProvider, businessAnalyticsEventsServiceProvider, virtualStorageProvider);
  }

  /**
   * Fields are set in declaration order, context first and virtualStorage last. If a provider
   * throws, injection stops midway: the earlier fields are already assigned and the later ones are
   * left unchanged. Calling this twice on one instance runs every provider again and overwrites
   * each field.
   */
  @Override
  public void injectMembers(BillingInfoPresenterImpl instance) {
    injectContext(instance, contextProvider.get());
    injectDb(instance, dbProvider.get());
    injectSaveChargeApi(instance, saveChargeApiProvider.get());
    injectGson(instance, gsonProvider.get());
    injectUserData(instance, userDataProvider.get());
    injectApi(instance, apiProvider.get());
    injectDdnaUtil(instance, ddnaUtilProvider.get());
    injectHandlerUi(instance, handlerUiProvider.get());
    injectHelpers(instance, helpersProvider.get());
    injectDiscountManager(instance, discountManagerProvider.get());
    injectBusinessAnalyticsEventsService(instance, businessAnalyticsEventsServiceProvider.get());
    injectVirtualStorage(instance, virtualStorageProvider.get());
  }

  /**
   * These setters write the presenter's fields directly, so the fields must be visible from this
   * package; making any of them private would break the setters. No null check is made, and
   * whatever value is passed is stored.
   */
  public static void injectContext(BillingInfoPresenterImpl instance, Context context) {
    instance.context = context;
  }

  public static void injectDb(BillingInfoPresenterImpl instance, AppDataBase db) {
    instance.db = db;
  }

  /**
   * RestSaveChargeApi is a different type from the RestApi passed to injectApi, so the compiler
   * rejects swapping the two.
   */
  public static void injectSaveChargeApi(BillingInfoPresenterImpl instance,
      RestSaveChargeApi saveChargeApi) {
    instance.saveChargeApi = saveChargeApi;
  }

  public static void injectGson(BillingInfoPresenterImpl instance, com.google.gson.Gson gson) {
    instance.gson = gson;
  }

  public static void injectUserData(BillingInfoPresenterImpl instance, UserData userData) {
    instance.userData = userData;
  }

  public static void injectApi(BillingInfoPresenterImpl instance, RestApi api) {
    instance.api = api;
  }

  public static void injectDdnaUtil(BillingInfoPresenterImpl instance, DdnaUtil ddnaUtil) {
    instance.ddnaUtil = ddnaUtil;
  }

  /**
   * The Handler is stored as-is; the Looper it is bound to is fixed by whoever supplies it, not
   * here.
   */
  public static void injectHandlerUi(BillingInfoPresenterImpl instance, Handler handlerUi) {
    instance.handlerUi = handlerUi;
  }

  public static void injectHelpers(BillingInfoPresenterImpl instance, WallpicsHelpers helpers) {
    instance.helpers = helpers;
  }

  public static void injectDiscountManager(BillingInfoPresenterImpl instance,
      DiscountManager discountManager) {
    instance.discountManager = discountManager;
  }

  public static void injectBusinessAnalyticsEventsService(BillingInfoPresenterImpl instance,
      BusinessAnalyticsEventsService businessAnalyticsEventsService) {
    instance.businessAnalyticsEventsService = businessAnalyticsEventsService;
  }

  /**
   * This is the last field written by injectMembers(); by the time it runs, the eleven earlier
   * fields are already set.
   */
  public static void injectVirtualStorage(BillingInfoPresenterImpl instance,
      VirtualStorage virtualStorage) {
    instance.virtualStorage = virtualStorage;
  }
}
