/*
 * A concrete subtype that fixes the self type of the SDK's generic Product builder.
 */
package com.eldetra.utils.ddna

import com.deltadna.android.sdk.Product

class DnaProduct : Product<DnaProduct>()
