/*
 * Suspending wrapper that fetches the shipping handbook through the presenter.
 */
package com.eldetra.mvp.presenters.activities

suspend fun SplashPresenterImpl.loadShippingHandbook(){
    getShippingHandBook()
}
