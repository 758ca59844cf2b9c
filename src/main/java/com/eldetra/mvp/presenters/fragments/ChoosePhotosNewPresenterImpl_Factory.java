/*
 * Creates ChoosePhotosNewPresenterImpl instances from four providers. The view goes into the
 * constructor. A Context, a UserData and a WallpicsHelpers are then written into fields through
 * the static setters of ChoosePhotosNewPresenterImpl_MembersInjector. Each get() builds a new
 * presenter and calls every provider once.
 */
package com.eldetra.mvp.presenters.fragments;

import android.content.Context;

import com.eldetra.helpers.WallpicsHelpers;
import com.eldetra.model.UserData;
import com.eldetra.mvp.views.fragments.ChoosePhotosNewView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChoosePhotosNewPresenterImpl_Factory implements Factory<ChoosePhotosNewPresenterImpl> {
  private final Provider<ChoosePhotosNewView> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserData> userDataProvider;

  private final Provider<WallpicsHelpers> helpersProvider;

  /**
   * The four providers are stored without calling any of them.
   */
  public ChoosePhotosNewPresenterImpl_Factory(Provider<ChoosePhotosNewView> viewProvider,
      Provider<Context> contextProvider, Provider<UserData> userDataProvider,
      Provider<WallpicsHelpers> helpersProvider) {
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.userDataProvider = userDataProvider;
    this.helpersProvider = helpersProvider;
  }

  @Override
  public ChoosePhotosNewPresenterImpl get() {
    // The fields context, userData and helpers are assigned only after the constructor returns, so
    // the constructor cannot rely on them. They are then set in that order. If a provider throws,
    // get() ends and the presenter is discarded.
    ChoosePhotosNewPresenterImpl instance = new ChoosePhotosNewPresenterImpl(viewProvider.get());
    ChoosePhotosNewPresenterImpl_MembersInjector.injectContext(instance, contextProvider.get());
    ChoosePhotosNewPresenterImpl_MembersInjector.injectUserData(instance, userDataProvider.get());
    ChoosePhotosNewPresenterImpl_MembersInjector.injectHelpers(instance, helpersProvider.get());
    return instance;
  }

  public static Factory<ChoosePhotosNewPresenterImpl> create(
      Provider<ChoosePhotosNewView> viewProvider, Provider<Context> contextProvider,
      Provider<UserData> userDataProvider, Provider<WallpicsHelpers> helpersProvider) {
    return new ChoosePhotosNewPresenterImpl_Factory(viewProvider, contextProvider, userDataProvider, helpersProvider);
  }

  /**
   * Builds the presenter with its view only; context, userData and helpers stay unassigned.
   */
  public static ChoosePhotosNewPresenterImpl newChoosePhotosNewPresenterImpl(
      ChoosePhotosNewView view) {
    return new ChoosePhotosNewPresenterImpl(view);
  }
}
