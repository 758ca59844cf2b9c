/*
 * Dagger factory for RestApi that holds one provider for the RetrofitService and one for UserData;
 * each get() call reads one value from each and passes both to the RestApi constructor.
 */
package com.eldetra.rest;

import com.eldetra.model.UserData;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestApi_Factory implements Factory<RestApi> {
  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<UserData> userDataProvider;

  public RestApi_Factory(Provider<RetrofitService> retrofitServiceProvider,
      Provider<UserData> userDataProvider) {
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.userDataProvider = userDataProvider;
  }

  @Override
  public RestApi get() {
    // Both providers are read again on every call, so whether two RestApi objects share one
    // UserData depends on how that provider is scoped.
    return new RestApi(retrofitServiceProvider.get(), userDataProvider.get());
  }

  public static Factory<RestApi> create(Provider<RetrofitService> retrofitServiceProvider,
      Provider<UserData> userDataProvider) {
    return new RestApi_Factory(retrofitServiceProvider, userDataProvider);
  }
}
