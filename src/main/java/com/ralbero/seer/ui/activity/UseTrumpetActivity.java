/*
 * Lets a logged-in user post a short message of the "bighorn" or "smallhorn" type given by the
 * starting intent, tagged with a game chosen in a bottom-sheet picker. initData reads the intent,
 * fetches the tag list from the server and installs a 40-character limit on the text box, while
 * onResume sends anyone without a stored token to login. The tag list is split into game tags and
 * content tags. mGameTypeId holds the chosen game tag id and is posted with the text on commit. On
 * success the activity returns RESULT_OK with the caller's list position and the type, so the
 * caller can update that row.
 */
package com.ralbero.seer.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.google.gson.Gson;
import com.ralbero.seer.R;
import com.ralbero.seer.adapter.GameTypePickerRecyclerViewAdapter;
import com.ralbero.seer.bean.AddAddressBean;
import com.ralbero.seer.bean.GetLabelBean;
import com.ralbero.seer.bean.UserInfoBean;
import com.ralbero.seer.cfg.AppConfig;
import com.ralbero.seer.custom.SharedInfo;
import com.ralbero.seer.utils.NoDoubleClickUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class UseTrumpetActivity extends XActivity {

    /**
     * Log tag used when reporting picker selections.
     */
    public static final String TAG = UseTrumpetActivity.class.getSimpleName();

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_game_type)
    LinearLayout mLlGameType;
    @BindView(R.id.tv_game_type)
    TextView mTvGameType;
    @BindView(R.id.tv_remaining_words)
    TextView mTvRemainingWords;
    @BindView(R.id.et_trumpet_content)
    EditText mEtTrumpetContent;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;

    private String mAddress = "浙江省,杭州市,萧山区";

    // 大喇叭类型标识
    private String mGoodType;
    private long mUserId;
    private String mOrderNumber;
    /**
     * Caller's list position, -1 when the extra is absent, handed back unchanged in the result
     * intent.
     */
    private int mPosition;

    private Dialog mGameTypePickerDialog;

    private GameTypePickerRecyclerViewAdapter mGameTypePickerRecyclerViewAdapter;
    private GameTypePickerRecyclerViewAdapter mContentTypePickerRecyclerViewAdapter;

    /**
     * Filled by getLabel from tags of tagType 1 and 2. The game list also backs the picker
     * adapter, so it is cleared and refilled in place rather than replaced.
     */
    private List<GetLabelBean.ListBean> mGameTypeList = new ArrayList<>();
    private List<GetLabelBean.ListBean> mContentTypeList = new ArrayList<>();

    /**
     * Sent as tagOid: "all" for bighorn, otherwise the picked or default game tag id. Null ids are
     * stored as empty strings so this never holds null.
     */
    private String mGameTypeId = "";
    private String mContentTypeId = "";

    private String mGameType; // 游戏类型
    private String mContentType; // 内容类型

    /**
     * Refreshed on every onResume; commitTrumpet reads its token for the request header.
     */
    private UserInfoBean mUserInfoBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_use_trumpet;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Runs first because the tag reply handler, the picker and the commit body all depend on
        // mGoodType.
        getIntentData();
        // 获取标签
        getLabel();
        initListener();
    }

    private void getIntentData() {

        Intent intent = getIntent();
        if(intent != null) {

            // -1 is the fallback for both numeric extras when the caller did not supply them.
            mPosition = intent.getIntExtra("position", -1);
            mUserId = intent.getLongExtra("userId", -1);
            mGoodType = intent.getStringExtra("goodType");
            mOrderNumber = intent.getStringExtra("orderNumber");

            // Any other or missing goodType leaves the title and game text untouched, and
            // mGameTypeId stays empty.
            if("bighorn".equals(mGoodType)) { // 大喇叭
                mTvTitle.setText("大喇叭");
                // Bighorn always targets all games, so its id is fixed here and onClick never
                // opens the picker for it.
                mGameTypeId = "all";
                mTvGameType.setText("全部游戏");
            } else if("smallhorn".equals(mGoodType)) { // 小喇叭
                mTvTitle.setText("小喇叭");
                mGameTypeId = "";
                mTvGameType.setText("");
            }

        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on each return to the screen, so a cleared login is caught before the user can
        // commit.
        mUserInfoBean = SharedInfo.getInstance().getUserInfoBean();
        if (mUserInfoBean == null || mUserInfoBean.getToken() == null) {
            toastShort("请先登录");
            context.startActivity(new Intent(context, LoginActivity.class));
            context.finish();
        }

    }

    private void initListener() {

        mEtTrumpetContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Example: pasting 45 characters gives 45 > 40, so the text is cut to its first 40
                // and the counter shows 40/40. The setText call fires this watcher again, but then
                // the length is 40 and no further cut happens.
                int length = s.toString().length();
                if (length > 40) {
                    mEtTrumpetContent.setText(s.toString().substring(0, 40));
                    // Puts the cursor at the end of the cut text, since setText replaces the whole
                    // content.
                    mEtTrumpetContent.setSelection(40);
                    toastShort("您最多能输入40个字");
                    length = 40;
                }

                mTvRemainingWords.setText(length + "/40");

            }
        });

    }

    /**
     * 获取标签
     */
    private void getLabel() {

        OkHttpUtils.get()
                .url(AppConfig.URL_HOST + "/djtagarticle/list")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failure is only logged; the tag lists keep their previous contents and
                        // the picker shows those.
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        XLog.json(response);

                        // Gson returns null for an empty body, which the next check turns into a
                        // silent return.
                        GetLabelBean getLabelBean = new Gson().fromJson(response, GetLabelBean.class);
                        if (getLabelBean == null) {
                            return;
                        }

                        if (getLabelBean.getCode() == 0) {

                            List<GetLabelBean.ListBean> list = getLabelBean.getList();
                            // An empty or missing list leaves both tag lists and the default game
                            // as they were.
                            if (list == null || list.size() <= 0) {
                                return;
                            }

                            // Both lists are cleared before refilling so a repeated reply does not
                            // duplicate tags; tags of any other tagType are dropped.
                            mGameTypeList.clear();
                            mContentTypeList.clear();
                            for(int i = 0; i < list.size(); i++) {

                                int tagType = list.get(i).getTagType();

                                if (1 == tagType) { // 游戏类型标签
                                    mGameTypeList.add(list.get(i));
                                } else if(2 == tagType) { // 内容类型标签
                                    mContentTypeList.add(list.get(i));
                                }

                            }


                            // Bighorn keeps its fixed "all" id whatever game tags arrive.
                            if ("bighorn".equals(mGoodType)) { // 大喇叭
                                mGameTypeId = "all";
                                mTvGameType.setText("全部游戏");
                            } else if("smallhorn".equals(mGoodType)) { // 小喇叭
                                // For smallhorn, when at least two game tags exist, the first is
                                // removed and the new first becomes the default. Example: [A, B,
                                // C] becomes [B, C], and B's text is shown and its id is used.
                                // With fewer than two game tags nothing is removed and no default
                                // is set.
                                if(mGameTypeList != null && mGameTypeList.size() >= 2) {
                                    mGameTypeList.remove(0);

                                    mGameTypeId = mGameTypeList.get(0).getTagOid();
                                    if(mGameTypeId == null) {
                                        mGameTypeId = "";
                                    }
                                    mTvGameType.setText(mGameTypeList.get(0).getTagContent());
                                }

                            }

                        } else {
                            toastShort(getLabelBean.getMsg());
                        }

                    }
                });

    }

    @OnClick({R.id.iv_back, R.id.ll_game_type, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_game_type:

                // This branch is empty, so tapping the game row does nothing for bighorn.
                if("bighorn".equals(mGoodType)) { // 大喇叭不可选择游戏

                } else {
                    showGameTypePickerDialog();
                }

                break;
            case R.id.tv_commit:
                checkCondition();
                break;
        }
    }


    private void showGameTypePickerDialog() {

        // A new dialog is built on every tap. Its onCreate runs when it is first shown and builds
        // the list from whatever mGameTypeList holds at that moment.
        mGameTypePickerDialog = new Dialog(context, R.style.ActionSheetDialogStyle) {

            public TextView mTvDialogTitle;
            LinearLayout layout;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

                View view = LayoutInflater.from(context).inflate(R.layout.dialog_white_bg_picker, null, false);

                view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NoDoubleClickUtils.isDoubleClick()) {
                            if (mGameTypePickerDialog != null && mGameTypePickerDialog.isShowing()) {
                                mGameTypePickerDialog.dismiss();
                            }
                        }
                    }
                });

                mTvDialogTitle = view.findViewById(R.id.tv_dialog_title);
                mTvDialogTitle.setText("所属游戏");

                XRecyclerView xRecyclerView = view.findViewById(R.id.xrlv_picker);
                initGameTypeDialogRecyclerViewAdapter(xRecyclerView);

                setContentView(view);
                // Applied after setContentView, these settings pin the sheet to the bottom edge at
                // full screen width.
                Window window = mGameTypePickerDialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams params = window.getAttributes();
                params.y = 0;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }
        };
        if (mGameTypePickerDialog != null && !mGameTypePickerDialog.isShowing()) {
            mGameTypePickerDialog.show();
        }

    }

    /**
     * 选择游戏 dialog RecyclerView
     */
    private void initGameTypeDialogRecyclerViewAdapter(XRecyclerView xRecyclerView) {

        LinearLayoutManager llm = new LinearLayoutManager(context);
        xRecyclerView.setLayoutManager(llm);
        llm.setOrientation(LinearLayoutManager.VERTICAL);

        if (mGameTypeList != null) {
            // The adapter receives mGameTypeList itself, so a click position indexes straight into
            // that list.
            mGameTypePickerRecyclerViewAdapter = new GameTypePickerRecyclerViewAdapter(context, mGameTypeList);
            xRecyclerView.setAdapter(mGameTypePickerRecyclerViewAdapter);

            mGameTypePickerRecyclerViewAdapter.setOnItemClickLitener(new GameTypePickerRecyclerViewAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {

                    // The sheet closes before the choice is applied, so one tap both picks and
                    // dismisses.
                    if (mGameTypePickerDialog != null && mGameTypePickerDialog.isShowing()) {
                        mGameTypePickerDialog.dismiss();
                    }

                    GetLabelBean.ListBean listBean = mGameTypeList.get(position);
                    // A null tag or one with empty text clears the selection, so the commit sends
                    // an empty tagOid.
                    if (listBean == null || TextUtils.isEmpty(listBean.getTagContent())) {
                        mGameTypeId = "";
                        mGameType = "";
                        mTvGameType.setText(mGameType);
                    } else {
                        mGameTypeId = listBean.getTagOid();
                        if (mGameTypeId == null) {
                            mGameTypeId = "";
                        }
                        mGameType = listBean.getTagContent();
                        mTvGameType.setText(mGameType);
                    }
                    Log.d(TAG, "onItemClick: mGameTypeId === " + mGameTypeId + " /// mGameType === " + mGameType);
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
        }
    }

    private void checkCondition() {

        // Trimmed, so text made only of spaces counts as empty and is refused before any request.
        String trumpetContent = mEtTrumpetContent.getText().toString().trim();
        if (TextUtils.isEmpty(trumpetContent)) {
            toastShort("请输入喇叭内容");
            return;
        }

        commitTrumpet(trumpetContent);

    }

    private void commitTrumpet(String trumpetContent) {

        // type is the goodType from the intent, tagOid is the game id ("all", a tag id or empty),
        // and content is the trimmed text.
        Map<String, Object> map = new HashMap<>();
        map.put("type", mGoodType);
        map.put("tagOid", mGameTypeId);
        map.put("content", trumpetContent);

        // The token header comes from the user loaded in onResume. The body is the map above
        // serialized as JSON. The button takes no tap until the answer comes.
        mTvCommit.setClickable(false);
        OkHttpUtils.postString()
                .url(AppConfig.URL_HOST + "/djhorn/releaseHorn")
                .addHeader("token", mUserInfoBean.getToken())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                XLog.d("error === " + e.toString());
                toastShort("请求异常，请稍后重试");
                // Re-enabled so the user can try again after a network failure.
                mTvCommit.setClickable(true);
            }

            @Override
            public void onResponse(String response, int id) {
                XLog.json(response);

                // Only code and msg of the reply are read.
                AddAddressBean addAddressBean = new Gson().fromJson(response, AddAddressBean.class);
                if (addAddressBean == null) {
                    return;
                }

                if (addAddressBean.getCode() == 0) {
                    toastShort("使用成功");

                    // The caller receives the same position it passed in, together with the type
                    // that was used.
                    Intent intent = new Intent();
                    intent.putExtra("position", mPosition);
                    intent.putExtra("type", mGoodType);
                    setResult(RESULT_OK, intent);

                        finish();

                } else {
                    toastShort(addAddressBean.getMsg());
                    // Any non-zero code lets the user retry, after the server's message has been
                    // shown.
                    mTvCommit.setClickable(true);

                    // 401 also clears the stored user and sends the user to login, then closes
                    // this screen.
                    if(401 == addAddressBean.getCode()) {
                        SharedInfo.getInstance().setUserInfoBean(null);
                        Intent intent = new Intent(context, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }

                }

            }
        });
    }

}
