/*
 * Pairs a code with a name, and toString returns only the name.
 */
package com.eldetra.model.beans

class State constructor(val code: String, val name: String) {
    override fun toString() = this.name
}
