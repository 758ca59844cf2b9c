package com.eldetra.mvp.presenters.activities

/*
    The Presenter for SplashActivity
    The overriden methods are supposed to be called during the lifecycle of the Activity
*/

interface SplashPresenter {
    fun onCreate()
    /**
     * Pair this with onCreate so work started there is ended.
     */
    fun onActivityDestroy()
    fun checkLogin()
}
