/*
 * Fills four fields of a ChoosePhotosNewFragment (a UI Handler, its presenter, a DdnaUtil and a
 * WallpicsHelpers), each from its own provider held since construction. injectMembers fetches one
 * value from every provider per call and hands each to a matching static setter, which assigns the
 * field directly. The setters are public and independent, so a caller can set any one field
 * without the others.
 */
package com.eldetra.ui.fragments.choosephotos;

import android.os.Handler;

import com.eldetra.helpers.WallpicsHelpers;
import com.eldetra.mvp.presenters.fragments.ChoosePhotosNewPresenter;
import com.eldetra.utils.ddna.DdnaUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChoosePhotosNewFragment_MembersInjector
    implements MembersInjector<ChoosePhotosNewFragment> {
  private final Provider<Handler> handlerUiProvider;

  private final Provider<ChoosePhotosNewPresenter> choosePhotosNewPresenterProvider;

  private final Provider<DdnaUtil> ddnaUtilProvider;

  private final Provider<WallpicsHelpers> helpersProvider;

  /**
   * All four providers must be non-null, since injectMembers calls get on each of them without
   * checking.
   */
  public ChoosePhotosNewFragment_MembersInjector(
      Provider<Handler> handlerUiProvider,
      Provider<ChoosePhotosNewPresenter> choosePhotosNewPresenterProvider,
      Provider<DdnaUtil> ddnaUtilProvider,
      Provider<WallpicsHelpers> helpersProvider) {
    this.handlerUiProvider = handlerUiProvider;
    this.choosePhotosNewPresenterProvider = choosePhotosNewPresenterProvider;
    this.ddnaUtilProvider = ddnaUtilProvider;
    this.helpersProvider = helpersProvider;
  }

  public static MembersInjector<ChoosePhotosNewFragment> create(
      Provider<Handler> handlerUiProvider,
      Provider<ChoosePhotosNewPresenter> choosePhotosNewPresenterProvider,
      Provider<DdnaUtil> ddnaUtilProvider,
      Provider<WallpicsHelpers> helpersProvider) {
    return new ChoosePhotosNewFragment_MembersInjector(
        handlerUiProvider, choosePhotosNewPresenterProvider, ddnaUtilProvider, helpersProvider);
  }

  @Override
  public void injectMembers(ChoosePhotosNewFragment instance) {
    // Providers are queried in this fixed order; if a get call throws, the fields set before it
    // keep their new values while the later ones are left untouched.
    injectHandlerUi(instance, handlerUiProvider.get());
    injectChoosePhotosNewPresenter(instance, choosePhotosNewPresenterProvider.get());
    injectDdnaUtil(instance, ddnaUtilProvider.get());
    injectHelpers(instance, helpersProvider.get());
  }

  public static void injectHandlerUi(
      ChoosePhotosNewFragment instance, Handler handlerUi) {
    instance.handlerUi = handlerUi;
  }

  public static void injectChoosePhotosNewPresenter(
      ChoosePhotosNewFragment instance,
      ChoosePhotosNewPresenter choosePhotosNewPresenter) {
    instance.choosePhotosNewPresenter = choosePhotosNewPresenter;
  }

  public static void injectDdnaUtil(
      ChoosePhotosNewFragment instance, DdnaUtil ddnaUtil) {
    instance.ddnaUtil = ddnaUtil;
  }

  /**
   * Like the other setters, it overwrites any earlier value and accepts null.
   */
  public static void injectHelpers(
      ChoosePhotosNewFragment instance, WallpicsHelpers helpers) {
    instance.helpers = helpers;
  }
}
