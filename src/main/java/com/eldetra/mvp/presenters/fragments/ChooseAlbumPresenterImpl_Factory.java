/*
 * Creates ChooseAlbumPresenterImpl instances. get() passes the view from one provider into the
 * constructor, then writes a Context from the second provider into the presenter's context field
 * through ChooseAlbumPresenterImpl_MembersInjector.
 */
package com.eldetra.mvp.presenters.fragments;

import android.content.Context;

import com.eldetra.mvp.views.fragments.ChooseAlbumView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChooseAlbumPresenterImpl_Factory implements Factory<ChooseAlbumPresenterImpl> {
  private final Provider<ChooseAlbumView> viewProvider;

  private final Provider<Context> contextProvider;

  public ChooseAlbumPresenterImpl_Factory(Provider<ChooseAlbumView> viewProvider,
      Provider<Context> contextProvider) {
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ChooseAlbumPresenterImpl get() {
    // The context field is still unset while the constructor runs, because it is assigned only on
    // the next line.
    ChooseAlbumPresenterImpl instance = new ChooseAlbumPresenterImpl(viewProvider.get());
    ChooseAlbumPresenterImpl_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static Factory<ChooseAlbumPresenterImpl> create(Provider<ChooseAlbumView> viewProvider,
      Provider<Context> contextProvider) {
    return new ChooseAlbumPresenterImpl_Factory(viewProvider, contextProvider);
  }

  /**
   * Returns a presenter whose context is never assigned, so the caller must set it.
   */
  public static ChooseAlbumPresenterImpl newChooseAlbumPresenterImpl(ChooseAlbumView view) {
    return new ChooseAlbumPresenterImpl(view);
  }
}
