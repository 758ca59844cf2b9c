/*
 * Dagger factory for RestSaveChargeApi, which takes a RetrofitSaveChargeService rather than the
 * RetrofitService used by RestApi; get() builds a new RestSaveChargeApi from the provider's
 * current value each time.
 */
package com.eldetra.rest;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestSaveChargeApi_Factory implements Factory<RestSaveChargeApi> {
  private final Provider<RetrofitSaveChargeService> retrofitSaveChargeServiceProvider;

  public RestSaveChargeApi_Factory(Provider<RetrofitSaveChargeService> retrofitSaveChargeServiceProvider) {
    this.retrofitSaveChargeServiceProvider = retrofitSaveChargeServiceProvider;
  }

  @Override
  public RestSaveChargeApi get() {
    // Nothing is cached here, so any single-instance behaviour has to come from the provider or
    // the component that wraps this factory.
    return new RestSaveChargeApi(retrofitSaveChargeServiceProvider.get());
  }

  public static Factory<RestSaveChargeApi> create(
      Provider<RetrofitSaveChargeService> retrofitSaveChargeServiceProvider) {
    return new RestSaveChargeApi_Factory(retrofitSaveChargeServiceProvider);
  }
}
