/*
 * Supplies the application-wide objects of the Dagger graph, all built around the Context given to
 * the constructor. Nine of the ten providers are @Singleton, so the database, REST wrappers,
 * preferences and factories are created once per component and shared by every subcomponent that
 * injects them.
 */
package com.eldetra.di.module.app

import android.arch.persistence.room.Room
import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import com.eldetra.factories.limitedoffer.LimitedOfferBannerFactory
import com.eldetra.helpers.WallpicsHelpers
import com.eldetra.managers.LimitedOfferBannerViewManager
import com.eldetra.model.UserData
import com.eldetra.model.database.AppDataBase
import com.eldetra.rest.RestApi
import com.eldetra.rest.RestClient
import com.eldetra.rest.RestSaveChargeApi
import com.eldetra.services.BusinessAnalyticsEventsService
import com.eldetra.utils.SharedPreferencesUtil
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppModule(val context: Context) {
  @Provides
  @Singleton
  fun provideContext(): Context {
    return context
  }

  /**
   * Unscoped, so each request calls context.resources again instead of caching one instance.
   */
  @Provides
  fun provideResources(context: Context): Resources {
    return context.resources
  }

  @Provides
  @Singleton
  fun provideHandlerUi(): Handler {
    return Handler(Looper.getMainLooper())
  }

  @Provides
  @Singleton
  fun provideGson(): Gson {
    val gsonBuilder = GsonBuilder()
    return gsonBuilder.create()
  }

  //Databases
  @Provides
  @Singleton
  fun provideDataBase(context: Context): AppDataBase {
    // Opens the database file db1. When the schema version changes without a matching migration,
    // Room drops and recreates the tables, so stored rows are lost instead of the app crashing.
    return Room.databaseBuilder(context, AppDataBase::class.java, "db1").fallbackToDestructiveMigration().build()
  }

  //CLASSES:
  @Provides
  @Singleton
  fun provideApi(userData: UserData): RestApi {
    return RestApi(RestClient.retrofitService, userData)
  }

  @Provides
  @Singleton
  fun provideSaveChargeApi(): RestSaveChargeApi {
    return RestSaveChargeApi(RestClient.retrofitSaveChargeService)
  }

  @Provides
  @Singleton
  fun provideSharedPreferencesUtil(context: Context): SharedPreferencesUtil {
    // Every user of this singleton reads and writes the same preferences file, user_prefs.
    return SharedPreferencesUtil(context, "user_prefs")
  }

  @Provides
  @Singleton
  fun provideLimitedOfferBannerFactory(userData: UserData, helpers: WallpicsHelpers, limitedOfferBannerViewManger: LimitedOfferBannerViewManager): LimitedOfferBannerFactory {
    return LimitedOfferBannerFactory(userData, helpers, limitedOfferBannerViewManger)
  }

  @Provides
  @Singleton
  fun provideBusinessAnalyticsService(userData: UserData): BusinessAnalyticsEventsService {
    return BusinessAnalyticsEventsService(RestClient.retrofitService, userData)
  }

}
