/*
 * Suspending presenter extension that only delegates to the analytics service's
 * sendUserAuthorizedAsync.
 */
package com.eldetra.mvp.presenters.activities

internal suspend fun SplashPresenterImpl.sendUserAuthorized() {
    businessAnalyticsEventsService.sendUserAuthorizedAsync()
}
