/*
 * Builds the free-wallpics list: row 0 is the invite block and every later row is one discount.
 * Each row's view type picks one of two delegates, which creates and binds that row's holder.
 */
package com.eldetra.ui.adapters.freewallpics

import android.content.Context
import android.support.v4.util.SparseArrayCompat
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.eldetra.model.UserData
import com.eldetra.model.beans.invitecode.Discount

class FreeWallpicsMainAdapter(userData: UserData,
                              context: Context,
                              var discounts: ArrayList<Discount>,
                              onShareCode: (String) -> Unit,
                              onClearClick: () -> Unit,
                              onClaimButtonClick: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    private val delegateAdapters = SparseArrayCompat<FreeWallpicsDelegateAdapter>()
    
    init {
        // Both delegates get this same list object, so changes to its contents reach them, but
        // assigning a new list to discounts later would not.
        delegateAdapters.put(0, FreeWallpicsInviteAdapter(userData, context, onShareCode, onClearClick, discounts))
        delegateAdapters.put(1, FreeWallpicsInvitedFriendsAdapter(discounts, onClaimButtonClick))
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = delegateAdapters[viewType]!!.onCreateViewHolder(parent)
    /**
     * The extra row is the invite block, so 3 discounts give 4 rows, and the friends delegate maps
     * position 2 to discounts[1].
     */
    override fun getItemCount() = discounts.size + 1
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegateAdapters[getItemViewType(position)]!!.onBindViewHolder(holder, position)
    }
    
    override fun getItemViewType(position: Int) =
            if (position == 0) {
                0
            } else {
                1
            }
}
