/*
 * Supplies a GoogleGalleryFragment with a GoogleGalleryPresenter by asking the stored provider on
 * every injectMembers call and writing the result into the fragment through a static setter.
 */
package com.eldetra.ui.fragments.choosephotos.old;

import com.eldetra.mvp.presenters.fragments.GoogleGalleryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoogleGalleryFragment_MembersInjector
    implements MembersInjector<GoogleGalleryFragment> {
  private final Provider<GoogleGalleryPresenter> googleGalleryPresenterProvider;

  public GoogleGalleryFragment_MembersInjector(
      Provider<GoogleGalleryPresenter> googleGalleryPresenterProvider) {
    this.googleGalleryPresenterProvider = googleGalleryPresenterProvider;
  }

  /**
   * Equivalent to calling the constructor, but returned under the MembersInjector interface type.
   */
  public static MembersInjector<GoogleGalleryFragment> create(
      Provider<GoogleGalleryPresenter> googleGalleryPresenterProvider) {
    return new GoogleGalleryFragment_MembersInjector(googleGalleryPresenterProvider);
  }

  @Override
  public void injectMembers(GoogleGalleryFragment instance) {
    injectGoogleGalleryPresenter(instance, googleGalleryPresenterProvider.get());
  }

  /**
   * Writes the field directly with no validation, so after repeated calls only the last presenter
   * passed in remains.
   */
  public static void injectGoogleGalleryPresenter(
      GoogleGalleryFragment instance,
      GoogleGalleryPresenter googleGalleryPresenter) {
    instance.googleGalleryPresenter = googleGalleryPresenter;
  }
}
