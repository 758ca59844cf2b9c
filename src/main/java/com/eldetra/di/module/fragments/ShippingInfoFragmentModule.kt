/*
 * Tells Dagger which concrete classes answer requests for the shipping-info presenter and view
 * contracts on that screen.
 */
package com.eldetra.di.module.fragments

import com.eldetra.mvp.presenters.fragments.ShippingInfoPresenter
import com.eldetra.mvp.presenters.fragments.ShippingInfoPresenterImpl
import com.eldetra.mvp.views.fragments.ShippingInfoView
import com.eldetra.ui.fragments.ShippingInfoFragment

import dagger.Binds
import dagger.Module

@Module
interface ShippingInfoFragmentModule {

    /**
     * For this binding to resolve, Dagger must be able to construct ShippingInfoPresenterImpl
     * itself.
     */
    @Binds
    fun bindShippingInfoPresenter(shippingInfoPresenterImpl: ShippingInfoPresenterImpl): ShippingInfoPresenter

    @Binds
    fun bindShippingInfoView(shippingInfoFragment: ShippingInfoFragment): ShippingInfoView
}
