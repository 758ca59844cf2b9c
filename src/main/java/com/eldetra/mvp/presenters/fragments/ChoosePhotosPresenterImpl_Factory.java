/*
 * Creates ChoosePhotosPresenterImpl instances. Each get() constructs a presenter around the view
 * from the first provider. It then assigns a Context and a UserData from the other two providers
 * through the static setters of ChoosePhotosPresenterImpl_MembersInjector.
 */
package com.eldetra.mvp.presenters.fragments;

import android.content.Context;

import com.eldetra.model.UserData;
import com.eldetra.mvp.views.fragments.ChoosePhotosView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChoosePhotosPresenterImpl_Factory implements Factory<ChoosePhotosPresenterImpl> {
  private final Provider<ChoosePhotosView> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserData> userDataProvider;

  public ChoosePhotosPresenterImpl_Factory(Provider<ChoosePhotosView> viewProvider,
      Provider<Context> contextProvider, Provider<UserData> userDataProvider) {
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.userDataProvider = userDataProvider;
  }

  @Override
  public ChoosePhotosPresenterImpl get() {
    // Both injected fields are set only after the constructor returns, context before userData. If
    // a provider throws, get() ends and the presenter is not returned.
    ChoosePhotosPresenterImpl instance = new ChoosePhotosPresenterImpl(viewProvider.get());
    ChoosePhotosPresenterImpl_MembersInjector.injectContext(instance, contextProvider.get());
    ChoosePhotosPresenterImpl_MembersInjector.injectUserData(instance, userDataProvider.get());
    return instance;
  }

  public static Factory<ChoosePhotosPresenterImpl> create(Provider<ChoosePhotosView> viewProvider,
      Provider<Context> contextProvider, Provider<UserData> userDataProvider) {
    return new ChoosePhotosPresenterImpl_Factory(viewProvider, contextProvider, userDataProvider);
  }

  /**
   * Returns a presenter with context and userData unassigned.
   */
  public static ChoosePhotosPresenterImpl newChoosePhotosPresenterImpl(ChoosePhotosView view) {
    return new ChoosePhotosPresenterImpl(view);
  }
}
