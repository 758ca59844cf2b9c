/*
 * Sets the facebookGalleryPresenter field of a FacebookGalleryFragment, taking the value from a
 * provider held in a final field; each injectMembers run performs one get and one assignment.
 */
package com.eldetra.ui.fragments.choosephotos.old;

import com.eldetra.mvp.presenters.fragments.FacebookGalleryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FacebookGalleryFragment_MembersInjector
    implements MembersInjector<FacebookGalleryFragment> {
  private final Provider<FacebookGalleryPresenter> facebookGalleryPresenterProvider;

  /**
   * The provider is only stored here; nothing is fetched until injectMembers is called, and a null
   * provider would fail at that point with a NullPointerException.
   */
  public FacebookGalleryFragment_MembersInjector(
      Provider<FacebookGalleryPresenter> facebookGalleryPresenterProvider) {
    this.facebookGalleryPresenterProvider = facebookGalleryPresenterProvider;
  }

  public static MembersInjector<FacebookGalleryFragment> create(
      Provider<FacebookGalleryPresenter> facebookGalleryPresenterProvider) {
    return new FacebookGalleryFragment_MembersInjector(facebookGalleryPresenterProvider);
  }

  @Override
  public void injectMembers(FacebookGalleryFragment instance) {
    injectFacebookGalleryPresenter(instance, facebookGalleryPresenterProvider.get());
  }

  public static void injectFacebookGalleryPresenter(
      FacebookGalleryFragment instance,
      FacebookGalleryPresenter facebookGalleryPresenter) {
    instance.facebookGalleryPresenter = facebookGalleryPresenter;
  }
}
