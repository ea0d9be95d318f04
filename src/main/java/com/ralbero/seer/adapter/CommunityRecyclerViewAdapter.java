/*
 * Shows a list of community posts in a RecyclerView and handles like, unlike and open-detail taps
 * on each row. onBindViewHolder copies one post bean into the row's bound views, loads avatar,
 * frame, tag and post images through Glide, and attaches click listeners. A like tap first checks
 * the user captured at construction; without one it opens login, otherwise it posts a like or
 * unlike request as JSON with the user's token. A success response updates the bean in the shared
 * post list and calls notifyDataSetChanged, so the next bind redraws the row from the bean.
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

/**
 * The Context passed in must be an XActivity, because toasts are shown by casting it.
 */
public class CommunityRecyclerViewAdapter extends RecyclerView.Adapter<CommunityRecyclerViewAdapter.SimpleAdapterViewHolder> {

    /**
     * Backing list shared with the caller; rows are read from it by position, and like results are
     * written back into it.
     */
    private List<CommunityPostListBean.ListBean> mPostList;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Read once here, so a login that happens after construction is not seen by this adapter; null
     * means logged out.
     */
    private final UserInfoBean mUserInfoBean;
    /**
     * Post of the row bound most recently; overwritten on each bind.
     */
    private CommunityPostListBean.ListBean mListBean;
    /**
     * Scratch list refilled with the current holder's three image views on each bind, so index 0
     * to 2 line up with the first three URLs.
     */
    private List<ImageView> mImageViewList = new ArrayList<>();

