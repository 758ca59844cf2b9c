/*
 * Banner data: a colour value and the title text shown on the limited-offer banner.
 */
package com.eldetra.strategies.banners.limitedoffer

data class LimitedOffer(var color: Int, var title: String)
