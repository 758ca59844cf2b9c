/*
 * Creates order-history presenters on demand. get() constructs a new OrderHistoryPresenterImpl
 * from the view provider, then sets its six remaining fields, among them a RestApi and an
 * AppDataBase, through the static setters of OrderHistoryPresenterImpl_MembersInjector. The seven
 * providers are stored once and resolved only inside get(), with one lookup each per presenter.
 */
package com.eldetra.mvp.presenters.fragments;

import android.content.Context;
import android.os.Handler;

import com.eldetra.model.UserData;
import com.eldetra.model.database.AppDataBase;
import com.eldetra.mvp.views.fragments.OrderHistoryView;
import com.eldetra.rest.RestApi;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderHistoryPresenterImpl_Factory implements Factory<OrderHistoryPresenterImpl> {
  private final Provider<OrderHistoryView> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Handler> handlerUiProvider;

  private final Provider<RestApi> apiProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AppDataBase> dbProvider;

  private final Provider<UserData> userDataProvider;

  /**
   * Stores the providers without calling them, so nothing is built or looked up until get() runs;
   * a null provider only fails at that point.
   */
  public OrderHistoryPresenterImpl_Factory(
      Provider<OrderHistoryView> viewProvider,
      Provider<Context> contextProvider,
      Provider<Handler> handlerUiProvider,
      Provider<RestApi> apiProvider,
      Provider<Gson> gsonProvider,
      Provider<AppDataBase> dbProvider,
      Provider<UserData> userDataProvider) {
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.handlerUiProvider = handlerUiProvider;
    this.apiProvider = apiProvider;
    this.gsonProvider = gsonProvider;
    this.dbProvider = dbProvider;
    this.userDataProvider = userDataProvider;
  }

  @Override
  public OrderHistoryPresenterImpl get() {
    // Construction comes first, so the presenter's constructor can use only the view; context,
    // handler, API, Gson, database and user data are still null at that moment.
    OrderHistoryPresenterImpl instance = new OrderHistoryPresenterImpl(viewProvider.get());
    // Setters run in a fixed order; if any provider throws, the partly filled instance never
    // leaves this method. This method does not call injectMembers, so new fields must be added
    // here as well.
    OrderHistoryPresenterImpl_MembersInjector.injectContext(instance, contextProvider.get());
    OrderHistoryPresenterImpl_MembersInjector.injectHandlerUi(instance, handlerUiProvider.get());
    OrderHistoryPresenterImpl_MembersInjector.injectApi(instance, apiProvider.get());
    OrderHistoryPresenterImpl_MembersInjector.injectGson(instance, gsonProvider.get());
    OrderHistoryPresenterImpl_MembersInjector.injectDb(instance, dbProvider.get());
    OrderHistoryPresenterImpl_MembersInjector.injectUserData(instance, userDataProvider.get());
    return instance;
  }

  public static Factory<OrderHistoryPresenterImpl> create(
      Provider<OrderHistoryView> viewProvider,
      Provider<Context> contextProvider,
      Provider<Handler> handlerUiProvider,
      Provider<RestApi> apiProvider,
      Provider<Gson> gsonProvider,
      Provider<AppDataBase> dbProvider,
      Provider<UserData> userDataProvider) {
    // Forwards the seven providers unchanged and in the same order; the result is typed as the
    // Factory interface.
    return new OrderHistoryPresenterImpl_Factory(
        viewProvider,
        contextProvider,
        handlerUiProvider,
        apiProvider,
        gsonProvider,
        dbProvider,
        userDataProvider);
  }

  /**
   * Creates a presenter from its view only; the six other fields remain null until they are set
   * separately.
   */
  public static OrderHistoryPresenterImpl newOrderHistoryPresenterImpl(OrderHistoryView view) {
    return new OrderHistoryPresenterImpl(view);
  }
}
