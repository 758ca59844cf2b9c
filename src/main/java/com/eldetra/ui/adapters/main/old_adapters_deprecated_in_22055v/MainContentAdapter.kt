/*
 * Builds the main screen's list from a fixed set of sections, each identified by an integer ID
 * that is both the item value and the view type. The init block fills the ordered items list and
 * registers one delegate per ID in a sparse array. Creating, binding and detaching a holder all
 * look up the delegate by view type and pass the work to it. The reviews section appears only when
 * the user data holds non-empty review content.
 */
package com.eldetra.ui.adapters.main.old_adapters_deprecated_in_22055v

import android.support.v4.util.SparseArrayCompat
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.eldetra.model.UserData
import com.eldetra.ui.adapters.main.MainDelegateAdapter

class MainContentAdapter(faqClick: () -> Unit,
                         clientWallpicsClick: (position: Int) -> Unit,
                         rateUsClick: () -> Unit,
                         readMoreClick: () -> Unit,
                         shareClick: (inviteCode: String) -> Unit,
                         enterInviteCodeClick: () -> Unit,
                         playClick: () -> Unit,
                         choosePhotos: () -> Unit,
                         userData: UserData) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Ordered section IDs. With reviews present this is [1, 2, 3, 4], and position 3 maps to
     * ID_REVIEWS.
     */
    private val items = arrayListOf<Int>()

    /**
     * Every ID placed in items needs a delegate here, because each lookup below uses !! and throws
     * on a missing key.
     */
    private val delegateAdapters = SparseArrayCompat<MainDelegateAdapter>()

    init {
        val reviewsHandbook = userData.reviewsHandbook
        val content = reviewsHandbook?.content
        items.add(ID_HEADER)
        items.add(ID_WHAT_IS)
        items.add(ID_CLIENTS)
        // This uses the same condition as the registration below, so the reviews item and its
        // delegate are added together or not at all. Without reviews the list has three entries.
        if (content != null && content.isNotEmpty()) items.add(ID_REVIEWS)
        delegateAdapters.put(ID_HEADER, MainVideoDelegateAdapter(playClick, choosePhotos))
        delegateAdapters.put(ID_WHAT_IS, MainWhatIsDelegateAdapter(faqClick))
        delegateAdapters.put(ID_CLIENTS, MainOurCliendsDelegateAdapter(clientWallpicsClick))
        if (content != null && content.isNotEmpty()) delegateAdapters.put(ID_REVIEWS, MainReviewsDelegateAdapter(content, rateUsClick))
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The item handed to the delegate is the section ID itself. It equals the view type used
        // for the lookup.
        val delegateAdapter = delegateAdapters.get(getItemViewType(position))!!
        val item = items[position]
        delegateAdapter.onBindViewHolder(holder, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = delegateAdapters.get(viewType)!!.onCreateViewHolder(parent)

    override fun getItemViewType(position: Int) = items[position]


    // Detaching a holder lets its delegate release what it holds, as on recycling
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder?.let { delegateAdapters.get(getItemViewType(it.adapterPosition))!!.onViewRecycled(it) }
    }

    /**
     * These IDs serve as list items, view types and sparse-array keys, so they must stay distinct.
     */
    companion object {
        const val ID_HEADER = 1
        const val ID_WHAT_IS = 2
        const val ID_CLIENTS = 3
        const val ID_REVIEWS = 4
    }

}
