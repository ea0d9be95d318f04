/*
 * Shows the community feed: it loads pages of posts over HTTP, filtered by a game tag and a
 * content tag, into a pull-to-refresh list, and shows messages from a long-lived server connection
 * in a scrolling banner. initData reads the stored user, builds the list and its adapter, then
 * asks for page 1 and for the tag list that getLabel splits into the two picker lists. Picking a
 * tag resets paging and reloads from the top; picking a game also reconnects and sends the new
 * game id. onResume applies row edits that other screens leave in three preference files, and the
 * banner pulls from a queue that onNewMessage fills and the marquee finish listener drains.
 */
package com.ralbero.seer.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XFragment;
import cn.droidlover.xdroidbase.log.XLog;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.ralbero.seer.R;
import com.ralbero.seer.adapter.CommunityRecyclerViewAdapter;
import com.ralbero.seer.adapter.GameTypePickerRecyclerViewAdapter;
import com.ralbero.seer.bean.CommunityPostListBean;
import com.ralbero.seer.bean.GetLabelBean;
import com.ralbero.seer.bean.UserInfoBean;
import com.ralbero.seer.cfg.AppConfig;
import com.ralbero.seer.custom.SharedInfo;
import com.ralbero.seer.customview.ErrorView;
import com.ralbero.seer.customview.GrayColorEmptyView;
import com.ralbero.seer.customview.LoadingView;
import com.ralbero.seer.customview.MarqueeTextView;
import com.ralbero.seer.ui.activity.LoginActivity;
import com.ralbero.seer.ui.activity.PostMessageActivity;
import com.ralbero.seer.utils.NoDoubleClickUtils;
import com.ralbero.seer.websocket.ServerConnection;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Implements the server listener so the connection can hand incoming banner messages to
 * onNewMessage and status changes to onStatusChange.
 */
