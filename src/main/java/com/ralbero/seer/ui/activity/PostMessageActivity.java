/*
 * Composes and publishes a community post with a title, a content text, one game tag, one
 * content-type tag and up to three pictures. getLabel fetches the tags once and splits them into
 * the two picker lists. showTagPicker stores the chosen tag's id in mGameTypeId or mContentTypeId.
 * checkCondition validates the fields, then uploads the pictures and passes the resulting URL
 * string to publish. The publish request is then sent with the token, and on success the screen
 * returns RESULT_OK to its caller.
 */
package com.ralbero.seer.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;

import com.google.gson.Gson;
import com.ralbero.seer.R;
import com.ralbero.seer.adapter.GameTypePickerRecyclerViewAdapter;
import com.ralbero.seer.bean.BetBean;
import com.ralbero.seer.bean.GetLabelBean;
import com.ralbero.seer.cfg.AppConfig;
import com.ralbero.seer.dialog.GetDialog;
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
 * 发帖：标题、内容、所属游戏、内容类型和最多3张图片
 */
public class PostMessageActivity extends XActivity {

    /**
     * Request code for the image picker; onActivityResult matches it to accept the chosen
     * pictures.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    private static final int MAX_WORDS = 500;
    /**
     * Passed to the picker as its image limit.
     */
    private static final int MAX_PICTURES = 3;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_post_title)
    EditText mEtTitle;
    @BindView(R.id.et_post_content)
    EditText mEtContent;
    @BindView(R.id.tv_remaining_words)
    TextView mTvRemainingWords;
    @BindView(R.id.rl_game_type)
    RelativeLayout mRlGameType;
    @BindView(R.id.tv_game_type)
    TextView mTvGameType;
    @BindView(R.id.rl_content_type)
    RelativeLayout mRlContentType;
    @BindView(R.id.tv_content_type)
    TextView mTvContentType;
    @BindView(R.id.it_picker_view)
    ImageShowPickerView pickerView;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    /**
     * Both lists are filled once by getLabel. If that request fails, they stay empty and the
     * pickers show no choices.
     */
    private final List<GetLabelBean.ListBean> mGameTypeList = new ArrayList<>();
    private final List<GetLabelBean.ListBean> mContentTypeList = new ArrayList<>();
    /**
     * Stays empty until a tag is picked; checkCondition treats empty as not chosen.
     */
    private String mGameTypeId = "";
    private String mContentTypeId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_message;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("发帖");
        // Without a token, the screen goes to login and returns before any listener is set or
        // labels are loaded.
        if (SharedInfo.getInstance().getToken() == null) {
            toastShort("请先登录");
            startActivity(new Intent(context, LoginActivity.class));
            finish();
            return;
        }
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the untrimmed length, while checkCondition checks the trimmed
                // content against MAX_WORDS.
                mTvRemainingWords.setText(s.length() + "/" + MAX_WORDS);
            }
        });
        ImageUploadUtils.initPicker(context, pickerView, MAX_PICTURES, REQUEST_CODE_CHOOSE);
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCondition();
            }
        });
        getLabel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            ImageUploadUtils.addPicked(pickerView, data);
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_game_type, R.id.rl_content_type})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_game_type:
                // Both rows share one picker. The boolean tells it which id field to set.
                showTagPicker("所属游戏", mGameTypeList, mTvGameType, true);
                break;
            case R.id.rl_content_type:
                showTagPicker("内容类型", mContentTypeList, mTvContentType, false);
                break;
        }
    }

    /**
     * 获取标签：1 为游戏，2 为内容类型
     */
    private void getLabel() {
        // This GET sends no token header. Each tag goes to a list by its tagType.
        OkHttpUtils.get()
                .url(AppConfig.URL_HOST + AppUtils.API_GET_LABEL)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        GetLabelBean getLabelBean = new Gson().fromJson(response, GetLabelBean.class);
                        if (getLabelBean == null) return;
                        if (getLabelBean.getCode() != 0) {
                            toastShort(getLabelBean.getMsg());
                            return;
                        }
                        for (GetLabelBean.ListBean listBean : getLabelBean.getList()) {
                            // The tag whose id is "all" is skipped, so it can never be picked.
                            if ("all".equals(listBean.getTagOid())) continue;
                            // Type 1 goes to the game list and type 2 to the content-type list;
                            // any other type is ignored.
                            if (listBean.getTagType() == 1) mGameTypeList.add(listBean);
                            if (listBean.getTagType() == 2) mContentTypeList.add(listBean);
                        }
                    }
                });
    }

    /**
     * Builds a new adapter and dialog on every open. A tap closes the dialog, shows the tag's text
     * in shown, and stores its tagOid in the field chosen by game.
     */
    private void showTagPicker(String title, final List<GetLabelBean.ListBean> tags, final TextView shown, final boolean game) {
        GameTypePickerRecyclerViewAdapter adapter = new GameTypePickerRecyclerViewAdapter(context, tags);
        final Dialog dialog = new GetDialog().getPickerDialog(context, title, adapter);
        adapter.setOnItemClickLitener(new GameTypePickerRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View v, int position) {
                dialog.dismiss();
                shown.setText(tags.get(position).getTagContent());
                if (game) {
                    mGameTypeId = tags.get(position).getTagOid();
                } else {
                    mContentTypeId = tags.get(position).getTagOid();
                }
            }

            @Override
            public void onItemLongClick(View v, int position) {
            }
        });
        dialog.show();
    }

    /**
     * Checks in a fixed order and shows only the first failure: title, content, content length,
     * game, then content type.
     */
    private void checkCondition() {
        final String title = mEtTitle.getText().toString().trim();
        final String content = mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            toastShort("请输入标题");
        } else if (TextUtils.isEmpty(content)) {
            toastShort("请输入内容");
        } else if (content.length() > MAX_WORDS) {
            toastShort("内容最多" + MAX_WORDS + "字");
        } else if (TextUtils.isEmpty(mGameTypeId)) {
            toastShort("请选择所属游戏");
        } else if (TextUtils.isEmpty(mContentTypeId)) {
            toastShort("请选择内容类型");
        } else {
            // Disabled from here until upload fails or the publish request answers, so one tap
            // cannot publish twice.
            mTvConfirm.setClickable(false);
            // Upload runs even with no picked images; whatever URL string it returns becomes
            // commentUrl.
            ImageUploadUtils.upload(context, pickerView.getDataList(), new ImageUploadUtils.Callback() {
                @Override
                public void onUploaded(String urls) {
                    publish(title, content, urls);
                }

                @Override
                public void onFailed() {
                    mTvConfirm.setClickable(true);
                    toastShort("图片上传失败");
                }
            });
        }
    }

    /**
     * Sends the post as a JSON body with the token. tagGameOid and tagCommentOid carry the ids
     * chosen in the pickers.
     */
    private void publish(String title, String content, String commentUrl) {
        Map<String, String> map = new HashMap<>();
        map.put("title", title);
        map.put("content", content);
        map.put("commentUrl", commentUrl);
        map.put("tagGameOid", mGameTypeId);
        map.put("tagCommentOid", mContentTypeId);
        OkHttpUtils.postString()
                .url(AppConfig.URL_HOST + AppUtils.API_COMMUNITY_POST_MESSAGE)
                .addHeader("token", SharedInfo.getInstance().getToken())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mTvConfirm.setClickable(true);
                        toastShort("请求异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Re-enabled as soon as any response arrives, before the code is checked.
                        mTvConfirm.setClickable(true);
                        BetBean betBean = new Gson().fromJson(response, BetBean.class);
                        if (betBean == null) return;
                        if (betBean.getCode() == 0) {
                            toastShort("发布成功");
                            // RESULT_OK tells the calling screen that a post was published.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            toastShort(betBean.getMsg());
                            // On 401, the stored user info is cleared and the user is sent to
                            // login.
                            if (betBean.getCode() == 401) {
                                SharedInfo.getInstance().setUserInfoBean(null);
                                startActivity(new Intent(context, LoginActivity.class));
                                finish();
                            }
                        }
                    }
                });
    }
}
