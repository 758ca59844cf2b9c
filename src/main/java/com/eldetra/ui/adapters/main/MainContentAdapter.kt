/*
 * Lays out the main screen as a fixed sequence of blocks. Each block is a view type code in items
 * that selects the delegate that creates, binds and recycles its row. The header, instructions and
 * easy-steps blocks are always present, and reviews are appended only when the user data holds a
 * non-empty review list. Binding the header also keeps its view, so headerBlockView can expose it.
 */
package com.eldetra.ui.adapters.main

import android.support.v4.util.SparseArrayCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.eldetra.helpers.WallpicsHelpers
import com.eldetra.model.UserData
import com.eldetra.ui.adapters.main.new_adapters.MainEasyStepsDelegateAdapter
import com.eldetra.ui.adapters.main.new_adapters.MainHeaderDelegateAdapter
import com.eldetra.ui.adapters.main.new_adapters.MainInstructionsDelegateAdapter
import com.eldetra.ui.adapters.main.new_adapters.MainReviewsDelegateAdapter
import com.eldetra.utils.SharedPreferencesUtil

class MainContentAdapter(oldPriceLabel: String,
                         newPriceLabel: String,
                         choosePhotos: () -> Unit,
                         userData: UserData,
                         sharedPreferencesUtil: SharedPreferencesUtil,
                         helpers: WallpicsHelpers) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    /**
     * Set by the latest bind of a type-0 row and never cleared, so it stays null until the header
     * is first bound.
     */
    private var headerView: View? = null
    
    /**
     * Row order as view type codes: position n shows block items[n], for example [0, 6, 7, 4] when
     * there are reviews.
     */
    private val items = ArrayList<Int>()
    
    private val delegateAdapters = SparseArrayCompat<MainDelegateAdapter>()
    
    val headerBlockView: View?
        get() {
            return headerView
        }
    
    init {
        
        val reviews = userData.reviewsHandbook?.content
        
        items.add(0)
        items.add(6)
        items.add(7)
        // The same check at registration keeps items and delegateAdapters in step, so code 4 is
        // listed only when its delegate exists and the !! lookups never meet a missing key.
        if (reviews?.isNotEmpty() == true) {
            items.add(4)
        }
    
        delegateAdapters.put(0, MainHeaderDelegateAdapter(oldPriceLabel, newPriceLabel, choosePhotos, sharedPreferencesUtil, userData, helpers))
        delegateAdapters.put(6, MainInstructionsDelegateAdapter())
        delegateAdapters.put(7, MainEasyStepsDelegateAdapter())

        if (reviews?.isNotEmpty() == true) {
            delegateAdapters.put(4, MainReviewsDelegateAdapter(reviews))
        }
    }
    
    override fun getItemViewType(position: Int) = items[position]
    override fun getItemCount() = items.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == 0) {
            headerView = holder.itemView
        }
        // Delegates receive the view type, not the adapter position, as their second argument.
        delegateAdapters[viewType]!!.onBindViewHolder(holder, viewType)
    }
    
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = delegateAdapters[viewType]!!.onCreateViewHolder(parent)
    
    /**
     * The delegate's onViewRecycled runs when the row is recycled, not when it only leaves the
     * window.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        delegateAdapters[holder.itemViewType]!!.onViewRecycled(holder)
    }
}
