/*
 * Sets the single context field of an existing PhoneGalleryPresenterImpl. The value comes from the
 * stored provider via injectMembers(), or from a caller via the static injectContext, which the
 * factory uses.
 */
package com.eldetra.mvp.presenters.fragments;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneGalleryPresenterImpl_MembersInjector implements MembersInjector<PhoneGalleryPresenterImpl> {
  private final Provider<Context> contextProvider;

  public PhoneGalleryPresenterImpl_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<PhoneGalleryPresenterImpl> create(
      Provider<Context> contextProvider) {
    return new PhoneGalleryPresenterImpl_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(PhoneGalleryPresenterImpl instance) {
    // Looks the context up again on each call and overwrites any earlier value.
    instance.context = contextProvider.get();
  }

  public static void injectContext(PhoneGalleryPresenterImpl instance,
      Context context) {
    instance.context = context;
  }
}
