/*
 * Builds LimitedOfferService with mixed injection: user data, RestApi and helpers go through the
 * constructor, then Gson is set afterward by LimitedOfferService_MembersInjector.injectGson. The
 * gson field is only assigned after the constructor returns, so the constructor cannot rely on it.
 */
package com.eldetra.services;

import com.eldetra.helpers.WallpicsHelpers;
import com.eldetra.model.UserData;
import com.eldetra.rest.RestApi;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LimitedOfferService_Factory implements Factory<LimitedOfferService> {
  private final Provider<UserData> userDataProvider;

  private final Provider<RestApi> apiProvider;

  private final Provider<WallpicsHelpers> helpersProvider;

  private final Provider<Gson> gsonProvider;

  public LimitedOfferService_Factory(Provider<UserData> userDataProvider,
      Provider<RestApi> apiProvider, Provider<WallpicsHelpers> helpersProvider,
      Provider<Gson> gsonProvider) {
    this.userDataProvider = userDataProvider;
    this.apiProvider = apiProvider;
    this.helpersProvider = helpersProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LimitedOfferService get() {
    // The constructor takes user data, api and helpers in that order, the same order
    // newLimitedOfferService uses below.
    LimitedOfferService instance = new LimitedOfferService(userDataProvider.get(), apiProvider.get(), helpersProvider.get());
    LimitedOfferService_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static Factory<LimitedOfferService> create(Provider<UserData> userDataProvider,
      Provider<RestApi> apiProvider, Provider<WallpicsHelpers> helpersProvider,
      Provider<Gson> gsonProvider) {
    return new LimitedOfferService_Factory(userDataProvider, apiProvider, helpersProvider, gsonProvider);
  }

  /**
   * Returns a service holding only its constructor dependencies; the caller still has to call
   * injectGson or injectMembers to set gson.
   */
  public static LimitedOfferService newLimitedOfferService(UserData userData, RestApi api,
      WallpicsHelpers helpers) {
    return new LimitedOfferService(userData, api, helpers);
  }
}
