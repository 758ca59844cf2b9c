/*
 * Registers three activities with dagger.android so that each one gets a generated subcomponent
 * when it is injected, with the listed modules installed in that subcomponent.
 */
package com.eldetra.di

import com.eldetra.di.module.activities.MainActivityModule
import com.eldetra.di.module.activities.SplashActivityModule
import com.eldetra.ui.activities.MainActivity
import com.eldetra.ui.activities.SplashActivity
import com.eldetra.ui.activities.VideoActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Suppress("unused")
@Module
internal interface ActivityBuilder {
  @ContributesAndroidInjector(modules = [(MainActivityModule::class)])
  fun bindMainActivity(): MainActivity

  @ContributesAndroidInjector(modules = [(SplashActivityModule::class)])
  fun bindSplashActivity(): SplashActivity

  /**
   * No modules are listed, so VideoActivity only sees bindings from the application component.
   */
  @ContributesAndroidInjector
  fun bindVideoActivity(): VideoActivity
}
