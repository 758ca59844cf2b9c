/*
 * Sets context, the one injectable field, on a ChooseAlbumPresenterImpl that already exists.
 * injectMembers() reads the provider once per call and delegates to the static injectContext(),
 * which ChooseAlbumPresenterImpl_Factory also calls directly.
 */
package com.eldetra.mvp.presenters.fragments;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseAlbumPresenterImpl_MembersInjector implements MembersInjector<ChooseAlbumPresenterImpl> {
  private final Provider<Context> contextProvider;

  public ChooseAlbumPresenterImpl_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ChooseAlbumPresenterImpl> create(Provider<Context> contextProvider) {
    return new ChooseAlbumPresenterImpl_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(ChooseAlbumPresenterImpl instance) {
    injectContext(instance, contextProvider.get());
  }

  /**
   * This is a plain field write with no null check.
   */
  public static void injectContext(ChooseAlbumPresenterImpl instance, Context context) {
    instance.context = context;
  }
}
