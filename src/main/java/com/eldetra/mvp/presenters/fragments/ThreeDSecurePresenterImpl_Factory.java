/*
 * Builds ThreeDSecurePresenterImpl objects by constructing each with the view provider's value and
 * then storing the database provider's AppDataBase through
 * ThreeDSecurePresenterImpl_MembersInjector.injectDb. Every get call produces a new presenter.
 */
package com.eldetra.mvp.presenters.fragments;

import com.eldetra.model.database.AppDataBase;
import com.eldetra.mvp.views.fragments.ThreeDSecureView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThreeDSecurePresenterImpl_Factory implements Factory<ThreeDSecurePresenterImpl> {
  private final Provider<ThreeDSecureView> viewProvider;

  private final Provider<AppDataBase> dbProvider;

  public ThreeDSecurePresenterImpl_Factory(Provider<ThreeDSecureView> viewProvider,
      Provider<AppDataBase> dbProvider) {
    this.viewProvider = viewProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public ThreeDSecurePresenterImpl get() {
    // The db field is assigned only after the constructor returns, so the constructor cannot use
    // it.
    ThreeDSecurePresenterImpl instance = new ThreeDSecurePresenterImpl(viewProvider.get());
    ThreeDSecurePresenterImpl_MembersInjector.injectDb(instance, dbProvider.get());
    return instance;
  }

  public static Factory<ThreeDSecurePresenterImpl> create(Provider<ThreeDSecureView> viewProvider,
      Provider<AppDataBase> dbProvider) {
    return new ThreeDSecurePresenterImpl_Factory(viewProvider, dbProvider);
  }

  /** Proxies {@link ThreeDSecurePresenterImpl#ThreeDSecurePresenterImpl(ThreeDSecureView)}. */
  public static ThreeDSecurePresenterImpl newThreeDSecurePresenterImpl(ThreeDSecureView view) {
    // This code leaves db unassigned on the returned presenter.
    return new ThreeDSecurePresenterImpl(view);
  }
}
