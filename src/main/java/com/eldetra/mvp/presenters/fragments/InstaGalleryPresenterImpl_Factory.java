/*
 * Creates InstaGalleryPresenterImpl objects from six Providers. The view goes to the constructor.
 * Gson, the Android context, the handlerUi Handler, UserData and SharedPreferencesUtil are
 * assigned to fields afterwards through the static setters of
 * InstaGalleryPresenterImpl_MembersInjector. Providers are only stored when the factory is built,
 * and each get() resolves every one of them once and returns a new presenter.
 */
package com.eldetra.mvp.presenters.fragments;

import android.content.Context;
import android.os.Handler;

import com.eldetra.model.UserData;
import com.eldetra.mvp.views.fragments.InstaGalleryView;
import com.eldetra.utils.SharedPreferencesUtil;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InstaGalleryPresenterImpl_Factory implements Factory<InstaGalleryPresenterImpl> {
  private final Provider<InstaGalleryView> viewProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Handler> handlerUiProvider;

  private final Provider<UserData> userDataProvider;

  private final Provider<SharedPreferencesUtil> sharedPreferencesUtilProvider;

  public InstaGalleryPresenterImpl_Factory(
      Provider<InstaGalleryView> viewProvider,
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider,
      Provider<Handler> handlerUiProvider,
      Provider<UserData> userDataProvider,
      Provider<SharedPreferencesUtil> sharedPreferencesUtilProvider) {
    this.viewProvider = viewProvider;
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
    this.handlerUiProvider = handlerUiProvider;
    this.userDataProvider = userDataProvider;
    this.sharedPreferencesUtilProvider = sharedPreferencesUtilProvider;
  }

  @Override
  public InstaGalleryPresenterImpl get() {
    // Fields are filled in a fixed order after construction. If any provider throws, the exception
    // propagates and the partly filled presenter is discarded.
    InstaGalleryPresenterImpl instance = new InstaGalleryPresenterImpl(viewProvider.get());
    InstaGalleryPresenterImpl_MembersInjector.injectGson(instance, gsonProvider.get());
    InstaGalleryPresenterImpl_MembersInjector.injectContext(instance, contextProvider.get());
    InstaGalleryPresenterImpl_MembersInjector.injectHandlerUi(instance, handlerUiProvider.get());
    InstaGalleryPresenterImpl_MembersInjector.injectUserData(instance, userDataProvider.get());
    InstaGalleryPresenterImpl_MembersInjector.injectSharedPreferencesUtil(instance, sharedPreferencesUtilProvider.get());
    return instance;
  }

  /**
   * Wraps the six providers in a new factory without calling any of them.
   */
  public static Factory<InstaGalleryPresenterImpl> create(Provider<InstaGalleryView> viewProvider,
      Provider<Gson> gsonProvider, Provider<Context> contextProvider,
      Provider<Handler> handlerUiProvider, Provider<UserData> userDataProvider,
      Provider<SharedPreferencesUtil> sharedPreferencesUtilProvider) {
    return new InstaGalleryPresenterImpl_Factory(viewProvider, gsonProvider, contextProvider, handlerUiProvider, userDataProvider, sharedPreferencesUtilProvider);
  }

  /**
   * Constructs a presenter with only its view. The five other fields are not set here and must be
   * supplied by the caller if the presenter needs them.
   */
  public static InstaGalleryPresenterImpl newInstaGalleryPresenterImpl(InstaGalleryView view) {
    return new InstaGalleryPresenterImpl(view);
  }
}
