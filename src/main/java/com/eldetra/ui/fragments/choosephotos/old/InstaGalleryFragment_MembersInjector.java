/*
 * Injects an InstaGalleryFragment with an InstaGalleryPresenter and a UserData, each from its own
 * provider set at construction. injectMembers fetches both on every call and passes them to two
 * public static setters, which assign the fields directly.
 */
package com.eldetra.ui.fragments.choosephotos.old;

import com.eldetra.model.UserData;
import com.eldetra.mvp.presenters.fragments.InstaGalleryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstaGalleryFragment_MembersInjector
    implements MembersInjector<InstaGalleryFragment> {
  private final Provider<InstaGalleryPresenter> instaGalleryPresenterProvider;

  private final Provider<UserData> userDataProvider;

  public InstaGalleryFragment_MembersInjector(
      Provider<InstaGalleryPresenter> instaGalleryPresenterProvider,
      Provider<UserData> userDataProvider) {
    this.instaGalleryPresenterProvider = instaGalleryPresenterProvider;
    this.userDataProvider = userDataProvider;
  }

  public static MembersInjector<InstaGalleryFragment> create(
      Provider<InstaGalleryPresenter> instaGalleryPresenterProvider,
      Provider<UserData> userDataProvider) {
    return new InstaGalleryFragment_MembersInjector(instaGalleryPresenterProvider, userDataProvider);
  }

  @Override
  public void injectMembers(InstaGalleryFragment instance) {
    // The presenter comes first, then the user data; if the UserData provider throws, the
    // presenter field has already been replaced.
    injectInstaGalleryPresenter(instance, instaGalleryPresenterProvider.get());
    injectUserData(instance, userDataProvider.get());
  }

  public static void injectInstaGalleryPresenter(
      InstaGalleryFragment instance,
      InstaGalleryPresenter instaGalleryPresenter) {
    instance.instaGalleryPresenter = instaGalleryPresenter;
  }

  /**
   * Assigns without a null check and overwrites whatever userData held before.
   */
  public static void injectUserData(
      InstaGalleryFragment instance, UserData userData) {
    instance.userData = userData;
  }
}
