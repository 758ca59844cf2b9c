/*
 * Fills the ten injected fields of an already built SplashPresenterImpl. injectMembers draws one
 * value from each stored provider and passes it to the matching static setter. The setters write
 * the presenter's fields directly. SplashPresenterImpl_Factory.get also calls them one by one
 * after construction, so both paths assign the same fields in the same order. The view is not
 * handled here; it reaches the presenter only through its constructor.
 */
package com.eldetra.mvp.presenters.activities;

import android.content.Context;
import android.os.Handler;

import com.eldetra.model.DiscountManager;
import com.eldetra.model.UserData;
import com.eldetra.rest.RestApi;
import com.eldetra.services.AuthorizationService;
import com.eldetra.services.BusinessAnalyticsEventsService;
import com.eldetra.utils.AuthHelper;
import com.eldetra.utils.ddna.DdnaUtil;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashPresenterImpl_MembersInjector implements MembersInjector<SplashPresenterImpl> {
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
   * Stores the ten providers without querying any of them; values are fetched only inside
   * injectMembers.
   */
  public SplashPresenterImpl_MembersInjector(Provider<Context> contextProvider,
      Provider<Handler> handlerUiProvider, Provider<RestApi> apiProvider,
      Provider<Gson> gsonProvider, Provider<UserData> userDataProvider,
      Provider<AuthHelper> authHelperProvider, Provider<DdnaUtil> ddnaUtilProvider,
      Provider<DiscountManager> discountManagerProvider,
      Provider<AuthorizationService> authorizationServiceProvider,
      Provider<BusinessAnalyticsEventsService> businessAnalyticsEventsServiceProvider) {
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

  /**
   * create passes its arguments to the constructor in the same positional order, so both parameter
   * lists have to stay aligned.
   */
  public static MembersInjector<SplashPresenterImpl> create(Provider<Context> contextProvider,
      Provider<Handler> handlerUiProvider, Provider<RestApi> apiProvider,
      Provider<Gson> gsonProvider, Provider<UserData> userDataProvider,
      Provider<AuthHelper> authHelperProvider, Provider<DdnaUtil> ddnaUtilProvider,
      Provider<DiscountManager> discountManagerProvider,
      Provider<AuthorizationService> authorizationServiceProvider,
      Provider<BusinessAnalyticsEventsService> businessAnalyticsEventsServiceProvider) {
    return new SplashPresenterImpl_MembersInjector(contextProvider, handlerUiProvider, apiProvider, gsonProvider, userDataProvider, authHelperProvider, ddnaUtilProvider, discountManagerProvider, authorizationServiceProvider, businessAnalyticsEventsServiceProvider);
  }

  @Override
  public void injectMembers(SplashPresenterImpl instance) {
    // Each call draws a new value from every provider. Calling injectMembers twice on the same
    // presenter overwrites all ten fields with whatever the providers return the second time.
    injectContext(instance, contextProvider.get());
    injectHandlerUi(instance, handlerUiProvider.get());
    injectApi(instance, apiProvider.get());
    injectGson(instance, gsonProvider.get());
    injectUserData(instance, userDataProvider.get());
    injectAuthHelper(instance, authHelperProvider.get());
    injectDdnaUtil(instance, ddnaUtilProvider.get());
    injectDiscountManager(instance, discountManagerProvider.get());
    injectAuthorizationService(instance, authorizationServiceProvider.get());
    injectBusinessAnalyticsEventsService(instance, businessAnalyticsEventsServiceProvider.get());
  }

  /**
   * Each setter assigns a presenter field directly, so each of those fields must stay accessible
   * from this package for this class to compile.
   */
  public static void injectContext(SplashPresenterImpl instance, Context context) {
    instance.context = context;
  }

  /**
   * Stores whatever Handler the provider supplies; which thread it posts to is decided where that
   * Handler is created, not here.
   */
  public static void injectHandlerUi(SplashPresenterImpl instance, Handler handlerUi) {
    instance.handlerUi = handlerUi;
  }

  public static void injectApi(SplashPresenterImpl instance, RestApi api) {
    instance.api = api;
  }

  /**
   * The setters do no checks, so any value a provider returns is stored as it is.
   */
  public static void injectGson(SplashPresenterImpl instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectUserData(SplashPresenterImpl instance, UserData userData) {
    instance.userData = userData;
  }

  public static void injectAuthHelper(SplashPresenterImpl instance, AuthHelper authHelper) {
    instance.authHelper = authHelper;
  }

  public static void injectDdnaUtil(SplashPresenterImpl instance, DdnaUtil ddnaUtil) {
    instance.ddnaUtil = ddnaUtil;
  }

  /**
   * A setter may also be called alone; then only that one field changes, and the rest of the
   * presenter keeps its previous values.
   */
  public static void injectDiscountManager(SplashPresenterImpl instance,
      DiscountManager discountManager) {
    instance.discountManager = discountManager;
  }

  public static void injectAuthorizationService(SplashPresenterImpl instance,
      AuthorizationService authorizationService) {
    instance.authorizationService = authorizationService;
  }

  public static void injectBusinessAnalyticsEventsService(SplashPresenterImpl instance,
      BusinessAnalyticsEventsService businessAnalyticsEventsService) {
    // This is the last field injectMembers sets, so any presenter setup that needs all ten fields
    // has to wait until after this point.
    instance.businessAnalyticsEventsService = businessAnalyticsEventsService;
  }
}
