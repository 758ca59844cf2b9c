/*
 * Dagger factory that builds an InstagramRestApi on each get() call by passing the RetrofitService
 * from its provider to the constructor. create() is the static way to wrap a provider in this
 * factory.
 */
package com.eldetra.rest;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InstagramRestApi_Factory implements Factory<InstagramRestApi> {
  private final Provider<RetrofitService> retrofitServiceProvider;

  public InstagramRestApi_Factory(Provider<RetrofitService> retrofitServiceProvider) {
    this.retrofitServiceProvider = retrofitServiceProvider;
  }

  @Override
  public InstagramRestApi get() {
    return new InstagramRestApi(retrofitServiceProvider.get());
  }

  public static Factory<InstagramRestApi> create(Provider<RetrofitService> retrofitServiceProvider) {
    return new InstagramRestApi_Factory(retrofitServiceProvider);
  }
}
