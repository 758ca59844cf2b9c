/*
 * Holds one card's title, body text and drawable resource id.
 */
package com.eldetra.ui.adapters.main.whatis

data class WhatIsItem(var title : String, var text: String, var res: Int)
