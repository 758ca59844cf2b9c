package com.eldetra.mvp.views.activities

/**
 * Interface methods implements in MainActivity
 */
interface MainView {

    /**
     * Get true to enable back button, false otherwise
     */
    fun enableBackButton(isEnable: Boolean)
}
