/*
 * Tells Dagger to supply SupportPresenterImpl and SupportFragment for the support presenter and
 * view contracts.
 */
package com.eldetra.di.module.fragments

import com.eldetra.mvp.presenters.fragments.SupportPresenter
import com.eldetra.mvp.presenters.fragments.SupportPresenterImpl
import com.eldetra.mvp.views.fragments.SupportView
import com.eldetra.ui.fragments.SupportFragment

import dagger.Binds
import dagger.Module

@Module
interface SupportFragmentModule {

    @Binds
    fun bindSupportPresenter(supportPresenterImpl: SupportPresenterImpl): SupportPresenter

    /**
     * The SupportFragment instance must already be in the graph for SupportView to resolve.
     */
    @Binds
    fun bindSupportView(supportFragment: SupportFragment): SupportView
}
