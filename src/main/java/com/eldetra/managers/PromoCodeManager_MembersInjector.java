/*
 * Assigns six fields of an already constructed PromoCodeManager: the UI Handler, discount manager,
 * Gson, DdnaUtil, database and WallpicsHelpers. User data and the API object are not covered here,
 * because they go to the constructor instead. injectMembers pulls each value from the matching
 * provider held since construction. The six static setters let a caller such as
 * PromoCodeManager_Factory assign values it already holds.
 */
package com.eldetra.managers;

import android.os.Handler;

import com.eldetra.helpers.WallpicsHelpers;
import com.eldetra.model.DiscountManager;
import com.eldetra.model.database.AppDataBase;
import com.eldetra.utils.ddna.DdnaUtil;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromoCodeManager_MembersInjector implements MembersInjector<PromoCodeManager> {
  private final Provider<Handler> handlerUiProvider;

  private final Provider<DiscountManager> discountManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<DdnaUtil> ddnaUtilProvider;

  private final Provider<AppDataBase> dbProvider;

  private final Provider<WallpicsHelpers> helpersProvider;

  public PromoCodeManager_MembersInjector(Provider<Handler> handlerUiProvider,
      Provider<DiscountManager> discountManagerProvider, Provider<Gson> gsonProvider,
      Provider<DdnaUtil> ddnaUtilProvider, Provider<AppDataBase> dbProvider,
      Provider<WallpicsHelpers> helpersProvider) {
    this.handlerUiProvider = handlerUiProvider;
    this.discountManagerProvider = discountManagerProvider;
    this.gsonProvider = gsonProvider;
    this.ddnaUtilProvider = ddnaUtilProvider;
    this.dbProvider = dbProvider;
    this.helpersProvider = helpersProvider;
  }

  public static MembersInjector<PromoCodeManager> create(Provider<Handler> handlerUiProvider,
      Provider<DiscountManager> discountManagerProvider, Provider<Gson> gsonProvider,
      Provider<DdnaUtil> ddnaUtilProvider, Provider<AppDataBase> dbProvider,
      Provider<WallpicsHelpers> helpersProvider) {
    return new PromoCodeManager_MembersInjector(handlerUiProvider, discountManagerProvider, gsonProvider, ddnaUtilProvider, dbProvider, helpersProvider);
  }

  @Override
  public void injectMembers(PromoCodeManager instance) {
    // Values are fetched and assigned one at a time in this fixed order. If a provider throws, the
    // fields before it are already set and the rest keep their previous values.
    injectHandlerUi(instance, handlerUiProvider.get());
    injectDiscountManager(instance, discountManagerProvider.get());
    injectGson(instance, gsonProvider.get());
    injectDdnaUtil(instance, ddnaUtilProvider.get());
    injectDb(instance, dbProvider.get());
    injectHelpers(instance, helpersProvider.get());
  }

  /**
   * Each setter writes one field directly with no null check, so passing null leaves that field
   * null.
   */
  public static void injectHandlerUi(PromoCodeManager instance, Handler handlerUi) {
    instance.handlerUi = handlerUi;
  }

  public static void injectDiscountManager(PromoCodeManager instance,
      DiscountManager discountManager) {
    instance.discountManager = discountManager;
  }

  public static void injectGson(PromoCodeManager instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectDdnaUtil(PromoCodeManager instance, DdnaUtil ddnaUtil) {
    instance.ddnaUtil = ddnaUtil;
  }

  public static void injectDb(PromoCodeManager instance, AppDataBase db) {
    instance.db = db;
  }

  /**
   * Direct field writes like these need the PromoCodeManager fields to be non-private and
   * reachable from this package. Making any of them private would break compilation here.
   */
  public static void injectHelpers(PromoCodeManager instance, WallpicsHelpers helpers) {
    instance.helpers = helpers;
  }
}
