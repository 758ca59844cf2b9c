/*
 * Fills the context, UI handler and user-data fields of a SettingsPresenterImpl that already
 * exists. injectMembers does this with its stored providers, and SettingsPresenterImpl_Factory
 * calls the same static setters right after constructing a presenter.
 */
package com.eldetra.mvp.presenters.fragments;

import android.content.Context;
import android.os.Handler;

import com.eldetra.model.UserData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsPresenterImpl_MembersInjector implements MembersInjector<SettingsPresenterImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Handler> handlerUiProvider;

  private final Provider<UserData> userDataProvider;

  public SettingsPresenterImpl_MembersInjector(Provider<Context> contextProvider,
      Provider<Handler> handlerUiProvider, Provider<UserData> userDataProvider) {
    this.contextProvider = contextProvider;
    this.handlerUiProvider = handlerUiProvider;
    this.userDataProvider = userDataProvider;
  }

  public static MembersInjector<SettingsPresenterImpl> create(
      Provider<Context> contextProvider, Provider<Handler> handlerUiProvider,
      Provider<UserData> userDataProvider) {
    return new SettingsPresenterImpl_MembersInjector(contextProvider, handlerUiProvider, userDataProvider);
  }

  @Override
  public void injectMembers(SettingsPresenterImpl instance) {
    // Each call fetches fresh values from the three providers and overwrites whatever the fields
    // held, so calling it again replaces the previous references.
    injectContext(instance, contextProvider.get());
    injectHandlerUi(instance, handlerUiProvider.get());
    injectUserData(instance, userDataProvider.get());
  }

  /**
   * Writes straight to the field rather than through a setter, so the field must stay visible to
   * this package; making it private would stop this line from compiling.
   */
  public static void injectContext(SettingsPresenterImpl instance, Context context) {
    instance.context = context;
  }

  public static void injectHandlerUi(SettingsPresenterImpl instance, Handler handlerUi) {
    instance.handlerUi = handlerUi;
  }

  public static void injectUserData(SettingsPresenterImpl instance, UserData userData) {
    instance.userData = userData;
  }
}
