/*
 * Shows a list of consultation entries in a RecyclerView. Each row shows a large image, a round
 * tag icon, a title and an update time. Tapping a row opens a web page activity for that entry.
 * Rows come from item_consulatation, and their views are bound into SimpleAdapterViewHolder when
 * the holder is created. onBindViewHolder then fills a holder from the bean at its position, and
 * the two image helpers load through Glide with the same placeholder and error icon.
 */
package com.ralbero.seer.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.ralbero.seer.R;
import com.ralbero.seer.bean.ConsulationBean;
import com.ralbero.seer.ui.activity.WebViewJSCallBackNoCacheActivity;

import java.util.ArrayList;
import java.util.List;

public class ConsulatationRecyclerViewAdapter extends RecyclerView.Adapter<ConsulatationRecyclerViewAdapter.SimpleAdapterViewHolder> {

    private Context mContext;

    private LayoutInflater mLayoutInflater;

    /**
     * The constructor replaces this empty list with the caller's list reference. Later changes to
     * that list show up after a notify call, and a null list makes getItemCount throw.
     */
    private List<ConsulationBean> mConsulationBeanList = new ArrayList<>();

    public ConsulatationRecyclerViewAdapter(Context context, List<ConsulationBean> consulationBeanList){
        mContext = context;
        mConsulationBeanList = consulationBeanList;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with attachToRoot false lets the RecyclerView add the row itself; passing the
        // parent still applies its layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_consulatation,viewGroup,false);
        ConsulatationRecyclerViewAdapter.SimpleAdapterViewHolder simpleAdapterViewHolder = new ConsulatationRecyclerViewAdapter.
                SimpleAdapterViewHolder(view, true);
        view.setTag(simpleAdapterViewHolder);
        return simpleAdapterViewHolder;

    }

    @Override
    public void onBindViewHolder( ConsulatationRecyclerViewAdapter.SimpleAdapterViewHolder simpleAdapterViewHolder, int i) {
        // The list may hold null entries. For those, the method returns early, and the recycled
        // holder keeps whatever text, images and click listener it had before.
        final ConsulationBean consulationBean = mConsulationBeanList.get(i);
        if (consulationBean == null) {
            return;
        }

        simpleAdapterViewHolder.mTv_time.setText(consulationBean.getUpdateDate());

        simpleAdapterViewHolder.mTv_title.setText(consulationBean.getTitle());

        loadImage(simpleAdapterViewHolder.mIv_pic,consulationBean.getHomeImageUrl());

        loadRoundImage(consulationBean.getTagUrl(),simpleAdapterViewHolder.mIv_small_pic);

        // A fresh listener is set on every bind, replacing the old one, so a recycled row always
        // opens the entry now bound to it. The bean is captured as a final local for this reason.
        simpleAdapterViewHolder.mRl_consulation_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity gets the web URL and title, with sharing turned off. The share
                // extras are still filled from the same bean: the app URL, the title, the brief
                // content and the home image as logo.
                Intent intent = new Intent(mContext, WebViewJSCallBackNoCacheActivity.class);
                intent.putExtra("url",consulationBean.getWebUrl());
                intent.putExtra("title",consulationBean.getTitle());
                intent.putExtra("share",false);
                intent.putExtra("shareUrl",consulationBean.getAppUrl());
                intent.putExtra("shareTitle",consulationBean.getTitle());
                intent.putExtra("shareContent",consulationBean.getContentBrief());
                intent.putExtra("shareLogoUrl",consulationBean.getHomeImageUrl());
                mContext.startActivity(intent);

            }
        });
    }

    /**
     * Requests a Bitmap rather than a Drawable so that BitmapImageViewTarget can hand the decoded
     * bitmap to setResource. There it is wrapped for circular display.
     */
    private void loadRoundImage(String url, final ImageView imageView) {
        Glide.with(mContext)
                .load(url)
                .asBitmap()
                .placeholder(R.mipmap.icon_team_default)
                .error(R.mipmap.icon_team_default)
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // The override replaces the target's default handling of the loaded
                        // bitmap, setting the circular drawable on the view itself. The
                        // placeholder and error icons are set by Glide and stay square.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * Loads the entry's home image, center-cropped, showing the default icon while loading or when
     * the load fails.
     */
    private void loadImage(ImageView imageView, String url) {
        Glide.with(mContext)
                .load(url)
                .placeholder(R.mipmap.icon_team_default)
                .error(R.mipmap.icon_team_default)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public int getItemCount() {
        return mConsulationBeanList.size();
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {

        /**
         * The fields are package-private so the matching _ViewBinding class in this package can
         * assign and clear them directly.
         */
        @BindView(R.id.iv_pic)
        ImageView mIv_pic;

        @BindView(R.id.iv_small_pic)
        ImageView mIv_small_pic;

        @BindView(R.id.tv_title)
        TextView mTv_title;
        @BindView(R.id.tv_time)
        TextView mTv_time;

        @BindView(R.id.rl_consulation_item)
        RelativeLayout mRl_consulation_item;

        public SimpleAdapterViewHolder(View view, boolean isItem) {
            super(view);
            // isItem decides whether views are bound; with false, every view field stays null
            // and onBindViewHolder would throw.
            if (isItem) {
                KnifeKit.bind(this,view);
            }
        }
    }
}
