/*
 * Shows a list of community posts as cards in a RecyclerView: author avatar and optional frame,
 * time, title, text, up to three images, like and reply counts, and a content-type tag.
 * onCreateViewHolder inflates one card layout and binds its views. onBindViewHolder copies one
 * post from the shared list into the card and wires a tap that opens the post details screen, or
 * the login screen when no user is stored. Images load through Glide with one default icon as both
 * placeholder and error image. The like and cancel-like helpers post to the server with the user's
 * token, update the list entry on success and then redraw the whole list.
 */
package com.ralbero.seer.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroid.kit.KnifeKit;
import cn.droidlover.xdroidbase.log.XLog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.ralbero.seer.R;
import com.ralbero.seer.bean.BetBean;
import com.ralbero.seer.bean.CommunityPostListBean;
import com.ralbero.seer.bean.UserInfoBean;
import com.ralbero.seer.cfg.AppConfig;
import com.ralbero.seer.custom.SharedInfo;
import com.ralbero.seer.ui.activity.AddressSelectActivity;
import com.ralbero.seer.ui.activity.ExchangeVirtualGoodsActivity;
import com.ralbero.seer.ui.activity.LoginActivity;
import com.ralbero.seer.ui.activity.PostDetailsActivity;
import com.ralbero.seer.utils.NoDoubleClickUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class MyPostRecyclerViewAdapter extends RecyclerView.Adapter<MyPostRecyclerViewAdapter.SimpleAdapterViewHolder> {
    /**
     * Used by Glide, as the source of resources and to start activities; the toast paths cast it
     * to XActivity, so it must be one.
     */
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Held by reference, not copied, so entries the caller adds or the like helpers change show up
     * after a notify call.
     */
    private List<CommunityPostListBean.ListBean> mPostList;
    /**
     * Overwritten on every bind, so it holds whichever post was bound last, not the post of any
     * particular card.
     */
    private CommunityPostListBean.ListBean mListBean;
    /**
     * Scratch list refilled on each bind with the current holder's three image views, so they can
     * be indexed 0 to 2.
     */
    private List<ImageView> mImageViewList = new ArrayList<>();

    /**
     * Read once in the constructor, so if no user was logged in then, taps keep routing to login
     * for the life of this adapter.
     */
    private final UserInfoBean mUserInfoBean;

    public MyPostRecyclerViewAdapter(Context context, List<CommunityPostListBean.ListBean> postList) {
        mContext = context;
        mPostList = postList;
        mLayoutInflater = LayoutInflater.from(mContext);
        mUserInfoBean = SharedInfo.getInstance().getUserInfoBean();
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent is
        // still passed so the layout's own size parameters apply.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_post_list, parent, false);

        SimpleAdapterViewHolder holder = new SimpleAdapterViewHolder(itemView, true);
        // The tag lets code that only has the item view get back to its holder.
        itemView.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(final SimpleAdapterViewHolder holder, final int position) {
        // position indexes mPostList directly, so the list must not shrink without a notify before
        // binding.
        mListBean = mPostList.get(position);

        if (null == mListBean)
            return;

        final long commentId = mListBean.getCommentId();
        String createTime = mListBean.getCreateTime();
        // Times of 19 or more characters keep characters 0 to 9 and 11 to 18, joined by a space,
        // so the character at index 10 and any tail after index 18 are dropped. Shorter values
        // leave the time blank, and createTime must be non-null here.
        if (createTime.length() >= 19) {
            createTime = createTime.substring(0, 10) + " " + createTime.substring(11, 19);
        } else {
            createTime = "";
        }
        final long userId = mListBean.getUserId();
        String userName = mListBean.getUsername();
        String title = mListBean.getTitle();
        String content = mListBean.getContent();
        int status = mListBean.getStatus();
        String imageUrl = mListBean.getCommentUrl();
        int like = mListBean.getThumbUp();
        int liked = mListBean.getThumbUpFlag();
        int replyAmount = mListBean.getReplyCount();
        int isTop = mListBean.getIsTop();

        holder.mTvCreateTime.setText(createTime);
        holder.mTvUserName.setText(userName);
        holder.mTvTitle.setText(title);
        holder.mTvContent.setText(content);
        // Prefixing an empty string turns the int into text, because an int passed alone to
        // setText is taken as a string resource id.
        holder.mTvLikeAmount.setText("" + like);
        holder.mTvReplyAmount.setText("" + replyAmount);
        // A flag of 1 means the current user already liked the post; any other value shows the
        // plain icon.
        holder.mIvLike.setImageResource((1 == liked) ? R.mipmap.icon_like_choose : R.mipmap.icon_like);
        loadRoundImage(mListBean.getUserUrl(), holder.mIvHeadPortrait);
        // Hiding the frame for posts without a frame URL stops a recycled card from showing a
        // previous post's frame.
        if (TextUtils.isEmpty(mListBean.getIconFrame())) {
            holder.mIvHeadPortraitFrame.setVisibility(View.GONE);
        } else {
            holder.mIvHeadPortraitFrame.setVisibility(View.VISIBLE);
            loadImage(mListBean.getIconFrame(), holder.mIvHeadPortraitFrame);
        }

        // Both type views are reset first because the holder may be recycled from another post;
        // without this, an untagged post would show the old tag.
        holder.mIvContentType.setVisibility(View.GONE);
        holder.mTvContentType.setText("");
        List<CommunityPostListBean.TagListBean> tagListBeans = mListBean.getTagList();
        if (null != tagListBeans && tagListBeans.size() > 0) {
            for (int i = 0; i < tagListBeans.size(); i++) {
                CommunityPostListBean.TagListBean tagListBean = tagListBeans.get(i);
                if (null == tagListBean)
                    continue;

                int tagType = tagListBean.getTagType();
                // Only tags of type 1 are shown. When several qualify, the last one with an icon
                // or text wins, as each overwrites the views.
                if (1 == tagType) {
                    String tagUrl = tagListBean.getTagUrl();
                    if (!TextUtils.isEmpty(tagUrl)) {
                        holder.mIvContentType.setVisibility(View.VISIBLE);
                        loadImage(tagListBean.getTagUrl(), holder.mIvContentType);
                    }

                    String tagContent = tagListBean.getTagContent();
                    if (!TextUtils.isEmpty(tagContent)) {
                        holder.mTvContentType.setText(tagContent);
                    }
                }
            }
        }

        // This holder's image views replace those of the holder bound before it.
        mImageViewList.clear();
        mImageViewList.add(holder.mIvImageOne);
        mImageViewList.add(holder.mIvImageTwo);
        mImageViewList.add(holder.mIvImageThree);
        if (!TextUtils.isEmpty(imageUrl)) {
            holder.mLlImages.setVisibility(View.VISIBLE);

            // INVISIBLE rather than GONE keeps each slot's space, so one or two images stay in
            // their fixed positions.
            for (int i = 0; i < 3; i++) {
                mImageViewList.get(i).setVisibility(View.INVISIBLE);
            }

            // The URL field holds comma-separated URLs. Only the first three are shown, one per
            // image view.
            String[] imageUrlArray = imageUrl.split(",");

            // For example, "a,b" shows a and b in slots one and two and leaves slot three
            // invisible; a fourth or later URL is ignored because the list holds only three views.
            for (int i = 0; i < imageUrlArray.length && i < mImageViewList.size(); i++) {
                mImageViewList.get(i).setVisibility(View.VISIBLE);
                loadImage(mImageViewList.get(i), imageUrlArray[i]);
            }
        } else {
            holder.mLlImages.setVisibility(View.GONE);
        }

        // A new listener replaces any earlier one on a recycled card. It captures this bind's
        // position, user id and comment id rather than mListBean, which later binds overwrite.
        holder.mLlPostItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early on a repeat tap within the interval NoDoubleClickUtils checks, so
                // the details screen is not opened twice.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }

                if (null == mUserInfoBean) {
                    ((XActivity) mContext).toastShort("请先登录");
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                Intent intent = new Intent(mContext, PostDetailsActivity.class);
                // position is the list index at bind time and is passed alongside the two ids.
                intent.putExtra("position", position);
                intent.putExtra("user_id", userId);
                intent.putExtra("comment_id", commentId);
                mContext.startActivity(intent);
            }
        });
    }

    private void loadRoundImage(String avatarUrl, final ImageView imageView) {
        // asBitmap is needed so setResource receives a Bitmap to wrap; the placeholder and error
        // image are the same default icon.
        Glide.with(mContext).load(avatarUrl).asBitmap().placeholder(R.mipmap.icon_team_default).error(R.mipmap.icon_team_default).centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                // The loaded, center-cropped bitmap is drawn clipped to a circle instead of being
                // set directly on the view.
                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                imageView.setImageDrawable(circularBitmapDrawable);
            }
        });
    }

    private void loadImage(String imageUrl, ImageView imageView) {
        // There is no centerCrop here, unlike the overload that takes the view first, so Glide
        // falls back to the scale type set on the frame or tag view.
        Glide.with(mContext).load(imageUrl).placeholder(R.mipmap.icon_team_default).error(R.mipmap.icon_team_default).into(imageView);
    }

    /**
     * Sends a cancel request for one comment. mUserInfoBean must be non-null because its token is
     * read; a null token is sent as an empty header.
     */
    private void cancelLike(final int position, final long commentId, final int like, final ImageView ivLike, final TextView tvLike) {
        MobclickAgent.onEvent(mContext, "clickCancelThumbUp");

        Map<String, Long> signParams = new HashMap<>();
        signParams.put("commentId", commentId);

        // The body is the JSON form of signParams, for example {"commentId":42}, posted to the
        // cancel path on AppConfig.URL_HOST.
        OkHttpUtils.postString().url(AppConfig.URL_HOST + "/comment/cancel_thumb_up")
                .addHeader("token", (null == mUserInfoBean.getToken()) ? "" : mUserInfoBean.getToken())
                .content(new Gson().toJson(signParams))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures are only logged, so the icon and count stay unchanged.
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        BetBean betBean = new Gson().fromJson(response, BetBean.class);

                        // Code 0 means success: the entry's count drops by one from the value
                        // passed in and the flag goes to 0. notifyDataSetChanged then rebinds
                        // every card, which rewrites the count text, so tvLike is not set
                        // directly.
                        if (betBean.getCode() == 0) {
                            ivLike.setImageResource(R.mipmap.icon_like);
                            mPostList.get(position).setThumbUp(like - 1);
                            mPostList.get(position).setThumbUpFlag(0);
                            notifyDataSetChanged();
                        } else {
                            ((XActivity) mContext).toastShort(betBean.getMsg());
                            // A 401 code sends the user to login after the server message is
                            // shown; other codes only show the message.
                            if (401 == betBean.getCode()) {
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(intent);
                            }
                        }
                    }
                });
    }

    /**
     * Mirror of cancelLike for adding a like; the body also carries the reply user's id and name
     * under the keys below.
     */
    private void giveALike(final int position, final long commentId, final long replyUserId, final String replyUserName, final int like, final ImageView ivLike, final TextView tvLike) {
        MobclickAgent.onEvent(mContext, "clickThumbUp");

        Map<String, Object> signParams = new HashMap<>();
        signParams.put("commentId", commentId);
        signParams.put("replyuserId", replyUserId);
        signParams.put("replyusername", replyUserName);

        OkHttpUtils.postString().url(AppConfig.URL_HOST + "/comment/thumb_up")
                .addHeader("token", (null == mUserInfoBean.getToken()) ? "" : mUserInfoBean.getToken())
                .content(new Gson().toJson(signParams))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        BetBean betBean = new Gson().fromJson(response, BetBean.class);

                        // On success the count becomes like plus one and the flag becomes 1, so
                        // the next bind shows the chosen icon.
                        if (betBean.getCode() == 0) {
                            ivLike.setImageResource(R.mipmap.icon_like_choose);
                            mPostList.get(position).setThumbUp(like + 1);
                            mPostList.get(position).setThumbUpFlag(1);
                            notifyDataSetChanged();
                        } else {
                            ((XActivity) mContext).toastShort(betBean.getMsg());
                            if (401 == betBean.getCode()) {
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(intent);
                            }
                        }
                    }
                });
    }

    /**
     * Post images use centerCrop so each one fills its fixed slot. Note that the parameter order
     * is the reverse of the other loadImage overload.
     */
    private void loadImage(ImageView imageView, String imageUrl) {
        Glide.with(mContext)
                .load(imageUrl)
                .placeholder(R.mipmap.icon_team_default)
                .error(R.mipmap.icon_team_default)
                .centerCrop()
                .into(imageView);
    }


    /**
     * Opens the exchange screen for "virtual" goods or the address screen for "physical" goods;
     * goodsType must be one of these two, since only they create an intent.
     */
    private void useGoods(int position, long goodsId, String goodsType) {
        Intent intent = null;

        if ("virtual".equals(goodsType)) {
            intent = new Intent(mContext, ExchangeVirtualGoodsActivity.class);
        } else if ("physical".equals(goodsType)) {
            intent = new Intent(mContext, AddressSelectActivity.class);
        }

        intent.putExtra("goodId", goodsId);
        intent.putExtra("goodType", goodsType);
        mContext.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // The count reads the caller's list directly, so it changes as soon as that list does.
        return mPostList.size();
    }

    /**
     * Holds one card's views. The fields are package-visible so the binding class in the same
     * package can assign them.
     */
    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_post_item)
        LinearLayout mLlPostItem;
        @BindView(R.id.iv_head_portrait)
        ImageView mIvHeadPortrait;
        @BindView(R.id.iv_head_portrait_frame)
        ImageView mIvHeadPortraitFrame;
        @BindView(R.id.tv_user_name)
        TextView mTvUserName;
        @BindView(R.id.tv_create_time)
        TextView mTvCreateTime;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.ll_images)
        LinearLayout mLlImages;
        @BindView(R.id.iv_image_one)
        ImageView mIvImageOne;
        @BindView(R.id.iv_image_two)
        ImageView mIvImageTwo;
        @BindView(R.id.iv_image_three)
        ImageView mIvImageThree;
        @BindView(R.id.tv_reply_amount)
        TextView mTvReplyAmount;
        @BindView(R.id.iv_reply)
        ImageView mIvReply;
        @BindView(R.id.tv_like_amount)
        TextView mTvLikeAmount;
        @BindView(R.id.iv_like)
        ImageView mIvLike;
        @BindView(R.id.iv_content_type)
        ImageView mIvContentType;
        @BindView(R.id.tv_content_type)
        TextView mTvContentType;

        /**
         * isItem decides whether KnifeKit fills the annotated fields from the item view.
         */
        public SimpleAdapterViewHolder(View view, boolean isItem) {
            super(view);
            // onCreateViewHolder always passes true, so every holder it makes has its fields
            // filled.
            if (isItem) {
                KnifeKit.bind(this, view);
            }
        }
    }

}
