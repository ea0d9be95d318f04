/*
 * Fills a RecyclerView with one row per used or under-review goods entry, and lets a row open that
 * order's details. onBindViewHolder copies the entry's fields and image into the row and wires its
 * use button. A click fetches the order by its sn over HTTP, sending the stored user's token. It
 * parses the JSON and shows a dialog whose text depends on whether the goods are virtual or
 * physical. A failure code shows the server message, and code 401 also clears the stored user and
 * opens the login screen.
 */
package com.ralbero.seer.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroid.kit.KnifeKit;
import cn.droidlover.xdroidbase.log.XLog;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ralbero.seer.R;
import com.ralbero.seer.bean.GoodsHasUsedBean;
import com.ralbero.seer.bean.GoodsOrderDetailsBean;
import com.ralbero.seer.bean.UserInfoBean;
import com.ralbero.seer.cfg.AppConfig;
import com.ralbero.seer.custom.SharedInfo;
import com.ralbero.seer.dialog.GetDialog;
import com.ralbero.seer.ui.activity.LoginActivity;
import com.ralbero.seer.utils.NoDoubleClickUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class GoodsHasUsedRecyclerViewAdapter extends RecyclerView.Adapter<GoodsHasUsedRecyclerViewAdapter.SimpleAdapterViewHolder> {

    private Context mContext;
    private List<GoodsHasUsedBean.ListBean> mGoodsHasUsedList;
    private LayoutInflater mLayoutInflater;
    /**
     * Read once at construction; every detail request takes its token from this user.
     */
    private final UserInfoBean mUserInfoBean;
    /**
     * Overwritten on every bind, so the click handler uses the locals captured from its own bind
     * instead.
     */
    private GoodsHasUsedBean.ListBean mGoodsHasUsedBean;
    /**
     * Replaced by each showDetailsDialog call; the close button dismisses whichever dialog this
     * field holds.
     */
    private Dialog mGoodsDetailsDialog;
    private GoodsOrderDetailsBean mGoodsOrderDetailsBean;

    public GoodsHasUsedRecyclerViewAdapter(Context context, List<GoodsHasUsedBean.ListBean> goodsHasUsedList) {
        mContext = context;
        mGoodsHasUsedList = goodsHasUsedList;

        mLayoutInflater = LayoutInflater.from(mContext);
        mUserInfoBean = SharedInfo.getInstance().getUserInfoBean();
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the parent's layout params,
        // while RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_has_used_list, parent, false);
        // Passing true makes the holder bind its annotated fields.
        SimpleAdapterViewHolder holder = new SimpleAdapterViewHolder(view, true);
        // The tag lets code holding only the row view get back to its holder.
        view.setTag(holder);

        return holder;
    }

    @Override
    public void onBindViewHolder(final SimpleAdapterViewHolder holder, int position) {
        mGoodsHasUsedBean = mGoodsHasUsedList.get(position);
        // A null entry returns early, so a recycled row keeps whatever it showed for its previous
        // entry.
        if (mGoodsHasUsedBean == null) {
            return;
        }

        final String type = mGoodsHasUsedBean.getType();
        int orderStatus = mGoodsHasUsedBean.getOrderStatus();
        String paymentMethod = mGoodsHasUsedBean.getPaymentMethod();
        final String sn = mGoodsHasUsedBean.getSn();
        String createTime = mGoodsHasUsedBean.getCreateTime();
        // The amount is concatenated into a string, e.g. 2 becomes "2", because setText with an
        // int would be read as a resource id.
        int amount = mGoodsHasUsedBean.getAmount();
        // Glide shows the default icon while loading and if the URL fails.
        String url = mGoodsHasUsedBean.getUrl();
        String productName = mGoodsHasUsedBean.getProductName();

        /* 物品来源 */
        holder.mTvGoodSource.setText(paymentMethod);
        /* 兑换时间*/
        holder.mTvExchangeTime.setText(createTime);
        /* 物品数量 */
        holder.mTvGoodAmount.setText("" + amount);
        /* 订单编号 */
        holder.mTvOrderNumber.setText(sn);
        /* 物品标题 */
        holder.mTvGoodName.setText(productName);
        /* 物品图片*/
        Glide.with(mContext).load(url).placeholder(R.mipmap.icon_team_default).error(R.mipmap.icon_team_default).centerCrop().into(holder.mIvGoodImage);

        /* 1：已使用，3：审核中 */
        if (1 == orderStatus) {
            holder.mTvOrderStatus.setText("已使用");
        } else if (3 == orderStatus) {
            holder.mTvOrderStatus.setText("审核中");
        } else {
            // Other statuses clear the text so a reused row doesn't keep an old status.
            holder.mTvOrderStatus.setText("");
        }


        // Only virtual and physical goods have a detail layout, so other types hide the use
        // button; it still gets a listener below.
        if ("virtual".equals(type) || "physical".equals(type)) {
            holder.mTvUse.setVisibility(View.VISIBLE);
        } else {
            holder.mTvUse.setVisibility(View.GONE);
        }
        /* 使用 */
        holder.mTvUse.setOnClickListener(v -> {
            // Clicks that NoDoubleClickUtils reports as repeated are dropped, which avoids a
            // second request and dialog.
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            // sn and type are the finals captured in this bind, not the shared field.
            getGoodsOrderDetails(sn, type);
        });
    }

    private void getGoodsOrderDetails(final String sn, final String goodType) {
        // The sn goes into the query string as it is.
        String url = AppConfig.URL_HOST + "/djorder/info?sn=" + sn;
        OkHttpUtils.get().url(url)
                .addHeader("token", mUserInfoBean.getToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure is only logged; the user sees no dialog.
                XLog.d("error === " + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                XLog.json(response);
                mGoodsOrderDetailsBean = new Gson().fromJson(response, GoodsOrderDetailsBean.class);
                // Code 0 means success; any other code goes to the message branch below.
                if (mGoodsOrderDetailsBean.getCode() == 0) {
                    GoodsOrderDetailsBean.DjOrderBean djOrderBean = mGoodsOrderDetailsBean.getDjOrder();
                    // A success without an order shows nothing.
                    if (djOrderBean == null) {
                        return;
                    }
                    /* 订单信息 */
                    String sn = djOrderBean.getSn();
                    String createDate = djOrderBean.getCreateDate();
                    String gameAccount = djOrderBean.getGameAccount();
                    String gameArea = djOrderBean.getGameArea();

                    /* 收货信息 */
                    String consignee = djOrderBean.getConsignee();
                    String consigneePhone = djOrderBean.getConsigneePhone();
                    String area = djOrderBean.getArea();
                    String address = djOrderBean.getAddress();
                    // Commas are stripped from the area, e.g. "A,B,C" becomes "ABC".
                    if (!TextUtils.isEmpty(area)) {
                        area = area.replaceAll(",", "");
                    }
                    // The goods type picks the text. Virtual shows account and server area,
                    // physical shows consignee, phone and address, and any other type shows no
                    // dialog.
                    if ("virtual".equals(goodType)) {
                        showDetailsDialog(0, "订单详情", "订单编号：" + sn
                                + "\n使用时间：" + createDate
                                + "\n游戏账号：" + gameAccount
                                + "\n所属区服：" + gameArea);
                    } else if ("physical".equals(goodType)) {
                        showDetailsDialog(0, "订单详情", "订单编号：" + sn
                                + "\n使用时间：" + createDate
                                + "\n收货人：    " + consignee
                                + "\n手机号码：" + consigneePhone
                                + "\n所在地区：" + area
                                + "\n详细地址：" + address);
                    }
                } else {
                    ((XActivity) mContext).toastShort(mGoodsOrderDetailsBean.getMsg());
                    /* 401：token 无效，需要重新登录 */
                    if (mGoodsOrderDetailsBean.getCode() == 401) {
                        // Clearing the stored user before opening login stops later requests from
                        // reusing the rejected token.
                        SharedInfo.getInstance().setUserInfoBean(null);
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Builds a fresh dialog on each call; the code argument is not read.
     */
    private void showDetailsDialog(int code, String title, String content) {
        mGoodsDetailsDialog = new GetDialog().getGoodsDetailsDialog(mContext, v -> {
            if (mGoodsDetailsDialog != null && mGoodsDetailsDialog.isShowing()) {
                mGoodsDetailsDialog.dismiss();
            }
        }, title, content);
        // The dialog is shown only if it was created and isn't already visible.
        if (mGoodsDetailsDialog != null && !mGoodsDetailsDialog.isShowing()) {
            mGoodsDetailsDialog.show();
        }
    }

    @Override
    public int getItemCount() {
        return mGoodsHasUsedList.size();
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_order_status)
        TextView mTvOrderStatus;
        @BindView(R.id.iv_good_image)
        ImageView mIvGoodImage;
        @BindView(R.id.tv_good_source)
        TextView mTvGoodSource;
        @BindView(R.id.tv_exchange_time)
        TextView mTvExchangeTime;
        @BindView(R.id.tv_good_amount)
        TextView mTvGoodAmount;
        @BindView(R.id.tv_order_number)
        TextView mTvOrderNumber;
        @BindView(R.id.rl_use)
        RelativeLayout mRlUse;
        @BindView(R.id.tv_use)
        TextView mTvUse;
        @BindView(R.id.tv_good_name)
        TextView mTvGoodName;

        public SimpleAdapterViewHolder(View view, boolean isItem) {
            super(view);
            // Fields are bound only for real item views; onCreateViewHolder always passes true.
            if (isItem) {
                KnifeKit.bind(this, view);
            }
        }
    }

}
