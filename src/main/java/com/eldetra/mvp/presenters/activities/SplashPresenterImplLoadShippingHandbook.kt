/*
 * Suspending splash-presenter extension that passes the login response's abTest value to
 * getShippingHandBook.
 */
package com.eldetra.mvp.presenters.activities

import com.eldetra.model.beans.login.response.LoginResponse

internal suspend fun SplashPresenterImpl.loadShippingHandbook(data: LoginResponse) {
    getShippingHandBook(data.abTest)
}
