/*
 * Shows the refund policy screen, where one paragraph carries a link at a fixed character range
 * that opens terms and conditions. Three further blocks each place the support email, or the
 * standard fallback, as a link between two text halves. onViewCreated stores the host MainActivity
 * and then runs initUi and initToolbar, which reach it through that field, and onDestroyView asks
 * it to restore the toolbar. Link taps are forwarded to the activity's
 * replaceTermsAndConditionsFragment or sendSupportEmail. The email length is measured once in the
 * first block and reused for the spans of the other two.
 */
package com.eldetra.ui.fragments.about

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.eldetra.R
import com.eldetra.model.UserData
import com.eldetra.ui.activities.MainActivity
import com.eldetra.ui.fragments.base.MvpFragment

import javax.inject.Inject

class RefundPolicyFragment: MvpFragment() {

    @Inject lateinit var userData: UserData

    private var mainActivity: MainActivity? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View?{
        return inflater.inflate(R.layout.fragment_refund_policy,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws ClassCastException for any other host, and must come before initUi and
        // initToolbar.
        mainActivity = activity as MainActivity

        initUi()
        initToolbar()
    }

    private fun initUi() {
        val settingsHandbook = userData.settingsHandbook

        // Fixed character range of the terms-and-conditions link inside the paragraph
        val str = SpannableString(getString(R.string.refund_second_paragraph))
        // The range 172 until 184 covers 12 characters, so refund_second_paragraph must be at
        // least 184 characters long or setSpan throws IndexOutOfBoundsException. Editing that text
        // means moving these indices.
        str.setSpan(object : ClickableSpan(){
            override fun onClick(textView: View) {
                startTermsAndConditionsFragment()
            }
        }, 172, 184 , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Colours the same fixed range as the click span, with no underline here, unlike the email
        // links.
        str.setSpan(context?.let { ForegroundColorSpan(ContextCompat.getColor(it,R.color.hyperlinkTextColor)) }, 172, 184 , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        view!!.findViewById<TextView>(R.id.refundFragmentSecondParagraph).apply {
            text = str
            movementMethod = LinkMovementMethod.getInstance()
        }

        // One click handler object, shared by all three email blocks.
        val refundFirstBlockSpanText = object : ClickableSpan(){
            override fun onClick(textView: View) {
                sendSupportEmail()
            }
        }
        // Set once in the first block and reused by the second and third, which insert the same
        // email string, so their ranges line up.
        var emailLength = 0
        val refundFirstBlock = SpannableStringBuilder()
        val refundFirstBlockPart1 = getString(R.string.refund_first_block_text_half)
        refundFirstBlock.append(refundFirstBlockPart1).append(" ")
        if (settingsHandbook!=null){
            settingsHandbook.content?.supportEmail?.let { refundFirstBlock.append(it) }
            // Without a configured support email fall back to the standard one
            settingsHandbook.content?.supportEmail?.let { emailLength = it.length } ?: run {
                refundFirstBlock.append(getString(R.string.standard_email))
                emailLength = getString(R.string.standard_email).length
            }
        }else{
            refundFirstBlock.append(getString(R.string.standard_email))
            emailLength = getString(R.string.standard_email).length
        }
        // The link starts after the first half and a space: a 50-character half and a 17-character
        // email give the range 51 to 68, end exclusive.
        refundFirstBlock.setSpan(refundFirstBlockSpanText,refundFirstBlockPart1.length + 1,refundFirstBlockPart1.length + 1 + emailLength,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        refundFirstBlock.setSpan(context?.let { ForegroundColorSpan(ContextCompat.getColor(it,R.color.hyperlinkTextColor)) },refundFirstBlockPart1.length + 1,refundFirstBlockPart1.length + 1 + emailLength,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        refundFirstBlock.setSpan(UnderlineSpan(),refundFirstBlockPart1.length + 1,refundFirstBlockPart1.length + 1 + emailLength,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The second half is appended after the spans are set, and because the spans are exclusive
        // at both ends, text added at their end is not pulled into the link.
        refundFirstBlock.append(" ").append(getString(R.string.refund_first_block_text_second_half))
        view!!.findViewById<TextView>(R.id.refundFragmentFirstBlockText).apply {
            text = refundFirstBlock
            movementMethod = LinkMovementMethod.getInstance()
        }


        val refundSecondBlock = SpannableStringBuilder()
        val refundSecondBlockPart1 = getString(R.string.refund_second_block_text_half)
        refundSecondBlock.append(refundSecondBlockPart1).append(" ")
        if (settingsHandbook!=null){
            // The elvis fallback picks the same string the first block used, which keeps the
            // reused emailLength valid for this block's ranges.
            refundSecondBlock.append(settingsHandbook.content?.supportEmail ?: getString(R.string.standard_email))
        } else{
            refundSecondBlock.append(getString(R.string.standard_email))
        }
        refundSecondBlock.setSpan(refundFirstBlockSpanText,refundSecondBlockPart1.length + 1,refundSecondBlockPart1.length + 1 + emailLength,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        refundSecondBlock.setSpan(context?.let { ForegroundColorSpan(ContextCompat.getColor(it,R.color.hyperlinkTextColor)) },refundSecondBlockPart1.length + 1,refundSecondBlockPart1.length + 1 + emailLength,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        refundSecondBlock.setSpan(UnderlineSpan(),refundSecondBlockPart1.length + 1,refundSecondBlockPart1.length + 1 +  emailLength,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        refundSecondBlock.append(" ").append(getString(R.string.refund_second_block_text_second_half))
        view!!.findViewById<TextView>(R.id.refundFragmentSecondBlockText).apply {
            text = refundSecondBlock
            movementMethod = LinkMovementMethod.getInstance()
        }

        // Built the same way as the two blocks above, with its own text halves and target view.
        val thirdText = SpannableStringBuilder()
        val thirdTextPart1 = getString(R.string.refund_second_text_half)
        thirdText.append(thirdTextPart1).append(" ")
        if (settingsHandbook!=null){
            thirdText.append(settingsHandbook.content?.supportEmail ?: getString(R.string.standard_email))
        } else{
            thirdText.append(getString(R.string.standard_email))
        }
        thirdText.setSpan(refundFirstBlockSpanText,thirdTextPart1.length + 1,thirdTextPart1.length + 1 + emailLength,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        thirdText.setSpan(context?.let { ForegroundColorSpan(ContextCompat.getColor(it,R.color.hyperlinkTextColor)) },thirdTextPart1.length + 1,thirdTextPart1.length + 1 + emailLength,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        thirdText.setSpan(UnderlineSpan(),thirdTextPart1.length + 1,thirdTextPart1.length + 1 +  emailLength,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        thirdText.append(" ").append(getString(R.string.refund_second_text_second_half))
        view!!.findViewById<TextView>(R.id.refundFragmentSecondText).apply {
            text = thirdText
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Puts the toolbar in mode 1, sets the refund title, and routes the back button to the
     * activity's back handling.
     */
    override fun initToolbar() {
        mainActivity?.initToolbar(1)
        mainActivity?.findViewById<TextView>(R.id.toolbarTitleTv)?.text = getString(R.string.refund_policy)

        mainActivity?.findViewById<ConstraintLayout>(R.id.toolbarBackButton)?.setOnClickListener (object : View.OnClickListener {
            override fun onClick(view: View?) {
                mainActivity?.onBackPressed()
            }
        })
    }

    /**
     * Navigation to terms and conditions is left to the host activity.
     */
    private fun startTermsAndConditionsFragment() {
        mainActivity?.replaceTermsAndConditionsFragment()
    }

    private fun sendSupportEmail() {
        mainActivity?.sendSupportEmail()
    }

    /**
     * Restores the activity toolbar changed by initToolbar.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mainActivity?.reInitToolbar()
    }

}
