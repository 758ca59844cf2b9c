// Stand-in for the Dropbox Chooser (not served): it would hand off to the Dropbox app, which these
// machines lack, so launch() answers the fragment at once with a cancelled result.
package com.dropbox.chooser.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

public class DbxChooser {

    public enum ResultType { DIRECT_LINK }

    private final String appKey;
    private ResultType resultType = ResultType.DIRECT_LINK;

    public DbxChooser(String appKey) {
        this.appKey = appKey;
    }

    public DbxChooser forResultType(ResultType resultType) {
        this.resultType = resultType;
        return this;
    }

    public void launch(Fragment fragment, int requestCode) {
        fragment.onActivityResult(requestCode, Activity.RESULT_CANCELED, null);
    }

    /** A chosen file: its link is the result intent's data, its name the link's last segment. */
    public static class Result {

        private final Uri link;

        public Result(Intent data) {
            link = data == null ? null : data.getData();
        }

        public Uri getLink() {
            return link;
        }

        public String getName() {
            return link == null ? null : link.getLastPathSegment();
        }
    }
}
