/*
 * Builds a main-screen row with an FAQ link and a horizontal inner list of cards. Each bind sets
 * the link's listener to faqClick. It also gives the inner list a new layout manager and a new
 * WhatIsInnerContentAdapter built from the row view's context.
 */
package com.eldetra.ui.adapters.main.old_adapters_deprecated_in_22055v

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.eldetra.R
import com.eldetra.extensions.inflate
import com.eldetra.ui.adapters.decorators.WhatIsInnerItemDecorator
import com.eldetra.ui.adapters.main.MainDelegateAdapter
import com.eldetra.ui.adapters.main.whatis.WhatIsInnerContentAdapter
import kotlinx.android.synthetic.main.rv_main_what_is.view.*

class MainWhatIsDelegateAdapter(val faqClick: (() -> Unit)) : MainDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return WhatIsViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, viewType: Int) {
        (holder as WhatIsViewHolder).bind()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder?) {

    }

    inner class WhatIsViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.rv_main_what_is)) {
        fun bind() {
            with(itemView) {
                whatIsCardFaqTv.setOnClickListener {
                    faqClick()
                }
                whatIsCardRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                whatIsCardRecyclerView.adapter = WhatIsInnerContentAdapter(context)

                whatIsCardRecyclerView.setHasFixedSize(true)

                // Checked because bind runs again for a reused holder, and adding the decoration
                // each time would stack decorations.
                if (whatIsCardRecyclerView.itemDecorationCount == 0) {
                    whatIsCardRecyclerView.addItemDecoration(WhatIsInnerItemDecorator())
                }
                // Clears any fling listener left on the inner list. No snap helper is attached
                // afterwards, so flings fall back to the list's default scrolling.
                whatIsCardRecyclerView.onFlingListener = null
            }
        }

    }
}
