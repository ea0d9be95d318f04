/*
 * Shows a promotional image dialog for the home screen and, when the image is tapped, opens an
 * in-app web page carrying share data. The close icon or a tap on the image dismisses the dialog
 * through the owning fragment's mEventDialog field. All data arrives through the constructor, and
 * the view is built in onCreate.
 */
package com.ralbero.seer.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralbero.seer.R;
import com.ralbero.seer.ui.activity.WebViewJSCallBackNoCacheActivity;
import com.ralbero.seer.utils.AppTools;
import com.ralbero.seer.utils.NoDoubleClickUtils;

class HomeEventDialog extends Dialog{
    /**
     * Kept only to reach mEventDialog, so both listeners can dismiss the dialog the fragment
     * stored.
     */
    final HomeFrag homeFrag;
    // the fragment's context, passed in by the fragment
    final Context fragContext;
    final String picturePopUrl;
    final String appUrl;
    final String shareUrl;
    final String shareTitle;
    final String shareContent;
    final long activityId;

    /**
     * appUrl is the page that is opened, webUrl is stored as shareUrl, and logoUrl as
     * picturePopUrl.
     */
    HomeEventDialog(HomeFrag homeFrag, Context context, int themeResId, String logoUrl, String appUrl, String webUrl, String shareTitle, String shareContent, long activityId) {
        super(context, themeResId);
        this.homeFrag = homeFrag;
        this.fragContext = context;
        this.picturePopUrl = logoUrl;
        this.appUrl = appUrl;
        this.shareUrl = webUrl;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.activityId = activityId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = LayoutInflater.from(fragContext).inflate(R.layout.dialog_events, null, false);
        ImageView ivDialogClose = v.findViewById(R.id.iv_dialog_close);
        ImageView ivDialogUrl = v.findViewById(R.id.iv_dialog_url);
        // The cast requires the context to be an Activity; any other Context type throws
        // ClassCastException here.
        Glide.with((Activity) fragContext).load(picturePopUrl).into(ivDialogUrl);
        // The double-click guard drops a second tap that comes in quick succession, so the dismiss
        // runs at most once per burst of taps.
        ivDialogClose.setOnClickListener(v1 -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            if (homeFrag.mEventDialog != null && homeFrag.mEventDialog.isShowing()) {
                homeFrag.mEventDialog.dismiss();
            }
        });
        ivDialogUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(fragContext, WebViewJSCallBackNoCacheActivity.class);
                intent.putExtra("url", appUrl);
                intent.putExtra("share", true);
                intent.putExtra("shareUrl", shareUrl);
                intent.putExtra("shareTitle", shareTitle);
                intent.putExtra("shareContent", shareContent);
                intent.putExtra("shareLogoUrl", picturePopUrl);
                // Only when activityId equals 28 does the page also receive the local app version
                // as the "parameter" extra.
                if (28 == activityId) {
                    intent.putExtra("parameter", AppTools.getVersion());
                }
                fragContext.startActivity(intent);
                // The dismiss comes after startActivity, so the popup does not stay over the home
                // screen once the web page has been launched.
                if (homeFrag.mEventDialog != null && homeFrag.mEventDialog.isShowing()) {
                    homeFrag.mEventDialog.dismiss();
                }
            }
        });
        setContentView(v);
    }
}
