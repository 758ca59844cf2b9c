/*
 * Suspending presenter extension that only delegates to getReviewsHandbook.
 */
package com.eldetra.mvp.presenters.activities

internal suspend fun SplashPresenterImpl.reviewsHandbook() {
    getReviewsHandbook()
}
