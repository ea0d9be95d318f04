/*
 * Shows one community post with its replies, and lets the user reply with text and one picture,
 * like or unlike the post, and delete it (own post) or report it (someone else's). requestData
 * loads the post into the header view and the replies into the list, and it runs again after every
 * successful action so the screen matches the server. Write actions go through post, which sends
 * JSON with the token and runs a Runnable only when the response code is 0. Results the list page
 * needs are written to SharedPreferences by saveInt, always together with the post's list
 * position.
 */
package com.ralbero.seer.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ralbero.seer.R;
import com.ralbero.seer.adapter.PostDetailsRecyclerViewAdapter;
import com.ralbero.seer.bean.BetBean;
import com.ralbero.seer.bean.ImageBean;
import com.ralbero.seer.bean.PostDetailsBean;
import com.ralbero.seer.cfg.AppConfig;
import com.ralbero.seer.custom.SharedInfo;
import com.ralbero.seer.utils.AppUtils;
import com.ralbero.seer.utils.ImageUploadUtils;
import com.yzs.imageshowpickerview.ImageShowPickerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 帖子详情：帖子、回复列表、回复（文字和一张图片）、点赞、删除或举报帖子。
 * 删帖、点赞和回复的结果写入 DeletePost、LikePost、ReplyPost，列表页返回时读取。
 */
public class PostDetailsActivity extends XActivity {

