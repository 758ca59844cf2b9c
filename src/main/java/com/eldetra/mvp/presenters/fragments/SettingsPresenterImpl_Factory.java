/*
 * Builds SettingsPresenterImpl objects on demand from four providers: get passes the view
 * provider's value to the constructor. It then pulls a context, UI handler and user data and
 * writes them into the new presenter through SettingsPresenterImpl_MembersInjector's static
 * setters. The providers are only stored at construction and are queried on every get call, so
 * each call yields a separate presenter.
 */
package com.eldetra.mvp.presenters.fragments;

import android.content.Context;
import android.os.Handler;

import com.eldetra.model.UserData;
import com.eldetra.mvp.views.fragments.SettingsView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsPresenterImpl_Factory implements Factory<SettingsPresenterImpl> {
  private final Provider<SettingsView> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Handler> handlerUiProvider;

  private final Provider<UserData> userDataProvider;

  public SettingsPresenterImpl_Factory(Provider<SettingsView> viewProvider,
      Provider<Context> contextProvider, Provider<Handler> handlerUiProvider,
      Provider<UserData> userDataProvider) {
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.handlerUiProvider = handlerUiProvider;
    this.userDataProvider = userDataProvider;
  }

  @Override
  public SettingsPresenterImpl get() {
    // The constructor runs before context, handlerUi or userData is assigned, so it cannot rely on
    // them.
    SettingsPresenterImpl instance = new SettingsPresenterImpl(viewProvider.get());
    SettingsPresenterImpl_MembersInjector.injectContext(instance, contextProvider.get());
    SettingsPresenterImpl_MembersInjector.injectHandlerUi(instance, handlerUiProvider.get());
    SettingsPresenterImpl_MembersInjector.injectUserData(instance, userDataProvider.get());
    return instance;
  }

  public static Factory<SettingsPresenterImpl> create(Provider<SettingsView> viewProvider,
      Provider<Context> contextProvider, Provider<Handler> handlerUiProvider,
      Provider<UserData> userDataProvider) {
    return new SettingsPresenterImpl_Factory(viewProvider, contextProvider, handlerUiProvider, userDataProvider);
  }

  /** Proxies {@link SettingsPresenterImpl#SettingsPresenterImpl(SettingsView)}. */
  public static SettingsPresenterImpl newSettingsPresenterImpl(SettingsView view) {
    // Skips the field setters: the presenter returned here gets only its view, and this code never
    // assigns context, handlerUi or userData.
    return new SettingsPresenterImpl(view);
  }
}
