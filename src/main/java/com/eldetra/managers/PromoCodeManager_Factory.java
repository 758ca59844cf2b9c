/*
 * Builds a PromoCodeManager in two stages. First the constructor receives user data and the REST
 * API object. Then six more dependencies (a UI Handler, the discount manager, a Gson instance, the
 * DdnaUtil, the app database and WallpicsHelpers) are written into its fields through
 * PromoCodeManager_MembersInjector. Eight providers are held, one per dependency, and each get
 * call asks every one of them once.
 */
package com.eldetra.managers;

import android.os.Handler;

import com.eldetra.helpers.WallpicsHelpers;
import com.eldetra.model.DiscountManager;
import com.eldetra.model.UserData;
import com.eldetra.model.database.AppDataBase;
import com.eldetra.rest.RestApi;
import com.eldetra.utils.ddna.DdnaUtil;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PromoCodeManager_Factory implements Factory<PromoCodeManager> {
  private final Provider<UserData> userDataProvider;

  private final Provider<RestApi> apiProvider;

  private final Provider<Handler> handlerUiProvider;

  private final Provider<DiscountManager> discountManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<DdnaUtil> ddnaUtilProvider;

  private final Provider<AppDataBase> dbProvider;

  private final Provider<WallpicsHelpers> helpersProvider;

  public PromoCodeManager_Factory(Provider<UserData> userDataProvider,
      Provider<RestApi> apiProvider, Provider<Handler> handlerUiProvider,
      Provider<DiscountManager> discountManagerProvider, Provider<Gson> gsonProvider,
      Provider<DdnaUtil> ddnaUtilProvider, Provider<AppDataBase> dbProvider,
      Provider<WallpicsHelpers> helpersProvider) {
    this.userDataProvider = userDataProvider;
    this.apiProvider = apiProvider;
    this.handlerUiProvider = handlerUiProvider;
    this.discountManagerProvider = discountManagerProvider;
    this.gsonProvider = gsonProvider;
    this.ddnaUtilProvider = ddnaUtilProvider;
    this.dbProvider = dbProvider;
    this.helpersProvider = helpersProvider;
  }

  @Override
  public PromoCodeManager get() {
    // Constructor arguments come first. Code running inside the PromoCodeManager constructor can
    // therefore use user data and the API, but not the six field dependencies, which this code has
    // not yet assigned at that point.
    PromoCodeManager instance = newPromoCodeManager(userDataProvider.get(), apiProvider.get());
    // Field assignments follow the same order as injectMembers in
    // PromoCodeManager_MembersInjector, handler first and helpers last.
    PromoCodeManager_MembersInjector.injectHandlerUi(instance, handlerUiProvider.get());
    PromoCodeManager_MembersInjector.injectDiscountManager(instance, discountManagerProvider.get());
    PromoCodeManager_MembersInjector.injectGson(instance, gsonProvider.get());
    PromoCodeManager_MembersInjector.injectDdnaUtil(instance, ddnaUtilProvider.get());
    PromoCodeManager_MembersInjector.injectDb(instance, dbProvider.get());
    PromoCodeManager_MembersInjector.injectHelpers(instance, helpersProvider.get());
    return instance;
  }

  public static Factory<PromoCodeManager> create(Provider<UserData> userDataProvider,
      Provider<RestApi> apiProvider, Provider<Handler> handlerUiProvider,
      Provider<DiscountManager> discountManagerProvider, Provider<Gson> gsonProvider,
      Provider<DdnaUtil> ddnaUtilProvider, Provider<AppDataBase> dbProvider,
      Provider<WallpicsHelpers> helpersProvider) {
    return new PromoCodeManager_Factory(userDataProvider, apiProvider, handlerUiProvider, discountManagerProvider, gsonProvider, ddnaUtilProvider, dbProvider, helpersProvider);
  }

  /**
   * Constructs a manager with only the two constructor dependencies. The other six fields stay
   * untouched by this code until a caller sets them.
   */
  public static PromoCodeManager newPromoCodeManager(UserData userData, RestApi api) {
    return new PromoCodeManager(userData, api);
  }
}
