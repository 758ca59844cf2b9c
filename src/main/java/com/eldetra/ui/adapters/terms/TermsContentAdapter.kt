package com.eldetra.ui.adapters.terms

import android.support.v4.util.SparseArrayCompat
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.eldetra.model.UserData

/**
 * The terms page: the opening paragraphs in row 0, then the numbered blocks. The block delegate
 * picks a block's texts by its adapter position, so block n sits in row n (rows 2 to 17).
 */
class TermsContentAdapter(userData: UserData,
                          privacyClick: () -> Unit,
                          refundClick: () -> Unit,
                          emailClick: () -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<Int>()

    private val delegateAdapters = SparseArrayCompat<TermsDelegateAdapter>()

    init {
        items.add(PARAGRAPHS)
        for (row in 1..LAST_BLOCK) {
            items.add(BLOCK)
        }
        delegateAdapters.put(PARAGRAPHS, TermsParagraphItemDelegateAdapter(privacyClick, refundClick))
        delegateAdapters.put(BLOCK, TermsBlockItemDelegateAdapter(userData, emailClick))
    }

    override fun getItemViewType(position: Int) = items[position]

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            delegateAdapters[viewType]!!.onCreateViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        delegateAdapters[viewType]!!.onBindViewHolder(holder, viewType)
    }

    companion object {
        private const val PARAGRAPHS = 0
        private const val BLOCK = 1
        private const val LAST_BLOCK = 17
    }
}
