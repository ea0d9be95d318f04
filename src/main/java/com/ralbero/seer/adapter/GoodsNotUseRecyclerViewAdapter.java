/*
 * Shows a list of goods not yet used, and handles a tap on a row's use button according to the
 * goods type. onBindViewHolder fills each row from its bean and attaches click listeners that
 * capture that row's values and position. The "smallhorn", "bighorn", "virtual" and "physical"
 * types open another screen through the fragment's startActivityForResult, all with one request
 * code. Every other type is posted straight to the server, and on success the fragment is asked to
 * reload that position. A question-mark icon appears only when the goods carry an introduction,
 * and tapping it opens the introduction in a dialog.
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
import com.ralbero.seer.bean.AddAddressBean;
import com.ralbero.seer.bean.GoodsNotUseBean;
import com.ralbero.seer.bean.UserInfoBean;
import com.ralbero.seer.cfg.AppConfig;
import com.ralbero.seer.custom.SharedInfo;
import com.ralbero.seer.dialog.GetDialog;
import com.ralbero.seer.ui.activity.AddressSelectActivity;
import com.ralbero.seer.ui.activity.ExchangeVirtualGoodsActivity;
import com.ralbero.seer.ui.activity.LoginActivity;
import com.ralbero.seer.ui.activity.UseTrumpetActivity;
import com.ralbero.seer.ui.fragment.GoodsNotUseFrag;
import com.ralbero.seer.utils.NoDoubleClickUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class GoodsNotUseRecyclerViewAdapter extends RecyclerView.Adapter<GoodsNotUseRecyclerViewAdapter.SimpleAdapterViewHolder> {
	/**
	 * The caller's list object itself is stored, not a copy, and each row reads its bean from it
	 * by position.
	 */
	private List<GoodsNotUseBean.ListBean> mGoodsNotUseList;
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	/**
	 * Scratch field that every bind overwrites. The click listeners use final locals copied from
	 * it, so a later bind cannot change what an earlier row's button sends.
	 */
	private GoodsNotUseBean.ListBean mGoodsNotUseBean;
	private UserInfoBean mUserInfoBean;
	private GoodsNotUseFrag mGoodsNotUseFrag;
	/**
	 * Holds the most recent dialog built by showDiscountCardDialog. Its close callback dismisses
	 * whichever dialog this field holds at the moment of the tap.
	 */
	private Dialog mDiscountCardDialog;
	/**
	 * Shared by useTrumpet and useGoods, so results from both screens arrive at the fragment under
	 * the same code.
	 */
	private static final int REQUEST_CODE_USE_GOODS = 1000;

	public GoodsNotUseRecyclerViewAdapter(Context context, GoodsNotUseFrag frag, List<GoodsNotUseBean.ListBean> list) {
		this.mContext = context;
		this.mGoodsNotUseList = list;
		this.mLayoutInflater = LayoutInflater.from(context);
		this.mGoodsNotUseFrag = frag;

	}

	@Override
	public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The row is inflated without being attached to the parent, because RecyclerView adds it
		// itself.
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_not_use_list, parent, false);
		// Passing true makes the holder bind its view fields. With false they would stay null, and
		// onBindViewHolder would throw on the first setText.
		SimpleAdapterViewHolder viewHolder = new SimpleAdapterViewHolder(itemView, true);
		itemView.setTag(viewHolder);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final SimpleAdapterViewHolder holder, final int position) {
		mGoodsNotUseBean = mGoodsNotUseList.get(position);
		// A null bean returns before anything is reset, so the recycled row keeps its previous
		// texts and click listeners.
		if (mGoodsNotUseBean == null) {
			return;
		}

		final long userId = mGoodsNotUseBean.getUserId();
		final long goodId = mGoodsNotUseBean.getProductId();
		final String goodType = mGoodsNotUseBean.getType();
		final String discountCardIntroduction = mGoodsNotUseBean.getProductComment();
		String exchangeWay = mGoodsNotUseBean.getSource();
		final String orderNumber = mGoodsNotUseBean.getSn();
		String exchangeTime = mGoodsNotUseBean.getCreateTime();
		final int amount = mGoodsNotUseBean.getAmount();
		String goodImageUrl = mGoodsNotUseBean.getUrl();
		final String goodName = mGoodsNotUseBean.getProductName();

		holder.mTvGoodSource.setText(exchangeWay);
		holder.mTvExchangeTime.setText(exchangeTime);
		// Concatenating with an empty string turns the int into text. Passing the int alone would
		// make setText treat it as a string resource id.
		holder.mTvGoodAmount.setText("" + amount);
		holder.mTvOrderNumber.setText(orderNumber);
		holder.mTvGoodName.setText(goodName);

		// TextUtils.isEmpty is true for both null and "", so either one hides the icon.
		if (TextUtils.isEmpty(discountCardIntroduction)) {
			holder.mIvQuestionMark.setVisibility(View.GONE);
		} else {
			holder.mIvQuestionMark.setVisibility(View.VISIBLE);
		}

		// The same default image shows while the picture loads and if the load fails. centerCrop
		// fills the view and trims the overflow.
		Glide.with(mContext).load(goodImageUrl).placeholder(R.mipmap.icon_team_default).error(R.mipmap.icon_team_default).centerCrop().into(holder.mIvGoodImage);

		holder.mTvUse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Repeat taps that NoDoubleClickUtils reports are ignored, so one tap cannot
				// launch two screens or send two requests.
				if (NoDoubleClickUtils.isDoubleClick()) {
					return;
				}


				// Example: "bighorn" goes to useTrumpet, "virtual" and "physical" go to useGoods,
				// and any other value, including null, goes to useElse. equals is called on the
				// constant, so a null type does not throw.
				if ("smallhorn".equals(goodType) || "bighorn".equals(goodType)) {
					useTrumpet(position, userId, goodType, orderNumber, amount);
				} else if ("virtual".equals(goodType)) {
					useGoods(position, goodId, goodType, orderNumber, amount);
				} else if ("physical".equals(goodType)) {
					useGoods(position, goodId, goodType, orderNumber, amount);
				} else {
					useElse(position, goodId, goodType, orderNumber, amount);
				}

			}
		});

		holder.mIvQuestionMark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDiscountCardDialog(goodName, discountCardIntroduction);
			}
		});


	}

	/**
	 * Builds a new dialog on every tap, and shows it only if the builder returned one that is not
	 * already showing.
	 */
	private void showDiscountCardDialog(String goodName, String discountCardIntroduction) {
		mDiscountCardDialog = new GetDialog().getDiscountCardDialog(mContext, view -> {
			if (mDiscountCardDialog != null && mDiscountCardDialog.isShowing()) {
				mDiscountCardDialog.dismiss();
			}
		}, goodName, discountCardIntroduction);

		if (mDiscountCardDialog != null && !mDiscountCardDialog.isShowing()) {
			mDiscountCardDialog.show();
		}
	}

	/**
	 * Opens UseTrumpetActivity through the fragment, so the fragment receives the result. The row
	 * position goes in the extras for that screen.
	 */
	private void useTrumpet(int position, long userId, String goodType, String orderNumber, int amount) {
		Intent intent = new Intent(mContext, UseTrumpetActivity.class);
		intent.putExtra("position", position);
		intent.putExtra("userId", userId);
		intent.putExtra("goodType", goodType);
		intent.putExtra("orderNumber", orderNumber);
		mGoodsNotUseFrag.startActivityForResult(intent, REQUEST_CODE_USE_GOODS);
	}

	/**
	 * Chooses the screen from goodType: "virtual" opens ExchangeVirtualGoodsActivity and
	 * "physical" opens AddressSelectActivity. The only caller passes just these two types, because
	 * any other type would leave intent null.
	 */
	private void useGoods(int position, long goodId, String goodType, String orderNumber, int amount) {
		Intent intent = null;

		if ("virtual".equals(goodType)) {
			intent = new Intent(mContext, ExchangeVirtualGoodsActivity.class);
		} else if ("physical".equals(goodType)) {
			intent = new Intent(mContext, AddressSelectActivity.class);
		}

		intent.putExtra("position", position);
		intent.putExtra("goodId", goodId);
		intent.putExtra("goodType", goodType);
		intent.putExtra("orderNumber", orderNumber);
		intent.putExtra("amount", amount);
		mGoodsNotUseFrag.startActivityForResult(intent, REQUEST_CODE_USE_GOODS);
	}

	/**
	 * Uses the item on the server at once for every type that the other paths do not handle. It
	 * needs a logged-in user with a token, and mContext must be an XActivity because every toast
	 * goes through that cast.
	 */
	private void useElse(int position, long goodId, String goodType, String orderNumber, int amount) {
		mUserInfoBean = SharedInfo.getInstance().getUserInfoBean();
		// Without a saved user or token, the user is sent to login and no request is made.
		if (mUserInfoBean == null || mUserInfoBean.getToken() == null) {
			((XActivity) mContext).toastShort("请先登录");
			mContext.startActivity(new Intent(mContext, LoginActivity.class));
			return;
		}

		// The request body is this map serialised to JSON, with the keys productId, sn and type.
		Map<String, Object> elseGoodsMap = new HashMap<>();
		elseGoodsMap.put("productId", goodId);
		elseGoodsMap.put("sn", orderNumber);
		elseGoodsMap.put("type", goodType);
		OkHttpUtils.postString()
				.url(AppConfig.URL_HOST + "/djhorn/useFairyBeanAndSaleAndFrame")
				.addHeader("token", mUserInfoBean.getToken())
				.content(new Gson().toJson(elseGoodsMap))
				.mediaType(MediaType.parse("application/json; charset=utf-8"))
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						// A network failure is told to the user; the list is not refreshed.
						XLog.d("error === " + e.toString());
						((XActivity) mContext).toastShort("请求异常，请稍后重试");
					}

					// Code 0 means success: a toast is shown, then the fragment reloads with the
					// item's position. Any other code shows the server's message. Code 401 also
					// clears the saved user, so the next useElse call goes straight to login.
					@Override
					public void onResponse(String response, int id) {
						XLog.json(response);
						AddAddressBean addAddressBean = new Gson().fromJson(response, AddAddressBean.class);
						// Gson returns null for an empty body, and that response is dropped
						// without any message.
						if (addAddressBean == null) return;
						if (addAddressBean.getCode() == 0) {
							((XActivity) mContext).toastShort("使用成功");
							mGoodsNotUseFrag.requestData(position);
						} else {
							((XActivity) mContext).toastShort(addAddressBean.getMsg());
							if (401 == addAddressBean.getCode()) {
								SharedInfo.getInstance().setUserInfoBean(null);
								Intent intent = new Intent(mContext, LoginActivity.class);
								mContext.startActivity(intent);
							}
						}
					}
				});
	}


	@Override
	public int getItemCount() {
		// Reads the stored list's current size, so the list passed to the constructor must not be
		// null.
		return mGoodsNotUseList.size();
	}


	/**
	 * Holds one row's views. The fields are package-private, so the binding class in this package
	 * can assign them.
	 */
	public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tv_order_status)
		TextView mTvOrderStatus;
		@BindView(R.id.iv_good_image)
		ImageView mIvGoodImage;
		@BindView(R.id.tv_good_name)
		TextView mTvGoodName;
		@BindView(R.id.iv_question_mark)
		ImageView mIvQuestionMark;
		@BindView(R.id.tv_good_source)
		TextView mTvGoodSource;
		@BindView(R.id.tv_exchange_time)
		TextView mTvExchangeTime;
		@BindView(R.id.tv_good_amount)
		TextView mTvGoodAmount;
		@BindView(R.id.tv_order_number)
		TextView mTvOrderNumber;
		@BindView(R.id.tv_use)
		TextView mTvUse;
		@BindView(R.id.rl_use)
		RelativeLayout mRlUse;

		/**
		 * When isItem is false, binding is skipped and every view field stays null.
		 */
		public SimpleAdapterViewHolder(View itemView, boolean isItem) {
			super(itemView);
			if (isItem) {
				KnifeKit.bind(this, itemView);
			}
		}
	}
}
