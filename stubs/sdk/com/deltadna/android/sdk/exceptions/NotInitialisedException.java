// Stand-in for the deltaDNA SDK's error (not served): DDNA.instance() throws it before initialise.
package com.deltadna.android.sdk.exceptions;

public class NotInitialisedException extends RuntimeException {

    public NotInitialisedException() {
        super("DDNA.initialise has not been called");
    }
}
