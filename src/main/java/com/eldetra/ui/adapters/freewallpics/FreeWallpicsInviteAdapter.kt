/*
 * Renders the invite-a-friend card. A holder inflated from fragment_free_wallpics shows the user's
 * invite code, two discount texts built from string resources, and a notice when the discounts
 * list is empty. As a FreeWallpicsDelegateAdapter, its owner calls onCreateViewHolder, then
 * onBindViewHolder with that holder. Position is ignored, because the content comes only from
 * userData, context and discounts given at construction. Taps go out through the onShareCode and
 * onClearClick callbacks and are not handled here.
 */
package com.eldetra.ui.adapters.freewallpics

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.eldetra.R
import com.eldetra.extensions.gone
import com.eldetra.extensions.inflate
import com.eldetra.extensions.visible
import com.eldetra.model.UserData
import com.eldetra.model.beans.invitecode.Discount
import kotlinx.android.synthetic.main.fragment_free_wallpics.view.*

class FreeWallpicsInviteAdapter(
    val userData: UserData,
    val context: Context,
    val onShareCode: (String) -> Unit,
    val onClearClick: () -> Unit,
    val discounts: ArrayList<Discount>
) : FreeWallpicsDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = ViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast throws ClassCastException for a holder this delegate did not create, so callers
        // must route holders back to the delegate that made them.
        val viewHolder = holder as ViewHolder
        viewHolder.bind()
    }

    inner class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        parent.inflate(R.layout.fragment_free_wallpics)
    ) {

        fun bind() {
            itemView.freeWallpicsFragmentCodeBlockTv.text = userData.inviteCode
            // The discount can be null at any step of this chain. Every use below then falls back
            // to "10% "; with a discount of 15 the piece is "15% ", placed between the get and off
            // strings with a space after get.
            val discount = userData.settingsHandbook?.content?.discount
            val string = StringBuilder()
            string.append(context.getString(R.string.get))
                .append(" ")
                .append(discount?.let { "$it% " } ?: "10% ")
                .append(context.getString(R.string.off))
            itemView.freeWallpicsFragmentMainTv.text = string

            val invite = StringBuilder()
            // The same discount piece, or its 10% fallback, appears twice: once before
            // off_to_their_first and once before off_too.
            invite.append(context.getString(R.string.invite_a_friend))
                .append(" ")
                .append(discount?.let { "$it% " } ?: "10% ")
                .append(context.getString(R.string.off_to_their_first))
                .append(" ")
                .append(discount?.let { "$it% " } ?: "10% ")
                .append(context.getString(R.string.off_too))
            itemView.freeWallpicsCardTv.text = invite

            // Listeners are reassigned on each bind, so they replace the old ones rather than
            // stacking up. inviteCode is read at tap time, and a null code makes the tap do
            // nothing.
            itemView.freeWallpicsCodeBlock.setOnClickListener {
                val inviteCode = userData.inviteCode
                if (inviteCode != null)
                    onShareCode(inviteCode)
            }
            itemView.freeWallpicsClearIv.setOnClickListener {
                onClearClick()
            }
            // The size is read from the list passed in at construction, so items added to that
            // list later show only on the next bind.
            if (discounts.size == 0) {
                itemView.noInvitedFriendsTv.visible()
            } else {
                itemView.noInvitedFriendsTv.gone()
            }
        }
    }
}
