/*
 * Tells Dagger which concrete classes to supply when the billing-info presenter and view contracts
 * are requested. The module holds no logic of its own.
 */
package com.eldetra.di.module.fragments

import com.eldetra.mvp.presenters.fragments.BillingInfoPresenter
import com.eldetra.mvp.presenters.fragments.BillingInfoPresenterImpl
import com.eldetra.mvp.views.fragments.BillingInfoView
import com.eldetra.ui.fragments.BillingInfoFragment

import dagger.Binds
import dagger.Module

@Module
public interface BillingInfoFragmentModule {

    /**
     * For this binding to resolve, Dagger must be able to construct BillingInfoPresenterImpl
     * itself.
     */
    @Binds
    public fun bindBillingInfoPresenter(billingInfoPresenterImpl: BillingInfoPresenterImpl): BillingInfoPresenter

    @Binds
    public fun bindBillingInfoView(billingInfoFragment: BillingInfoFragment): BillingInfoView
}
