package com.eldetra.model.beans.payments.savecharge.entity

/**
 * Model:  Local Payment. Nothing sets any field yet, so it has none.
 */
class LocalPayment
