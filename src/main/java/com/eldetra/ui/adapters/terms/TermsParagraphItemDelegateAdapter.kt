/*
 * Fills one fixed terms-of-service row in a RecyclerView with four paragraphs from string
 * resources, where the third paragraph gets two tappable ranges in the link color. The outer
 * delegate creates the holder from the parent and, on bind, casts the holder and calls its bind,
 * which sets all four text views again on every bind. The two constructor callbacks are reached
 * from the inner holder's spans, so tapping a range runs the matching callback.
 */
package com.eldetra.ui.adapters.terms

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.eldetra.R
import com.eldetra.extensions.inflate

/**
 * Neither callback is called directly; the ClickableSpans built in bind invoke privacyClick or
 * refundClick when their range is tapped.
 */
class TermsParagraphItemDelegateAdapter(private val privacyClick: () -> Unit,
                                        private val refundClick: () -> Unit
) : TermsDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return TermsParagraphItemViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, viewType: Int) {
        // The cast throws ClassCastException if the holder came from another delegate, so each
        // holder must be bound by the delegate that created it.
        val paragraphItemViewHolder = holder as TermsParagraphItemViewHolder
        paragraphItemViewHolder.bind()
    }

    /**
     * Declared inner so bind can reach the outer privacyClick and refundClick properties.
     */
    inner class TermsParagraphItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.rv_terms_paragraphs)) {

        fun bind() {
            itemView.findViewById<TextView>(R.id.rvTermsParagraphItemFirst).text = itemView.context.getString(R.string.terms_first_paragraph)
            itemView.findViewById<TextView>(R.id.rvTermsParagraphItemSecond).text = itemView.context.getString(R.string.terms_second_paragraph)

            val privacyPolicyClickableSpan = object : ClickableSpan() {
                override fun onClick(textView: View) {
                    privacyClick.invoke()
                }
            }

            val refundPolicyClickableSpan = object : ClickableSpan() {
                override fun onClick(textView: View) {
                    refundClick.invoke()
                }
            }

            // Fixed character ranges of the privacy and refund policy links in the third paragraph
            val stringBuilder = SpannableString(itemView.context.getString(R.string.terms_third_paragraph))
            // Ranges are start-inclusive and end-exclusive, so 90 to 104 covers 14 characters and
            // 113 to 126 covers 13; setSpan throws if the third paragraph string is shorter than
            // 126 characters, so that text and these numbers must change together.
            stringBuilder.setSpan(privacyPolicyClickableSpan, 90, 104,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // A separate ForegroundColorSpan over the same range colors the tappable text with the
            // hyperlinkTextColor resource.
            stringBuilder.setSpan(itemView.context?.let { ForegroundColorSpan(ContextCompat.getColor(it, R.color.hyperlinkTextColor)) },
                    90, 104, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            stringBuilder.setSpan(refundPolicyClickableSpan, 113, 126,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            stringBuilder.setSpan(itemView.context?.let { ForegroundColorSpan(ContextCompat.getColor(it, R.color.hyperlinkTextColor)) },
                    113, 126, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            itemView.findViewById<TextView>(R.id.rvTermsParagraphItemThird).text = stringBuilder
            // Without LinkMovementMethod the TextView does not pass touches to its ClickableSpans,
            // so tapping either range would do nothing.
            itemView.findViewById<TextView>(R.id.rvTermsParagraphItemThird).movementMethod = LinkMovementMethod.getInstance()

            itemView.findViewById<TextView>(R.id.rvTermsParagraphItemFours).text = itemView.context.getString(R.string.terms_fours_paragraph)
        }
    }
}
