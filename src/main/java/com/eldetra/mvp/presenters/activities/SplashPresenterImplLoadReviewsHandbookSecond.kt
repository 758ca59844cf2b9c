/*
 * Suspending splash-presenter extension whose whole body is one getReviewsHandbook call.
 */
package com.eldetra.mvp.presenters.activities

internal suspend fun SplashPresenterImpl.loadReviewsHandbookSecond() {
    getReviewsHandbook()
}
