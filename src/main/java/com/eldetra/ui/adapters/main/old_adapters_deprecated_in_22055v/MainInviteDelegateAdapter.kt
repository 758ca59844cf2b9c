/*
 * Renders the invite-a-friend card: it builds discount text from the settings, shows the user's
 * invite code, wires the click callbacks, and sets the code-entry area by invite status.
 * onBindViewHolder casts the holder and calls bind. bind reads userData on every call, so
 * rebinding shows the current values. The inner holder reaches the outer adapter's userData and
 * callbacks. Each of the three state methods sets the status text, button text, button listener,
 * background image and plus icon. Rebinding a recycled holder into any state therefore overwrites
 * what an earlier state left behind.
 */
package com.eldetra.ui.adapters.main.old_adapters_deprecated_in_22055v

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.eldetra.R
import com.eldetra.extensions.gone
import com.eldetra.extensions.inflate
import com.eldetra.extensions.visible
import com.eldetra.model.UserData
import com.eldetra.ui.adapters.main.MainDelegateAdapter

class MainInviteDelegateAdapter(private val userData: UserData,
                                private val readMoreClick: () -> Unit,
                                private val shareClick: (inviteCode: String) -> Unit,
                                private val enterInviteCodeClick: () -> Unit) : MainDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = InviteViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Int) {
        // The cast throws if the holder did not come from this delegate's onCreateViewHolder. The
        // item value is not used.
        holder as InviteViewHolder
        holder.bind()
    }

    /**
     * The class is inner so bind can use the adapter's userData and click lambdas without
     * receiving them as arguments.
     */
    inner class InviteViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.rv_main_invite, false)) {

        fun bind() {
            val inviteCode = userData.inviteCode
            val appCtx = itemView.context
            val settingsHandbook = userData.settingsHandbook
            val content = settingsHandbook?.content
            // This is null if the settings handbook, its content or the discount is missing. All
            // texts below then fall back to "10%".
            val discount = content?.discount
            // With a discount of 15 this yields "<get> 15% <off>". The resource strings are joined
            // by single spaces.
            val inviteCardMainTv = StringBuilder()
            inviteCardMainTv.append(itemView.context.getString(R.string.get))
            inviteCardMainTv.append(" ")
            if (discount != null) {
                inviteCardMainTv.append(discount)
                inviteCardMainTv.append("% ")
            } else inviteCardMainTv.append("10% ")
            inviteCardMainTv.append(itemView.context.getString(R.string.off))
            itemView.findViewById<TextView>(R.id.inviteCardMainTv).text = inviteCardMainTv
            // The percentage appears twice in this text: once for the invited friend and once for
            // the user.
            val inviteCardTv = StringBuilder()
            inviteCardTv.append(itemView.context.getString(R.string.invite_a_friend))
            inviteCardTv.append(" ")
            if (discount != null) {
                inviteCardTv.append(discount)
                inviteCardTv.append("% ")
            } else inviteCardTv.append("10% ")
            inviteCardTv.append(itemView.context.getString(R.string.off_to_their_first))
            inviteCardTv.append(" ")
            if (discount != null) {
                inviteCardTv.append(discount)
                inviteCardTv.append("% ")
            } else inviteCardTv.append("10% ")
            inviteCardTv.append(itemView.context.getString(R.string.off_too))
            itemView.findViewById<TextView>(R.id.inviteCardTv).text = inviteCardTv
            itemView.findViewById<TextView>(R.id.inviteCardCodeBlockTv).text = inviteCode
            // setOnClickListener replaces any earlier listener, so repeated binds do not stack
            // handlers.
            itemView.findViewById<TextView>(R.id.inviteCardReadMoreTv).setOnClickListener {
                readMoreClick.invoke()
            }
            itemView.findViewById<ConstraintLayout>(R.id.inviteCardCodeBlock).setOnClickListener {
                // With a null invite code, tapping the code block does nothing.
                inviteCode?.let { shareClick.invoke(it) }
            }
            // 0: no code entered yet, 1: code applied, 2: code already used
            when (userData.inviteCodeStatus) {
                0 -> changeToDoYouHaveInviteCode()
                1 -> changeToInviteCodeSuccessfullyApplied(discount)
                2 -> changeToInviteCodeSuccessfullyUsed()
            }
        }

        /**
         * The text reads "<you_have> 20% <off_to_your_order>". The space after the percent is
         * appended separately, unlike in bind.
         */
        private fun changeToInviteCodeSuccessfullyApplied(discount: Int?) {
            itemView.findViewById<TextView>(R.id.inviteCardCodeStatusTv).text = itemView.context.getString(R.string.invite_code_applied)
            val inviteCardEnterButtonTv = StringBuilder()
            inviteCardEnterButtonTv.append(itemView.context.getString(R.string.you_have))
            inviteCardEnterButtonTv.append(" ")
            if (discount != null) {
                inviteCardEnterButtonTv.append(discount)
                inviteCardEnterButtonTv.append("%")
            } else inviteCardEnterButtonTv.append("10%")
            inviteCardEnterButtonTv.append(" ")
            inviteCardEnterButtonTv.append(itemView.context.getString(R.string.off_to_your_order))
            itemView.findViewById<TextView>(R.id.inviteCardEnterButtonTv).text = inviteCardEnterButtonTv
            // Clearing the listener stops the applied state from reopening code entry.
            itemView.findViewById<ConstraintLayout>(R.id.inviteCardEnterButton).setOnClickListener(null)
            itemView.findViewById<ImageView>(R.id.inviteCardEnterButtonIv).setImageResource(R.drawable.invite_bg_active_gradient)
            itemView.findViewById<ImageView>(R.id.inviteCardEnterButtonPlusIv).gone()
        }

        /**
         * Unlike the applied state, this text carries no percentage, only fixed resource strings.
         */
        private fun changeToInviteCodeSuccessfullyUsed() {
            itemView.findViewById<TextView>(R.id.inviteCardCodeStatusTv).text = itemView.context.getString(R.string.invite_code_used)
            itemView.findViewById<TextView>(R.id.inviteCardEnterButtonTv).text = itemView.context.getString(R.string.you_already_used_discount)
            itemView.findViewById<ConstraintLayout>(R.id.inviteCardEnterButton).setOnClickListener(null)
            itemView.findViewById<ImageView>(R.id.inviteCardEnterButtonIv).setImageResource(R.drawable.invite_bg_active_gradient)
            itemView.findViewById<ImageView>(R.id.inviteCardEnterButtonPlusIv).gone()
        }

        /**
         * This is the only state that attaches the entry callback and shows the plus icon. It must
         * set both explicitly, because the other states clear the listener and hide the icon on a
         * reused view.
         */
        private fun changeToDoYouHaveInviteCode() {
            itemView.findViewById<TextView>(R.id.inviteCardCodeStatusTv).text = itemView.context.getString(R.string.do_you_have_invite_code)
            itemView.findViewById<TextView>(R.id.inviteCardEnterButtonTv).text = itemView.context.getString(R.string.enter_invite_code)
            itemView.findViewById<ConstraintLayout>(R.id.inviteCardEnterButton).setOnClickListener {
                enterInviteCodeClick.invoke()
            }
            itemView.findViewById<ImageView>(R.id.inviteCardEnterButtonIv).setImageResource(R.drawable.invite_bg_gradient)
            itemView.findViewById<ImageView>(R.id.inviteCardEnterButtonPlusIv).visible()
        }
    }

    /**
     * The holder keeps nothing beyond its views, so recycling needs no cleanup here.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder?) = Unit

}
