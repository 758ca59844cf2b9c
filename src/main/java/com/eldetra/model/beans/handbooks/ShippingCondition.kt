package com.eldetra.model.beans.handbooks

/**
 * Singleton holding the two shipping condition key strings as mutable properties.
 */
object ShippingCondition {
    var MIN_AMOUNT = "min_amount"
    var MIN_COUNT = "min_count"
}
