/*
 * Runs first-launch sign-up and records the first-start and first-open analytics events. It then
 * either saves ads or leaves the splash screen.
 */
package com.eldetra.mvp.presenters.activities

import com.eldetra.extensions.appsFlyerFirstOpenEvent

import kotlinx.coroutines.experimental.async

suspend fun SplashPresenterImpl.signUpFlow(){
    // Start Loading Animation
    view.startLoadingAnimation()



    // Awaited so analytics start only after sign-up returns.
    async {
        signUpAsyns()
    }.await()


    startDdnaSdk()
    ddnaUtil.recordSessionFirstStartEvent()
    context.appsFlyerFirstOpenEvent()




    if (userData.adsData != null) {
        saveAds()

    } else {
        view.stopLoadingAnimation()
        view.startMainActivity(startMainActivity)
    }
}
