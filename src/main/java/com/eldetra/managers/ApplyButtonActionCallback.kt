package com.eldetra.managers

// Default apply action: does nothing
object ApplyButtonActionCallback : (String, String?)->Unit {
    /**
     * Both arguments are ignored, and p2 may be null.
     */
    override fun invoke(p1: String, p2: String?) {
    }

}
