package com.eldetra.mvp.presenters.fragments

/**
 * Callback that does nothing.
 */
internal object ShippingInfoErrorNoOp : () -> Unit {
    /**
     * A shared singleton, so using it as a callback allocates nothing.
     */
    override fun invoke() {}
}
