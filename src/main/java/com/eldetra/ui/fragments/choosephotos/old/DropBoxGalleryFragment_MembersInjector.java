/*
 * Gives a DropBoxGalleryFragment its DropBoxGalleryPresenter: the provider kept from construction
 * is asked for one presenter per injectMembers call, and the static setter stores it in the
 * fragment's field.
 */
package com.eldetra.ui.fragments.choosephotos.old;

import com.eldetra.mvp.presenters.fragments.DropBoxGalleryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DropBoxGalleryFragment_MembersInjector
    implements MembersInjector<DropBoxGalleryFragment> {
  private final Provider<DropBoxGalleryPresenter> dropBoxGalleryPresenterProvider;

  public DropBoxGalleryFragment_MembersInjector(
      Provider<DropBoxGalleryPresenter> dropBoxGalleryPresenterProvider) {
    this.dropBoxGalleryPresenterProvider = dropBoxGalleryPresenterProvider;
  }

  public static MembersInjector<DropBoxGalleryFragment> create(
      Provider<DropBoxGalleryPresenter> dropBoxGalleryPresenterProvider) {
    return new DropBoxGalleryFragment_MembersInjector(dropBoxGalleryPresenterProvider);
  }

  @Override
  public void injectMembers(DropBoxGalleryFragment instance) {
    injectDropBoxGalleryPresenter(instance, dropBoxGalleryPresenterProvider.get());
  }

  /**
   * Public so the presenter can be assigned without a provider; nothing is checked, so a null
   * value or a repeat call simply replaces the current value.
   */
  public static void injectDropBoxGalleryPresenter(
      DropBoxGalleryFragment instance, DropBoxGalleryPresenter dropBoxGalleryPresenter) {
    instance.dropBoxGalleryPresenter = dropBoxGalleryPresenter;
  }
}
