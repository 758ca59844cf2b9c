/*
 * Builds AuthorizationService objects for Dagger by field injection rather than constructor
 * arguments: get() calls the no-argument constructor, then passes each of eight provider values to
 * the matching static setter in AuthorizationService_MembersInjector. The factory and that
 * injector hold the same eight providers in the same order. Adding or removing a dependency of the
 * service therefore means changing both classes' fields, constructors, create() methods and setter
 * calls together. newAuthorizationService() returns an object whose injected fields this method
 * never assigns.
 */
package com.eldetra.services;

import android.os.Handler;

import com.eldetra.helpers.WallpicsHelpers;
import com.eldetra.model.DiscountManager;
import com.eldetra.model.UserData;
import com.eldetra.rest.RestApi;
import com.eldetra.utils.SharedPreferencesUtil;
import com.eldetra.utils.ddna.DdnaUtil;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthorizationService_Factory implements Factory<AuthorizationService> {
  private final Provider<Handler> handlerUiProvider;

  private final Provider<RestApi> apiProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UserData> userDataProvider;

  private final Provider<SharedPreferencesUtil> sharedPreferencesUtilProvider;

  private final Provider<DdnaUtil> ddnaUtilProvider;

  private final Provider<DiscountManager> discountManagerProvider;

  private final Provider<WallpicsHelpers> helpersProvider;

  /**
   * The providers are only stored here and none is called until get(), so constructing the factory
   * does not force any dependency to be created.
   */
  public AuthorizationService_Factory(Provider<Handler> handlerUiProvider,
      Provider<RestApi> apiProvider, Provider<Gson> gsonProvider,
      Provider<UserData> userDataProvider,
      Provider<SharedPreferencesUtil> sharedPreferencesUtilProvider,
      Provider<DdnaUtil> ddnaUtilProvider, Provider<DiscountManager> discountManagerProvider,
      Provider<WallpicsHelpers> helpersProvider) {
    this.handlerUiProvider = handlerUiProvider;
    this.apiProvider = apiProvider;
    this.gsonProvider = gsonProvider;
    this.userDataProvider = userDataProvider;
    this.sharedPreferencesUtilProvider = sharedPreferencesUtilProvider;
    this.ddnaUtilProvider = ddnaUtilProvider;
    this.discountManagerProvider = discountManagerProvider;
    this.helpersProvider = helpersProvider;
  }

  @Override
  public AuthorizationService get() {
    // The empty constructor runs before any setter below, so AuthorizationService's constructor
    // cannot use handlerUi, api or any of the other injected fields.
    AuthorizationService instance = new AuthorizationService();
    // Setters run in declaration order, handler first and helpers last. Each provider is asked
    // once per get(), so two services share a dependency only if its provider returns the same
    // object.
    AuthorizationService_MembersInjector.injectHandlerUi(instance, handlerUiProvider.get());
    AuthorizationService_MembersInjector.injectApi(instance, apiProvider.get());
    AuthorizationService_MembersInjector.injectGson(instance, gsonProvider.get());
    AuthorizationService_MembersInjector.injectUserData(instance, userDataProvider.get());
    AuthorizationService_MembersInjector.injectSharedPreferencesUtil(instance, sharedPreferencesUtilProvider.get());
    AuthorizationService_MembersInjector.injectDdnaUtil(instance, ddnaUtilProvider.get());
    AuthorizationService_MembersInjector.injectDiscountManager(instance, discountManagerProvider.get());
    AuthorizationService_MembersInjector.injectHelpers(instance, helpersProvider.get());
    return instance;
  }

  public static Factory<AuthorizationService> create(Provider<Handler> handlerUiProvider,
      Provider<RestApi> apiProvider, Provider<Gson> gsonProvider,
      Provider<UserData> userDataProvider,
      Provider<SharedPreferencesUtil> sharedPreferencesUtilProvider,
      Provider<DdnaUtil> ddnaUtilProvider, Provider<DiscountManager> discountManagerProvider,
      Provider<WallpicsHelpers> helpersProvider) {
    return new AuthorizationService_Factory(handlerUiProvider, apiProvider, gsonProvider, userDataProvider, sharedPreferencesUtilProvider, ddnaUtilProvider, discountManagerProvider, helpersProvider);
  }

  /**
   * Skips injection entirely, so a caller of this method must fill the fields itself, for example
   * through AuthorizationService_MembersInjector.injectMembers.
   */
  public static AuthorizationService newAuthorizationService() {
    return new AuthorizationService();
  }
}
