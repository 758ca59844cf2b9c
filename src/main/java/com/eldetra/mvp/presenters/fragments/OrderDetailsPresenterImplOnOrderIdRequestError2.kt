/*
 * Defines a private extension property that returns an empty no-argument callback.
 */
package com.eldetra.mvp.presenters.fragments

private val OrderDetailsPresenterImpl.onOrderIdRequestError2: () -> Unit get() = {
}
