/*
 * Installed in MainActivity's subcomponent: the activity being injected is exposed as MainView,
 * and MainPresenter requests resolve to MainPresenterImpl, which may depend on that view.
 */
package com.eldetra.di.module.activities

import com.eldetra.mvp.presenters.activities.MainPresenter
import com.eldetra.mvp.presenters.activities.MainPresenterImpl
import com.eldetra.mvp.views.activities.MainView
import com.eldetra.ui.activities.MainActivity
import dagger.Binds
import dagger.Module

@Module
interface MainActivityModule {
  @Binds fun bindView(splashActivity: MainActivity): MainView
  @Binds fun bindPresenter(mainPresenterImpl: MainPresenterImpl): MainPresenter
}
