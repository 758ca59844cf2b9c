/*
 * Suspending splash-presenter extension whose whole body is one getSettingsHandbook call.
 */
package com.eldetra.mvp.presenters.activities

internal suspend fun SplashPresenterImpl.loadSettingsHandbookSecond() {
    getSettingsHandbook()
}
