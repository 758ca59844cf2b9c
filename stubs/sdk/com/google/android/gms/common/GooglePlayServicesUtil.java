// Stand-in for Play services' GooglePlayServicesUtil (served, but it speaks for the Play services
// app, which these machines lack): no error can be recovered by installing it, and no dialog shows.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.DialogInterface;

public final class GooglePlayServicesUtil {

    private GooglePlayServicesUtil() {}

    public static boolean isUserRecoverableError(int errorCode) {
        return false;
    }

    /** Shows nothing: the cancel listener runs at once, and false says no dialog was shown. */
    public static boolean showErrorDialogFragment(int errorCode, Activity activity, int requestCode,
            DialogInterface.OnCancelListener cancelListener) {
        if (cancelListener != null) {
            cancelListener.onCancel(null);
        }
        return false;
    }
}
