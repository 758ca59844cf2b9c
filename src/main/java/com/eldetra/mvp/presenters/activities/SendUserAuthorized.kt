/*
 * Suspending helper that reports the user-authorized event through businessAnalyticsEventsService.
 */
package com.eldetra.mvp.presenters.activities

internal suspend fun SplashPresenterImpl.sendUserAuthorized() {
    businessAnalyticsEventsService.sendUserAuthorizedAsync()
}
