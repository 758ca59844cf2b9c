/*
 * Builds SupportPresenterImpl objects: get passes the view provider's value to the constructor. It
 * then fills context, UI handler, REST API and user data through
 * SupportPresenterImpl_MembersInjector's static setters. The providers are stored at construction
 * and queried on every get, so each call returns a new presenter.
 */
package com.eldetra.mvp.presenters.fragments;

import android.content.Context;
import android.os.Handler;

import com.eldetra.model.UserData;
import com.eldetra.mvp.views.fragments.SupportView;
import com.eldetra.rest.RestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SupportPresenterImpl_Factory implements Factory<SupportPresenterImpl> {
  private final Provider<SupportView> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Handler> handlerUiProvider;

  private final Provider<RestApi> apiProvider;

  private final Provider<UserData> userDataProvider;

  public SupportPresenterImpl_Factory(Provider<SupportView> viewProvider,
      Provider<Context> contextProvider, Provider<Handler> handlerUiProvider,
      Provider<RestApi> apiProvider, Provider<UserData> userDataProvider) {
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.handlerUiProvider = handlerUiProvider;
    this.apiProvider = apiProvider;
    this.userDataProvider = userDataProvider;
  }

  @Override
  public SupportPresenterImpl get() {
    // The constructor sees only the view; the four fields set below are assigned afterwards, so
    // the constructor cannot use them.
    SupportPresenterImpl instance = new SupportPresenterImpl(viewProvider.get());
    SupportPresenterImpl_MembersInjector.injectContext(instance, contextProvider.get());
    SupportPresenterImpl_MembersInjector.injectHandlerUi(instance, handlerUiProvider.get());
    SupportPresenterImpl_MembersInjector.injectApi(instance, apiProvider.get());
    SupportPresenterImpl_MembersInjector.injectUserData(instance, userDataProvider.get());
    // Returned only once all four setters have run; an exception from any provider propagates out
    // of get.
    return instance;
  }

  public static Factory<SupportPresenterImpl> create(Provider<SupportView> viewProvider,
      Provider<Context> contextProvider, Provider<Handler> handlerUiProvider,
      Provider<RestApi> apiProvider, Provider<UserData> userDataProvider) {
    return new SupportPresenterImpl_Factory(viewProvider, contextProvider, handlerUiProvider, apiProvider, userDataProvider);
  }

  /** Proxies {@link SupportPresenterImpl#SupportPresenterImpl(SupportView)}. */
  public static SupportPresenterImpl newSupportPresenterImpl(SupportView view) {
    // Skips injection entirely: this code leaves context, handlerUi, api and userData unassigned.
    return new SupportPresenterImpl(view);
  }
}
