/*
 * Builds SplashPresenterImpl for Dagger from eleven providers. The SplashView goes to the
 * constructor, and the other ten values are assigned afterwards through the static setters of
 * SplashPresenterImpl_MembersInjector. The constructor only stores the providers. get draws one
 * value from each provider per call, so each get returns a new presenter. newSplashPresenterImpl
 * builds a presenter without the field step.
 */
package com.eldetra.mvp.presenters.activities;

import android.content.Context;
import android.os.Handler;

import com.eldetra.model.DiscountManager;
import com.eldetra.model.UserData;
import com.eldetra.mvp.views.activities.SplashView;
import com.eldetra.rest.RestApi;
import com.eldetra.services.AuthorizationService;
import com.eldetra.services.BusinessAnalyticsEventsService;
import com.eldetra.utils.AuthHelper;
import com.eldetra.utils.ddna.DdnaUtil;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenterImpl_Factory implements Factory<SplashPresenterImpl> {
  /**
   * Only the view provider feeds the constructor; the other ten providers feed field injection.
   */
  private final Provider<SplashView> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Handler> handlerUiProvider;

  private final Provider<RestApi> apiProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UserData> userDataProvider;

  private final Provider<AuthHelper> authHelperProvider;

  private final Provider<DdnaUtil> ddnaUtilProvider;

  private final Provider<DiscountManager> discountManagerProvider;

  private final Provider<AuthorizationService> authorizationServiceProvider;

  private final Provider<BusinessAnalyticsEventsService> businessAnalyticsEventsServiceProvider;

  /**
   * create forwards its arguments to this constructor in the same positional order, so the two
   * parameter lists have to stay aligned.
   */
  public SplashPresenterImpl_Factory(Provider<SplashView> viewProvider,
      Provider<Context> contextProvider, Provider<Handler> handlerUiProvider,
      Provider<RestApi> apiProvider, Provider<Gson> gsonProvider,
      Provider<UserData> userDataProvider, Provider<AuthHelper> authHelperProvider,
      Provider<DdnaUtil> ddnaUtilProvider, Provider<DiscountManager> discountManagerProvider,
      Provider<AuthorizationService> authorizationServiceProvider,
      Provider<BusinessAnalyticsEventsService> businessAnalyticsEventsServiceProvider) {
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.handlerUiProvider = handlerUiProvider;
    this.apiProvider = apiProvider;
    this.gsonProvider = gsonProvider;
    this.userDataProvider = userDataProvider;
    this.authHelperProvider = authHelperProvider;
    this.ddnaUtilProvider = ddnaUtilProvider;
    this.discountManagerProvider = discountManagerProvider;
    this.authorizationServiceProvider = authorizationServiceProvider;
    this.businessAnalyticsEventsServiceProvider = businessAnalyticsEventsServiceProvider;
  }

  @Override
  public SplashPresenterImpl get() {
    // The presenter exists before any field is set, so its constructor can rely only on the view;
    // this factory has not yet assigned the other dependencies when the constructor runs.
    SplashPresenterImpl instance = new SplashPresenterImpl(viewProvider.get());
    // The setters run in a fixed order, context first and businessAnalyticsEventsService last, and
    // each provider is asked once per call.
    SplashPresenterImpl_MembersInjector.injectContext(instance, contextProvider.get());
    SplashPresenterImpl_MembersInjector.injectHandlerUi(instance, handlerUiProvider.get());
    SplashPresenterImpl_MembersInjector.injectApi(instance, apiProvider.get());
    SplashPresenterImpl_MembersInjector.injectGson(instance, gsonProvider.get());
    SplashPresenterImpl_MembersInjector.injectUserData(instance, userDataProvider.get());
    SplashPresenterImpl_MembersInjector.injectAuthHelper(instance, authHelperProvider.get());
    SplashPresenterImpl_MembersInjector.injectDdnaUtil(instance, ddnaUtilProvider.get());
    SplashPresenterImpl_MembersInjector.injectDiscountManager(instance, discountManagerProvider.get());
    SplashPresenterImpl_MembersInjector.injectAuthorizationService(instance, authorizationServiceProvider.get());
    SplashPresenterImpl_MembersInjector.injectBusinessAnalyticsEventsService(instance, businessAnalyticsEventsServiceProvider.get());
    // The presenter is returned only after all ten fields have been assigned.
    return instance;
  }

  public static Factory<SplashPresenterImpl> create(Provider<SplashView> viewProvider,
      Provider<Context> contextProvider, Provider<Handler> handlerUiProvider,
      Provider<RestApi> apiProvider, Provider<Gson> gsonProvider,
      Provider<UserData> userDataProvider, Provider<AuthHelper> authHelperProvider,
      Provider<DdnaUtil> ddnaUtilProvider, Provider<DiscountManager> discountManagerProvider,
      Provider<AuthorizationService> authorizationServiceProvider,
      Provider<BusinessAnalyticsEventsService> businessAnalyticsEventsServiceProvider) {
    // No provider is queried here; values are drawn only when get is called.
    return new SplashPresenterImpl_Factory(viewProvider, contextProvider, handlerUiProvider, apiProvider, gsonProvider, userDataProvider, authHelperProvider, ddnaUtilProvider, discountManagerProvider, authorizationServiceProvider, businessAnalyticsEventsServiceProvider);
  }

  /**
   * Builds a presenter from the view alone. None of the ten field setters runs, so the caller has
   * to inject them, for example through SplashPresenterImpl_MembersInjector.
   */
  public static SplashPresenterImpl newSplashPresenterImpl(SplashView view) {
    return new SplashPresenterImpl(view);
  }
}
