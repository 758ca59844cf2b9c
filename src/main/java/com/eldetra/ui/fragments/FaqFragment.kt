/*
 * Shows the FAQ screen and fills its second text block with prices, using discounted values when
 * an ad offer is active. onViewCreated takes the host activity, then builds the text and sets up
 * the toolbar. While the fragment is resumed, the limited-offer banner is hidden and the drawer is
 * disabled. onPause reverses both. onDestroyView shows the banner again and restores the
 * activity's toolbar.
 */
package com.eldetra.ui.fragments

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.eldetra.R
import com.eldetra.extensions.getPrice
import com.eldetra.extensions.getPriceRoundFAQ
import com.eldetra.factories.limitedoffer.LimitedOfferBannerFactory
import com.eldetra.helpers.WallpicsHelpers
import com.eldetra.model.UserData
import com.eldetra.ui.activities.MainActivity
import com.eldetra.ui.fragments.base.MvpFragment
import javax.inject.Inject
import kotlin.math.roundToInt

class FaqFragment : MvpFragment() {

    @Inject
    lateinit var helpers: WallpicsHelpers

    @Inject
    lateinit var userData: UserData

    @Inject
    lateinit var limitedOfferBannerFactory: LimitedOfferBannerFactory

    private var mainActivity: MainActivity? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_faq, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host must be a MainActivity, or this cast throws. The lifecycle and toolbar methods
        // reach the activity only through this field.
        mainActivity = activity as MainActivity
        // initUi runs here because it reads the fragment's view, which exists only after
        // onCreateView has returned.
        initUi()
        initToolbar()
    }

    override fun onResume() {
        super.onResume()
        limitedOfferBannerFactory.hideBanner()
        mainActivity?.setDrawerEnabled(false)
    }

    override fun onPause() {
        super.onPause()
        // Undoes onResume, so the banner and drawer come back whenever the FAQ screen is not in
        // the foreground.
        limitedOfferBannerFactory.showBanner(false)
        mainActivity?.setDrawerEnabled(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mainActivity?.reInitToolbar()
        limitedOfferBannerFactory.showBanner(false)
    }

    override fun initToolbar() {
        mainActivity?.initToolbar(4)
        mainActivity?.findViewById<TextView>(R.id.toolbarTitleTv)?.text = getString(R.string.faq)
        // The close button acts like the system back key.
        mainActivity?.findViewById<ConstraintLayout>(R.id.toolbarCloseButton)?.setOnClickListener {
            mainActivity?.onBackPressed()
        }
    }

    private fun initUi() {
        val settingsHandbook = userData.settingsHandbook
        val adsData = userData.adsData

        val secondBlockTextBuilder = StringBuilder()
        secondBlockTextBuilder.append(getString(R.string.faq_second_block_text_first)).append(" ").append("$")

        /* ADS PRICE */
        val timeInSeconds = System.currentTimeMillis() / 1000
        // The offer counts as active if it is permanent, or if now lies strictly inside its
        // window. With begin 100 and end 200, now 150 is active, but now 200 is not.
        if (adsData != null && ((adsData.permanent.not() && adsData.begin < timeInSeconds && timeInSeconds < adsData.end) || adsData.permanent)) {
            // A fixed offer wins over a percent offer. With neither, the plain minimum price is
            // shown.
            if (adsData.fixed != null) {
                secondBlockTextBuilder.append(adsData.fixed?.minPrice.getPrice())
            } else if (adsData.percent != null) {
                val initialPrice = settingsHandbook?.content?.minPrice
                val percent = adsData.percent?.amount
                if (initialPrice != null && percent != null) {
                    // With minPrice 500 and amount 20, this gives 500 / 100.0 * 80 = 400.0,
                    // rounded to 400 before getPriceRoundFAQ formats it.
                    secondBlockTextBuilder.append((initialPrice / 100.0 * (100 - percent)).roundToInt().getPriceRoundFAQ())
                } else {
                    // If either the base price or the percent is missing, the undiscounted minimum
                    // price is shown.
                    secondBlockTextBuilder.append(settingsHandbook?.content?.minPrice.getPrice())
                }
            } else {
                secondBlockTextBuilder.append(settingsHandbook?.content?.minPrice.getPrice())
            }
        } else {
            secondBlockTextBuilder.append(settingsHandbook?.content?.minPrice.getPrice())
        }

        secondBlockTextBuilder.append(" ").append(getString(R.string.faq_second_block_text_second)).append(" ")
        /* ADS PRICE */
        if (adsData != null && ((adsData.permanent.not() && adsData.begin < timeInSeconds && timeInSeconds < adsData.end) || adsData.permanent)) {
            // Only the active-offer branch adds the discounted wording ahead of the per-item
            // price.
            secondBlockTextBuilder
                .append(getString(R.string.faq_second_block_text_second_discounted))
                .append(" ").append(getString(R.string.faq_second_block_text_second_price_of)).append(" ").append("$")
            if (adsData.fixed != null) {
                // Here the fixed offer supplies additionalPrice, while the other branches use the
                // handbook's priceForOne.
                secondBlockTextBuilder.append(adsData.fixed?.additionalPrice.getPrice())
            } else if (adsData.percent != null) {
                val initialPrice = settingsHandbook?.content?.priceForOne
                val percent = adsData.percent?.amount
                if (initialPrice != null && percent != null) {
                    secondBlockTextBuilder.append((initialPrice / 100.0 * (100 - percent)).roundToInt().getPriceRoundFAQ())
                } else {
                    secondBlockTextBuilder.append(settingsHandbook?.content?.priceForOne.getPrice())
                }
            } else {
                secondBlockTextBuilder.append(settingsHandbook?.content?.priceForOne.getPrice())
            }
        } else {
            secondBlockTextBuilder
                .append(getString(R.string.faq_second_block_text_second_price_of)).append(" ").append("$").append(settingsHandbook?.content?.priceForOne.getPrice())
        }

        secondBlockTextBuilder.append(getString(R.string.faq_second_block_text_third))
        // The fragment's view must already exist, or this throws. The builder is assigned directly
        // as the TextView's text.
        view!!.findViewById<TextView>(R.id.faqFragmentSecondBlockText).text = secondBlockTextBuilder
    }
}
