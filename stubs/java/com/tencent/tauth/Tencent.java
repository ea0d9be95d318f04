/*
 * Stand-in for the QQ SDK (a share service that is not rebuilt): a plain replacement that hands the
 * share to the system's share sheet under the SDK's request code 10103 and reports the returned
 * result to the listener: OK as complete, cancelled as cancel.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {

    public static final int REQUEST_QQ_SHARE = 10103;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, params.getString("title"))
                .putExtra(Intent.EXTRA_TEXT, params.getString("summary") + " " + params.getString("targetUrl"));
        activity.startActivityForResult(Intent.createChooser(send, "QQ"), REQUEST_QQ_SHARE);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE) return false;
        if (resultCode == Activity.RESULT_OK) {
            listener.onComplete(data);
        } else {
            listener.onCancel();
        }
        return true;
    }

    /**
     * Always reports completion; the SDK reads the data and can report an error or cancel.
     */
    public static void handleResultData(Intent data, IUiListener listener) {
        listener.onComplete(data);
    }
}
