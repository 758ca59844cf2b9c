/*
 * Creates DropBoxGalleryPresenterImpl instances. get() builds a presenter around the view from one
 * provider, then assigns a Context from the other provider through
 * DropBoxGalleryPresenterImpl_MembersInjector.injectContext().
 */
package com.eldetra.mvp.presenters.fragments;

import android.content.Context;

import com.eldetra.mvp.views.fragments.DropBoxGalleryView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DropBoxGalleryPresenterImpl_Factory implements Factory<DropBoxGalleryPresenterImpl> {
  private final Provider<DropBoxGalleryView> viewProvider;

  private final Provider<Context> contextProvider;

  public DropBoxGalleryPresenterImpl_Factory(Provider<DropBoxGalleryView> viewProvider,
      Provider<Context> contextProvider) {
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DropBoxGalleryPresenterImpl get() {
    // The constructor runs before context is assigned, so it sees that field unset.
    DropBoxGalleryPresenterImpl instance = new DropBoxGalleryPresenterImpl(viewProvider.get());
    DropBoxGalleryPresenterImpl_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static Factory<DropBoxGalleryPresenterImpl> create(
      Provider<DropBoxGalleryView> viewProvider, Provider<Context> contextProvider) {
    return new DropBoxGalleryPresenterImpl_Factory(viewProvider, contextProvider);
  }

  /**
   * Skips injection and leaves context unassigned for the caller to set.
   */
  public static DropBoxGalleryPresenterImpl newDropBoxGalleryPresenterImpl(
      DropBoxGalleryView view) {
    return new DropBoxGalleryPresenterImpl(view);
  }
}
