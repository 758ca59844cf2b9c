/*
 * Dagger factory for BusinessAnalyticsEventsService that uses constructor injection: get() reads a
 * RetrofitService and a UserData from its providers and passes them, in that order, to a new
 * service object on each call.
 */
package com.eldetra.services;

import com.eldetra.model.UserData;
import com.eldetra.rest.RetrofitService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BusinessAnalyticsEventsService_Factory implements Factory<BusinessAnalyticsEventsService> {
  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<UserData> userDataProvider;

  public BusinessAnalyticsEventsService_Factory(Provider<RetrofitService> retrofitServiceProvider,
      Provider<UserData> userDataProvider) {
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.userDataProvider = userDataProvider;
  }

  @Override
  public BusinessAnalyticsEventsService get() {
    // No setters run afterward, unlike the AuthorizationService factory, so the service has all
    // its dependencies once its constructor returns.
    return new BusinessAnalyticsEventsService(retrofitServiceProvider.get(), userDataProvider.get());
  }

  public static Factory<BusinessAnalyticsEventsService> create(
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<UserData> userDataProvider) {
    return new BusinessAnalyticsEventsService_Factory(retrofitServiceProvider, userDataProvider);
  }
}
