package com.eldetra.payments

import android.content.Context
import com.eldetra.ui.app.EldetraApplication
import com.stripe.android.Stripe
import com.stripe.android.model.Source
import com.stripe.android.model.SourceParams

object GetStripe3DSource {

    /**
     * Stripe ends the 3D Secure page at hooks.stripe.com/redirect/complete, which
     * ThreeDSecurePresenterImpl catches before this return url would load.
     */
    private const val RETURN_URL = "eldetra://stripe-3ds"

    /**
     * Blocking: creates the 3D Secure source for the card source, for amount in cents in the
     * user's currency. Its redirect url opens the 3D Secure page.
     */
    fun execute(context: Context, source: Source, amount: Long): Source {
        val currency = (context.applicationContext as EldetraApplication).userData.currency
        val params = SourceParams.createThreeDSecureParams(amount, currency, RETURN_URL, source.id)
        return Stripe(context, GetStripeSource.PUBLISHABLE_KEY).createSourceSynchronous(params)!!
    }
}
