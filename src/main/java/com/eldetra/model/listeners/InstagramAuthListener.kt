package com.eldetra.model.listeners

/**
 * Interface for listening for Instagram authentication responses
 */

interface InstagramAuthListener {
    /**
     * The value may be null, so implementations must handle its absence.
     */
    fun onInstagramCodeReceived(accessToken: String?)
}
