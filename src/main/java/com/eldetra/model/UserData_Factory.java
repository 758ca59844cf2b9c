/*
 * Supplies UserData by reading a SharedPreferencesUtil from the stored provider on each get() call
 * and passing it to the constructor; create() wraps the constructor.
 */
package com.eldetra.model;

import com.eldetra.utils.SharedPreferencesUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserData_Factory implements Factory<UserData> {
  private final Provider<SharedPreferencesUtil> sharedPreferencesUtilProvider;

  public UserData_Factory(Provider<SharedPreferencesUtil> sharedPreferencesUtilProvider) {
    this.sharedPreferencesUtilProvider = sharedPreferencesUtilProvider;
  }

  @Override
  public UserData get() {
    // Nothing is cached here, so each call builds a new UserData.
    return new UserData(sharedPreferencesUtilProvider.get());
  }

  public static Factory<UserData> create(
      Provider<SharedPreferencesUtil> sharedPreferencesUtilProvider) {
    return new UserData_Factory(sharedPreferencesUtilProvider);
  }
}
