/*
 * Sets the three injectable fields of an existing ChoosePhotosNewPresenterImpl: context, userData
 * and helpers. injectMembers() calls each provider once and passes the value to the matching
 * static setter. ChoosePhotosNewPresenterImpl_Factory uses the same setters right after
 * constructing a presenter.
 */
package com.eldetra.mvp.presenters.fragments;

import android.content.Context;

import com.eldetra.helpers.WallpicsHelpers;
import com.eldetra.model.UserData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChoosePhotosNewPresenterImpl_MembersInjector implements MembersInjector<ChoosePhotosNewPresenterImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<UserData> userDataProvider;

  private final Provider<WallpicsHelpers> helpersProvider;

  public ChoosePhotosNewPresenterImpl_MembersInjector(Provider<Context> contextProvider,
      Provider<UserData> userDataProvider, Provider<WallpicsHelpers> helpersProvider) {
    this.contextProvider = contextProvider;
    this.userDataProvider = userDataProvider;
    this.helpersProvider = helpersProvider;
  }

  public static MembersInjector<ChoosePhotosNewPresenterImpl> create(
      Provider<Context> contextProvider, Provider<UserData> userDataProvider,
      Provider<WallpicsHelpers> helpersProvider) {
    return new ChoosePhotosNewPresenterImpl_MembersInjector(contextProvider, userDataProvider, helpersProvider);
  }

  /**
   * The order is context, then userData, then helpers. If a provider throws, the fields after it
   * stay as they were. Running this again on the same presenter overwrites all three fields.
   */
  @Override
  public void injectMembers(ChoosePhotosNewPresenterImpl instance) {
    injectContext(instance, contextProvider.get());
    injectUserData(instance, userDataProvider.get());
    injectHelpers(instance, helpersProvider.get());
  }

  public static void injectContext(ChoosePhotosNewPresenterImpl instance, Context context) {
    instance.context = context;
  }

  public static void injectUserData(ChoosePhotosNewPresenterImpl instance, UserData userData) {
    instance.userData = userData;
  }

  /**
   * No null check is made; the value passed is stored as it is.
   */
  public static void injectHelpers(ChoosePhotosNewPresenterImpl instance,
      WallpicsHelpers helpers) {
    instance.helpers = helpers;
  }
}
