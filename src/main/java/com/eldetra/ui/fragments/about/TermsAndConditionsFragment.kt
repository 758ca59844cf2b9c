/*
 * Shows the terms-and-conditions screen as a vertical list. The list's adapter gets the injected
 * user data and three callbacks that send privacy-policy, refund-policy and support-email actions
 * back to the hosting MainActivity. onViewCreated caches the host before the toolbar and list are
 * set up, and onDestroyView hands the toolbar back to the activity.
 */
package com.eldetra.ui.fragments.about

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.eldetra.R
import com.eldetra.model.UserData
import com.eldetra.ui.activities.MainActivity
import com.eldetra.ui.adapters.terms.TermsContentAdapter
import com.eldetra.ui.fragments.base.MvpFragment

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_terms_and_conditions.*

class TermsAndConditionsFragment : MvpFragment() {

    // Filled by the injection in MvpFragment.onAttach, so it is already set when onViewCreated
    // builds the adapter.
    @Inject
    lateinit var userData: UserData

    private var mainActivity: MainActivity? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_terms_and_conditions, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if any other activity hosts this fragment. It must run before the setup
        // calls because the toolbar and every callback go through this reference.
        mainActivity = activity as MainActivity

        initToolbar()
        initRv()
    }

    private fun initRv() {
        termsFragmentRv.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        // Each lambda calls a private method, so the host reference is read only when a row action
        // fires.
        termsFragmentRv.adapter =
            TermsContentAdapter(
                userData,
                { startPrivacyPolicyFragment() },
                { startRefundPolicyFragment() },
                { sendSupportEmail() }
            )
        termsFragmentRv.setHasFixedSize(true)
    }

    override fun initToolbar() {
        mainActivity?.initToolbar(1)
        mainActivity
            ?.findViewById<TextView>(R.id.toolbarTitleTv)
            ?.text = activity?.getString(R.string.terms_and_conditions)

        mainActivity
            ?.findViewById<ConstraintLayout>(R.id.toolbarBackButton)
            ?.setOnClickListener {
                mainActivity?.onBackPressed()
            }
    }

    private fun sendSupportEmail() {
        mainActivity?.sendSupportEmail()
    }

    private fun startPrivacyPolicyFragment() {
        mainActivity?.replacePrivacyPolicyFragment()
    }

    private fun startRefundPolicyFragment() {
        mainActivity?.replaceRefundPolicyFragment()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the activity restore its own toolbar after this screen's mode 1 setup.
        mainActivity?.reInitToolbar()
    }

}
