/*
 * Suspends and returns sendInviteCodeAsyns's result for the given invite code and email.
 */
package com.eldetra.managers

suspend fun PromoCodeManager.sendInviteCodeAndWait(inviteCode: String, email: String) = sendInviteCodeAsyns(inviteCode, email)
