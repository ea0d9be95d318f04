/*
 * Shows one full-page image per consultation entry in a ViewPager, with a tap opening that entry's
 * web page. The constructor builds every page's ImageView up front and starts its Glide load, so
 * all images load at once. The page count is fixed by the list size at that moment.
 * instantiateItem attaches the stored view and returns the view itself as the page key.
 * isViewFromObject matches by identity, and destroyItem only detaches the view.
 */
package com.ralbero.seer.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralbero.seer.R;
import com.ralbero.seer.bean.ConsulationBean;
import com.ralbero.seer.ui.activity.WebViewJSCallBackNoCacheActivity;

import java.util.ArrayList;
import java.util.List;

public class ConsulationPageAdapter extends PagerAdapter {

    private List<View> mPageViews = new ArrayList<>();

    private Context mContext;
    private List<ConsulationBean> mBeanList;

    public ConsulationPageAdapter(Context context,List<ConsulationBean> beanList){

        mContext = context;
        mBeanList = beanList;

        // Pages are created for every bean immediately. A bean list of length 3 yields three
        // ImageViews, kept for the adapter's lifetime.
        for(int i=0;i<mBeanList.size();i++){
            ImageView imageView = new ImageView(mContext);
            loadImage(imageView,mBeanList.get(i).getHomeImageUrl());
            mPageViews.add(imageView);
        }
    }

    private void loadImage(ImageView imageView,String url){

        Glide.with(mContext)
                .load(url)
                .placeholder(R.mipmap.icon_team_default)
                .error(R.mipmap.icon_team_default)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public int getCount() {

        return mPageViews.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // Only detaches the view; it stays in mPageViews, so instantiateItem can add it back for the
        // same position.
        container.removeView(mPageViews.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This holds because instantiateItem returns the page view itself as the key object.
        return view==object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Adding at index 0 places the page's view first among the container's children.
        container.addView(mPageViews.get(position), 0);

        final ConsulationBean consulationBean = mBeanList.get(position);
        // The listener is reassigned each time the page is instantiated. It reads the bean at the
        // same position in mBeanList.
        mPageViews.get(position).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, WebViewJSCallBackNoCacheActivity.class);
                // The page URL is built from the bean's id appended as the query value. Sharing is
                // turned on, but every share extra is an empty string.
                intent.putExtra("url","http://promo.app.example/?id="+consulationBean.getId());
                intent.putExtra("title",consulationBean.getTitle());
                intent.putExtra("share",true);
                intent.putExtra("shareUrl","");
                intent.putExtra("shareTitle","");
                intent.putExtra("shareContent","");
                intent.putExtra("shareLogoUrl","");
                mContext.startActivity(intent);
            }

        });
        return mPageViews.get(position);
    }
}
