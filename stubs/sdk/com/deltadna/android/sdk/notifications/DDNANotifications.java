// Stand-in for the deltaDNA SDK's push registration (not served): takes the locally kept push
// token from the FirebaseInstanceId stand-in and hands it to DDNA as its registration id.
package com.deltadna.android.sdk.notifications;

import android.content.Context;

import com.deltadna.android.sdk.DDNA;
import com.google.firebase.iid.FirebaseInstanceId;

public final class DDNANotifications {

    private DDNANotifications() {}

    public static void register(Context context) {
        DDNA.instance().setRegistrationId(FirebaseInstanceId.getInstance().getToken());
    }
}
