/*
 * Lists the second-level replies under a post comment and lets the signed-in user like, unlike,
 * delete or report each one. Binding copies a reply's fields into its row and attaches click
 * listeners that capture that reply's ids and current like flag. Each action posts a JSON body
 * with the stored token to the server; on code 0 it updates the reply bean and row, or for a
 * delete asks the host to reload. A 401 code clears the stored user, opens login and finishes the
 * host. The user is read once, in the constructor, and the context must be an XActivity, and a
 * PostDetailsActivity for deletes.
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
import com.ralbero.seer.bean.PostDetailsBean;
import com.ralbero.seer.bean.UserInfoBean;
import com.ralbero.seer.cfg.AppConfig;
import com.ralbero.seer.custom.SharedInfo;
import com.ralbero.seer.ui.activity.LoginActivity;
import com.ralbero.seer.ui.activity.PostDetailsActivity;
import com.ralbero.seer.utils.NoDoubleClickUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 帖子评论的适配器
 */
public class PostDetailsRecyclerViewAdapter extends RecyclerView.Adapter<PostDetailsRecyclerViewAdapter.SimpleAdapterViewHolder> {
    /**
     * Cast to XActivity for toasts and finish, and to PostDetailsActivity after a delete, so it
     * has to be that activity rather than any Context.
     */
    private Context mContext;
    /**
     * Kept by reference: binding reads it and the like callbacks change its beans in place, so the
     * caller and the adapter share one list.
     */
    private List<PostDetailsBean.DjCommentEntityBean.ReplyListBean> mReplyList;
    private LayoutInflater mLayoutInflater;
    /**
     * Reassigned by every onBindViewHolder call, so it only reflects the row bound last; the click
     * listeners use captured locals instead.
     */
    private PostDetailsBean.DjCommentEntityBean.ReplyListBean mReplyListBean;
    /**
     * Snapshot of the stored user taken once in the constructor. While it is null every click
     * sends the user to login, and a login made later is not seen by this adapter instance.
     */
    private UserInfoBean mUserInfoBean;
    /**
     * Stays 0 when no user or user object is stored; compared with each reply's author id to
     * choose between delete and report.
     */
    private long mUserId;
    private String mDeleteInform;
    private String mExchangeDate;
    private String mExchangeTime;

    public PostDetailsRecyclerViewAdapter(Context context, List<PostDetailsBean.DjCommentEntityBean.ReplyListBean> list) {
        mContext = context;
        mReplyList = list;
        mLayoutInflater = LayoutInflater.from(mContext);
        // Has to run before any row is bound, because the delete-or-report label depends on
        // mUserId.
        getUserInfo();
    }

    //获取用户信息
    private void getUserInfo() {
        mUserInfoBean = SharedInfo.getInstance().getUserInfoBean();
        if (mUserInfoBean != null && mUserInfoBean.getUser() != null) {
            mUserId = mUserInfoBean.getUser().getUserId();
        }
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the row takes its layout params from the parent while
        // RecyclerView itself adds the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_details_reply_list, parent, false);
        SimpleAdapterViewHolder viewHolder = new SimpleAdapterViewHolder(view, true);
        // The tag lets code that holds only the row view get back to its holder.
        view.setTag(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final SimpleAdapterViewHolder holder, int position) {
        mReplyListBean = mReplyList.get(position);
        // A null entry returns early and leaves the recycled holder with the earlier row's text,
        // image and listeners.
        if (mReplyListBean == null) {
            return;
        }
        final long commentId = mReplyListBean.getCommentId();//帖子评论ID
        final String replyId = mReplyListBean.getChildCommentId();//帖子二级回复ID
        final long reviewerId = mReplyListBean.getUserId();//二级回复的评论者Id
        final String reviewerName = mReplyListBean.getUsername();//二级回复的评论者名字
        final String childCommentUrl = mReplyListBean.getChildCommentUrl();//二级回复的图片
        final String content = mReplyListBean.getContent();//二级回复的评论内容
        // The count and flag are captured as they are at bind time. The like listener picks cancel
        // or like from this captured flag, which is why the success callbacks call
        // notifyDataSetChanged to rebind with the new value.
        final int thrmbUp = mReplyListBean.getThrmbUp();//点赞数量
        final int thumbUpFlag = mReplyListBean.getThumbUpFlag();//点赞标识  1点赞了 0没有点赞
        int replyCountFlag = mReplyListBean.getReplyCountFlag();//回复数标识
        String updateTime = mReplyListBean.getUpdateTime();

        // Empty names are skipped rather than cleared, so a recycled holder can keep a name from an
        // earlier row.
        if (!TextUtils.isEmpty(reviewerName)) {
            holder.mTvReviewerName.setText(reviewerName);
        }
        // Takes the HH:mm part of a "yyyy-MM-dd HH:mm..." string, for example "2000-01-02
        // 13:45:00" gives "13:45". A null or shorter string leaves the holder's previous text in
        // place.
        if (updateTime != null && updateTime.length() >= 16) {
            String createTime = updateTime.substring(11, 16);
            holder.mTvCreateTime.setText(createTime);
        }

        // The author id decides the action: if it equals the signed-in user's id the row shows the
        // delete label, otherwise the report label. The click handler below makes the same test.
        if (reviewerId == mUserId) {
            mDeleteInform = "删除   |";
        } else {
            mDeleteInform = "举报   |";
        }
        holder.mTvDeleteInform.setText(mDeleteInform);

        holder.mTvContent.setText(content);

        // loadImage shows a default placeholder until the avatar loads and the same image on
        // error, then draws it round.
        loadImage(mReplyListBean.getUserUrl(), holder.mIvHeadPortrait);
        holder.mTvReplyLikeAmount.setText("" + thrmbUp);
        // Flag 1 shows the filled like icon; 0 or any other value shows the plain one.
        holder.mIvReplyLike.setImageResource(1 == thumbUpFlag ? R.mipmap.icon_like_choose : R.mipmap.icon_like);

        holder.mIvReplyLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when NoDoubleClickUtils reports a double click, so that tap sends
                // no request.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // When the constructor's snapshot is null, the user is told to log in and
                // LoginActivity opens instead of a request. This guard also keeps the token
                // lookups in the request methods from reading a null bean.
                if (mUserInfoBean == null) {
                    ((XActivity) mContext).toastShort("请先登录");
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                // Chosen from the flag captured at bind time: 1 cancels, 0 likes, and any other
                // value does nothing.
                if (1 == thumbUpFlag) {
                    cancelLike(position, holder, commentId, replyId);//点赞取消
                } else if (0 == thumbUpFlag) {
                    giveALike(position, holder, commentId, replyId, reviewerId, reviewerName);//点赞
                }
            }
        });

