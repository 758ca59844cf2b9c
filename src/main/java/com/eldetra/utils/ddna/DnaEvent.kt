/*
 * A concrete subtype of the SDK's self-typed Event, built from a name with optional Params.
 */
package com.eldetra.utils.ddna

import com.deltadna.android.sdk.Event
import com.deltadna.android.sdk.Params

class DnaEvent : Event<DnaEvent> {

    constructor(name: String) : super(name)
    constructor(name: String, params: Params) : super(name, params)
}
