/*
 * Sets context and userData on an existing ChoosePhotosPresenterImpl, taking one value from each
 * provider per injectMembers() call. The static setters are shared with
 * ChoosePhotosPresenterImpl_Factory, which calls them right after construction.
 */
package com.eldetra.mvp.presenters.fragments;

import android.content.Context;

import com.eldetra.model.UserData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChoosePhotosPresenterImpl_MembersInjector implements MembersInjector<ChoosePhotosPresenterImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<UserData> userDataProvider;

  public ChoosePhotosPresenterImpl_MembersInjector(Provider<Context> contextProvider,
      Provider<UserData> userDataProvider) {
    this.contextProvider = contextProvider;
    this.userDataProvider = userDataProvider;
  }

  public static MembersInjector<ChoosePhotosPresenterImpl> create(
      Provider<Context> contextProvider, Provider<UserData> userDataProvider) {
    return new ChoosePhotosPresenterImpl_MembersInjector(contextProvider, userDataProvider);
  }

  /**
   * Context is written before userData. Calling this again replaces both fields with fresh
   * provider values.
   */
  @Override
  public void injectMembers(ChoosePhotosPresenterImpl instance) {
    injectContext(instance, contextProvider.get());
    injectUserData(instance, userDataProvider.get());
  }

  public static void injectContext(ChoosePhotosPresenterImpl instance, Context context) {
    instance.context = context;
  }

  /**
   * The userData field must be non-private for this write from another class to compile.
   */
  public static void injectUserData(ChoosePhotosPresenterImpl instance, UserData userData) {
    instance.userData = userData;
  }
}