public class CommunityFrag extends XFragment implements ServerConnection.ServerListener {
    public static final String TAG = "CommunityFrag";
    /**
     * Matched in onActivityResult so that only a result from the post screen started in click
     * triggers a reload.
     */
    private static final int REQUEST_CODE_POST_MESSAGE = 1000;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_trumpet)
    LinearLayout mLlTrumpet;
    @BindView(R.id.mqtv_trumpet)
    MarqueeTextView mMqtvTrumpet;
    @BindView(R.id.rl_game_type)
    RelativeLayout mRlGameType;
    @BindView(R.id.tv_game_type)
    TextView mTvGameType;
    @BindView(R.id.rl_content_type)
    RelativeLayout mRlContentType;
    @BindView(R.id.tv_content_type)
    TextView mTvContentType;
    @BindView(R.id.iv_add_post)
    ImageView mIvAddPost;

    private CommunityRecyclerViewAdapter mCommunityRecyclerViewAdapter;
    /**
     * Holds only the page from the latest successful response and is replaced on each one; the
     * rows on screen live in mPostListShell.
     */
    private List<CommunityPostListBean.ListBean> mPostList = new ArrayList<>();
    /**
     * Backing list handed to the feed adapter at construction; the code only mutates it in place
     * (clear, addAll, remove) and calls notifyDataSetChanged after each change, and onResume
     * indexes into it by position.
     */
    private List<CommunityPostListBean.ListBean> mPostListShell = new ArrayList<>();
    /**
     * One-based page index sent as page_index: reset to 1 on refresh, on a post result and on a
     * filter change, incremented on load more, and decremented again when a later page fails.
     */
    private int mPage = 1;
    /**
     * Holds a whole query fragment, "&userId=" plus the id, or an empty string, because
     * requestData appends it to the URL as is.
     */
    private String mUserId;
    /**
     * Sent as the token header; empty when no user with a token is stored.
     */
    private String mToken;
    private CommunityPostListBean mCommunityPostListBean;
    private String mUserName;
    private UserInfoBean mUserInfoBean;
    @BindView(R.id.contentLayout)
    XRecyclerContentLayout mContentLayout;
    private LinearLayoutManager mLinearLayoutManager;
    private Dialog mGameTypePickerDialog;
    private GameTypePickerRecyclerViewAdapter mGameTypePickerRecyclerViewAdapter;
    /**
     * Filled by getLabel with tags of type 1 and shown by the game picker; stays empty until that
     * request succeeds, so the picker then has no rows.
     */
    private List<GetLabelBean.ListBean> mGameTypeList = new ArrayList<>();
    /**
     * Filled by getLabel with tags of type 2 and shown by the content picker.
     */
    private List<GetLabelBean.ListBean> mContentTypeList = new ArrayList<>();
    /**
     * Sent as tag_game_oid and as the banner subscription tag; "all" until the user picks a game,
     * and empty if the picked row has no content text.
     */
    private String mGameTypeId = "all";
    /**
     * Sent as tag_comment_oid; starts as "all" and follows the same rules as the game id.
     */
    private String mContentTypeId = "all";
    private String mGameType;
    private String mContentType;
    private Dialog mContentTypePickerDialog;
    private GameTypePickerRecyclerViewAdapter mContentTypePickerRecyclerViewAdapter;
    /**
     * Set by a filter change and cleared by the next successful response, which then scrolls the
     * list to the first row.
     */
    private boolean mBackToTop;
    /**
     * First-in, first-out queue of banner messages: onNewMessage appends at the end and both
     * display paths take index 0.
     */
    private List<String> mTrumpetMessages = new ArrayList<>();
    /**
     * Built with the looper of the thread that constructs the fragment, so the posted runnables
     * run on that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Created in initData, connected in onResume and disconnected in onPause; onResume and onPause
     * dereference it, so it must be assigned before them.
     */
    private ServerConnection mServerConnection;

    @Override
    public void initData(Bundle savedInstanceState) {
        mIvBack.setVisibility(View.GONE);
        mTvTitle.setText("社区");
        // Must run before requestData so the first URL and header already carry the user id and
        // token.
        getUserInfo();
        // The adapter has to exist before requestData, because the response callback calls
        // notifyDataSetChanged on it.
        initRecyclerView(mContentLayout.getRecyclerView());
        requestData();
        getLabel();
        initMarqueeTextViewListener();

        mServerConnection = new ServerConnection(AppConfig.LONG_CONNECTION_URL);
    }

    /**
     * When the marquee reports a finished pass it either shows the next queued message or hides
     * the banner. Worked case: a 1080 px wide screen and a message measuring 1500 px give a 1500
     * px wide view, so the whole text scrolls; a 400 px message gets 1080 px.
     */
    private void initMarqueeTextViewListener() {
        mMqtvTrumpet.setOnTextFinishListener(
                finished -> {
                    if (finished) {
                        // Scrolling is marked off first, so if the queue is empty the flag stays
                        // false and the next onNewMessage starts showing at once instead of
                        // waiting for a finish event.
                        mMqtvTrumpet.setScrollStatus(false);
                        if (1 <= mTrumpetMessages.size()) {
                            int textWidth = (int) mMqtvTrumpet.getPaint().measureText(mTrumpetMessages.get(0));
                            ViewGroup.LayoutParams layoutParams = mMqtvTrumpet.getLayoutParams();
                            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                            // Width is the larger of the screen width and the measured text width,
                            // so long text is never cut to the screen.
                            layoutParams.width = displayMetrics.widthPixels > textWidth ? displayMetrics.widthPixels : textWidth;
                            mMqtvTrumpet.setLayoutParams(layoutParams);
                            mMqtvTrumpet.setText(mTrumpetMessages.get(0));
                            //把这条喇叭移除
                            mTrumpetMessages.remove(0);
                            mMqtvTrumpet.setScrollStatus(true);
                        } else {
                            mLlTrumpet.setVisibility(View.GONE);
                        }
                    }
                }
        );

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed post leaves the list as it is; a successful post reloads from page
        // 1 so the new post can appear.
        if (REQUEST_CODE_POST_MESSAGE == requestCode && Activity.RESULT_OK == resultCode) {
            mPage = 1;
            requestData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reconnects on each resume, paired with the disconnect in onPause; the first tag message
        // goes out one second later, then every 30 s.
        mServerConnection.connect(this);
        mHandler.postDelayed(runnable, 1000);

        // Read again on each resume so later requests use the currently stored user id and token.
        getUserInfo();

        // Another screen can store the index of a deleted row here; -1 means nothing to apply.
        // Example: position 3 with 10 rows removes the fourth row and leaves 9, then the stored
        // value goes back to -1 so the delete is not applied twice.
        SharedPreferences sharedPreferencesDeletePost =
                context.getSharedPreferences("DeletePost", Activity.MODE_PRIVATE);
        int position = sharedPreferencesDeletePost.getInt("position", -1);
        // The size check keeps a stale index from throwing when the list has since been reloaded
        // with fewer rows.
        if (-1 != position && null != mPostListShell && mPostListShell.size() > position) {
            mPostListShell.remove(position);
            if (0 == mPostListShell.size()) {
                mContentLayout.showEmpty();
            }
            SharedPreferences.Editor editor = sharedPreferencesDeletePost.edit();
            editor.putInt("position", -1);
            editor.apply();
            mCommunityRecyclerViewAdapter.notifyDataSetChanged();
        }

        SharedPreferences sharedPreferencesLikePost =
                context.getSharedPreferences("LikePost", Activity.MODE_PRIVATE);
        // Like count and like flag are copied onto the row at the stored position; all three
        // values are reset to -1 once used.
        int likePosition = sharedPreferencesLikePost.getInt("position", -1);
        int thumbUp = sharedPreferencesLikePost.getInt("thumbUp", -1);
        int thumbUpFlag = sharedPreferencesLikePost.getInt("thumbUpFlag", -1);
        if (-1 != likePosition && null != mPostListShell && mPostListShell.size() > likePosition) {
            CommunityPostListBean.ListBean listBean = mPostListShell.get(likePosition);
            // A null row returns from onResume, which also skips the reply update below.
            if (listBean == null) return;
            listBean.setThumbUp(thumbUp);
            listBean.setThumbUpFlag(thumbUpFlag);
            SharedPreferences.Editor editor = sharedPreferencesLikePost.edit();
            editor.putInt("position", -1);
            editor.putInt("thumbUp", -1);
            editor.putInt("thumbUpFlag", -1);
            editor.apply();
            mCommunityRecyclerViewAdapter.notifyDataSetChanged();
        }

        SharedPreferences sharedPreferencesReply =
                context.getSharedPreferences("ReplyPost", Activity.MODE_PRIVATE);
        // The stored reply count replaces the row's count, and both values are reset to -1 once
        // used.
        int replyPosition = sharedPreferencesReply.getInt("position", -1);
        int replyCount = sharedPreferencesReply.getInt("replyCount", -1);
        if (-1 != replyPosition && null != mPostListShell && mPostListShell.size() > replyPosition) {
            CommunityPostListBean.ListBean listBean = mPostListShell.get(replyPosition);
            if (listBean == null) return;
            listBean.setReplyCount(replyCount);
            SharedPreferences.Editor editor = sharedPreferencesReply.edit();
            editor.putInt("position", -1);
            editor.putInt("replyCount", -1);
            editor.apply();
            mCommunityRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mServerConnection.disconnect();
        // A null token removes every callback on this handler, both the field runnable and any
        // runnable posted by changeConnectionParameter, so no tag messages are sent while paused.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Periodic subscription task that onResume posts with a one-second delay.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //定时开启要做的操作  每隔30s执行一次
            mServerConnection.sendMessage("{\"tagOid\":\"" + mGameTypeId + "\"}");
            Log.d("TAG", "run === we are running!");
            // The runnable reposts itself, sending the request for the chosen game every 30 s
            // after the first send until the handler's callbacks are removed in onPause or when
            // the game filter changes.
            mHandler.postDelayed(this, 30 * 1000);
        }
    };

    /**
     * Null or empty messages are dropped. Others make the banner visible and join the queue; if
     * the marquee is idle the head is shown at once, otherwise it waits for the finish listener.
     * Example: two messages arriving while idle show the first now, and the second waits until
     * that pass ends.
     */
    @Override
    public void onNewMessage(String message) {
        XLog.json(message);
        if (!TextUtils.isEmpty(message)) {
            if (View.GONE == mLlTrumpet.getVisibility()) {
                mLlTrumpet.setVisibility(View.VISIBLE);
            }
            // Inserting at index size is the same as appending to the end.
            mTrumpetMessages.add(mTrumpetMessages.size(), message);
            if (!mMqtvTrumpet.isScrollStatus() && 1 <= mTrumpetMessages.size()) {
                int textWidth = (int) mMqtvTrumpet.getPaint().measureText(mTrumpetMessages.get(0));
                ViewGroup.LayoutParams layoutParams = mMqtvTrumpet.getLayoutParams();
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                layoutParams.width = displayMetrics.widthPixels > textWidth ? displayMetrics.widthPixels : textWidth;
                mMqtvTrumpet.setLayoutParams(layoutParams);
                mMqtvTrumpet.setText(mTrumpetMessages.get(0));
                //把这条喇叭移除
                mTrumpetMessages.remove(0);
                mMqtvTrumpet.setScrollStatus(true);
            }
        }
    }

    @Override
    public void onStatusChange(ServerConnection.ConnectionStatus status) {
        Log.d(TAG, "onStatusChange === " + status);
    }

    /**
     * User id and token are set only when the stored info, its user and its token are all
     * non-null; otherwise both become empty, so requests carry no user part and an empty token
     * header.
     */
    private void getUserInfo() {
        mUserInfoBean = SharedInfo.getInstance().getUserInfoBean();
        if (null != mUserInfoBean && null != mUserInfoBean.getUser() && null != mUserInfoBean.getToken()) {
            mUserId = "&userId=" + mUserInfoBean.getUser().getUserId();
            mToken = mUserInfoBean.getToken();
            mUserName = mUserInfoBean.getUser().getUsername();
        } else {
            mUserId = "";
            mToken = "";
        }
    }

    /**
     * Asks for page mPage, 10 rows per page, with the current filters. Example: page 2, user 42
     * and default filters give
     * /comment/record?page_index=2&page_size=10&userId=42&tag_game_oid=all&tag_comment_oid=all
     * after the host.
     */
    private void requestData() {
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST + "/comment/record?page_index=" + mPage + "&page_size=10" + mUserId +
                        "&tag_game_oid=" + mGameTypeId + "&tag_comment_oid=" + mContentTypeId)
                .addHeader("token", mToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        // The failed page is asked for again by the next load. With no rows shown the error
                        // view replaces the loading view; otherwise the rows stay and the loading ends.
                        if (mPage > 1) mPage--;
                        if (mPostListShell.isEmpty()) {
                            mContentLayout.showError();
                        } else {
                            mContentLayout.getRecyclerView().setPage(mPage, mPage + 1);
                            mCommunityRecyclerViewAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        // Gson returns null for an empty body, and the callback then ends without
                        // touching the list.
                        mCommunityPostListBean = new Gson().fromJson(response, CommunityPostListBean.class);
                        if (mCommunityPostListBean == null) return;

                        // Code 0 is success; -7003 and -7004 are shown as an empty feed; any other
                        // code shows the server's message.
                        if (0 == mCommunityPostListBean.getCode()) {
                            mPostList = mCommunityPostListBean.getList();
                            if (mPostList == null || mPostList.size() <= 0) {
                                mContentLayout.showEmpty();
                                return;
                            }
                            // Page 1 replaces all rows; later pages are appended after the rows
                            // already shown.
                            if (1 == mPage) {
                                mPostListShell.clear();
                            }
                            mPostListShell.addAll(mPostList);
                            // Passes the total page count from the response so the list knows
                            // whether another page can load.
                            mContentLayout.getRecyclerView().setPage(mPage, mCommunityPostListBean.getPages());

                            if (mBackToTop) {
                                mBackToTop = false;
                                mContentLayout.getRecyclerView().scrollToPosition(0);
                            }

                            mCommunityRecyclerViewAdapter.notifyDataSetChanged();
                        } else if (-7004 == mCommunityPostListBean.getCode() || -7003 == mCommunityPostListBean.getCode()) {
                            mPostListShell.clear();
                            mCommunityRecyclerViewAdapter.notifyDataSetChanged();
                            mContentLayout.showEmpty();
                        } else {
                            toastShort(mCommunityPostListBean.getMsg());
                            // A 401 also clears the stored user and opens the login screen with
                            // FLAG_ACTIVITY_CLEAR_TOP.
                            if (mCommunityPostListBean.getCode() == 401) {
                                SharedInfo.getInstance().setUserInfoBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        }
                    }
                });
    }

    /**
     * Fetches every tag once from initData and sorts them by tag type: 1 into the game list, 2
     * into the content list, any other type is dropped. A failed request is only logged, and an
     * empty list or a non-zero code leaves both lists as they were.
     */
    private void getLabel() {
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST + "/djtagarticle/list")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        GetLabelBean getLabelBean = new Gson().fromJson(response, GetLabelBean.class);
                        if (getLabelBean == null) return;

                        if (getLabelBean.getCode() == 0) {
                            List<GetLabelBean.ListBean> list = getLabelBean.getList();
                            if (list == null || list.size() <= 0) {
                                return;
                            }

                            // Both lists are cleared before the refill so a repeated call does not
                            // duplicate entries.
                            mGameTypeList.clear();
                            mContentTypeList.clear();
                            for (int i = 0; i < list.size(); i++) {
                                int tagType = list.get(i).getTagType();
                                if (1 == tagType) {
                                    mGameTypeList.add(list.get(i));
                                } else if (2 == tagType) {
                                    mContentTypeList.add(list.get(i));
                                }
                            }
                        } else {
                            toastShort(getLabelBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Builds the feed list with its adapter, the refresh and load-more handlers and the loading,
     * empty and error views that showEmpty and showError switch to. The adapter is created only
     * once, so a second call reuses it and its backing list.
     */
    private void initRecyclerView(XRecyclerView recyclerView) {
        mContentLayout.getRecyclerView().setRefreshEnabled(true);
        if (mCommunityRecyclerViewAdapter == null) {
            mCommunityRecyclerViewAdapter = new CommunityRecyclerViewAdapter(context, mPostListShell);
        }
        recyclerView.verticalLayoutManager(context).setAdapter(mCommunityRecyclerViewAdapter);
        recyclerView.horizontalDivider(R.color.gray_d2deeb, R.dimen.divider_height);

        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh restarts at page 1, and the page-1 response then replaces all
                // rows.
                mPage = 1;
                requestData();
            }

            @Override
            public void onLoadMore(int page) {
                // The page number passed in is not used; the fragment's own counter decides which
                // page to request next.
                mPage++;
                requestData();
            }
        });

        recyclerView.useDefLoadMoreView();

        mContentLayout.loadingView(new LoadingView(context));
        mContentLayout.emptyView(new GrayColorEmptyView(context));
        mContentLayout.errorView(new ErrorView(context));
    }

    /**
     * The post button is guarded against double taps, records a "clickPost" analytics event, and
     * opens the post screen for a result; the two filter rows open their pickers.
     */
    @OnClick({R.id.iv_add_post, R.id.rl_content_type, R.id.rl_game_type})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_add_post:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                MobclickAgent.onEvent(context, "clickPost");
                Intent intentToPostMessage = new Intent(context, PostMessageActivity.class);
                startActivityForResult(intentToPostMessage, REQUEST_CODE_POST_MESSAGE);
                break;
            case R.id.rl_game_type:
                showGameTypePickerDialog();
                break;
            case R.id.rl_content_type:
                showContentTypePickerDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new bottom sheet each time and keeps it in the field. The view is built in
     * onCreate, which Dialog runs on the first show, so the picker rows come from whatever
     * mGameTypeList holds at that moment.
     */
    private void showGameTypePickerDialog() {
        mGameTypePickerDialog = new Dialog(context, R.style.ActionSheetDialogStyle) {
            LinearLayout layout;
            public TextView mTvDialogTitle;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_white_bg_picker, null, false);
                contentView.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        if (mGameTypePickerDialog != null && mGameTypePickerDialog.isShowing()) {
                            mGameTypePickerDialog.dismiss();
                        }
                    }
                });
                mTvDialogTitle = contentView.findViewById(R.id.tv_dialog_title);
                mTvDialogTitle.setText("所属游戏");
                XRecyclerView xRecyclerView = contentView.findViewById(R.id.xrlv_picker);
                initGameTypeDialogRecyclerViewAdapter(xRecyclerView);
                setContentView(contentView);
                // The field is assigned before show(), so inside onCreate it already refers to
                // this dialog and its window.
                Window dialogWindow = mGameTypePickerDialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
                layoutParams.y = 0;
                // Full width with y 0 and bottom gravity makes the dialog sit as a sheet along the
                // screen's bottom edge.
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(layoutParams);
            }
        };
        if (mGameTypePickerDialog != null && !mGameTypePickerDialog.isShowing()) {
            mGameTypePickerDialog.show();
        }
    }

    /**
     * Same bottom-sheet build as the game picker, but over the content tags and with its own title
     * and item handler.
     */
    private void showContentTypePickerDialog() {
        mContentTypePickerDialog = new Dialog(context, R.style.ActionSheetDialogStyle) {
            LinearLayout layout;
            public TextView mTvDialogTitle;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_white_bg_picker, null, false);
                contentView.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        if (mContentTypePickerDialog != null && mContentTypePickerDialog.isShowing()) {
                            mContentTypePickerDialog.dismiss();
                        }
                    }
                });
                mTvDialogTitle = contentView.findViewById(R.id.tv_dialog_title);
                mTvDialogTitle.setText("所属内容");
                XRecyclerView xRecyclerView = contentView.findViewById(R.id.xrlv_picker);
                initContentTypeDialogRecyclerViewAdapter(xRecyclerView);
                setContentView(contentView);
                Window dialogWindow = mContentTypePickerDialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
                layoutParams.y = 0;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(layoutParams);
            }
        };
        if (mContentTypePickerDialog != null && !mContentTypePickerDialog.isShowing()) {
            mContentTypePickerDialog.show();
        }
    }

    /**
     * The adapter is built over mGameTypeList itself, and a row position indexes straight into
     * that list.
     */
    private void initGameTypeDialogRecyclerViewAdapter(XRecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        if (mGameTypeList != null) {
            //设置适配器
            mGameTypePickerRecyclerViewAdapter = new GameTypePickerRecyclerViewAdapter(context, mGameTypeList);
            recyclerView.setAdapter(mGameTypePickerRecyclerViewAdapter);
            mGameTypePickerRecyclerViewAdapter.setOnItemClickLitener(new GameTypePickerRecyclerViewAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (mGameTypePickerDialog != null && mGameTypePickerDialog.isShowing()) {
                        mGameTypePickerDialog.dismiss();
                    }

                    GetLabelBean.ListBean listBean = mGameTypeList.get(position);
                    // A row with no content text sets both the id and the name to empty and leaves
                    // the label on screen unchanged; the feed is then asked for with an empty
                    // tag_game_oid.
                    if (listBean == null || TextUtils.isEmpty(listBean.getTagContent())) {
                        mGameTypeId = "";
                        mGameType = "";
                    } else {
                        mGameTypeId = listBean.getTagOid();
                        if (mGameTypeId == null) mGameTypeId = "";

                        mGameType = listBean.getTagContent();
                        if (!TextUtils.isEmpty(mGameType)) {
                            mTvGameType.setText(mGameType);
                        }
                    }
                    Log.d(TAG, "onItemClick: mGameTypeId === " + mGameTypeId + " /// mGameType === " + mGameType);

                    // Queued messages belong to the previous game, so they are dropped before the
                    // connection switches to the new tag.
                    mTrumpetMessages.clear();
                    changeConnectionParameter();

                    // The reload starts again at page 1 and the list scrolls to its first row once
                    // the response arrives.
                    mBackToTop = true;
                    mPage = 1;
                    requestData();
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
        }
    }

    /**
     * Disconnects, removes every pending callback (including the runnable from onResume),
     * reconnects, and sends the new game tag after 100 ms, then every 30 s. After the next onPause
     * and onResume the field runnable takes over; it reads mGameTypeId when it runs, so the chosen
     * game is kept.
     */
    private void changeConnectionParameter() {
        mServerConnection.disconnect();
        mHandler.removeCallbacksAndMessages(null);
        mServerConnection.connect(CommunityFrag.this);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //定时开启要做的操作  每隔30s执行一次
                mServerConnection.sendMessage("{\"tagOid\":\"" + mGameTypeId + "\"}");
                Log.d("TAG", "run === we are running!");
                mHandler.postDelayed(this, 30 * 1000);
            }
        }, 100);
    }

    /**
     * Mirrors the game picker setup over mContentTypeList, except that a pick leaves the server
     * connection and the banner queue alone.
     */
    private void initContentTypeDialogRecyclerViewAdapter(XRecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        if (mContentTypeList != null) {
            //设置适配器
            mContentTypePickerRecyclerViewAdapter = new GameTypePickerRecyclerViewAdapter(context, mContentTypeList);
            recyclerView.setAdapter(mContentTypePickerRecyclerViewAdapter);
            mContentTypePickerRecyclerViewAdapter.setOnItemClickLitener(new GameTypePickerRecyclerViewAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (mContentTypePickerDialog != null && mContentTypePickerDialog.isShowing()) {
                        mContentTypePickerDialog.dismiss();
                    }

                    GetLabelBean.ListBean listBean = mContentTypeList.get(position);
                    // A row with no content text empties the content id and name, so
                    // tag_comment_oid is sent empty and the label keeps its old text.
                    if (listBean == null || TextUtils.isEmpty(listBean.getTagContent())) {
                        mContentTypeId = "";
                        mContentType = "";
                    } else {
                        mContentTypeId = listBean.getTagOid();
                        if (mContentTypeId == null) mContentTypeId = "";

                        mContentType = listBean.getTagContent();
                        if (!TextUtils.isEmpty(mContentType)) {
                            mTvContentType.setText(mContentType);
                        }
                    }
                    Log.d(TAG, "onItemClick: mContentTypeId === " + mContentTypeId + " /// mContentType === " + mContentType);

                    mBackToTop = true;
                    mPage = 1;
                    requestData();
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
        }
    }

    /**
     * Supplies the layout resource for this fragment's view, which holds the views bound above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.frag_community;
    }
}
