/*
 * Assigns the eight dependencies of an existing ShippingInfoPresenterImpl: context, UI handler,
 * REST API, user data, DdnaUtil, Gson, WallpicsHelpers and the business analytics service.
 * injectMembers pulls one value from each stored provider and hands it to the matching static
 * setter. ShippingInfoPresenterImpl_Factory calls those setters directly with its own providers
 * after constructing the presenter. Each setter is a plain field write with no checks.
 */
package com.eldetra.mvp.presenters.fragments;

import android.content.Context;
import android.os.Handler;

import com.eldetra.helpers.WallpicsHelpers;
import com.eldetra.model.UserData;
import com.eldetra.rest.RestApi;
import com.eldetra.services.BusinessAnalyticsEventsService;
import com.eldetra.utils.ddna.DdnaUtil;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShippingInfoPresenterImpl_MembersInjector implements MembersInjector<ShippingInfoPresenterImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Handler> handlerUiProvider;

  private final Provider<RestApi> apiProvider;

  private final Provider<UserData> userDataProvider;

  private final Provider<DdnaUtil> ddnaUtilProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<WallpicsHelpers> helpersProvider;

  private final Provider<BusinessAnalyticsEventsService> businessAnalyticsEventsServiceProvider;

  public ShippingInfoPresenterImpl_MembersInjector(Provider<Context> contextProvider,
      Provider<Handler> handlerUiProvider, Provider<RestApi> apiProvider,
      Provider<UserData> userDataProvider, Provider<DdnaUtil> ddnaUtilProvider,
      Provider<Gson> gsonProvider, Provider<WallpicsHelpers> helpersProvider,
      Provider<BusinessAnalyticsEventsService> businessAnalyticsEventsServiceProvider) {
    // Only stores the providers; values are fetched later, once per injectMembers call.
    this.contextProvider = contextProvider;
    this.handlerUiProvider = handlerUiProvider;
    this.apiProvider = apiProvider;
    this.userDataProvider = userDataProvider;
    this.ddnaUtilProvider = ddnaUtilProvider;
    this.gsonProvider = gsonProvider;
    this.helpersProvider = helpersProvider;
    this.businessAnalyticsEventsServiceProvider = businessAnalyticsEventsServiceProvider;
  }

  public static MembersInjector<ShippingInfoPresenterImpl> create(
      Provider<Context> contextProvider, Provider<Handler> handlerUiProvider,
      Provider<RestApi> apiProvider, Provider<UserData> userDataProvider,
      Provider<DdnaUtil> ddnaUtilProvider, Provider<Gson> gsonProvider,
      Provider<WallpicsHelpers> helpersProvider,
      Provider<BusinessAnalyticsEventsService> businessAnalyticsEventsServiceProvider) {
    // Same as the constructor, with the result typed as the MembersInjector interface.
    return new ShippingInfoPresenterImpl_MembersInjector(contextProvider, handlerUiProvider, apiProvider, userDataProvider, ddnaUtilProvider, gsonProvider, helpersProvider, businessAnalyticsEventsServiceProvider);
  }

  @Override
  public void injectMembers(ShippingInfoPresenterImpl instance) {
    // Providers are queried in this fixed order; if one throws, the fields set before it keep
    // their new values and the rest keep their old ones.
    injectContext(instance, contextProvider.get());
    injectHandlerUi(instance, handlerUiProvider.get());
    injectApi(instance, apiProvider.get());
    injectUserData(instance, userDataProvider.get());
    injectDdnaUtil(instance, ddnaUtilProvider.get());
    injectGson(instance, gsonProvider.get());
    injectHelpers(instance, helpersProvider.get());
    // Calling injectMembers twice replaces every field with whatever the providers return the
    // second time.
    injectBusinessAnalyticsEventsService(instance, businessAnalyticsEventsServiceProvider.get());
  }

  /**
   * This and the following setters assign the presenter's fields directly, so those fields must
   * stay accessible from this package; a private field or a rename would stop this class from
   * compiling.
   */
  public static void injectContext(ShippingInfoPresenterImpl instance, Context context) {
    instance.context = context;
  }

  public static void injectHandlerUi(ShippingInfoPresenterImpl instance, Handler handlerUi) {
    instance.handlerUi = handlerUi;
  }

  /**
   * Null is not rejected here or by any setter in this class; a null from a provider is stored as
   * is.
   */
  public static void injectApi(ShippingInfoPresenterImpl instance, RestApi api) {
    instance.api = api;
  }

  public static void injectUserData(ShippingInfoPresenterImpl instance, UserData userData) {
    instance.userData = userData;
  }

  public static void injectDdnaUtil(ShippingInfoPresenterImpl instance, DdnaUtil ddnaUtil) {
    instance.ddnaUtil = ddnaUtil;
  }

  public static void injectGson(ShippingInfoPresenterImpl instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectHelpers(ShippingInfoPresenterImpl instance, WallpicsHelpers helpers) {
    instance.helpers = helpers;
  }

  public static void injectBusinessAnalyticsEventsService(ShippingInfoPresenterImpl instance,
      BusinessAnalyticsEventsService businessAnalyticsEventsService) {
    // Comes last in both injectMembers and the factory's get, after all other fields are in place.
    instance.businessAnalyticsEventsService = businessAnalyticsEventsService;
  }
}
