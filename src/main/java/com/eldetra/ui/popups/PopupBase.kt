package com.eldetra.ui.popups

import android.support.constraint.ConstraintLayout
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * Base class for all popups. Shows the given root view as a full-screen popup window.
 */
open class PopupBase(popupLoading: ConstraintLayout) : PopupWindow(popupLoading, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {

    /**
     * Kept so subclasses can look up child views and use it as the anchor in showAtLocation.
     */
    var popupLoading : ConstraintLayout

    init {
        this.popupLoading = popupLoading
    }
}
