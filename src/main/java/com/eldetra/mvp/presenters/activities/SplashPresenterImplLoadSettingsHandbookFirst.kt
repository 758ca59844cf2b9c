/*
 * Suspending extension on the splash presenter that just calls getSettingsHandbook.
 */
package com.eldetra.mvp.presenters.activities

internal suspend fun SplashPresenterImpl.loadSettingsHandbookFirst() {
    getSettingsHandbook()
}
