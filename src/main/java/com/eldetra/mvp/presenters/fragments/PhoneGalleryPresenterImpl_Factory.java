/*
 * Creates phone-gallery presenters. get() constructs a new PhoneGalleryPresenterImpl from the view
 * provider, then sets its context through PhoneGalleryPresenterImpl_MembersInjector.injectContext;
 * both providers are resolved only at that moment.
 */
package com.eldetra.mvp.presenters.fragments;

import android.content.Context;

import com.eldetra.mvp.views.fragments.PhoneGalleryView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneGalleryPresenterImpl_Factory implements Factory<PhoneGalleryPresenterImpl> {
  private final Provider<PhoneGalleryView> viewProvider;

  private final Provider<Context> contextProvider;

  public PhoneGalleryPresenterImpl_Factory(
      Provider<PhoneGalleryView> viewProvider,
      Provider<Context> contextProvider) {
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PhoneGalleryPresenterImpl get() {
    // The constructor runs before the context is set, so it can rely only on the view.
    PhoneGalleryPresenterImpl instance = new PhoneGalleryPresenterImpl(viewProvider.get());
    PhoneGalleryPresenterImpl_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static Factory<PhoneGalleryPresenterImpl> create(
      Provider<PhoneGalleryView> viewProvider,
      Provider<Context> contextProvider) {
    return new PhoneGalleryPresenterImpl_Factory(viewProvider, contextProvider);
  }

  /**
   * Skips injection entirely, leaving the context null until a caller sets it.
   */
  public static PhoneGalleryPresenterImpl newPhoneGalleryPresenterImpl(PhoneGalleryView view) {
    return new PhoneGalleryPresenterImpl(view);
  }
}
