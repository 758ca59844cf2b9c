/*
 * Builds a DiscountManager on each get() call from a UserData and a Context taken from the two
 * providers stored at construction; create() is a static shortcut for the constructor.
 */
package com.eldetra.model;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscountManager_Factory implements Factory<DiscountManager> {
  private final Provider<UserData> userDataProvider;

  private final Provider<Context> contextProvider;

  public DiscountManager_Factory(
      Provider<UserData> userDataProvider, Provider<Context> contextProvider) {
    this.userDataProvider = userDataProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DiscountManager get() {
    // The providers are read in argument order, user data first. Whether either one returns a
    // shared instance is up to the provider passed in.
    return new DiscountManager(userDataProvider.get(), contextProvider.get());
  }

  public static Factory<DiscountManager> create(
      Provider<UserData> userDataProvider, Provider<Context> contextProvider) {
    return new DiscountManager_Factory(userDataProvider, contextProvider);
  }
}
