/*
 * Installed in SplashActivity's subcomponent, which is seeded with the activity instance. @Binds
 * aliases that instance as SplashView and maps SplashPresenter to SplashPresenterImpl without any
 * factory code.
 */
package com.eldetra.di.module.activities

import com.eldetra.mvp.presenters.activities.SplashPresenter
import com.eldetra.mvp.presenters.activities.SplashPresenterImpl
import com.eldetra.mvp.views.activities.SplashView
import com.eldetra.ui.activities.SplashActivity
import dagger.Binds
import dagger.Module

@Module
interface SplashActivityModule {
  @Binds fun bindView(splashActivity: SplashActivity): SplashView
  @Binds fun bindPresenter(splashPresenterImpl: SplashPresenterImpl): SplashPresenter
}
