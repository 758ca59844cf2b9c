/*
 * Suspending extension on the splash presenter that just calls getReviewsHandbook.
 */
package com.eldetra.mvp.presenters.activities

internal suspend fun SplashPresenterImpl.loadReviewsHandbookFirst() {
    getReviewsHandbook()
}
