/*
 * Supplies a ChooseAlbumFragment with its ChooseAlbumPresenter: create or the constructor keeps
 * the provider, and each injectMembers call fetches one presenter and assigns it through the
 * static setter.
 */
package com.eldetra.ui.fragments.choosephotos;

import com.eldetra.mvp.presenters.fragments.ChooseAlbumPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseAlbumFragment_MembersInjector
    implements MembersInjector<ChooseAlbumFragment> {
  private final Provider<ChooseAlbumPresenter> chooseAlbumPresenterProvider;

  public ChooseAlbumFragment_MembersInjector(
      Provider<ChooseAlbumPresenter> chooseAlbumPresenterProvider) {
    this.chooseAlbumPresenterProvider = chooseAlbumPresenterProvider;
  }

  public static MembersInjector<ChooseAlbumFragment> create(
      Provider<ChooseAlbumPresenter> chooseAlbumPresenterProvider) {
    return new ChooseAlbumFragment_MembersInjector(chooseAlbumPresenterProvider);
  }

  @Override
  public void injectMembers(ChooseAlbumFragment instance) {
    // The provider is queried on every call, so whether two fragments share a presenter depends on
    // how that provider was built, not on this class.
    injectChooseAlbumPresenter(instance, chooseAlbumPresenterProvider.get());
  }

  public static void injectChooseAlbumPresenter(
      ChooseAlbumFragment instance, ChooseAlbumPresenter chooseAlbumPresenter) {
    instance.chooseAlbumPresenter = chooseAlbumPresenter;
  }
}
