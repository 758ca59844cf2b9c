/*
 * Fills the phoneGalleryPresenter field of a PhoneGalleryFragment from a provider given at
 * construction; each injectMembers call does one get and hands the result to the static setter.
 */
package com.eldetra.ui.fragments.choosephotos.old;

import com.eldetra.mvp.presenters.fragments.PhoneGalleryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneGalleryFragment_MembersInjector
    implements MembersInjector<PhoneGalleryFragment> {
  private final Provider<PhoneGalleryPresenter> phoneGalleryPresenterProvider;

  public PhoneGalleryFragment_MembersInjector(
      Provider<PhoneGalleryPresenter> phoneGalleryPresenterProvider) {
    this.phoneGalleryPresenterProvider = phoneGalleryPresenterProvider;
  }

  public static MembersInjector<PhoneGalleryFragment> create(
      Provider<PhoneGalleryPresenter> phoneGalleryPresenterProvider) {
    return new PhoneGalleryFragment_MembersInjector(phoneGalleryPresenterProvider);
  }

  @Override
  public void injectMembers(PhoneGalleryFragment instance) {
    injectPhoneGalleryPresenter(instance, phoneGalleryPresenterProvider.get());
  }

  /**
   * Can be called directly to assign a chosen presenter; the field must stay reachable from this
   * package, and a null value is stored unchanged.
   */
  public static void injectPhoneGalleryPresenter(
      PhoneGalleryFragment instance, PhoneGalleryPresenter phoneGalleryPresenter) {
    instance.phoneGalleryPresenter = phoneGalleryPresenter;
  }
}