    /**
     * Request code for the image picker; onActivityResult matches it to accept the chosen picture.
     */
    private static final int REQUEST_CODE_CHOOSE = 24;
    /**
     * Reply length limit. It is checked on the trimmed text in reply and also shown in the
     * counter.
     */
    private static final int MAX_WORDS = 200;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_reply)
    RelativeLayout mRlReply;
    @BindView(R.id.et_reply)
    EditText mEtReply;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_remaining_words)
    TextView mTvRemainingWords;
    @BindView(R.id.it_picker_view)
    ImageShowPickerView pickerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.xrlv_post_comment)
    XRecyclerView mXrlvPostComment;

    /**
     * The post's row in the calling list, or -1 if the caller gave none. saveInt stores it with
     * every result.
     */
    private int mPosition;
    private long mUserId;
    /**
     * Sent to the server as commentId by every request on this screen; it is -1 when the extra is
     * missing.
     */
    private long mCommentId;
    private View mHeaderView;
    /**
     * Stays null until the first successful load. like and deleteOrInform do nothing until then.
     */
    private PostDetailsBean.DjCommentEntityBean mPost;
    /**
     * The adapter holds this same list object, so requestData refills it in place instead of
     * replacing it.
     */
    private final List<PostDetailsBean.DjCommentEntityBean.ReplyListBean> mReplyListShell = new ArrayList<>();
    private PostDetailsRecyclerViewAdapter mPostDetailsRecyclerViewAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_details;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("帖子详情");
        Intent intent = getIntent();
        mPosition = intent.getIntExtra("position", -1);
        mUserId = intent.getLongExtra("user_id", -1);
        mCommentId = intent.getLongExtra("comment_id", -1);
        // Without a token, the screen sends the user to login and stops here, before any view or
        // listener is set up.
        if (SharedInfo.getInstance().getToken() == null) {
            toastShort("请先登录");
            startActivity(new Intent(context, LoginActivity.class));
            finish();
            return;
        }
        // The header carries the post itself. showPost and the like and delete/report handlers
        // find their views inside it.
        mHeaderView = LayoutInflater.from(context).inflate(R.layout.header_post_details, null);
        mXrlvPostComment.verticalLayoutManager(context);
        mXrlvPostComment.addHeaderView(mHeaderView);
        mPostDetailsRecyclerViewAdapter = new PostDetailsRecyclerViewAdapter(context, mReplyListShell);
        mXrlvPostComment.setAdapter(mPostDetailsRecyclerViewAdapter);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });
        mEtReply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the untrimmed length. reply checks the trimmed length against
                // MAX_WORDS, so surrounding spaces count here but not there.
                mTvRemainingWords.setText(s.length() + "/" + MAX_WORDS);
            }
        });
        // The picker holds at most one image per reply.
        ImageUploadUtils.initPicker(context, pickerView, 1, REQUEST_CODE_CHOOSE);
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reply();
            }
        });
        mHeaderView.findViewById(R.id.iv_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                like();
            }
        });
        mHeaderView.findViewById(R.id.tv_delete_inform).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteOrInform();
            }
        });
        requestData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            ImageUploadUtils.addPicked(pickerView, data);
        }
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    /**
     * 获取帖子和回复
     */
    public void requestData() {
        // Loads the post and its replies with a GET that carries the intent's commentId and userId
        // and the token header.
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST + AppUtils.API_COMMUNITY_POST_DETAILS + "?commentId=" + mCommentId + "&userId=" + mUserId)
                .addHeader("token", SharedInfo.getInstance().getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The refresh spinner is stopped on both error and response, so a
                        // pull-to-refresh never stays spinning.
                        mSwipeLayout.setRefreshing(false);
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mSwipeLayout.setRefreshing(false);
                        PostDetailsBean postDetailsBean = new Gson().fromJson(response, PostDetailsBean.class);
                        if (postDetailsBean == null) return;
                        // A non-zero code shows the server message. A 401 code also logs the user
                        // out (see answerFailed).
                        if (postDetailsBean.getCode() != 0) {
                            answerFailed(postDetailsBean.getCode(), postDetailsBean.getMsg());
                            return;
                        }
                        mPost = postDetailsBean.getDjCommentEntity();
                        showPost();
                        // The old replies are dropped first, so repeated loads replace the list
                        // rather than append to it.
                        mReplyListShell.clear();
                        mReplyListShell.addAll(mPost.getReplyList());
                        mPostDetailsRecyclerViewAdapter.notifyDataSetChanged();
                        // Lets the list page update its reply count for this row.
                        saveInt("ReplyPost", "replyCount", mPost.getReplyCount());
                    }
                });
    }

    private void showPost() {
        Glide.with(context).load(mPost.getUserUrl()).placeholder(R.mipmap.icon_head_portrait_defaul)
                .error(R.mipmap.icon_head_portrait_defaul).into((ImageView) mHeaderView.findViewById(R.id.iv_head_portrait));
        setHeaderText(R.id.tv_user_name, mPost.getUsername());
        setHeaderText(R.id.tv_create_time, mPost.getCreateTime());
        setHeaderText(R.id.tv_title, mPost.getTitle());
        setHeaderText(R.id.tv_content, mPost.getContent());
        setHeaderText(R.id.tv_like_amount, mPost.getThumbUp() + "");
        setHeaderText(R.id.tv_reply_amount, mPost.getReplyCount() + "");
        // The same owner comparison is made again in deleteOrInform, so the label and the action
        // always agree.
        setHeaderText(R.id.tv_delete_inform, mPost.getUserId() == SharedInfo.getInstance().getUserInfoBean().getUser().getUserId() ? "删除" : "举报");
        ((ImageView) mHeaderView.findViewById(R.id.iv_like)).setImageResource(1 == mPost.getThumbUpFlag() ? R.mipmap.icon_like_choose : R.mipmap.icon_like);
        int[] images = {R.id.iv_image_one, R.id.iv_image_two, R.id.iv_image_three};
        // commentUrl is a comma-separated list. For example, "a,b" gives two URLs; an empty value
        // gives none and hides the image row.
        String[] urls = TextUtils.isEmpty(mPost.getCommentUrl()) ? new String[0] : mPost.getCommentUrl().split(",");
        mHeaderView.findViewById(R.id.ll_images).setVisibility(urls.length == 0 ? View.GONE : View.VISIBLE);
        // There are exactly three image slots. For two URLs, slots one and two load images and
        // slot three becomes INVISIBLE, keeping its space. URLs past the third are not shown.
        for (int i = 0; i < images.length; i++) {
            ImageView image = mHeaderView.findViewById(images[i]);
            image.setVisibility(i < urls.length ? View.VISIBLE : View.INVISIBLE);
            if (i < urls.length) Glide.with(context).load(urls[i]).placeholder(R.mipmap.icon_team_default).into(image);
        }
    }

    private void setHeaderText(int id, String text) {
        ((TextView) mHeaderView.findViewById(id)).setText(text);
    }

    /**
     * Toggles the like. When thumbUpFlag is 0, it calls the give-a-like API with the author's id
     * and name; otherwise it calls cancel-like with only commentId.
     */
    private void like() {
        if (mPost == null) return;
        Map<String, Object> map = new HashMap<>();
        map.put("commentId", mCommentId);
        String path = AppUtils.API_COMMUNITY_CANCEL_LIKE;
        if (0 == mPost.getThumbUpFlag()) {
            path = AppUtils.API_COMMUNITY_GIVE_A_LIKE;
            map.put("replyuserId", mPost.getUserId());
            map.put("replyusername", mPost.getUsername());
        }
        post(path, map, new Runnable() {
            @Override
            public void run() {
                // Computed from the values before the reload. For example, thumbUp 5 with flag 0
                // saves thumbUp 6 and thumbUpFlag 1; with flag 1 it saves 4 and 0.
                saveInt("LikePost", "thumbUp", mPost.getThumbUp() + (0 == mPost.getThumbUpFlag() ? 1 : -1));
                saveInt("LikePost", "thumbUpFlag", 1 - mPost.getThumbUpFlag());
                // Reloads so the header shows the server's new count and icon.
                requestData();
            }
        });
    }

    private void deleteOrInform() {
        if (mPost == null) return;
        final boolean own = mPost.getUserId() == SharedInfo.getInstance().getUserInfoBean().getUser().getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("commentId", mCommentId);
        // Status "3" is sent for the user's own post and "4" for anyone else's. The success branch
        // below uses the same own flag.
        map.put("status", own ? "3" : "4");
        post(AppUtils.API_COMMUNITY_DELETE_INFORM, map, new Runnable() {
            @Override
            public void run() {
                if (own) {
                    toastShort("删除成功");
                    // The list page reads this position to drop the deleted row, and this screen
                    // closes.
                    saveInt("DeletePost", "position", mPosition);
                    finish();
                } else {
                    toastShort("举报成功");
                }
            }
        });
    }

    private void reply() {
        final String content = mEtReply.getText().toString().trim();
        // An empty text is allowed when a picture is picked, so a reply can be picture-only.
        if (TextUtils.isEmpty(content) && pickerView.getDataList().isEmpty()) {
            toastShort("请输入回复内容");
            return;
        }
        // The limit applies to the trimmed text. For example, 201 characters after trimming is
        // rejected.
        if (content.length() > MAX_WORDS) {
            toastShort("回复最多" + MAX_WORDS + "字");
            return;
        }
        // Blocks repeated submits. The button is re-enabled on success, on upload failure and on
        // every failure path in post.
        mTvConfirm.setClickable(false);
        // Pictures are uploaded first, and their URL string is sent with the reply as
        // childCommentUrl.
        ImageUploadUtils.upload(context, pickerView.getDataList(), new ImageUploadUtils.Callback() {
            @Override
            public void onUploaded(String urls) {
                Map<String, Object> map = new HashMap<>();
                map.put("commentId", mCommentId);
                map.put("content", content);
                map.put("childCommentUrl", urls);
                post(AppUtils.API_COMMUNITY_MAKE_COMMENTS, map, new Runnable() {
                    @Override
                    public void run() {
                        mTvConfirm.setClickable(true);
                        toastShort("回复成功");
                        mEtReply.setText("");
                        // Clears the picker so the next reply starts without an image.
                        pickerView.setNewData(new ArrayList<ImageBean>());
                        requestData();
                    }
                });
            }

            @Override
            public void onFailed() {
                mTvConfirm.setClickable(true);
                toastShort("图片上传失败");
            }
        });
    }

    /**
     * 带 token 提交，成功后执行 onSuccess
     */
    private void post(String path, Map<String, Object> params, final Runnable onSuccess) {
        // Shared sender for like, delete/report and reply. It sends params as a JSON body with the
        // token header and runs onSuccess only when the parsed code is 0.
        OkHttpUtils.postString()
                .url(AppConfig.URL_HOST + path)
                .addHeader("token", SharedInfo.getInstance().getToken())
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Re-enabled here because reply disables the button before calling post.
                        mTvConfirm.setClickable(true);
                        toastShort("请求异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BetBean betBean = new Gson().fromJson(response, BetBean.class);
                        if (betBean == null) return;
                        if (betBean.getCode() == 0) {
                            onSuccess.run();
                        } else {
                            mTvConfirm.setClickable(true);
                            answerFailed(betBean.getCode(), betBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Shows the server message. A code of 401 also clears the stored user info, opens login and
     * closes this screen.
     */
    private void answerFailed(int code, String msg) {
        toastShort(msg);
        if (401 == code) {
            SharedInfo.getInstance().setUserInfoBean(null);
            startActivity(new Intent(context, LoginActivity.class));
            finish();
        }
    }

    /**
     * 写入列表页读取的结果，position 为帖子在列表中的位置
     */
    private void saveInt(String name, String key, int value) {
        // Writes the row position with each value, so the list page knows which row the value
        // belongs to.
        getSharedPreferences(name, Activity.MODE_PRIVATE).edit().putInt("position", mPosition).putInt(key, value).apply();
    }
}
