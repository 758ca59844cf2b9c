/*
 * Sets the db field of an existing ThreeDSecurePresenterImpl, either from the stored provider in
 * injectMembers or through the static injectDb that the factory calls.
 */
package com.eldetra.mvp.presenters.fragments;

import com.eldetra.model.database.AppDataBase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThreeDSecurePresenterImpl_MembersInjector implements MembersInjector<ThreeDSecurePresenterImpl> {
  private final Provider<AppDataBase> dbProvider;

  public ThreeDSecurePresenterImpl_MembersInjector(Provider<AppDataBase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  public static MembersInjector<ThreeDSecurePresenterImpl> create(
      Provider<AppDataBase> dbProvider) {
    return new ThreeDSecurePresenterImpl_MembersInjector(dbProvider);
  }

  @Override
  public void injectMembers(ThreeDSecurePresenterImpl instance) {
    injectDb(instance, dbProvider.get());
  }

  public static void injectDb(ThreeDSecurePresenterImpl instance, AppDataBase db) {
    // Direct field write, so db must stay visible within this package.
    instance.db = db;
  }
}
