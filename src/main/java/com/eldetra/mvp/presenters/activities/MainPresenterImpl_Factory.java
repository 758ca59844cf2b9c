/*
 * Builds MainPresenterImpl for Dagger. get passes the MainView to the constructor, then fills
 * context, api, userData and ddnaUtil through the static setters of
 * MainPresenterImpl_MembersInjector, drawing one value from each provider per call.
 */
package com.eldetra.mvp.presenters.activities;

import android.content.Context;

import com.eldetra.model.UserData;
import com.eldetra.mvp.views.activities.MainView;
import com.eldetra.rest.RestApi;
import com.eldetra.utils.ddna.DdnaUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenterImpl_Factory implements Factory<MainPresenterImpl> {
  private final Provider<MainView> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RestApi> apiProvider;

  private final Provider<UserData> userDataProvider;

  private final Provider<DdnaUtil> ddnaUtilProvider;

  public MainPresenterImpl_Factory(Provider<MainView> viewProvider,
      Provider<Context> contextProvider, Provider<RestApi> apiProvider,
      Provider<UserData> userDataProvider, Provider<DdnaUtil> ddnaUtilProvider) {
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.userDataProvider = userDataProvider;
    this.ddnaUtilProvider = ddnaUtilProvider;
  }

  @Override
  public MainPresenterImpl get() {
    // Each call to get builds a new presenter; whether dependencies are shared between presenters
    // depends only on what the providers return.
    MainPresenterImpl instance = new MainPresenterImpl(viewProvider.get());
    MainPresenterImpl_MembersInjector.injectContext(instance, contextProvider.get());
    MainPresenterImpl_MembersInjector.injectApi(instance, apiProvider.get());
    MainPresenterImpl_MembersInjector.injectUserData(instance, userDataProvider.get());
    MainPresenterImpl_MembersInjector.injectDdnaUtil(instance, ddnaUtilProvider.get());
    return instance;
  }

  public static Factory<MainPresenterImpl> create(Provider<MainView> viewProvider,
      Provider<Context> contextProvider, Provider<RestApi> apiProvider,
      Provider<UserData> userDataProvider, Provider<DdnaUtil> ddnaUtilProvider) {
    // create only wraps the five providers; no provider is queried until get is called.
    return new MainPresenterImpl_Factory(viewProvider, contextProvider, apiProvider, userDataProvider, ddnaUtilProvider);
  }

  /**
   * Builds a presenter from the view only. The four injected fields are left for the caller to
   * set, for example through MainPresenterImpl_MembersInjector.
   */
  public static MainPresenterImpl newMainPresenterImpl(MainView view) {
    return new MainPresenterImpl(view);
  }
}
