/*
 * Contract for a presenter driven by lifecycle callbacks and position-based claim clicks.
 */
package com.eldetra.mvp.presenters.fragments

interface FreeWallpicsPresenter {
    fun onViewCreated()
    fun onClaimButtonClick(position: Int)
    fun onResume()
    fun onPause()
}
