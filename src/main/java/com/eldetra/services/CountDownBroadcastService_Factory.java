/*
 * Factory for a CountDownBroadcastService that needs no dependencies; create() always returns the
 * one shared factory, while get() constructs a new service on every call.
 */
package com.eldetra.services;

import dagger.internal.Factory;

public final class CountDownBroadcastService_Factory implements Factory<CountDownBroadcastService> {
  private  static final CountDownBroadcastService_Factory INSTANCE = new CountDownBroadcastService_Factory();

  @Override
  public CountDownBroadcastService get() {
    return new CountDownBroadcastService();
  }

  public static Factory<CountDownBroadcastService> create() {
    return INSTANCE;
  }
}
