/*
 * Shows the privacy policy screen by inflating a fixed layout and building two paragraphs that
 * each end with a support email address styled as a link. It also sets up the host activity's
 * toolbar. onViewCreated stores the host as MainActivity and then calls initUi and initToolbar,
 * which both reach the activity through that field. onDestroyView asks the same activity to
 * restore its toolbar. The email comes from userData.settingsHandbook when present and from the
 * standard_email string otherwise, and a tap on either link goes to the activity's
 * sendSupportEmail.
 */
package com.eldetra.ui.fragments.about

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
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

class PrivacyPolicyFragment : MvpFragment(){
    @Inject lateinit var userData: UserData

    private var mainActivity: MainActivity? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_privacy_policy,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws ClassCastException for any other host, and it must run before initUi and
        // initToolbar because they reach the host only through this field.
        mainActivity = activity as MainActivity

        initUi()
        initToolbar()
    }

    private fun initUi() {
        val settingsHandbook = userData.settingsHandbook
        val privacyFirstTextSpanClick = object : ClickableSpan(){
            override fun onClick(textView: View) {
                sendSupportEmail()
            }
        }
        // Sets where each span ends, and stays 0 when the handbook exists but has no support
        // email.
        var emailLength = 0
        val firstText = SpannableStringBuilder()
        val part1 = getString(R.string.privacy_who_we_are_text)
        firstText.append(part1).append(" ")
        if (settingsHandbook!=null){
            emailLength = settingsHandbook.content?.supportEmail?.length ?: 0
            firstText.append(settingsHandbook.content?.supportEmail ?: "")
        }else{
            firstText.append(getString(R.string.standard_email))
            emailLength = getString(R.string.standard_email).length
        }
        // The link starts right after part1 and the separating space: a 30-character part1 and a
        // 17-character email give indices 31 to 48, end exclusive; the colour and underline spans
        // use the same range.
        firstText.setSpan(privacyFirstTextSpanClick,part1.length + 1, part1.length + 1 + emailLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        firstText.setSpan(context?.let { ForegroundColorSpan(ContextCompat.getColor(it,R.color.hyperlinkTextColor)) },
                part1.length + 1,
                part1.length + 1 + emailLength,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        firstText.setSpan(UnderlineSpan(),part1.length + 1, part1.length + 1 + emailLength,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val secondText = SpannableStringBuilder()
        val part2 = getString(R.string.privacy_what_can_you_do_text)
        secondText.append(part2).append(" ")
        if (settingsHandbook!=null){
            secondText.append(settingsHandbook.content?.supportEmail ?: "")
        }else{
            secondText.append(getString(R.string.standard_email))
        }
        // Reuses emailLength and the click handler from the first paragraph, which matches because
        // both paragraphs append the same email or the same fallback.
        secondText.setSpan(privacyFirstTextSpanClick,part2.length + 1,part2.length + 1 + emailLength,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        secondText.setSpan(context?.let { ForegroundColorSpan(ContextCompat.getColor(it,R.color.hyperlinkTextColor)) },
                part2.length + 1,
                part2.length + 1 + emailLength,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        secondText.setSpan(UnderlineSpan(),part2.length + 1,part2.length + 1 + emailLength,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        
        // The view exists here because initUi runs from onViewCreated, and LinkMovementMethod is
        // what makes the ClickableSpan react to taps.
        view!!.findViewById<TextView>(R.id.privacyFragmentFirstBlockText).apply {
            text = firstText
            movementMethod = LinkMovementMethod.getInstance()
        }


        view!!.findViewById<TextView>(R.id.privacyFragmentThirteenthBlockText).apply {
            text = secondText
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Puts the toolbar in mode 1, sets the title, and routes the back button to the activity's
     * back handling.
     */
    override fun initToolbar() {
        mainActivity?.initToolbar(1)
        mainActivity?.findViewById<TextView>(R.id.toolbarTitleTv)?.text = getString(R.string.privacy_policy)

        mainActivity?.findViewById<ConstraintLayout>(R.id.toolbarBackButton)?.setOnClickListener (object : View.OnClickListener {
            override fun onClick(view: View?) {
                mainActivity?.onBackPressed()
            }
        })
    }

    private fun sendSupportEmail() {
        mainActivity?.sendSupportEmail()
    }

    /**
     * Returns the toolbar changed by initToolbar to the activity when this view goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mainActivity?.reInitToolbar()
    }

}
