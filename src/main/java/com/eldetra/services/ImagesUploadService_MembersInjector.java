/*
 * Fills five fields of an ImagesUploadService that already exists (database, Gson, user data,
 * RestApi and helpers) by reading each provider once and assigning the value through a static
 * setter. It only injects into an object that has already been constructed and never creates an
 * ImagesUploadService itself. The static setters can also be called one at a time to set a single
 * dependency.
 */
package com.eldetra.services;

import com.eldetra.helpers.WallpicsHelpers;
import com.eldetra.model.UserData;
import com.eldetra.model.database.AppDataBase;
import com.eldetra.rest.RestApi;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImagesUploadService_MembersInjector implements MembersInjector<ImagesUploadService> {
  private final Provider<AppDataBase> dbProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UserData> userDataProvider;

  private final Provider<RestApi> apiProvider;

  private final Provider<WallpicsHelpers> helpersProvider;

  public ImagesUploadService_MembersInjector(Provider<AppDataBase> dbProvider,
      Provider<Gson> gsonProvider, Provider<UserData> userDataProvider,
      Provider<RestApi> apiProvider, Provider<WallpicsHelpers> helpersProvider) {
    this.dbProvider = dbProvider;
    this.gsonProvider = gsonProvider;
    this.userDataProvider = userDataProvider;
    this.apiProvider = apiProvider;
    this.helpersProvider = helpersProvider;
  }

  public static MembersInjector<ImagesUploadService> create(Provider<AppDataBase> dbProvider,
      Provider<Gson> gsonProvider, Provider<UserData> userDataProvider,
      Provider<RestApi> apiProvider, Provider<WallpicsHelpers> helpersProvider) {
    return new ImagesUploadService_MembersInjector(dbProvider, gsonProvider, userDataProvider, apiProvider, helpersProvider);
  }

  @Override
  public void injectMembers(ImagesUploadService instance) {
    // The order is db, gson, userData, api, helpers; if one provider throws, the fields before it
    // are already set and the later ones are not.
    injectDb(instance, dbProvider.get());
    injectGson(instance, gsonProvider.get());
    injectUserData(instance, userDataProvider.get());
    injectApi(instance, apiProvider.get());
    injectHelpers(instance, helpersProvider.get());
  }

  public static void injectDb(ImagesUploadService instance, AppDataBase db) {
    // Direct field writes require ImagesUploadService to stay in com.eldetra.services with these
    // fields non-private, and a second call replaces the value.
    instance.db = db;
  }

  public static void injectGson(ImagesUploadService instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectUserData(ImagesUploadService instance, UserData userData) {
    instance.userData = userData;
  }

  public static void injectApi(ImagesUploadService instance, RestApi api) {
    instance.api = api;
  }

  public static void injectHelpers(ImagesUploadService instance, WallpicsHelpers helpers) {
    instance.helpers = helpers;
  }
}
