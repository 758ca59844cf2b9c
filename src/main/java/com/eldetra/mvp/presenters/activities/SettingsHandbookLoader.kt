/*
 * Suspending wrapper that fetches the settings handbook through the presenter.
 */
package com.eldetra.mvp.presenters.activities

suspend fun SplashPresenterImpl.loadSettingsHandbook(){
    getSettingsHandbook()
}
