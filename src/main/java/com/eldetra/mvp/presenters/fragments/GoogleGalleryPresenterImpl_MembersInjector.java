/*
 * Sets the context field of an existing GoogleGalleryPresenterImpl. The value comes either from
 * the stored Provider via injectMembers or from an argument to the static injectContext, which
 * writes the field directly.
 */
package com.eldetra.mvp.presenters.fragments;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoogleGalleryPresenterImpl_MembersInjector implements MembersInjector<GoogleGalleryPresenterImpl> {
  private final Provider<Context> contextProvider;

  public GoogleGalleryPresenterImpl_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<GoogleGalleryPresenterImpl> create(
      Provider<Context> contextProvider) {
    return new GoogleGalleryPresenterImpl_MembersInjector(contextProvider);
  }

  /**
   * Every call asks the provider again and replaces whatever context was stored before.
   */
  @Override
  public void injectMembers(GoogleGalleryPresenterImpl instance) {
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(GoogleGalleryPresenterImpl instance, Context context) {
    instance.context = context;
  }
}
