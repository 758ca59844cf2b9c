/*
 * Writes eight dependencies into an AuthorizationService that already exists: injectMembers()
 * reads one value from each stored provider and passes it to a static setter that assigns the
 * field directly. AuthorizationService_Factory calls the same static setters, so both paths fill
 * the same fields in the same order. injectMembers() suits a service object that was constructed
 * outside Dagger. Calling it a second time replaces every field with whatever the providers return
 * at that point.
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

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthorizationService_MembersInjector implements MembersInjector<AuthorizationService> {
  private final Provider<Handler> handlerUiProvider;

  private final Provider<RestApi> apiProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UserData> userDataProvider;

  private final Provider<SharedPreferencesUtil> sharedPreferencesUtilProvider;

  private final Provider<DdnaUtil> ddnaUtilProvider;

  private final Provider<DiscountManager> discountManagerProvider;

  private final Provider<WallpicsHelpers> helpersProvider;

  /**
   * The providers are only stored here; create() is a static shortcut to this constructor and
   * takes the same eight arguments in the same order.
   */
  public AuthorizationService_MembersInjector(Provider<Handler> handlerUiProvider,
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

  public static MembersInjector<AuthorizationService> create(
      Provider<Handler> handlerUiProvider, Provider<RestApi> apiProvider,
      Provider<Gson> gsonProvider, Provider<UserData> userDataProvider,
      Provider<SharedPreferencesUtil> sharedPreferencesUtilProvider,
      Provider<DdnaUtil> ddnaUtilProvider, Provider<DiscountManager> discountManagerProvider,
      Provider<WallpicsHelpers> helpersProvider) {
    return new AuthorizationService_MembersInjector(handlerUiProvider, apiProvider, gsonProvider, userDataProvider, sharedPreferencesUtilProvider, ddnaUtilProvider, discountManagerProvider, helpersProvider);
  }

  @Override
  public void injectMembers(AuthorizationService instance) {
    injectHandlerUi(instance, handlerUiProvider.get());
    injectApi(instance, apiProvider.get());
    injectGson(instance, gsonProvider.get());
    injectUserData(instance, userDataProvider.get());
    injectSharedPreferencesUtil(instance, sharedPreferencesUtilProvider.get());
    injectDdnaUtil(instance, ddnaUtilProvider.get());
    injectDiscountManager(instance, discountManagerProvider.get());
    injectHelpers(instance, helpersProvider.get());
  }

  /**
   * The static setters assign fields directly. AuthorizationService must therefore stay in
   * com.eldetra.services and keep these fields non-private.
   */
  public static void injectHandlerUi(AuthorizationService instance, Handler handlerUi) {
    // The assignment has no null check, so whatever the caller passes, null included, becomes the
    // field value.
    instance.handlerUi = handlerUi;
  }

  public static void injectApi(AuthorizationService instance, RestApi api) {
    instance.api = api;
  }

  public static void injectGson(AuthorizationService instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectUserData(AuthorizationService instance, UserData userData) {
    instance.userData = userData;
  }

  public static void injectSharedPreferencesUtil(AuthorizationService instance,
      SharedPreferencesUtil sharedPreferencesUtil) {
    // Each setter overwrites its field unconditionally; calling one on its own, as the factory
    // does for each dependency, changes that field and leaves the others as they were.
    instance.sharedPreferencesUtil = sharedPreferencesUtil;
  }

  public static void injectDdnaUtil(AuthorizationService instance, DdnaUtil ddnaUtil) {
    instance.ddnaUtil = ddnaUtil;
  }

  public static void injectDiscountManager(AuthorizationService instance,
      DiscountManager discountManager) {
    instance.discountManager = discountManager;
  }

  public static void injectHelpers(AuthorizationService instance, WallpicsHelpers helpers) {
    // helpers is the last setter injectMembers calls, so once this field is written, all eight
    // fields have been assigned for that call.
    instance.helpers = helpers;
  }
}
