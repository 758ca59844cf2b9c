/*
 * Sets context, the single injectable field, on an existing DropBoxGalleryPresenterImpl. Each
 * injectMembers() call reads the provider once and delegates to the static injectContext(), which
 * DropBoxGalleryPresenterImpl_Factory also calls directly.
 */
package com.eldetra.mvp.presenters.fragments;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DropBoxGalleryPresenterImpl_MembersInjector implements MembersInjector<DropBoxGalleryPresenterImpl> {
  private final Provider<Context> contextProvider;

  public DropBoxGalleryPresenterImpl_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<DropBoxGalleryPresenterImpl> create(
      Provider<Context> contextProvider) {
    return new DropBoxGalleryPresenterImpl_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(DropBoxGalleryPresenterImpl instance) {
    injectContext(instance, contextProvider.get());
  }

  /**
   * No null check is made; the value is stored as passed.
   */
  public static void injectContext(DropBoxGalleryPresenterImpl instance, Context context) {
    instance.context = context;
  }
}
