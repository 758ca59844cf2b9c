package com.eldetra.ui.fragments.base

import android.content.Context
import android.support.v4.app.Fragment
import android.view.View

import dagger.android.support.AndroidSupportInjection

open class MvpFragment : Fragment() {
    override fun onAttach(context: Context?) {
        // Injects before super.onAttach so @Inject fields are ready for every later callback.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    open fun initToolbar() {}

    // Support Fragment 28 has no requireView(): the fragment's view, which must exist by now.
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this has no view")
}
