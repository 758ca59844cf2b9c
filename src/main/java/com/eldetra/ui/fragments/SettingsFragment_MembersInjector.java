/*
 * Fills the single settingsPresenter field of a SettingsFragment. The provider given to the
 * constructor or to create is asked for a presenter on every injectMembers call. The result goes
 * through injectSettingsPresenter, which assigns the fragment field directly.
 */
package com.eldetra.ui.fragments;

import com.eldetra.mvp.presenters.fragments.SettingsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<SettingsPresenter> settingsPresenterProvider;

  public SettingsFragment_MembersInjector(
      Provider<SettingsPresenter> settingsPresenterProvider) {
    this.settingsPresenterProvider = settingsPresenterProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<SettingsPresenter> settingsPresenterProvider) {
    return new SettingsFragment_MembersInjector(settingsPresenterProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    injectSettingsPresenter(instance, settingsPresenterProvider.get());
  }

  public static void injectSettingsPresenter(SettingsFragment instance,
      SettingsPresenter settingsPresenter) {
    // A direct assignment from this class needs the field to be non-private within the package,
    // and it overwrites any presenter already set.
    instance.settingsPresenter = settingsPresenter;
  }
}
