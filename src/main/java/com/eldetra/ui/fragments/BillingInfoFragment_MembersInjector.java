/*
 * Wires a BillingInfoFragment to its presenter, AppDataBase, Gson and UserData by storing four
 * providers. In injectMembers it assigns one value from each to the fragment's fields, in a fixed
 * order.
 */
package com.eldetra.ui.fragments;

import com.eldetra.model.UserData;
import com.eldetra.model.database.AppDataBase;
import com.eldetra.mvp.presenters.fragments.BillingInfoPresenter;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillingInfoFragment_MembersInjector implements MembersInjector<BillingInfoFragment> {
  /**
   * Kept as a Provider rather than an instance, so each injectMembers call asks for the presenter
   * anew instead of reusing one picked at construction.
   */
  private final Provider<BillingInfoPresenter> presenterProvider;

  private final Provider<AppDataBase> dbProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UserData> userDataProvider;

  public BillingInfoFragment_MembersInjector(Provider<BillingInfoPresenter> presenterProvider,
      Provider<AppDataBase> dbProvider, Provider<Gson> gsonProvider,
      Provider<UserData> userDataProvider) {
    this.presenterProvider = presenterProvider;
    this.dbProvider = dbProvider;
    this.gsonProvider = gsonProvider;
    this.userDataProvider = userDataProvider;
  }

  public static MembersInjector<BillingInfoFragment> create(
      Provider<BillingInfoPresenter> presenterProvider, Provider<AppDataBase> dbProvider,
      Provider<Gson> gsonProvider, Provider<UserData> userDataProvider) {
    return new BillingInfoFragment_MembersInjector(presenterProvider, dbProvider, gsonProvider, userDataProvider);
  }

  /**
   * The presenter is set first and userData last. If a provider throws midway, the fields after it
   * are left unassigned.
   */
  @Override
  public void injectMembers(BillingInfoFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectDb(instance, dbProvider.get());
    injectGson(instance, gsonProvider.get());
    injectUserData(instance, userDataProvider.get());
  }

  public static void injectPresenter(BillingInfoFragment instance, BillingInfoPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Stores the AppDataBase reference directly in the fragment's db field; nothing here opens or
   * closes it.
   */
  public static void injectDb(BillingInfoFragment instance, AppDataBase db) {
    instance.db = db;
  }

  public static void injectGson(BillingInfoFragment instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectUserData(BillingInfoFragment instance, UserData userData) {
    instance.userData = userData;
  }
}
