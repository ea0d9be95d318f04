/*
 * Lists daily bonus tasks, each row showing a behavior name, award and progress text; a row's
 * progress cell opens a weekly sign-in dialog only when the progress equals the marker text.
 * Tapping that cell opens the login screen when no token is stored; otherwise querySignIn posts to
 * the sign-in query endpoint. On code 0, showSignInDialog builds a seven-day grid from the
 * response's weeks flags and current day. The dialog's button calls signIn, which posts to the
 * save endpoint and marks today's icon. The three parallel sign-in lists, mSignInListBean and
 * mCurrentDatePosition are state the dialog writes and signIn reads.
 */
package com.ralbero.seer.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import com.google.gson.Gson;
import com.ralbero.seer.R;
import com.ralbero.seer.bean.DailyRewardsListBean;
import com.ralbero.seer.bean.SignInListBean;
import com.ralbero.seer.bean.UserInfoBean;
import com.ralbero.seer.cfg.AppConfig;
import com.ralbero.seer.custom.SharedInfo;
import com.ralbero.seer.ui.activity.LoginActivity;
import com.ralbero.seer.utils.NoDoubleClickUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class DailyBonusRecyclerViewAdapter extends
        RecyclerView.Adapter<DailyBonusRecyclerViewAdapter.SimpleAdapterViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<DailyRewardsListBean.ListBean> mDailyBonusList;
    private List<ImageView> mImageViewList = new ArrayList<>();
    private DailyRewardsListBean.ListBean mListBean;
    /**
     * Fetched once at construction and never reassigned; its token is sent as the token header of
     * both sign-in requests.
     */
    private final UserInfoBean mUserInfoBean;
    /**
     * Index-aligned with signInTvList, signInIvList and weeks: index 0 is Monday through 6 for
     * Sunday, and true means that day's flag was "1".
     */
    private List<Boolean> signInList = new ArrayList<>();
    private List<TextView> signInTvList = new ArrayList<>();
    private List<ImageView> signInIvList = new ArrayList<>();
    private Dialog mSignInDialog;

    private List<DailyRewardsListBean.ListBean> mDailyRewardslist = new ArrayList<>();
    private List<DailyRewardsListBean.ListBean> mDailyRewardslistShell = new ArrayList<>();
    private DailyRewardsListBean mDailyRewardsListBean;
    private SignInListBean mSignInListBean;
    /**
     * Index into weeks of the day matching the response's currentDate; signIn uses it to choose
     * which icon to change after a successful save.
     */
    private int mCurrentDatePosition;
    /**
     * Compared verbatim with currentDate from the server, so a match needs the exact,
     * case-sensitive English day name.
     */
    private static final String[] weeks = new String[]{"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};


    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daily_bonus_list, parent, false);
        // Passing true makes the holder bind its views through KnifeKit.
        SimpleAdapterViewHolder vh = new SimpleAdapterViewHolder(v, true);
        v.setTag(vh);

        return vh;

    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_award)
        TextView mTvAward;
        @BindView(R.id.tv_current_progress)
        TextView mTvCurrentProgress;

        public SimpleAdapterViewHolder(View view, boolean isItem) {
            super(view);
            if (isItem) {
                KnifeKit.bind(this, view);
            }
        }
    }


    public DailyBonusRecyclerViewAdapter(Context context, List<DailyRewardsListBean.ListBean> dailyBonusList) {
        this.mContext = context;
        this.mDailyBonusList = dailyBonusList;
        mLayoutInflater = LayoutInflater.from(mContext);
        mUserInfoBean = SharedInfo.getInstance().getUserInfoBean();
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, int position) {
        // mListBean is overwritten on every bind and holds only the most recently bound row; the
        // click listener uses the local progress captured here instead.
        mListBean = mDailyBonusList.get(position);
        // A null entry returns early, leaving the recycled holder's previous text and listener in
        // place.
        if (mListBean == null) {
            return;
        }
        final String everydayBehavior = mListBean.getEverydayBehavior();
        String award = mListBean.getAward();
        final String progress = mListBean.getProgress();

        // An empty field clears the text that a recycled holder may still hold from another row.
        if (!TextUtils.isEmpty(everydayBehavior)) {
            holder.mTvName.setText(everydayBehavior);
        } else {
            holder.mTvName.setText("");
        }
        if (!TextUtils.isEmpty(award)) {
            holder.mTvAward.setText(award);
        } else {
            holder.mTvAward.setText("");
        }
        if (!TextUtils.isEmpty(progress)) {
            holder.mTvCurrentProgress.setText(progress);
            // Only progress equal to this marker gets the highlight color, and the same comparison
            // gates the click handler below.
            if ("查看".equals(progress)) {
                holder.mTvCurrentProgress.setTextColor(mContext.getResources().getColor(R.color.blue_green_39e8ff));
            } else {
                holder.mTvCurrentProgress.setTextColor(mContext.getResources().getColor(R.color.white));
            }
        } else {
            holder.mTvCurrentProgress.setText("");
        }


        // Each bind replaces the holder's listener, so a recycled holder never keeps a previous
        // row's progress value.
        holder.mTvCurrentProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Every row has a listener, but rows with any other progress ignore the tap here.
                if (!"查看".equals(progress)) {
                    return;
                }
                // A missing user bean or token sends the user to LoginActivity; mContext must be
                // an XActivity for the toast cast to succeed.
                if (mUserInfoBean == null || mUserInfoBean.getToken() == null) {

                    ((XActivity) mContext).toastShort("请先登录");

                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    querySignIn();
                }
            }
        });
    }

    /**
     * Posts an empty JSON object, which Gson writes as {} for the empty map, with the stored token
     * as a header; the caller has already checked that the token is non-null.
     */
    private void querySignIn() {

        Map<String, String> params = new HashMap<>();

        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST + "/djsignin/sign")
                .addHeader("token", mUserInfoBean.getToken())
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        ((XActivity) mContext).toastShort("请求异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);


                        // The parsed bean replaces mSignInListBean, which the dialog reads when it
                        // is created; a null parse result, as for an empty body, ends here with no
                        // message.
                        mSignInListBean = new Gson().fromJson(response, SignInListBean.class);
                        if (mSignInListBean == null) {
                            return;
                        }

                        // Code 0 opens the dialog; any other code shows the server's msg.
                        if (mSignInListBean.getCode() == 0) {
                            showSignInDialog();
                        } else {
                            ((XActivity) mContext).toastShort(mSignInListBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Builds a new Dialog on each call and replaces the previous reference; Android runs onCreate
     * when show is first called, so mSignInListBean must already hold the query response by then.
     */
    private void showSignInDialog() {
        mSignInDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                final View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_sign_in, null, false);

                TextView tvDialogClose = contentView.findViewById(R.id.tv_dialog_close);
                final TextView signInButton = contentView.findViewById(R.id.tv_sign_in);

                TextView tvSignIn1 = contentView.findViewById(R.id.tv_sign_in_1);
                ImageView ivSignIn1 = contentView.findViewById(R.id.iv_sign_in_1);
                TextView tvSignIn2 = contentView.findViewById(R.id.tv_sign_in_2);
                ImageView ivSignIn2 = contentView.findViewById(R.id.iv_sign_in_2);
                TextView tvSignIn3 = contentView.findViewById(R.id.tv_sign_in_3);
                ImageView ivSignIn3 = contentView.findViewById(R.id.iv_sign_in_3);
                TextView tvSignIn4 = contentView.findViewById(R.id.tv_sign_in_4);
                ImageView ivSignIn4 = contentView.findViewById(R.id.iv_sign_in_4);
                TextView tvSignIn5 = contentView.findViewById(R.id.tv_sign_in_5);
                ImageView ivSignIn5 = contentView.findViewById(R.id.iv_sign_in_5);
                TextView tvSignIn6 = contentView.findViewById(R.id.tv_sign_in_6);
                ImageView ivSignIn6 = contentView.findViewById(R.id.iv_sign_in_6);
                TextView tvSignIn7 = contentView.findViewById(R.id.tv_sign_in_7);
                ImageView ivSignIn7 = contentView.findViewById(R.id.iv_sign_in_7);

                setContentView(contentView);
                String currentDate = mSignInListBean.getCurrentDate();
                SignInListBean.WeeksBean weeks = mSignInListBean.getWeeks();

                // Clearing first keeps each list at exactly seven entries when the dialog is
                // opened again.
                signInList.clear();
                signInTvList.clear();
                signInIvList.clear();


                String monday = weeks.getMonday();
                String tuesday = weeks.getTuesday();
                String wednesday = weeks.getWednesday();
                String thursday = weeks.getThursday();
                String friday = weeks.getFriday();
                String saturday = weeks.getSaturday();
                String sunday = weeks.getSunday();

                // A day counts as signed in only when its flag is exactly "1"; null or any other
                // value gives false.
                signInList.add("1".equals(monday));
                signInList.add("1".equals(tuesday));
                signInList.add("1".equals(wednesday));
                signInList.add("1".equals(thursday));
                signInList.add("1".equals(friday));
                signInList.add("1".equals(saturday));
                signInList.add("1".equals(sunday));

                signInTvList.add(tvSignIn1);
                signInTvList.add(tvSignIn2);
                signInTvList.add(tvSignIn3);
                signInTvList.add(tvSignIn4);
                signInTvList.add(tvSignIn5);
                signInTvList.add(tvSignIn6);
                signInTvList.add(tvSignIn7);


                signInIvList.add(ivSignIn1);
                signInIvList.add(ivSignIn2);
                signInIvList.add(ivSignIn3);
                signInIvList.add(ivSignIn4);
                signInIvList.add(ivSignIn5);
                signInIvList.add(ivSignIn6);
                signInIvList.add(ivSignIn7);

                // Example: currentDate "Wednesday" matches i = 2, so setSignInInfo styles Monday
                // and Tuesday as past days and Wednesday as today, while Thursday to Sunday keep
                // their layout look. If no name matches, nothing is styled and
                // mCurrentDatePosition keeps its earlier value.
                for (int i = 0; i < DailyBonusRecyclerViewAdapter.weeks.length; i++) {
                    if (DailyBonusRecyclerViewAdapter.weeks[i].equals(currentDate)) {
                        mCurrentDatePosition = i;
                        setSignInInfo(mCurrentDatePosition, signInButton);
                    }
                }


                tvDialogClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }

                        // Dismisses only a dialog that still exists and is showing.
                        if (mSignInDialog != null && mSignInDialog.isShowing()) {
                            mSignInDialog.dismiss();
                        }
                    }
                });

                signInButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Disabled before the request so repeated taps cannot send several saves;
                        // signIn re-enables it only on failure.
                        signInButton.setClickable(false);
                        signIn(signInButton);
                    }
                });


            }
        };


        // The dialog was just created, so this check passes and show triggers the onCreate above.
        if (mSignInDialog != null && !mSignInDialog.isShowing()) {
            mSignInDialog.show();
        }
    }


    /**
     * Posts an empty JSON body with the token to the save endpoint; the button stays disabled
     * after success and becomes clickable again after a network error or a non-zero code.
     */
    private void signIn(final TextView signInButton) {

        Map<String, String> params = new HashMap<>();

        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST + "/djsignin/save")
                .addHeader("token", mUserInfoBean.getToken())
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        ((XActivity) mContext).toastShort("请求异常，请稍后重试");

                        signInButton.setClickable(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);


                        // The save response overwrites mSignInListBean, so the weeks data the
                        // dialog was built from is no longer held.
                        mSignInListBean = new Gson().fromJson(response, SignInListBean.class);
                        if (mSignInListBean == null) {
                            return;
                        }

                        if (mSignInListBean.getCode() == 0) {

                            // Picks today's icon by the position set while the dialog was built,
                            // so signInIvList must still hold that dialog's views.
                            final ImageView imageView = signInIvList.get(mCurrentDatePosition);
                            imageView.setImageResource(R.mipmap.icon_sign_in_award);
                            signInButton.setText("已签到");
                            signInButton.setTextColor(mContext.getResources().getColor(R.color.black_blue_1a2c55));
                            signInButton.setBackgroundResource(R.drawable.shape_blue_2a356b_23dp_bg);

                        } else {
                            ((XActivity) mContext).toastShort(mSignInListBean.getMsg());
                            signInButton.setClickable(true);
                        }
                    }
                });
    }

    // Updates the days up to the current one; the current day also decides the sign-in button state
    private void setSignInInfo(int position, TextView signInButton) {

        // position must be below seven. Example: position 2 visits indices 0 to 2 only; an
        // unsigned Monday gets the out-of-date icon, a signed Tuesday gets already-received, and
        // Wednesday is highlighted as today.
        for (int i = 0; i <= position; i++) {
            Boolean signedIn = signInList.get(i);
            TextView textView = signInTvList.get(i);
            ImageView imageView = signInIvList.get(i);

            if (position == i) {
                textView.setTextColor(mContext.getResources().getColor(R.color.blue_gray_2efdff));
                if (signedIn) {
                    imageView.setImageResource(R.mipmap.icon_sign_in_award);
                    // Already signed today: the button is disabled and styled as done, the same
                    // look signIn sets after a successful save.
                    signInButton.setClickable(false);
                    signInButton.setText("已签到");
                    signInButton.setTextColor(mContext.getResources().getColor(R.color.black_blue_1a2c55));
                    signInButton.setBackgroundResource(R.drawable.shape_blue_2a356b_23dp_bg);
                } else {
                    imageView.setImageResource(R.mipmap.icon_sign_in_can_receive);

                    // Not yet signed: the button is enabled so its click listener can call signIn.
                    signInButton.setClickable(true);
                    signInButton.setText("立即签到");
                    signInButton.setTextColor(mContext.getResources().getColor(R.color.tab_tv_press));
                    signInButton.setBackgroundResource(R.mipmap.icon_login_bg);
                }
            } else {
                textView.setTextColor(mContext.getResources().getColor(R.color.black_blue_626fae));
                if (signedIn) {
                    imageView.setImageResource(R.mipmap.icon_sign_in_already_received);
                } else {
                    imageView.setImageResource(R.mipmap.icon_sign_in_out_of_date);
                }
            }


        }
    }

    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor, which is held by reference, so caller changes
        // apply once the adapter is notified.
        return mDailyBonusList.size();
    }


}
