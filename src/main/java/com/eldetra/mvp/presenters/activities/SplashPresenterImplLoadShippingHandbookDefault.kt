/*
 * Suspending splash-presenter extension that calls the no-argument form of getShippingHandBook.
 */
package com.eldetra.mvp.presenters.activities

internal suspend fun SplashPresenterImpl.loadShippingHandbookDefault() {
    getShippingHandBook()
}