    public CommunityRecyclerViewAdapter(Context context, List<CommunityPostListBean.ListBean> postList) {
        mContext = context;
        mPostList = postList;
        mLayoutInflater = LayoutInflater.from(mContext);
        mUserInfoBean = SharedInfo.getInstance().getUserInfoBean();
    }
    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_community_post_list, parent, false);
        // Passing true makes the holder bind its annotated fields; with false they would stay null
        // and binding would fail.
        SimpleAdapterViewHolder holder = new SimpleAdapterViewHolder(view, true);
        view.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(final SimpleAdapterViewHolder holder, final int position) {
        // A null bean leaves the recycled row showing whatever it held before.
        mListBean = mPostList.get(position);
        if (null == mListBean) return;

        final long commentId = mListBean.getCommentId();
        String createTime = mListBean.getCreateTime();
        // Keeps characters 0 to 9, a space, then characters 11 to 18, so a 19-character timestamp
        // with a separator at index 10 becomes "date time" without the separator. Strings shorter
        // than 19 show as empty.
        createTime = createTime.length() >= 19 ? createTime.substring(0, 10) + " " + createTime.substring(11,19) : "";
        final long userId = mListBean.getUserId();
        final String username = mListBean.getUsername();
        String title = mListBean.getTitle();
        String content = mListBean.getContent();
        String commentUrl = mListBean.getCommentUrl();
        final int thumbUp = mListBean.getThumbUp();
        final int thumbUpFlag = mListBean.getThumbUpFlag();
        int replyCount = mListBean.getReplyCount();

        holder.mTvCreateTime.setText(createTime);
        holder.mTvUserName.setText(username);
        holder.mTvTitle.setText(title);
        holder.mTvContent.setText(content);
        // Counts are turned into text; passing the int directly would be taken as a string
        // resource id.
        holder.mTvLikeAmount.setText("" + thumbUp);
        holder.mTvReplyAmount.setText("" + replyCount);
        // Flag 1 means the current user already liked the post; any other value shows the unliked
        // icon.
        holder.mIvLike.setImageResource(1 == thumbUpFlag ? R.mipmap.icon_like_choose : R.mipmap.icon_like);

        loadRoundImage(mListBean.getUserUrl(), holder.mIvHeadPortrait);
        // No frame URL hides the frame view, so a recycled row does not keep a previous user's
        // frame.
        if (TextUtils.isEmpty(mListBean.getIconFrame())) {
            holder.mIvHeadPortraitFrame.setVisibility(View.GONE);
        } else {
            holder.mIvHeadPortraitFrame.setVisibility(View.VISIBLE);
            loadImage(mListBean.getIconFrame(), holder.mIvHeadPortraitFrame);
        }
        // Tag views are reset first because rows are recycled; they stay blank if no usable tag is
        // found.
        holder.mIvContentType.setVisibility(View.GONE);
        holder.mTvContentType.setText("");
        List<CommunityPostListBean.TagListBean> tagList = mListBean.getTagList();
        if (null != tagList && tagList.size() > 0) {
            // Tags are applied in list order, so a later tag of the same type replaces an earlier
            // one. Type 1 with a URL shows an image, type 2 with text shows a label, and other
            // types are ignored.
            for (int i = 0; i < tagList.size(); i++) {
                CommunityPostListBean.TagListBean tagListBean = tagList.get(i);
                if (null != tagListBean) {
                    // 图片标签
                    if (1 == tagListBean.getTagType() && !TextUtils.isEmpty(tagListBean.getTagUrl())) {
                        holder.mIvContentType.setVisibility(View.VISIBLE);
                        loadImage(tagListBean.getTagUrl(), holder.mIvContentType);
                    }
                    // 文字标签
                    if (2 == tagListBean.getTagType() && !TextUtils.isEmpty(tagListBean.getTagContent())) {
                        holder.mTvContentType.setText(tagListBean.getTagContent());
                    }
                }
            }
        }
        mImageViewList.clear();
        mImageViewList.add(holder.mIvImageOne);
        mImageViewList.add(holder.mIvImageTwo);
        mImageViewList.add(holder.mIvImageThree);
        // commentUrl holds comma-separated image URLs, such as "a,b" for two images; only the
        // first three are shown.
        if (!TextUtils.isEmpty(commentUrl)) {
            holder.mLlImages.setVisibility(View.VISIBLE);
            // All three slots become INVISIBLE rather than GONE, so the unused slots keep their
            // space in the row.
            for (int i = 0; i < 3; i++) {
                mImageViewList.get(i).setVisibility(View.INVISIBLE);
            }
            // String.split drops trailing empty parts, so "a,b," yields two URLs, while an empty
            // middle part as in "a,,b" still fills a slot.
            String[] imageUrls = commentUrl.split(",");
            // Stops at the shorter of the URL count and the three slots.
            for (int i = 0; i < imageUrls.length && i < mImageViewList.size(); i++) {
                mImageViewList.get(i).setVisibility(View.VISIBLE);
                loadImage(mImageViewList.get(i), imageUrls[i]);
            }
        } else {
            holder.mLlImages.setVisibility(View.GONE);
        }
        // position, thumbUp and thumbUpFlag are captured at bind time; a success response writes
        // the new values into the bean, and the rebind triggered by notifyDataSetChanged captures
        // them again.
        holder.mIvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 防止重复点击
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (null == mUserInfoBean) {
                    ((XActivity) mContext).toastShort("请先登录");
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    // Flag 1 sends an unlike and 0 sends a like; any other flag value makes the
                    // tap do nothing.
                    if (1 == thumbUpFlag) {
                        cancelLike(position, commentId, thumbUp, holder.mIvLike, holder.mTvLikeAmount);
                    } else if (thumbUpFlag == 0) {
                        giveALike(position, commentId, userId, username, thumbUp, holder.mIvLike, holder.mTvLikeAmount);
                    }
                }
            }
        });
        holder.mLlPostItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 防止重复点击
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Opening a post also requires the user captured at construction; without one the
                // tap leads to login.
                if (null == mUserInfoBean) {
                    ((XActivity) mContext).toastShort("请先登录");
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    // The detail screen receives the list position and the post's user and comment
                    // ids as extras.
                    Intent intent = new Intent(mContext, PostDetailsActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("user_id", userId);
                    intent.putExtra("comment_id", commentId);
                    mContext.startActivity(intent);
                }
            }
        });
    }
    /**
     * The constructor flag decides whether the annotated fields are bound.
     */
    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_post_item) LinearLayout mLlPostItem;
        @BindView(R.id.iv_head_portrait) ImageView mIvHeadPortrait;
        @BindView(R.id.iv_head_portrait_frame) ImageView mIvHeadPortraitFrame;
        @BindView(R.id.tv_user_name) TextView mTvUserName;
        @BindView(R.id.tv_create_time) TextView mTvCreateTime;
        @BindView(R.id.tv_title) TextView mTvTitle;
        @BindView(R.id.tv_content) TextView mTvContent;
        @BindView(R.id.ll_images) LinearLayout mLlImages;
        @BindView(R.id.iv_image_one) ImageView mIvImageOne;
        @BindView(R.id.iv_image_two) ImageView mIvImageTwo;
        @BindView(R.id.iv_image_three) ImageView mIvImageThree;
        @BindView(R.id.tv_reply_amount) TextView mTvReplyAmount;
        @BindView(R.id.iv_reply) ImageView mIvReply;
        @BindView(R.id.tv_like_amount) TextView mTvLikeAmount;
        @BindView(R.id.iv_like) ImageView mIvLike;
        @BindView(R.id.iv_content_type) ImageView mIvContentType;
        @BindView(R.id.tv_content_type) TextView mTvContentType;

        public SimpleAdapterViewHolder(View itemView, boolean isItem) {
            super(itemView);
            // KnifeKit binds each @BindView field to the child with that id in itemView.
            if (isItem) {
                KnifeKit.bind(this, itemView);
            }
        }
    }
    /**
     * 圆形图片
     *
     * @param url
     * @param ivHeadPortrait
     */
    private void loadRoundImage(String url, final ImageView ivHeadPortrait) {
        // Decodes the avatar as a bitmap, center-crops it, and shows the same default icon while
        // loading and on failure.
        Glide.with(mContext).load(url).asBitmap()
                .placeholder(R.mipmap.icon_team_default)  //预加载图片
                .error(R.mipmap.icon_team_default)  // 异常时候显示的图片
                .centerCrop()
                .into(new BitmapImageViewTarget(ivHeadPortrait) {
                    @Override
                    protected void setResource(final Bitmap resource) {
                        // Overriding setResource wraps the decoded bitmap in a circular drawable,
                        // so the avatar is drawn as a circle instead of a square.
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        ivHeadPortrait.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }
    /**
     * Used for the avatar frame and the tag icon; unlike the (ImageView, String) overload it does
     * not center-crop, so those images keep their own scaling.
     */
    private void loadImage(String url, ImageView ivImage) {
        Glide.with(mContext).load(url)
                .placeholder(R.mipmap.icon_team_default)  //预加载图片
                .error(R.mipmap.icon_team_default)  // 异常时候显示的图片
                .into(ivImage);
    }
    /**
     * 取消点赞
     * @param position
     * @param commentId
     * @param thumbUp
     * @param ivLike
     */
    private void cancelLike(final int position, final long commentId, final int thumbUp, final ImageView ivLike, final TextView tvLike) {
        // Logs an analytics event, then posts {"commentId": id} to the unlike endpoint; a null
        // token is sent as an empty header value. On code 0 the count drops by one (for example, 5
        // becomes 4) and the flag becomes 0. Other codes show the server message, and 401 also
        // opens login. Transport errors are only logged.
        MobclickAgent.onEvent(mContext, "clickCancelThumbUp");
        final Map<String, Object> map = new HashMap<>();
        map.put("commentId", commentId);
        OkHttpUtils.postString()
                .url(AppConfig.URL_HOST + "/comment/cancel_thumb_up")
                .addHeader("token", mUserInfoBean.getToken() == null ? "" : mUserInfoBean.getToken())
                .content(new Gson().toJson(map))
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
                        if (betBean.getCode() == 0) {
                            ivLike.setImageResource(R.mipmap.icon_like);
                            // Writing to the bean is what survives recycling; the icon change
                            // above only updates the current view.
                            mPostList.get(position).setThumbUp(thumbUp - 1);
                            mPostList.get(position).setThumbUpFlag(0);
                            // Rebinds every row so the count text and the click listener pick up
                            // the new bean values.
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
     * 点赞
     * @param position
     * @param commentId
     * @param userId
     * @param username
     * @param thumbUp
     * @param ivLike
     */
    private void giveALike(final int position, final long commentId, long userId, String username, final int thumbUp, final ImageView ivLike, final TextView tvLike) {
        // Same flow as cancelLike, but the body also carries the post author's id and name, and
        // success adds one to the count (5 becomes 6) and sets the flag to 1.
        MobclickAgent.onEvent(mContext, "clickThumbUp");
        final Map<String, Object> map = new HashMap<>();
        map.put("commentId", commentId);
        map.put("replyuserId", userId);
        map.put("replyusername", username);
        OkHttpUtils.postString()
                .url(AppConfig.URL_HOST + "/comment/thumb_up")
                .addHeader("token", mUserInfoBean.getToken() == null ? "" : mUserInfoBean.getToken())
                .content(new Gson().toJson(map))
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
                        // Only code 0 counts as success; any other code, including 401, leaves the
                        // bean unchanged.
                        if (betBean.getCode() == 0) {
                            ivLike.setImageResource(R.mipmap.icon_like_choose);
                            mPostList.get(position).setThumbUp(thumbUp + 1);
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
     * Used for the post images; center-crop fills each fixed slot, with the default icon shown
     * while loading and on failure.
     */
    private void loadImage(ImageView ivImage, String url) {
        Glide.with(mContext).load(url)
                .placeholder(R.mipmap.icon_team_default)  //预加载图片
                .error(R.mipmap.icon_team_default)  // 异常时候显示的图片
                .centerCrop()
                .into(ivImage);
    }
    private void useGoods(int position, long id, String goodType) {
        Intent intent = null;
        if ("virtual".equals(goodType)) {
            intent = new Intent(mContext, ExchangeVirtualGoodsActivity.class);
        } else if ("physical".equals(goodType)) {
            intent = new Intent(mContext, AddressSelectActivity.class);
        }
        intent.putExtra("goodId", id);
        intent.putExtra("goodType", goodType);
        mContext.startActivity(intent);
    }
    /**
     * One row per list entry, including null entries, which bind as unchanged rows.
     */
    @Override
    public int getItemCount() {
        return mPostList.size();
    }
}
