/*
 * Fills the presenter field of a ThreeDSecureFragment from one provider. The constructor or create
 * stores the provider, and each injectMembers call writes the provider's get() result through
 * injectPresenter.
 */
package com.eldetra.ui.fragments;

import com.eldetra.mvp.presenters.fragments.ThreeDSecurePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThreeDSecureFragment_MembersInjector implements MembersInjector<ThreeDSecureFragment> {
  private final Provider<ThreeDSecurePresenter> presenterProvider;

  public ThreeDSecureFragment_MembersInjector(
      Provider<ThreeDSecurePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ThreeDSecureFragment> create(
      Provider<ThreeDSecurePresenter> presenterProvider) {
    return new ThreeDSecureFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ThreeDSecureFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ThreeDSecureFragment instance,
      ThreeDSecurePresenter presenter) {
    // Assigns directly, overwriting any presenter already held by the fragment.
    instance.presenter = presenter;
  }
}
