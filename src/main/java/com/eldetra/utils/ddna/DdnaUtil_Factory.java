/*
 * Supplies DdnaUtil objects: each get() asks the stored Context and UserData providers for one
 * value apiece and passes them, in that order, to the DdnaUtil constructor.
 */
package com.eldetra.utils.ddna;

import android.content.Context;

import com.eldetra.model.UserData;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DdnaUtil_Factory implements Factory<DdnaUtil> {
  private final Provider<Context> contextProvider;

  private final Provider<UserData> userDataProvider;

  public DdnaUtil_Factory(Provider<Context> contextProvider, Provider<UserData> userDataProvider) {
    this.contextProvider = contextProvider;
    this.userDataProvider = userDataProvider;
  }

  @Override
  public DdnaUtil get() {
    return new DdnaUtil(contextProvider.get(), userDataProvider.get());
  }

  public static Factory<DdnaUtil> create(Provider<Context> contextProvider,
      Provider<UserData> userDataProvider) {
    // Adds nothing beyond the constructor; the providers are stored as given, with no null checks.
    return new DdnaUtil_Factory(contextProvider, userDataProvider);
  }
}
