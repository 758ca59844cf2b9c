/*
 * Tells Dagger to supply OrderDetailsPresenterImpl and OrderDetailsFragment wherever the
 * order-details presenter and view contracts are injected.
 */
package com.eldetra.di.module.fragments

import com.eldetra.mvp.presenters.fragments.OrderDetailsPresenter
import com.eldetra.mvp.presenters.fragments.OrderDetailsPresenterImpl
import com.eldetra.mvp.views.fragments.OrderDetailsView
import com.eldetra.ui.fragments.OrderDetailsFragment

import dagger.Binds
import dagger.Module

@Module
public interface OrderDetailsFragmentModule {

    @Binds
    public fun bindPresenter(orderHistoryPresenterImpl: OrderDetailsPresenterImpl): OrderDetailsPresenter

    @Binds
    public fun bindView(orderHistoryFragment: OrderDetailsFragment): OrderDetailsView
}
