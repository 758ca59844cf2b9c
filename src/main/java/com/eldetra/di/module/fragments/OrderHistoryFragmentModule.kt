/*
 * Tells Dagger to supply OrderHistoryPresenterImpl and OrderHistoryFragment wherever the
 * order-history presenter and view contracts are injected.
 */
package com.eldetra.di.module.fragments

import com.eldetra.mvp.presenters.fragments.OrderHistoryPresenter
import com.eldetra.mvp.presenters.fragments.OrderHistoryPresenterImpl
import com.eldetra.mvp.views.fragments.OrderHistoryView
import com.eldetra.ui.fragments.OrderHistoryFragment

import dagger.Binds
import dagger.Module

@Module
public interface OrderHistoryFragmentModule {

    @Binds
    public fun bindPresenter(orderHistoryPresenterImpl: OrderHistoryPresenterImpl): OrderHistoryPresenter

    /**
     * Injecting OrderHistoryView yields the fragment object, which must be reachable in the graph.
     */
    @Binds
    public fun bindView(orderHistoryFragment: OrderHistoryFragment): OrderHistoryView
}
