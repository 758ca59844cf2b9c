package com.eldetra.mvp.presenters.activities

import kotlinx.coroutines.experimental.CoroutineScope
import kotlinx.coroutines.experimental.async
import kotlinx.coroutines.experimental.isActive

import timber.log.Timber

// Logs in, then either saves the ads data or opens the main screen
internal suspend fun SplashPresenterImpl.loginFlow(scope: CoroutineScope) {
    view.startLoadingAnimation()
    val deferred = async {
        loginAsync()
    }
    // Waits for loginAsync to complete before adsData is checked.
    deferred.await()
    Timber.d("isActive=${scope.isActive}")
    // With ads data, the animation keeps running and the main screen is not opened here.
    if(userData.adsData!=null){
        saveAds()
    }else{
        view.stopLoadingAnimation()
        view.startMainActivity(
            startMainActivity
        )
    }
}
