/*
 * A shared, stateless action that does nothing when invoked.
 */
package com.eldetra.managers

object SendInviteCodeAsynsNoopAction : () -> Unit {

    override fun invoke() {
    }
}
