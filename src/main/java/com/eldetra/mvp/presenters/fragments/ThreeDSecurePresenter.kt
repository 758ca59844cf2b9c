/*
 * Contract for the 3-D Secure screen: toolbar back and view creation.
 */
package com.eldetra.mvp.presenters.fragments

import android.os.Bundle

interface ThreeDSecurePresenter {
    fun onToolBarBackClick()
    fun onFragmentViewCreated(arguments: Bundle?)
}
