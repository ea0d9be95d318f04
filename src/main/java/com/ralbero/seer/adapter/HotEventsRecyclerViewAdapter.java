/*
 * Lists hot events with an image, a title and a date range in each row, and opens the event's page
 * in a web view screen when a row is tapped. Each bind copies the bean's values into final locals
 * that the row's click listener captures. The listener therefore launches the values of whichever
 * event was bound last to that holder. The started screen receives the app URL to load plus the
 * data it uses for sharing.
 */
package com.ralbero.seer.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.ralbero.seer.R;
import com.ralbero.seer.bean.HotEventsBean;
import com.ralbero.seer.ui.activity.WebViewJSCallBackNoCacheActivity;
import com.ralbero.seer.utils.AppTools;
import com.ralbero.seer.utils.NoDoubleClickUtils;

import java.util.ArrayList;
import java.util.List;

public class HotEventsRecyclerViewAdapter extends RecyclerView.Adapter<HotEventsRecyclerViewAdapter.SimpleAdapterViewHolder> {


	private List<HotEventsBean.ListBean> mHotEventsList;
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	/**
	 * Every bind overwrites this field, so the listeners read the captured locals instead.
	 */
	private HotEventsBean.ListBean mListBean;
	private List<ImageView> mImageViewList = new ArrayList<>();

	public HotEventsRecyclerViewAdapter(Context context, List<HotEventsBean.ListBean> list) {
		this.mContext = context;
		this.mHotEventsList = list;
		this.mLayoutInflater = LayoutInflater.from(context);
	}

	@Override
	public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_events_list, parent, false);
		SimpleAdapterViewHolder viewHolder = new SimpleAdapterViewHolder(itemView, true);
		itemView.setTag(viewHolder);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final SimpleAdapterViewHolder holder, final int position) {
		mListBean = mHotEventsList.get(position);
		if (mListBean == null) {
			return;
		}

		final String activityName = mListBean.getActivityName();
		String createTime = mListBean.getCreateTime();
		String updateTime = mListBean.getUpdateTime();
		final String activityContent = mListBean.getActivityContent();
		final String pictureUrl = mListBean.getPictureUrl();
		final String appUrl = mListBean.getAppUrl();
		String websiteUrl = mListBean.getWebsiteUrl();
		String picturePopUrl = mListBean.getPicturePopUrl();
		final long activityId = mListBean.getActivityId();


		holder.mTvEventTitle.setText("活动标题：" + activityName);
		// Shows the create time and update time joined by a hyphen. Through string concatenation,
		// a null time appears as the text "null".
		holder.mTvEventContent.setText("活动时间：" + createTime + "-" + updateTime);
		loadImage(pictureUrl, holder.mIvEventIcon);
		// The listener covers the whole row and is replaced on every non-null bind, so a recycled
		// row does not keep an earlier event's listener.
		holder.itemView.setOnClickListener(view -> {
			if (NoDoubleClickUtils.isDoubleClick()) {
				return;
			}

			// "url" carries the app page. The share extras carry the website URL, the event name,
			// its content and its pop image, and "share" is set to true.
			Intent intent = new Intent(mContext, WebViewJSCallBackNoCacheActivity.class);
			intent.putExtra("url", appUrl);
			intent.putExtra("share", true);
			intent.putExtra("shareUrl", websiteUrl);
			intent.putExtra("shareTitle", activityName);
			intent.putExtra("shareContent", activityContent);
			intent.putExtra("shareLogoUrl", picturePopUrl);

			if (28 == activityId) { //该活动额外传入版本号
				intent.putExtra("parameter", AppTools.getVersion());
			}

			mContext.startActivity(intent);

		});


	}

	/**
	 * Loads without cropping, unlike the goods list. The default image shows during loading and
	 * when the load fails.
	 */
	private void loadImage(String url, ImageView imageView) {
		Glide.with(mContext)
				.load(url)
				.placeholder(R.mipmap.icon_team_default)
				.error(R.mipmap.icon_team_default)
				.into(imageView);

	}


	@Override
	public int getItemCount() {
		return mHotEventsList.size();
	}


	public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.iv_event_icon)
		ImageView mIvEventIcon;
		@BindView(R.id.tv_event_title)
		TextView mTvEventTitle;
		@BindView(R.id.tv_event_content)
		TextView mTvEventContent;

		/**
		 * Binding happens only when isItem is true, which onCreateViewHolder always passes.
		 */
		public SimpleAdapterViewHolder(View itemView, boolean isItem) {
			super(itemView);
			if (isItem) {
				KnifeKit.bind(this, itemView);
			}
		}
	}
}
