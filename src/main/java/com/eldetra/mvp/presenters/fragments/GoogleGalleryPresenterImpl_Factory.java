/*
 * Creates GoogleGalleryPresenterImpl objects whose only dependencies are the view, passed to the
 * constructor, and an Android Context. The Context is set on the context field right after
 * construction through GoogleGalleryPresenterImpl_MembersInjector.
 */
package com.eldetra.mvp.presenters.fragments;

import android.content.Context;

import com.eldetra.mvp.views.fragments.GoogleGalleryView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoogleGalleryPresenterImpl_Factory implements Factory<GoogleGalleryPresenterImpl> {
  private final Provider<GoogleGalleryView> viewProvider;

  private final Provider<Context> contextProvider;

  public GoogleGalleryPresenterImpl_Factory(Provider<GoogleGalleryView> viewProvider,
      Provider<Context> contextProvider) {
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleGalleryPresenterImpl get() {
    // Each get() builds a new presenter and resolves both providers once. The context field is
    // unset until the next statement runs.
    GoogleGalleryPresenterImpl instance = new GoogleGalleryPresenterImpl(viewProvider.get());
    GoogleGalleryPresenterImpl_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static Factory<GoogleGalleryPresenterImpl> create(Provider<GoogleGalleryView> viewProvider,
      Provider<Context> contextProvider) {
    return new GoogleGalleryPresenterImpl_Factory(viewProvider, contextProvider);
  }

  /**
   * Skips context injection, so this method leaves the returned presenter's context unset.
   */
  public static GoogleGalleryPresenterImpl newGoogleGalleryPresenterImpl(GoogleGalleryView view) {
    return new GoogleGalleryPresenterImpl(view);
  }
}
