/*
 * Sets Gson, the one field-injected dependency of LimitedOfferService; the factory calls
 * injectGson directly after construction, while injectMembers is for objects built elsewhere.
 */
package com.eldetra.services;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LimitedOfferService_MembersInjector implements MembersInjector<LimitedOfferService> {
  private final Provider<Gson> gsonProvider;

  public LimitedOfferService_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<LimitedOfferService> create(Provider<Gson> gsonProvider) {
    return new LimitedOfferService_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(LimitedOfferService instance) {
    injectGson(instance, gsonProvider.get());
  }

  public static void injectGson(LimitedOfferService instance, Gson gson) {
    // A plain field write, so the gson field must stay non-private and in this package.
    instance.gson = gson;
  }
}
