/*
 * Fills the six package-visible dependency fields of an existing OrderHistoryPresenterImpl.
 * injectMembers() takes one value from each stored provider and assigns all six. The static
 * injectX methods each assign one caller-supplied value, and OrderHistoryPresenterImpl_Factory
 * calls them after construction. The view is not handled here because the presenter takes it as a
 * constructor argument.
 */
package com.eldetra.mvp.presenters.fragments;

import android.content.Context;
import android.os.Handler;

import com.eldetra.model.UserData;
import com.eldetra.model.database.AppDataBase;
import com.eldetra.rest.RestApi;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderHistoryPresenterImpl_MembersInjector implements MembersInjector<OrderHistoryPresenterImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Handler> handlerUiProvider;

  private final Provider<RestApi> apiProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AppDataBase> dbProvider;

  private final Provider<UserData> userDataProvider;

  /**
   * Providers are kept unresolved, so a single injector can fill several presenters, each with
   * values looked up during its own injectMembers call.
   */
  public OrderHistoryPresenterImpl_MembersInjector(
      Provider<Context> contextProvider,
      Provider<Handler> handlerUiProvider,
      Provider<RestApi> apiProvider,
      Provider<Gson> gsonProvider,
      Provider<AppDataBase> dbProvider,
      Provider<UserData> userDataProvider) {
    this.contextProvider = contextProvider;
    this.handlerUiProvider = handlerUiProvider;
    this.apiProvider = apiProvider;
    this.gsonProvider = gsonProvider;
    this.dbProvider = dbProvider;
    this.userDataProvider = userDataProvider;
  }

  public static MembersInjector<OrderHistoryPresenterImpl> create(
      Provider<Context> contextProvider,
      Provider<Handler> handlerUiProvider,
      Provider<RestApi> apiProvider,
      Provider<Gson> gsonProvider,
      Provider<AppDataBase> dbProvider,
      Provider<UserData> userDataProvider) {
    return new OrderHistoryPresenterImpl_MembersInjector(
        contextProvider,
        handlerUiProvider,
        apiProvider,
        gsonProvider,
        dbProvider,
        userDataProvider);
  }

  /**
   * Overwrites all six fields on every call and checks none of the values, so a null from a
   * provider is stored as is.
   */
  @Override
  public void injectMembers(OrderHistoryPresenterImpl instance) {
    instance.context = contextProvider.get();
    instance.handlerUi = handlerUiProvider.get();
    instance.api = apiProvider.get();
    instance.gson = gsonProvider.get();
    instance.db = dbProvider.get();
    instance.userData = userDataProvider.get();
  }

  /**
   * The static setters need no injector instance and each changes one field only. A field added to
   * the presenter needs a setter here, a line in injectMembers and a call in the factory's get().
   */
  public static void injectContext(OrderHistoryPresenterImpl instance,
      Context context) {
    instance.context = context;
  }

  public static void injectHandlerUi(OrderHistoryPresenterImpl instance,
      Handler handlerUi) {
    instance.handlerUi = handlerUi;
  }

  public static void injectApi(OrderHistoryPresenterImpl instance, RestApi api) {
    instance.api = api;
  }

  public static void injectGson(OrderHistoryPresenterImpl instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectDb(OrderHistoryPresenterImpl instance, AppDataBase db) {
    instance.db = db;
  }

  public static void injectUserData(OrderHistoryPresenterImpl instance,
      UserData userData) {
    instance.userData = userData;
  }
}
