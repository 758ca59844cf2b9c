/*
 * Produces ShippingInfoPresenterImpl objects: get takes the view from one provider for the
 * constructor. It then pulls eight more values (context, UI handler, REST API, user data,
 * DdnaUtil, Gson, WallpicsHelpers and the business analytics service) and stores each in the new
 * presenter through ShippingInfoPresenterImpl_MembersInjector. Providers are held, not called,
 * until get runs, so nothing is resolved while the factory is built, and each get call builds a
 * separate presenter.
 */
package com.eldetra.mvp.presenters.fragments;

import android.content.Context;
import android.os.Handler;

import com.eldetra.helpers.WallpicsHelpers;
import com.eldetra.model.UserData;
import com.eldetra.mvp.views.fragments.ShippingInfoView;
import com.eldetra.rest.RestApi;
import com.eldetra.services.BusinessAnalyticsEventsService;
import com.eldetra.utils.ddna.DdnaUtil;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShippingInfoPresenterImpl_Factory implements Factory<ShippingInfoPresenterImpl> {
  private final Provider<ShippingInfoView> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Handler> handlerUiProvider;

  private final Provider<RestApi> apiProvider;

  private final Provider<UserData> userDataProvider;

  private final Provider<DdnaUtil> ddnaUtilProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<WallpicsHelpers> helpersProvider;

  private final Provider<BusinessAnalyticsEventsService> businessAnalyticsEventsServiceProvider;

  public ShippingInfoPresenterImpl_Factory(Provider<ShippingInfoView> viewProvider,
      Provider<Context> contextProvider, Provider<Handler> handlerUiProvider,
      Provider<RestApi> apiProvider, Provider<UserData> userDataProvider,
      Provider<DdnaUtil> ddnaUtilProvider, Provider<Gson> gsonProvider,
      Provider<WallpicsHelpers> helpersProvider,
      Provider<BusinessAnalyticsEventsService> businessAnalyticsEventsServiceProvider) {
    // The nine providers are only kept here; none is called, so a provider that fails shows up
    // only when get runs.
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.handlerUiProvider = handlerUiProvider;
    this.apiProvider = apiProvider;
    this.userDataProvider = userDataProvider;
    this.ddnaUtilProvider = ddnaUtilProvider;
    this.gsonProvider = gsonProvider;
    this.helpersProvider = helpersProvider;
    this.businessAnalyticsEventsServiceProvider = businessAnalyticsEventsServiceProvider;
  }

  @Override
  public ShippingInfoPresenterImpl get() {
    // Construction takes only the view; the eight injections that follow happen after the
    // constructor returns, so the constructor must not use any of those fields.
    ShippingInfoPresenterImpl instance = new ShippingInfoPresenterImpl(viewProvider.get());
    ShippingInfoPresenterImpl_MembersInjector.injectContext(instance, contextProvider.get());
    ShippingInfoPresenterImpl_MembersInjector.injectHandlerUi(instance, handlerUiProvider.get());
    ShippingInfoPresenterImpl_MembersInjector.injectApi(instance, apiProvider.get());
    ShippingInfoPresenterImpl_MembersInjector.injectUserData(instance, userDataProvider.get());
    ShippingInfoPresenterImpl_MembersInjector.injectDdnaUtil(instance, ddnaUtilProvider.get());
    ShippingInfoPresenterImpl_MembersInjector.injectGson(instance, gsonProvider.get());
    ShippingInfoPresenterImpl_MembersInjector.injectHelpers(instance, helpersProvider.get());
    ShippingInfoPresenterImpl_MembersInjector.injectBusinessAnalyticsEventsService(instance, businessAnalyticsEventsServiceProvider.get());
    // The presenter is returned only after all eight setters have run; if any provider throws, get
    // throws too and the partly filled instance is dropped.
    return instance;
  }

  public static Factory<ShippingInfoPresenterImpl> create(Provider<ShippingInfoView> viewProvider,
      Provider<Context> contextProvider, Provider<Handler> handlerUiProvider,
      Provider<RestApi> apiProvider, Provider<UserData> userDataProvider,
      Provider<DdnaUtil> ddnaUtilProvider, Provider<Gson> gsonProvider,
      Provider<WallpicsHelpers> helpersProvider,
      Provider<BusinessAnalyticsEventsService> businessAnalyticsEventsServiceProvider) {
    // Same as calling the constructor, with the result typed as the Factory interface.
    return new ShippingInfoPresenterImpl_Factory(viewProvider, contextProvider, handlerUiProvider, apiProvider, userDataProvider, ddnaUtilProvider, gsonProvider, helpersProvider, businessAnalyticsEventsServiceProvider);
  }

  /** Proxies {@link ShippingInfoPresenterImpl#ShippingInfoPresenterImpl(ShippingInfoView)}. */
  public static ShippingInfoPresenterImpl newShippingInfoPresenterImpl(ShippingInfoView view) {
    // Returns a presenter with only its view set; none of the eight injected fields is assigned on
    // this path.
    return new ShippingInfoPresenterImpl(view);
  }
}
