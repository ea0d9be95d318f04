/*
 * Builds dialogs and leaves showing them to the caller. The three description dialogs share
 * infoDialog, which fills the title and content of dialog_info and wires the caller's listener to
 * its close view. The new-version dialog reuses that layout, relabels the close view as the update
 * button and adds a later view. The picker dialog is a full-width bottom sheet hosting the
 * caller's adapter.
 */
package com.ralbero.seer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.ralbero.seer.R;

/**
 * 应用内的提示弹窗，关闭按钮交给调用者处理
 */
public class GetDialog {

    /**
     * 宝箱（充值礼包）说明
     */
    public Dialog getTreasureChestDialog(Context context, View.OnClickListener close, String title, String content) {
        return infoDialog(context, close, title, content);
    }

    /**
     * 折扣卡说明
     */
    public Dialog getDiscountCardDialog(Context context, View.OnClickListener close, String goodName, String introduction) {
        return infoDialog(context, close, goodName, introduction);
    }

    /**
     * 已使用商品的订单详情
     */
    public Dialog getGoodsDetailsDialog(Context context, View.OnClickListener close, String title, String content) {
        return infoDialog(context, close, title, content);
    }

    /**
     * 新版本提示；强制更新时没有“以后再说”
     */
    public Dialog getNewVersionDialog(Context context, String title, View.OnClickListener update, String content, boolean forceUpdate) {
        // The update listener is the close view's only handler, so tapping update does not dismiss
        // the dialog unless that listener does. With forceUpdate the later view is gone, and
        // nothing here dismisses the dialog.
        final Dialog dialog = infoDialog(context, update, title, content);
        ((TextView) dialog.findViewById(R.id.tv_dialog_close)).setText("立即更新");
        View later = dialog.findViewById(R.id.tv_dialog_later);
        later.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * 底部弹出的选择列表
     */
    public Dialog getPickerDialog(Context context, String title, RecyclerView.Adapter adapter) {
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        // Inflated with a null parent, so the root element's layout attributes are ignored; the
        // window attributes set below supply the width instead.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_white_bg_picker, null, false);
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText(title);
        view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ((XRecyclerView) view.findViewById(R.id.xrlv_picker)).verticalLayoutManager(context).setAdapter(adapter);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        return dialog;
    }

    private Dialog infoDialog(Context context, View.OnClickListener close, String title, String content) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_info);
        ((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.tv_dialog_content)).setText(content);
        // Only the close view gets a listener, and it does not dismiss anything by itself, so the
        // caller's listener must dismiss the dialog if it should close.
        dialog.findViewById(R.id.tv_dialog_close).setOnClickListener(close);
        return dialog;
    }
}
