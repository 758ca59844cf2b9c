/*
 * Dagger bindings for the 3-D Secure screen, mapping the presenter contract to its Impl and the
 * view contract to ThreeDSecureFragment.
 */
package com.eldetra.di.module.fragments

import com.eldetra.mvp.presenters.fragments.ThreeDSecurePresenter
import com.eldetra.mvp.presenters.fragments.ThreeDSecurePresenterImpl
import com.eldetra.mvp.views.fragments.ThreeDSecureView
import com.eldetra.ui.fragments.ThreeDSecureFragment

import dagger.Binds
import dagger.Module

@Module
interface ThreeDSecureFragmentModule {

    /**
     * A pure alias, so the Impl's own binding decides its creation and scope.
     */
    @Binds
    fun bindThreeDSecurePresenter(threeDSecurePresenterImpl: ThreeDSecurePresenterImpl): ThreeDSecurePresenter

    @Binds
    fun bindThreeDSecureView(threeDSecureFragment: ThreeDSecureFragment): ThreeDSecureView
}
