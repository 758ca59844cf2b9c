/*
 * Assigns five fields of an existing InstaGalleryPresenterImpl: gson, context, handlerUi, userData
 * and sharedPreferencesUtil. injectMembers takes one value from each stored Provider and hands it
 * to the matching static setter, and the factory uses the same setters with its own providers. The
 * setters write the fields directly, so those fields must stay accessible from this package. Each
 * setter accepts null without checking.
 */
package com.eldetra.mvp.presenters.fragments;

import android.content.Context;
import android.os.Handler;

import com.eldetra.model.UserData;
import com.eldetra.utils.SharedPreferencesUtil;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstaGalleryPresenterImpl_MembersInjector implements MembersInjector<InstaGalleryPresenterImpl> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Handler> handlerUiProvider;

  private final Provider<UserData> userDataProvider;

  private final Provider<SharedPreferencesUtil> sharedPreferencesUtilProvider;

  /**
   * Holds the providers without resolving them; lookups happen only in injectMembers.
   */
  public InstaGalleryPresenterImpl_MembersInjector(
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider,
      Provider<Handler> handlerUiProvider,
      Provider<UserData> userDataProvider,
      Provider<SharedPreferencesUtil> sharedPreferencesUtilProvider) {
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
    this.handlerUiProvider = handlerUiProvider;
    this.userDataProvider = userDataProvider;
    this.sharedPreferencesUtilProvider = sharedPreferencesUtilProvider;
  }

  public static MembersInjector<InstaGalleryPresenterImpl> create(Provider<Gson> gsonProvider,
      Provider<Context> contextProvider, Provider<Handler> handlerUiProvider,
      Provider<UserData> userDataProvider,
      Provider<SharedPreferencesUtil> sharedPreferencesUtilProvider) {
    return new InstaGalleryPresenterImpl_MembersInjector(gsonProvider, contextProvider, handlerUiProvider, userDataProvider, sharedPreferencesUtilProvider);
  }

  /**
   * Overwrites all five fields on every call, in the order shown. A provider that throws leaves
   * earlier fields updated and later ones untouched.
   */
  @Override
  public void injectMembers(InstaGalleryPresenterImpl instance) {
    injectGson(instance, gsonProvider.get());
    injectContext(instance, contextProvider.get());
    injectHandlerUi(instance, handlerUiProvider.get());
    injectUserData(instance, userDataProvider.get());
    injectSharedPreferencesUtil(instance, sharedPreferencesUtilProvider.get());
  }

  public static void injectGson(InstaGalleryPresenterImpl instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectContext(InstaGalleryPresenterImpl instance, Context context) {
    instance.context = context;
  }

  /**
   * Stores the Handler as given; nothing here checks which thread it is bound to.
   */
  public static void injectHandlerUi(InstaGalleryPresenterImpl instance, Handler handlerUi) {
    instance.handlerUi = handlerUi;
  }

  public static void injectUserData(InstaGalleryPresenterImpl instance, UserData userData) {
    instance.userData = userData;
  }

  public static void injectSharedPreferencesUtil(InstaGalleryPresenterImpl instance,
      SharedPreferencesUtil sharedPreferencesUtil) {
    instance.sharedPreferencesUtil = sharedPreferencesUtil;
  }
}
