package com.eldetra.mvp.presenters.activities

/*
    The Presenter for MainActivity
    The overriden methods are supposed to be called during the lifecycle of the Activity
*/

interface MainPresenter {
    /**
     * Call onCreate and onDestroy once each, from the matching Activity callbacks.
     */
    fun onCreate()
    fun onDestroy()
    fun sendNotificationConfirm(id: String)
}
