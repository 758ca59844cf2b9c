/*
 * Builds a main-screen row holding a horizontal inner list of client cards. Creating a holder
 * inflates the row layout and adds the inner decoration once. Each bind gives the inner list a new
 * layout manager and a new OurClientsInnerContentAdapter, which receives itemClick for taps on the
 * client cards. The row carries no data of its own, so binding needs only the holder.
 */
package com.eldetra.ui.adapters.main.old_adapters_deprecated_in_22055v

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.eldetra.R
import com.eldetra.extensions.inflate
import com.eldetra.ui.adapters.decorators.OurClientsInnerItemDecorator
import com.eldetra.ui.adapters.main.MainDelegateAdapter
import com.eldetra.ui.adapters.main.ourclients.OurClientsInnerContentAdapter
import kotlinx.android.synthetic.main.rv_main_our_clients.view.*

class MainOurCliendsDelegateAdapter(private val itemClick: ((Int) -> Unit)) : MainDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return OurClientViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, viewType: Int) {
        (holder as OurClientViewHolder).bind()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder?) {
    }

    inner class OurClientViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.rv_main_our_clients)) {

        init {
            // Done in init rather than in bind, so a holder that is bound many times keeps a
            // single decoration.
            itemView.ourClientsCardRecyclerView.addItemDecoration(OurClientsInnerItemDecorator())
        }

        fun bind() {
            with(itemView) {

                ourClientsCardRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                ourClientsCardRecyclerView.adapter = OurClientsInnerContentAdapter(itemClick)

                ourClientsCardRecyclerView.setHasFixedSize(true)

            }

        }

    }
}
