/*
 * Injects a ChoosePhotosFragment with a Handler and a ChoosePhotosPresenter, each drawn from a
 * provider given to the constructor or to create. Every injectMembers call fetches both values
 * again and writes them through the two static setters.
 */
package com.eldetra.ui.fragments.choosephotos.old;

import android.os.Handler;

import com.eldetra.mvp.presenters.fragments.ChoosePhotosPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChoosePhotosFragment_MembersInjector
    implements MembersInjector<ChoosePhotosFragment> {
  private final Provider<Handler> handlerUiProvider;

  private final Provider<ChoosePhotosPresenter> choosePhotosPresenterProvider;

  public ChoosePhotosFragment_MembersInjector(
      Provider<Handler> handlerUiProvider,
      Provider<ChoosePhotosPresenter> choosePhotosPresenterProvider) {
    this.handlerUiProvider = handlerUiProvider;
    this.choosePhotosPresenterProvider = choosePhotosPresenterProvider;
  }

  public static MembersInjector<ChoosePhotosFragment> create(
      Provider<Handler> handlerUiProvider,
      Provider<ChoosePhotosPresenter> choosePhotosPresenterProvider) {
    return new ChoosePhotosFragment_MembersInjector(handlerUiProvider, choosePhotosPresenterProvider);
  }

  @Override
  public void injectMembers(ChoosePhotosFragment instance) {
    // The handler is fetched and set before the presenter, so a failure in the presenter provider
    // leaves the fragment with a fresh handler but its old presenter field.
    injectHandlerUi(instance, handlerUiProvider.get());
    injectChoosePhotosPresenter(instance, choosePhotosPresenterProvider.get());
  }

  /**
   * Writes the field directly, so handlerUi must be visible to this package.
   */
  public static void injectHandlerUi(ChoosePhotosFragment instance, Handler handlerUi) {
    instance.handlerUi = handlerUi;
  }

  public static void injectChoosePhotosPresenter(
      ChoosePhotosFragment instance, ChoosePhotosPresenter choosePhotosPresenter) {
    instance.choosePhotosPresenter = choosePhotosPresenter;
  }
}