        holder.mTvDeleteInform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (mUserInfoBean == null) {
                    ((XActivity) mContext).toastShort("请先登录");
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                String deleteInformStatus;
                // Status "3" removes the user's own reply and "4" reports someone else's; both go
                // to the same endpoint.
                if (reviewerId == mUserId) {
                    deleteInformStatus = "3";//删除
                    deleteInformPost(position, replyId, commentId, reviewerId, deleteInformStatus);//删除二级评论
                } else {
                    deleteInformStatus = "4";//举报
                    deleteInformPost(position, replyId, commentId, reviewerId, deleteInformStatus);//举报二级评论
                }
            }
        });

        // An empty or null URL hides the picture with GONE, so a recycled row never shows the
        // previous reply's image or keeps its space.
        if (!TextUtils.isEmpty(childCommentUrl)) {
            holder.mIvImage.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(childCommentUrl)
                    .into(holder.mIvImage);
        } else {
            holder.mIvImage.setVisibility(View.GONE);
        }
    }

    //头像为圆形
    private void loadImage(String url, final ImageView imageView) {
        // asBitmap makes Glide hand setResource a Bitmap, which the override wraps in a circular
        // RoundedBitmapDrawable instead of setting it directly. centerCrop fills the view before
        // the image is rounded.
        Glide.with(mContext).load(url).asBitmap().placeholder(R.mipmap.icon_team_default)//占位图
                .error(R.mipmap.icon_team_default).centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                imageView.setImageDrawable(circularBitmapDrawable);
            }
        });
    }

    //删除、举报二级评论
    private void deleteInformPost(final int position, String childCommentId, long commentId, long userId, final String deleteInformStatus) {
        // Serialized by Gson into the JSON body; commentId and userId go in as numbers and status
        // as a string.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("childCommentId", childCommentId);//二级评论id
        params.put("commentId", commentId);//评论id
        params.put("userId", userId);//用户id
        params.put("status", deleteInformStatus);//3删除 4举报
        OkHttpUtils.postString()
                .url(AppConfig.URL_HOST + "/reply/remove")
                .addHeader("token", mUserInfoBean.getToken() == null ? "" : mUserInfoBean.getToken())
                .content(new Gson().toJson(params)).mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Network failures are only logged; nothing is shown to the user and the
                        // row is left as it was.
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        XLog.json(response);
                        // Code 0 means success; any other code shows the server's msg, and 401
                        // also signs the user out.
                        BetBean bean = new Gson().fromJson(response, BetBean.class);
                        if (bean.getCode() == 0) {
                            // A report only confirms with a toast; a delete also asks
                            // PostDetailsActivity to reload its data and redraws the list.
                            if ("4".equals(deleteInformStatus)) {
                                ((XActivity) mContext).toastShort("举报成功");
                            } else {
                                ((XActivity) mContext).toastShort("删除成功");
                                ((PostDetailsActivity) mContext).requestData();
                                notifyDataSetChanged();
                            }
                        } else {
                            ((XActivity) mContext).toastShort(bean.getMsg());
                            //token过期后，直接跳到登录
                            if (401 == bean.getCode()) {
                                // Clearing the stored user before opening login means the next
                                // screen starts signed out; the current activity is then finished.
                                SharedInfo.getInstance().setUserInfoBean(null);
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(intent);
                                ((XActivity) mContext).finish();
                            }
                        }
                    }
                });
    }

    //点赞取消
    private void cancelLike(final int position, final SimpleAdapterViewHolder holder, long commentId, String replyId) {
        // The analytics event is recorded before the request, so it counts taps, not successful
        // cancels.
        MobclickAgent.onEvent(mContext, "clickCancelThumbUp");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("commentId", commentId);//评论ID
        params.put("childCommentId", replyId);//二级评论ID
        OkHttpUtils.postString()
                .url(AppConfig.URL_HOST + "/comment/cancel_thumb_up")
                .addHeader("token", mUserInfoBean.getToken() == null ? "" : mUserInfoBean.getToken())
                .content(new Gson().toJson(params)).mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        XLog.json(response);
                        BetBean bean = new Gson().fromJson(response, BetBean.class);
                        if (bean.getCode() == 0) {
                            // The bean is read again when the response arrives and changed in
                            // place, so a count of 5 with flag 1 becomes 4 with flag 0, and later
                            // binds and the next click see the new state.
                            PostDetailsBean.DjCommentEntityBean.ReplyListBean replyListBean = mReplyList.get(position);
                            if (replyListBean == null) {
                                return;
                            }
                            int thrmbUp = replyListBean.getThrmbUp();
                            // The holder is updated directly as well, so the change shows even
                            // before the rebind.
                            holder.mIvReplyLike.setImageResource(R.mipmap.icon_like);
                            holder.mTvReplyLikeAmount.setText("" + (thrmbUp - 1));
                            replyListBean.setThrmbUp(thrmbUp - 1);
                            replyListBean.setThumbUpFlag(0);
                            // Rebinding all rows registers the listener again with the new flag,
                            // so the next tap likes instead of cancelling again.
                            notifyDataSetChanged();
                        } else {
                            ((XActivity) mContext).toastShort(bean.getMsg());
                            //token过期后，直接跳到登录
                            if (401 == bean.getCode()) {
                                SharedInfo.getInstance().setUserInfoBean(null);
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(intent);
                                ((XActivity) mContext).finish();
                            }
                        }
                    }
                });
    }

    //给回复点赞
    private void giveALike(final int position, final SimpleAdapterViewHolder holder, long commentId, String replyId, long reviewerId, String reviewerName) {
        // The tap is counted for analytics before the request is sent.
        MobclickAgent.onEvent(mContext, "clickThumbUp");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("commentId", commentId);//评论ID
        // The reply's author id and name are sent along with the comment and reply ids.
        params.put("replyuserId", reviewerId);//被回复人id
        params.put("replyusername", reviewerName);//被回复人姓名
        params.put("childCommentId", replyId);//二级评论id
        OkHttpUtils.postString()
                .url(AppConfig.URL_HOST + "/comment/thumb_up")
                .addHeader("token", mUserInfoBean.getToken() == null ? "" : mUserInfoBean.getToken())
                .content(new Gson().toJson(params)).mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        XLog.json(response);
                        BetBean bean = new Gson().fromJson(response, BetBean.class);
                        if (bean.getCode() == 0) {
                            // Mirror of the cancel path: a count of 4 with flag 0 becomes 5 with
                            // flag 1, in both the bean and the row.
                            PostDetailsBean.DjCommentEntityBean.ReplyListBean replyListBean = mReplyList.get(position);
                            if (replyListBean == null) {
                                return;
                            }
                            int thrmbUp = replyListBean.getThrmbUp();
                            holder.mIvReplyLike.setImageResource(R.mipmap.icon_like_choose);
                            holder.mTvReplyLikeAmount.setText("" + (thrmbUp + 1));
                            replyListBean.setThrmbUp(thrmbUp + 1);
                            replyListBean.setThumbUpFlag(1);
                            // Rebinds so the like listener captures flag 1 and the next tap
                            // cancels.
                            notifyDataSetChanged();
                        } else {
                            ((XActivity) mContext).toastShort(bean.getMsg());
                            //token过期后，直接跳到登录
                            if (401 == bean.getCode()) {
                                SharedInfo.getInstance().setUserInfoBean(null);
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(intent);
                                ((XActivity) mContext).finish();
                            }
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        // Reads the shared list directly, so the list must not be null and must stay in step with
        // the change notifications.
        return mReplyList.size();
    }

    /**
     * Holder for one reply row. Views are bound through KnifeKit only when isItem is true, and
     * every caller here passes true.
     */
    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head_portrait)
        ImageView mIvHeadPortrait;
        @BindView(R.id.tv_reviewer_name)
        TextView mTvReviewerName;
        @BindView(R.id.tv_create_time)
        TextView mTvCreateTime;
        @BindView(R.id.tv_reply_like_amount)
        TextView mTvReplyLikeAmount;
        @BindView(R.id.iv_reply_like)
        ImageView mIvReplyLike;
        @BindView(R.id.tv_delete_inform)
        TextView mTvDeleteInform;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.iv_image)
        ImageView mIvImage;

        public SimpleAdapterViewHolder(View view, boolean isItem) {
            super(view);
            if (isItem) {
                KnifeKit.bind(this, view);
            }
        }
    }
}
