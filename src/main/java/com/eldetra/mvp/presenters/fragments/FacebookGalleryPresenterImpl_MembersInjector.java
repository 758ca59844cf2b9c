/*
 * Assigns the gson, context and handlerUi fields of a FacebookGalleryPresenterImpl that already
 * exists. injectMembers pulls one value from each stored Provider and passes it to the matching
 * static setter, while the factory calls those setters directly. The setters write the fields
 * directly, so those fields must stay accessible from this package.
 */
package com.eldetra.mvp.presenters.fragments;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FacebookGalleryPresenterImpl_MembersInjector implements MembersInjector<FacebookGalleryPresenterImpl> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Handler> handlerUiProvider;

  public FacebookGalleryPresenterImpl_MembersInjector(
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider,
      Provider<Handler> handlerUiProvider) {
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
    this.handlerUiProvider = handlerUiProvider;
  }

  public static MembersInjector<FacebookGalleryPresenterImpl> create(Provider<Gson> gsonProvider,
      Provider<Context> contextProvider, Provider<Handler> handlerUiProvider) {
    return new FacebookGalleryPresenterImpl_MembersInjector(gsonProvider, contextProvider, handlerUiProvider);
  }

  /**
   * Resolves the providers in the order gson, context, handlerUi. If one throws, fields already
   * assigned keep their new values and the rest stay as they were. Calling it again overwrites all
   * three fields with fresh provider results.
   */
  @Override
  public void injectMembers(FacebookGalleryPresenterImpl instance) {
    injectGson(instance, gsonProvider.get());
    injectContext(instance, contextProvider.get());
    injectHandlerUi(instance, handlerUiProvider.get());
  }

  public static void injectGson(FacebookGalleryPresenterImpl instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectContext(FacebookGalleryPresenterImpl instance, Context context) {
    instance.context = context;
  }

  public static void injectHandlerUi(FacebookGalleryPresenterImpl instance, Handler handlerUi) {
    instance.handlerUi = handlerUi;
  }
}
