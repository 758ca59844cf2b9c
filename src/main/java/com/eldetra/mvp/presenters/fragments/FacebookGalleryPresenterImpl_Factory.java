/*
 * Builds FacebookGalleryPresenterImpl objects for dependency injection. It keeps one Provider per
 * dependency, and each get() constructs a new presenter with the view, then fills its gson,
 * context and handlerUi fields through the static setters of
 * FacebookGalleryPresenterImpl_MembersInjector. The constructor only stores the providers, so no
 * dependency is resolved until get() runs.
 */
package com.eldetra.mvp.presenters.fragments;

import android.content.Context;
import android.os.Handler;

import com.eldetra.mvp.views.fragments.FacebookGalleryView;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FacebookGalleryPresenterImpl_Factory implements Factory<FacebookGalleryPresenterImpl> {
  private final Provider<FacebookGalleryView> viewProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Handler> handlerUiProvider;

  public FacebookGalleryPresenterImpl_Factory(
      Provider<FacebookGalleryView> viewProvider,
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider,
      Provider<Handler> handlerUiProvider) {
    this.viewProvider = viewProvider;
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
    this.handlerUiProvider = handlerUiProvider;
  }

  @Override
  public FacebookGalleryPresenterImpl get() {
    // The view is the only constructor argument, and the three fields stay unset until the setters
    // below run. If any provider throws, the exception propagates and the partly filled instance
    // is discarded.
    FacebookGalleryPresenterImpl instance = new FacebookGalleryPresenterImpl(viewProvider.get());
    FacebookGalleryPresenterImpl_MembersInjector.injectGson(instance, gsonProvider.get());
    FacebookGalleryPresenterImpl_MembersInjector.injectContext(instance, contextProvider.get());
    FacebookGalleryPresenterImpl_MembersInjector.injectHandlerUi(instance, handlerUiProvider.get());
    return instance;
  }

  public static Factory<FacebookGalleryPresenterImpl> create(
      Provider<FacebookGalleryView> viewProvider,
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider,
      Provider<Handler> handlerUiProvider) {
    return new FacebookGalleryPresenterImpl_Factory(viewProvider, gsonProvider, contextProvider, handlerUiProvider);
  }

  /**
   * Creates a presenter with only its view. This method does not set gson, context or handlerUi,
   * so the caller has to fill them if the presenter needs them.
   */
  public static FacebookGalleryPresenterImpl newFacebookGalleryPresenterImpl(FacebookGalleryView view) {
    return new FacebookGalleryPresenterImpl(view);
  }
}
