/*
 * Sets the context, UI handler, REST API and user-data fields on an existing SupportPresenterImpl.
 * injectMembers takes one value from each stored provider per call and passes it to the matching
 * static setter. SupportPresenterImpl_Factory reuses those setters right after constructing a
 * presenter.
 */
package com.eldetra.mvp.presenters.fragments;

import android.content.Context;
import android.os.Handler;

import com.eldetra.model.UserData;
import com.eldetra.rest.RestApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SupportPresenterImpl_MembersInjector implements MembersInjector<SupportPresenterImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Handler> handlerUiProvider;

  private final Provider<RestApi> apiProvider;

  private final Provider<UserData> userDataProvider;

  public SupportPresenterImpl_MembersInjector(Provider<Context> contextProvider,
      Provider<Handler> handlerUiProvider, Provider<RestApi> apiProvider,
      Provider<UserData> userDataProvider) {
    this.contextProvider = contextProvider;
    this.handlerUiProvider = handlerUiProvider;
    this.apiProvider = apiProvider;
    this.userDataProvider = userDataProvider;
  }

  public static MembersInjector<SupportPresenterImpl> create(Provider<Context> contextProvider,
      Provider<Handler> handlerUiProvider, Provider<RestApi> apiProvider,
      Provider<UserData> userDataProvider) {
    // Same as the constructor, with the result typed as the MembersInjector interface.
    return new SupportPresenterImpl_MembersInjector(contextProvider, handlerUiProvider, apiProvider, userDataProvider);
  }

  @Override
  public void injectMembers(SupportPresenterImpl instance) {
    // Runs in a fixed order and overwrites any earlier values; a throwing provider leaves the
    // fields before it updated and those after it untouched.
    injectContext(instance, contextProvider.get());
    injectHandlerUi(instance, handlerUiProvider.get());
    injectApi(instance, apiProvider.get());
    injectUserData(instance, userDataProvider.get());
  }

  /**
   * Each setter writes the field directly, so the presenter's fields must remain reachable from
   * this package; making them private would break compilation here.
   */
  public static void injectContext(SupportPresenterImpl instance, Context context) {
    instance.context = context;
  }

  public static void injectHandlerUi(SupportPresenterImpl instance, Handler handlerUi) {
    instance.handlerUi = handlerUi;
  }

  public static void injectApi(SupportPresenterImpl instance, RestApi api) {
    instance.api = api;
  }

  public static void injectUserData(SupportPresenterImpl instance, UserData userData) {
    instance.userData = userData;
  }
}
