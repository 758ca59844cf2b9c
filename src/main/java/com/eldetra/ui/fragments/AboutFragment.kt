/*
 * Shows the static About screen and connects its three blocks to the terms, privacy and refund
 * screens through the host MainActivity. onViewCreated captures the activity, then sets up the
 * toolbar and the buttons. While the fragment is resumed, the limited-offer banner is hidden and
 * the drawer is disabled. onPause reverses both, and onDestroyView restores the activity toolbar.
 */
package com.eldetra.ui.fragments

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.eldetra.R
import com.eldetra.factories.limitedoffer.LimitedOfferBannerFactory
import com.eldetra.helpers.WallpicsHelpers
import com.eldetra.ui.activities.MainActivity
import com.eldetra.ui.fragments.base.MvpFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_about.view.*

class AboutFragment : MvpFragment() {
    @Inject
    lateinit var helpers: WallpicsHelpers

    @Inject
    lateinit var limitedOfferBannerFactory: LimitedOfferBannerFactory

    private var mainActivity: MainActivity? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_about, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host must be a MainActivity, or this cast throws. Every later call reaches the
        // activity through this field.
        mainActivity = activity as MainActivity
        initToolbar()
        initButtons()
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause: the banner is hidden and the drawer is off only while this screen
        // is in the foreground.
        limitedOfferBannerFactory.hideBanner()
        mainActivity?.setDrawerEnabled(false)
    }

    override fun onPause() {
        super.onPause()
        limitedOfferBannerFactory.showBanner(false)
        mainActivity?.setDrawerEnabled(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mainActivity?.reInitToolbar()
        // showBanner(false) is called again here, after reInitToolbar has restored the host's
        // toolbar.
        limitedOfferBannerFactory.showBanner(false)
    }

    override fun initToolbar() {
        mainActivity?.initToolbar(4)
        mainActivity?.findViewById<TextView>(R.id.toolbarTitleTv)?.text = getString(R.string.about)
        // The close button acts as a back press, so leaving the screen runs the normal pop and
        // lifecycle path.
        mainActivity?.findViewById<ConstraintLayout>(R.id.toolbarCloseButton)?.setOnClickListener {mainActivity?.onBackPressed()}
    }

    // requireView() throws if there is no view, so this must run from onViewCreated or later.
    private fun initButtons() {
        requireView().aboutFragmentTermsAndConditionsBlock.setOnClickListener {
            mainActivity?.startTermsAndConditionsFragment()
        }
        requireView().aboutFragmentPrivacyPolicyBlock.setOnClickListener {
            mainActivity?.startPrivacyPolicyFragment()
        }
        requireView().aboutFragmentRefundPolicyBlock.setOnClickListener {
            mainActivity?.startRefundPolicyFragment()
        }
    }
}
