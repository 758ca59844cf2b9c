package com.eldetra.mvp.presenters.fragments

/**
 * Runnable for doing select of item in state spinner.
 */
internal class StateSpinnerSelectionRunnable
     (private val index: Int, private val presenter: ShippingInfoPresenterImpl) : Runnable {
        override fun run() {
            // The state spinner is made visible first, then moved to index.
            presenter.view.showState()
            presenter.view.setStateSpinnerSelection(index)
        }
}
