/*
 * Holds a code and a name; toString returns only the name, so string conversion shows the name
 * without the code.
 */
package com.eldetra.model.beans

class Country(val code: String, val name: String) {

    override fun toString(): String {
        return name
    }
}
