/*
 * Renders most numbered sections of a terms screen as RecyclerView items through a delegate
 * adapter. The adapter creates one holder type that inflates a single block layout with a title
 * and six text views. Bind picks the content only from the holder's adapter position: each handled
 * position fills the title and first text from string resources and sets every other text view to
 * visible or gone. Positions 8, 12 and 15 also build a SpannableStringBuilder in which the support
 * email is coloured, underlined and clickable. That email comes from the user data, or from a
 * default email resource when the user data has none, and a tap on it calls the emailClick
 * callback given to the constructor.
 */
package com.eldetra.ui.adapters.terms

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.eldetra.R
import com.eldetra.extensions.gone
import com.eldetra.extensions.inflate
import com.eldetra.extensions.visible
import com.eldetra.model.UserData

/**
 * Delegate for the terms list. Its holders read userData for the support email and forward taps on
 * that email to emailClick; the holder is an inner class so it can reach both constructor values
 * directly.
 */
class TermsBlockItemDelegateAdapter(private val userData: UserData, val emailClick: () -> Unit) :
    TermsDelegateAdapter {
    /**
     * Every holder created here is the same type, so onBindViewHolder can cast to it without a
     * check; the layout content is filled in later by bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return TermsBlockItemViewHolder(parent)
    }

    /**
     * The second parameter is not used. The block to show comes from holder.adapterPosition, so
     * the content depends on where the holder currently sits in the adapter, not on any item data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, viewType: Int) {
        (holder as TermsBlockItemViewHolder).bind(holder.adapterPosition)
    }

    /**
     * Inflates rv_terms_block through the inflate extension on the parent; every view id looked up
     * in bind must exist in that layout, or findViewById returns null and setting its text throws.
     */
    inner class TermsBlockItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        parent.inflate(R.layout.rv_terms_block)
    ) {

        /**
         * Each branch looks its views up again with findViewById instead of caching them. Because
         * holders are recycled, every handled branch sets the visibility of all five optional text
         * views, not just the ones it uses: a holder last bound at 17 has all six texts visible,
         * and rebinding it at 4 must hide the second through sixth. The first text view is never
         * shown or hidden here, so it keeps its layout visibility.
         */
        fun bind(position: Int) {
            // Read once per bind, even for positions that never show it; a null anywhere in the
            // chain gives null, which the email branches answer by using the standard_email
            // resource.
            val email = userData.settingsHandbook?.content?.supportEmail
            // Handled positions are 2 to 6 and 8 to 17. Any other position, such as 0, 1, 7 or an
            // adapter position of -1, falls to the empty else branch, and the views keep whatever
            // the last bind set.
            when (position) {
                2 -> {//2nd item
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemTitle).text =
                        itemView.context.getString(R.string.terms_second_block_title)
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemFirstText).text =
                        itemView.context.getString(R.string.terms_second_block_first_text)
                    // Shown explicitly because an earlier bind on this recycled holder may have
                    // hidden it.
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemSecondText).visible()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemSecondText).text =
                        itemView.context.getString(R.string.terms_second_block_second_text)
                    // Texts three to six are not used by this block, so they are hidden to clear
                    // anything a previous bind on this holder showed.
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemThirdText).gone()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemFoursText).gone()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemFifthText).gone()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemSixthText).gone()

                }
                // Three-paragraph block: texts two and three are shown and filled, and texts four
                // to six are hidden; position 5 follows the same layout.
                3 -> {//3rd item
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemTitle).text =
                        itemView.context.getString(R.string.terms_third_block_title)
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemFirstText).text =
                        itemView.context.getString(R.string.terms_third_block_first_text)
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemSecondText).visible()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemSecondText).text =
                        itemView.context.getString(R.string.terms_third_block_second_text)
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemThirdText).visible()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemThirdText).text =
                        itemView.context.getString(R.string.terms_third_block_third_text)
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemFoursText).gone()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemFifthText).gone()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemSixthText).gone()

                }
                // Single-paragraph block: only the title and first text remain visible in content.
                // Positions 6, 9, 10, 11, 14 and 16 repeat this pattern with their own resources.
                4 -> {//4th item
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemTitle).text =
                        itemView.context.getString(R.string.terms_fours_block_title)
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemFirstText).text =
                        itemView.context.getString(R.string.terms_fours_block_text)
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemSecondText).gone()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemThirdText).gone()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemFoursText).gone()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemFifthText).gone()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemSixthText).gone()


                }
                5 -> {//5th item
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemTitle).text =
                        itemView.context.getString(R.string.terms_fifth_block_title)
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemFirstText).text =
                        itemView.context.getString(R.string.terms_fifth_block_first_text)
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemSecondText).visible()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemSecondText).text =
                        itemView.context.getString(R.string.terms_fifth_block_second_text)
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemThirdText).visible()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemThirdText).text =
                        itemView.context.getString(R.string.terms_fifth_block_third_text)
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemFoursText).gone()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemFifthText).gone()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemSixthText).gone()
                }
                6 -> {//6th item
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemTitle).text =
                        itemView.context.getString(R.string.terms_sixth_block_title)
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemFirstText).text =
                        itemView.context.getString(R.string.terms_sixth_block_text)
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemSecondText).gone()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemThirdText).gone()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemFoursText).gone()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemFifthText).gone()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemSixthText).gone()
                }
                // Email block: the second text becomes a sentence ending in a tappable support
                // address, so it is made visible before the spanned text is assigned.
                8 -> {//8th item
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemTitle).text =
                        itemView.context.getString(R.string.terms_eight_block_title)
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemFirstText).text =
                        itemView.context.getString(R.string.terms_eight_block_first_text)
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemSecondText).visible()
                    // Builds the text as the second_text resource, one space, then the email; the
                    // span offsets below depend on exactly this order of appends.
                    val string = SpannableStringBuilder()
                    val firstHalf = itemView.context.getString(R.string.terms_eight_block_second_text)
                    string.append(firstHalf).append(" ")
                    // Ends up holding the length of the appended email text, which serves as the
                    // width of all three spans.
                    var spanIndex = 0
                    // When userData gives no support email, the standard_email resource is
                    // appended instead, and its length comes from a second getString call, so the
                    // range still matches the appended text exactly.
                    if (email != null) {
                        string.append(email)
                        spanIndex = email.length
                    } else {
                        string.append(itemView.context.getString(R.string.standard_email))
                        spanIndex = itemView.context.getString(R.string.standard_email).length
                    }
                    // The clickable range starts right after the space, at firstHalf.length + 1,
                    // and covers only the email. For example, a 20-character firstHalf puts the
                    // space at index 20 and the email at 21; with a 17-character email the end is
                    // 38, which equals the builder length, a valid exclusive end.
                    string.setSpan(
                        object : ClickableSpan() {
                            // Only invokes the constructor callback; neither the tapped view nor
                            // the email text is passed on, so the receiver must know which address
                            // to use.
                            override fun onClick(tv: View) {
                                 emailClick.invoke()
                            }
                        },
                        firstHalf.length + 1,
                        firstHalf.length + 1 + spanIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // The colour comes from the hyperlinkTextColor resource so the email looks
                    // like a link; it covers the same range as the click span.
                    var foregroundColorSpan: ForegroundColorSpan? = null
                    itemView.context?.let {
                        val hyperlinkTextColor = ContextCompat.getColor(it, R.color.hyperlinkTextColor)
                         foregroundColorSpan = ForegroundColorSpan(hyperlinkTextColor)
                    }
                    string.setSpan(
                        foregroundColorSpan,
                        firstHalf.length + 1,
                        firstHalf.length + 1 + spanIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // An underline on the same range completes the link look; all three spans use
                    // SPAN_EXCLUSIVE_EXCLUSIVE, so text later inserted at either edge does not
                    // join the styled range.
                    val underlineSpan: UnderlineSpan = UnderlineSpan()
                    string.setSpan(
                        underlineSpan,
                        firstHalf.length + 1,
                        firstHalf.length + 1 + spanIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemSecondText).text = string
                    // LinkMovementMethod is what lets the TextView route touches to a
                    // ClickableSpan; without it the email would look like a link, but tapping it
                    // would do nothing.
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemSecondText).movementMethod = LinkMovementMethod.getInstance()
                    // The email block uses only two paragraphs, so texts three to six are hidden
                    // for recycled holders.
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemThirdText).gone()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemFoursText).gone()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemFifthText).gone()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemSixthText).gone()
                }
                9 -> {//9th item
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemTitle).text =
                        itemView.context.getString(R.string.terms_ninth_block_title)
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemFirstText).text =
                        itemView.context.getString(R.string.terms_ninth_block_text)
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemSecondText).gone()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemThirdText).gone()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemFoursText).gone()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemFifthText).gone()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemSixthText).gone()
                }
                10 -> {//10th item
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemTitle).text =
                        itemView.context.getString(R.string.terms_ten_block_title)
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemFirstText).text =
                        itemView.context.getString(R.string.terms_ten_block_text)
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemSecondText).gone()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemThirdText).gone()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemFoursText).gone()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemFifthText).gone()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemSixthText).gone()
                }
                11 -> {//11th item
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemTitle).text =
                        itemView.context.getString(R.string.terms_eleven_block_title)
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemFirstText).text =
                        itemView.context.getString(R.string.terms_eleven_block_text)
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemSecondText).gone()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemThirdText).gone()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemFoursText).gone()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemFifthText).gone()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemSixthText).gone()
                }
                // Same tappable email as position 8, but the sentence continues after the address
                // with text from a second resource.
                12 -> {//12th item
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemTitle).text =
                        itemView.context.getString(R.string.terms_twelve_block_title)
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemFirstText).text =
                        itemView.context.getString(R.string.terms_twelve_block_first_text)
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemSecondText).visible()
                    val stringS = SpannableStringBuilder()
                    val firstHalfS = itemView.context.getString(R.string.terms_twelve_block_second_text_first_half)
                    // The first half, a space and the email are appended before any span is set,
                    // so the offsets computed from firstHalfS match the builder contents.
                    stringS.append(firstHalfS).append(" ")
                    var spanIndexS = 0
                    if (email != null) {
                        stringS.append(email)
                        spanIndexS = email.length
                    } else {
                        stringS.append(itemView.context.getString(R.string.standard_email))
                        spanIndexS = itemView.context.getString(R.string.standard_email).length
                    }
                    // Example: a firstHalfS of 30 characters puts the email at index 31, and the
                    // span ends at 31 plus the email length; the second half appended later lies
                    // beyond that end.
                    stringS.setSpan(
                        object : ClickableSpan() {
                            override fun onClick(tv: View) {
                                emailClick.invoke()
                            }
                        },
                        firstHalfS.length + 1,
                        firstHalfS.length + 1 + spanIndexS,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // Declared again inside this branch, so it does not interact with the variable
                    // of the same name in branch 8.
                    var foregroundColorSpan: ForegroundColorSpan? = null
                    itemView.context?.let {
                        val hyperlinkTextColor = ContextCompat.getColor(it, R.color.hyperlinkTextColor)
                        foregroundColorSpan = ForegroundColorSpan(hyperlinkTextColor)
                    }
                    stringS.setSpan(
                        foregroundColorSpan,
                        firstHalfS.length + 1,
                        firstHalfS.length + 1 + spanIndexS,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    val underlineSpan: UnderlineSpan = UnderlineSpan()
                    stringS.setSpan(
                        underlineSpan,
                        firstHalfS.length + 1,
                        firstHalfS.length + 1 + spanIndexS,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Appended after the spans. Because they are exclusive-exclusive, this text
                    // starting at the span end stays outside the link and remains plain,
                    // uncoloured and not clickable.
                    stringS.append(itemView.context.getString(R.string.terms_twelve_block_second_text_second_half))
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemSecondText).text = stringS
                    // Set on the second text because that view holds the email span in this block.
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemSecondText).movementMethod = LinkMovementMethod.getInstance()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemThirdText).gone()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemFoursText).gone()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemFifthText).gone()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemSixthText).gone()
                }
                // Two-paragraph block like position 2: the second text is shown with plain text,
                // and texts three to six are hidden.
                13 -> {//13th item
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemTitle).text =
                        itemView.context.getString(R.string.terms_thirteen_block_title)
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemFirstText).text =
                        itemView.context.getString(R.string.terms_thirteen_block_first_text)
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemSecondText).visible()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemSecondText).text =
                        itemView.context.getString(R.string.terms_thirteen_block_second_text)
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemThirdText).gone()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemFoursText).gone()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemFifthText).gone()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemSixthText).gone()
                }
                14 -> {//14th item
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemTitle).text =
                        itemView.context.getString(R.string.terms_fourteen_block_title)
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemFirstText).text =
                        itemView.context.getString(R.string.terms_fourteen_block_text)
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemSecondText).gone()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemThirdText).gone()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemFoursText).gone()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemFifthText).gone()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemSixthText).gone()
                }
                // Unlike positions 8 and 12, the linked email sits in the first text view, and the
                // block has no further paragraphs.
                15 -> {//15th item
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemTitle).text =
                        itemView.context.getString(R.string.terms_fifteen_block_title)
                    // The first text becomes the fifteen_block_text resource, a space and the
                    // email, with the link range starting at firstHalfTN.length + 1.
                    val stringTN = SpannableStringBuilder()
                    val firstHalfTN = itemView.context.getString(R.string.terms_fifteen_block_text)
                    stringTN.append(firstHalfTN).append(" ")
                    var spanIndexTN = 0
                    if (email != null) {
                        stringTN.append(email)
                        spanIndexTN = email.length
                    } else {
                        stringTN.append(itemView.context.getString(R.string.standard_email))
                        spanIndexTN = itemView.context.getString(R.string.standard_email).length
                    }
                    stringTN.setSpan(
                        object : ClickableSpan() {
                            override fun onClick(tv: View) {
                                emailClick.invoke()
                            }
                        },
                        firstHalfTN.length + 1,
                        firstHalfTN.length + 1 + spanIndexTN,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // Same hyperlink colour and underline as the other email blocks, covering
                    // firstHalfTN.length + 1 up to that plus the email length.
                    var foregroundColorSpan: ForegroundColorSpan? = null
                    itemView.context?.let {
                        val hyperlinkTextColor = ContextCompat.getColor(it, R.color.hyperlinkTextColor)
                        foregroundColorSpan = ForegroundColorSpan(hyperlinkTextColor)
                    }
                    stringTN.setSpan(
                        foregroundColorSpan,
                        firstHalfTN.length + 1,
                        firstHalfTN.length + 1 + spanIndexTN,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    val underlineSpanTN: UnderlineSpan = UnderlineSpan()
                    stringTN.setSpan(
                        underlineSpanTN,
                        firstHalfTN.length + 1,
                        firstHalfTN.length + 1 + spanIndexTN,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Replaces the first text content, and the movement method is set on this view
                    // so its email span receives taps.
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemFirstText).text = stringTN
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemFirstText).movementMethod = LinkMovementMethod.getInstance()

                    // Text two is hidden as well, because the whole section, link included, lives
                    // in the first text.
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemSecondText).gone()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemThirdText).gone()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemFoursText).gone()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemFifthText).gone()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemSixthText).gone()
                }
                // Position 16 follows the single-paragraph pattern: title and first text only.
                16 -> {
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemTitle).text =
                        itemView.context.getString(R.string.terms_sixteen_block_title)
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemFirstText).text =
                        itemView.context.getString(R.string.terms_sixteen_block_text)
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemSecondText).gone()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemThirdText).gone()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemFoursText).gone()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemFifthText).gone()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemSixthText).gone()
                }
                // The only block that uses all six text views, so each optional text is made
                // visible before its text is set, undoing any gone from an earlier bind on this
                // holder.
                17 -> {//17th item
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemTitle).text =
                        itemView.context.getString(R.string.terms_seventeen_block_title)
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemFirstText).text =
                        itemView.context.getString(R.string.terms_seventeen_block_first_text)
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemSecondText).visible()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemSecondText).text =
                        itemView.context.getString(R.string.terms_seventeen_block_second_text)
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemThirdText).visible()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemThirdText).text =
                        itemView.context.getString(R.string.terms_seventeen_block_third_text)
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemFoursText).visible()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemFoursText).text =
                        itemView.context.getString(R.string.terms_seventeen_block_fours_text)
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemFifthText).visible()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemFifthText).text =
                        itemView.context.getString(R.string.terms_seventeen_block_fifth_text)
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemSixthText).visible()
                    itemView.findViewById<TextView>(R.id.rvTermsBlockItemSixthText).text =
                        itemView.context.getString(R.string.terms_seventeen_block_sixth_text)

                }

                else -> {

                }
            }

        }
    }

}
