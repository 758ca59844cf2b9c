package com.eldetra.ui.adapters.freewallpics

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.eldetra.R
import com.eldetra.extensions.inflate
import com.eldetra.extensions.invisible
import com.eldetra.extensions.visible
import com.eldetra.model.beans.invitecode.Discount
import kotlinx.android.synthetic.main.item_invited_friends.view.*

/**
 *
 * Delegate adapter that shows the list of invited friends
 *
 * Each row shows the friend's name; a discount that is not used yet can be claimed with the claim button,
 * a used one is shown as claimed.
 */


class FreeWallpicsInvitedFriendsAdapter(var discounts: ArrayList<Discount>,
                                        var onClaimButtonClick: (Int) -> Unit) : FreeWallpicsDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = ViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        // The first row of the main list is the invite block
        holder.binds(position - 1)
    }

    inner class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.item_invited_friends)) {

        /**
         * Takes an index into discounts, already shifted past the invite row. The label counts
         * from one, so index 0 shows "1. name".
         */
        fun binds(position: Int) {
            val discount = discounts[position]
            itemView.invitedFriendsNameTv.text = "${position + 1}. ${discount.name}"

            // A null isUsed counts as not used, so the claim button is shown.
            if(discount.isUsed == true) {
                itemView.invitedFriendsClaimIv.invisible()
                itemView.invitedFriendsClaimBtn.invisible()
                itemView.claimedTv.visible()
            } else {
                itemView.invitedFriendsClaimIv.visible()
                itemView.invitedFriendsClaimBtn.visible()
                itemView.claimedTv.invisible()
                // Passes the discount index, not the adapter position. The listener is set again
                // on every bind because rows are reused.
                itemView.invitedFriendsClaimBtn.setOnClickListener { onClaimButtonClick(position) }
            }
        }
    }

}
