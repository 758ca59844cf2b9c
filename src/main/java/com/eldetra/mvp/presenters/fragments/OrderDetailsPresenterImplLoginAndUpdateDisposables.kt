/*
 * Logs in through the authorization service. Only an "ok" result refreshes the presenter's
 * subscriptions. Any other result, null included, posts the general error dialog through the UI
 * handler.
 */
package com.eldetra.mvp.presenters.fragments

import com.eldetra.R

internal suspend fun OrderDetailsPresenterImpl.loginAndUpdateDisposables() {
    val result = authorizationService.loginAsync()
    when(result?.requestResult) {
        "failed", null -> handlerUi.post { view.showNotificationDialog(context.getString(R.string.error_general)) }
        "exception" -> handlerUi.post { view.showNotificationDialog(context.getString(R.string.error_general)) }
        "error" -> handlerUi.post { view.showNotificationDialog(context.getString(R.string.error_general)) }
        "ok" -> {
            // Called directly in the coroutine, not posted through handlerUi.
            updateDisposables()
        }
        else -> handlerUi.post { view.showNotificationDialog(context.getString(R.string.error_general)) }
    }
}
