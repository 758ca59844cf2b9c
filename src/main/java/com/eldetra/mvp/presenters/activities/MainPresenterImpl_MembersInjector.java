/*
 * Sets the injected fields of an existing MainPresenterImpl. injectMembers draws one value from
 * each of the four providers and hands it to the matching static setter. MainPresenterImpl_Factory
 * also calls the static setters on their own, after construction.
 */
package com.eldetra.mvp.presenters.activities;

import android.content.Context;

import com.eldetra.model.UserData;
import com.eldetra.rest.RestApi;
import com.eldetra.utils.ddna.DdnaUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainPresenterImpl_MembersInjector implements MembersInjector<MainPresenterImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<RestApi> apiProvider;

  private final Provider<UserData> userDataProvider;

  private final Provider<DdnaUtil> ddnaUtilProvider;

  public MainPresenterImpl_MembersInjector(Provider<Context> contextProvider,
      Provider<RestApi> apiProvider, Provider<UserData> userDataProvider,
      Provider<DdnaUtil> ddnaUtilProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.userDataProvider = userDataProvider;
    this.ddnaUtilProvider = ddnaUtilProvider;
  }

  /**
   * create only stores the providers; nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<MainPresenterImpl> create(Provider<Context> contextProvider,
      Provider<RestApi> apiProvider, Provider<UserData> userDataProvider,
      Provider<DdnaUtil> ddnaUtilProvider) {
    return new MainPresenterImpl_MembersInjector(contextProvider, apiProvider, userDataProvider, ddnaUtilProvider);
  }

  @Override
  public void injectMembers(MainPresenterImpl instance) {
    // Fields are set in the order context, api, userData, ddnaUtil, and each provider is called
    // once per injection.
    injectContext(instance, contextProvider.get());
    injectApi(instance, apiProvider.get());
    injectUserData(instance, userDataProvider.get());
    injectDdnaUtil(instance, ddnaUtilProvider.get());
  }

  /**
   * The setters write the fields directly, so those fields must stay accessible from this package;
   * making any of them private would stop this class compiling.
   */
  public static void injectContext(MainPresenterImpl instance, Context context) {
    instance.context = context;
  }

  public static void injectApi(MainPresenterImpl instance, RestApi api) {
    instance.api = api;
  }

  public static void injectUserData(MainPresenterImpl instance, UserData userData) {
    instance.userData = userData;
  }

  public static void injectDdnaUtil(MainPresenterImpl instance, DdnaUtil ddnaUtil) {
    instance.ddnaUtil = ddnaUtil;
  }
}
