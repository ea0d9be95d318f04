/*
 * Shows the logged-in user's profile from the shared user record and lets the user replace their
 * avatar with a gallery picture. Picking exactly one picture starts a chain of steps.
 * onActivityResult compresses the picker entries and upLoadingImages posts the last compressed
 * file. uploadPhotoAsAvatar then sends the returned URL to the user update endpoint, and
 * requestAccount reloads the account, stores it and redraws the avatar and frame. mUserInfoBean
 * supplies the token that each request sends; it is reread from SharedInfo in initData, in
 * onResume and after the reload. A 401 code from the update or the reload clears the shared record
 * and opens login.
 */
package com.ralbero.seer.ui.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.ralbero.seer.R;
import com.ralbero.seer.bean.GeneralBean;
import com.ralbero.seer.bean.ImageBean;
import com.ralbero.seer.bean.UpLoadingImagesBean;
import com.ralbero.seer.bean.UserInfoBean;
import com.ralbero.seer.cfg.AppConfig;
import com.ralbero.seer.custom.MyApplication;
import com.ralbero.seer.custom.SharedInfo;
import com.ralbero.seer.utils.Loader;
import com.ralbero.seer.utils.NoDoubleClickUtils;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.yzs.imageshowpickerview.ImageShowPickerBean;
import com.yzs.imageshowpickerview.ImageShowPickerListener;
import com.yzs.imageshowpickerview.ImageShowPickerView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 个人信息
 */
public class PersonalInfoActivity extends XActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.iv_head_portrait_frame)
    ImageView mIvHeadPortraitFrame;

    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    /**
     * Links the Matisse launch in the picker's add callback to the check in onActivityResult; both
     * places must use this same value, or picked pictures are ignored.
     */
    private static final int REQUEST_CODE_CHOOSE = 233;

    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.rl_change_password)
    RelativeLayout mRlPassword;
    @BindView(R.id.rl_address)
    RelativeLayout mRlAddress;

    @BindView(R.id.it_picker_view)
    ImageShowPickerView pickerView;

    @BindView(R.id.ll_nickname)
    LinearLayout mLl_nickname;

    @BindView(R.id.tv_nickName2)
    TextView mTv_nickName2;

    /**
     * Each initImagePicker call makes a new empty list and hands it to the picker, so every
     * set-up, including the one after an account reload, starts with no thumbnails.
     */
    private List<ImageBean> list;
    /**
     * Snapshot of the picker's entries, taken after each single pick; its URLs are the source
     * paths that get compressed.
     */
    private List<ImageShowPickerBean> mDataList;
    private UserInfoBean mUserInfoBean;
    /**
     * Holds the compressed files from the latest single pick. It is cleared before each pass so
     * that only files from that pass remain, and its last entry is the one uploaded.
     */
    private List<File> mFileList = new ArrayList<>();

    /**
     * The binding class wires each of these four views to this method through a debouncing
     * listener, so a quick second tap does not reach the switch.
     */
    @OnClick({R.id.iv_back, R.id.rl_change_password, R.id.rl_address, R.id.ll_nickname})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_change_password:
                context.startActivity(new Intent(context, PasswordManagerActivity.class));
                break;
            case R.id.rl_address:
                context.startActivity(new Intent(context, AddressManagerActivity.class));
                break;
            case R.id.ll_nickname:
                // Passes the current nickname to the edit screen. A user logged out since is sent to
                // login instead.
                if (mUserInfoBean == null || mUserInfoBean.getToken() == null) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                    break;
                }
                Intent intent = new Intent(context, ModifyNickNameActivity.class);
                intent.putExtra("nickName", mUserInfoBean.getUser().getNickname());
                context.startActivity(intent);
                break;

        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("个人信息");
        mUserInfoBean = SharedInfo.getInstance().getUserInfoBean();
        if (null != mUserInfoBean && null != mUserInfoBean.getToken()) {
            // An empty username returns early, which skips the avatar and the frame; the picker is
            // still set up. An empty mobile only leaves the phone unset.
            if (null == mUserInfoBean.getUser() || TextUtils.isEmpty(mUserInfoBean.getUser().getUsername())) {
                initImagePicker();
                return;
            }
            mTvUserName.setText(mUserInfoBean.getUser().getUsername());
            if (!TextUtils.isEmpty(mUserInfoBean.getUser().getMobile())) {
                mTvPhone.setText(mUserInfoBean.getUser().getMobile());
            }
            // Goes through the circular loader; a missing or failing URL shows the default team
            // icon instead.
            loadRoundImage(mUserInfoBean.getUser().getUserAvatarUrl(), mIvHeadPortrait);
            // Hides the frame view when there is no frame URL, so an empty frame never shows the
            // placeholder icon over the avatar.
            if (TextUtils.isEmpty(mUserInfoBean.getUser().getIconFrame())) {
                mIvHeadPortraitFrame.setVisibility(View.GONE);
            } else {
                mIvHeadPortraitFrame.setVisibility(View.VISIBLE);
                loadImage(mUserInfoBean.getUser().getIconFrame(), mIvHeadPortraitFrame);
            }
        } else {
            toastShort("请先登录");
            context.startActivity(new Intent(context, LoginActivity.class));
            context.finish();
        }


        initImagePicker();

    }

    @Override
    protected void onResume() {
        super.onResume();

        mUserInfoBean = SharedInfo.getInstance().getUserInfoBean();
        if (null != mUserInfoBean && null != mUserInfoBean.getToken()) {
            mTv_nickName2.setText(mUserInfoBean.getUser().getNickname());

        } else {
            mTvUserName.setText("登录/注册");
            mTvPhone.setText("");
            mIvHeadPortrait.setImageResource(R.mipmap.icon_head_portrait_defaul);
        }

    }

    /**
     * Resets the picker to an empty list and links its add button to the Matisse gallery. It then
     * asks for storage read and write permission under request code 300, and rationaleListener
     * explains any earlier refusal.
     */
    private void initImagePicker() {

        list = new ArrayList<>();
        Log.e("list", "======" + list.size());
        pickerView.setImageLoaderInterface(new Loader());
        pickerView.setNewData(list);
        pickerView.setShowAnim(true);
        pickerView.setPickerListener(new ImageShowPickerListener() {
            @Override
            public void addOnClickListener(int imageViewNumber) {


                //选择相册照片
                Matisse.from(context)
                        .choose(MimeType.allOf())//图片类型
                        .countable(true)//true:选中后显示数字;false:选中后显示对号
                        .maxSelectable(imageViewNumber + 1)//可选的最大数
                        .gridExpectedSize(300)//图片显示表格的大小最后为维除2
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//图像方向
                        .thumbnailScale(0.85f)//缩放比例
                        .imageEngine(new GlideEngine())//图片加载引擎
                        .forResult(REQUEST_CODE_CHOOSE);

            }

            // Taps on a thumbnail or on its delete button do nothing here; the picker's own data
            // list is the only record of what was shown.
            @Override
            public void picOnClickListener(List<ImageShowPickerBean> ls, int position, int imageViewNumber) {

            }

            @Override
            public void delOnClickListener(int position, int imageViewNumber) {

            }
        });
        pickerView.show();


        AndPermission.with(this)
                .requestCode(300)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .rationale(rationaleListener)
                .callback(this)
                .start();
    }

    /**
     * AndPermission calls this when an explanation is due before it asks again. Confirm resumes
     * the request and cancel abandons it. Each button ignores a tap that NoDoubleClickUtils
     * reports as a repeat, so a double tap cannot call resume or cancel twice.
     */
    private RationaleListener rationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
            AlertDialog.newBuilder(context)
                    .setTitle("请求权限")
                    .setMessage("请求权限")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            if (NoDoubleClickUtils.isDoubleClick()) return;
                            dialog.cancel();
                            rationale.resume();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            if (NoDoubleClickUtils.isDoubleClick()) return;
                            dialog.cancel();
                            rationale.cancel();

                        }

                    })
                    .show();
        }
    };


    /*
     * 压缩图片
     *
     * @param imagePath the image file
     * @return 压缩后的文件，失败时为 null
     */
    private File compressorImage(File imagePath) {
        // Starts as null, so an IOException from the compressor returns null. Callers skip null
        // results.
        File actualImage = null;
        try {
            // Scales the picture to fit within 640 by 480 and writes a JPEG at quality 75 into the
            // public directory named by MyApplication.PicName, keeping the source file unchanged.
            actualImage = new Compressor(this)
                    .setMaxWidth(640)
                    .setMaxHeight(480)
                    .setQuality(75)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(MyApplication.PicName).getAbsolutePath())
                    .compressToFile(imagePath);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return actualImage;
    }

    //根据uri返回文件绝对路径
    public String getRealFilePath(final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // Closed only after the read and only when the query returned a cursor; a null
                // cursor leaves data as null.
                cursor.close();
            }
        }
        return data;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<Uri> selected = Matisse.obtainResult(data);

            if (selected.size() == 1) {

                // Added before the login check, so the thumbnail stays on screen even when no
                // upload follows.
                pickerView.addData(new ImageBean(getRealFilePath(selected.get(0))));
                if (mUserInfoBean == null) {
                    toastShort("请先登录");
                    startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                // Every picker entry is compressed, not only the new one, and the upload uses the
                // last file, the picture just picked. Entries that fail compression are skipped.
                mDataList = pickerView.getDataList();
                if (mDataList != null && mDataList.size() > 0) {
                    mFileList.clear();
                    File file = null;
                    for (ImageShowPickerBean bean : mDataList) {
                        file = compressorImage(new File(bean.getImageShowPickerUrl()));
                        XLog.d("compressorImage === " + file);
                        if (file != null) {
                            mFileList.add(file);
                        }
                    }

                    if (mFileList != null && mFileList.size() > 0) {
                        // Uses the last index; for example, with three compressed entries, index 2
                        // is uploaded.
                        upLoadingImages(mFileList.get(mFileList.size() - 1));
                    } else {
                        toastShort("图片压缩失败");
                    }

                } else {
                    return;
                }


            } else {

                // Several pictures are converted to picker entries in selection order and added in
                // one call, with no compression or upload.
                List<ImageBean> imageBeans = new ArrayList<>();
                for (Uri uri : selected) {
                    String imageFilePath = getRealFilePath(uri);
                    imageBeans.add(new ImageBean(imageFilePath));
                }

                pickerView.addData(imageBeans);
            }
        }
    }

    /**
     * Posts the file as multipart field "file" with the name ".jpg". A code of 0 passes the
     * returned URL and the same file to uploadPhotoAsAvatar; any other code shows a toast. Network
     * errors are only logged, and a response that parses to null is dropped silently.
     */
    private void upLoadingImages(final File file) {

        OkHttpUtils.post()
                .url(AppConfig.URL + "/dj-api/file/upload_card")
                .addFile("file", ".jpg", file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("上传图片测试", "" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        UpLoadingImagesBean upLoadingImagesBean = new Gson().fromJson(response, UpLoadingImagesBean.class);
                        if (null == upLoadingImagesBean) return;
                        if (upLoadingImagesBean.getCode() == 0) {
                            //上传照片作为头像
                            String url = upLoadingImagesBean.getUrl();
                            XLog.d("url === " + url);
                            uploadPhotoAsAvatar(url, file);
                        } else {
                            toastShort("图片上传失败");
                        }

                    }
                });
    }

    /**
     * Sends {"userAvatarUrl": url} as JSON with the token header, so mUserInfoBean must be set
     * before this call.
     */
    private void uploadPhotoAsAvatar(String avatar, final File file) {
        Map<String, Object> params = new HashMap<>();
        params.put("userAvatarUrl", avatar);
        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST + "/user/update")
                .addHeader("token", mUserInfoBean.getToken())
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        // The compressed copy is deleted on error and also after any parsed
                        // response. A response that parses to null returns before deletion, so in
                        // that case the file stays on disk.
                        if (file.exists()) {
                            file.delete();
                        }
                        toastShort(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        GeneralBean generalBean = new Gson().fromJson(response, GeneralBean.class);
                        if (null == generalBean) return;
                        if (file.exists()) {
                            file.delete();
                        }
                        // Code 0 reloads the account so that the new avatar is shown. 401 drops
                        // the stored session and leaves for login. Other codes only show a toast.
                        if (generalBean.getCode() == 0) {
                            toastShort("头像上传成功");
                            requestAccount();
                        } else if (401 == generalBean.getCode()) {
                            toastShort(generalBean.getMsg());
                            SharedInfo.getInstance().setUserInfoBean(null);
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            toastShort("头像上传失败");

                        }

                    }
                });
    }

    //个人账户
    private void requestAccount() {
        // Fetches the current account and sends an empty token header when there is no record. The
        // reload replaces the stored record, the header images and the picker.
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST + "/user")
                .addHeader("token", mUserInfoBean == null ? "" : mUserInfoBean.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        toastShort("网络异常，账户余额查询失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        UserInfoBean accountBean = new Gson().fromJson(response, UserInfoBean.class);
                        if (null == accountBean) return;
                        if (accountBean.getCode() == 0) {
                            SharedInfo sharedInfo = SharedInfo.getInstance();
                            // The fetched record carries no session, so the token and expiry are
                            // copied from the current record before it is stored. Without this
                            // copy the stored user would lose its login.
                            accountBean.setToken(mUserInfoBean.getToken());
                            accountBean.setExpire(mUserInfoBean.getExpire());
                            sharedInfo.setUserInfoBean(accountBean);
                            mUserInfoBean = SharedInfo.getInstance().getUserInfoBean();
                            loadRoundImage(mUserInfoBean.getUser().getUserAvatarUrl(), mIvHeadPortrait);
                            if (TextUtils.isEmpty(mUserInfoBean.getUser().getIconFrame())) {
                                mIvHeadPortraitFrame.setVisibility(View.GONE);
                            } else {
                                mIvHeadPortraitFrame.setVisibility(View.VISIBLE);
                                loadImage(mUserInfoBean.getUser().getIconFrame(), mIvHeadPortraitFrame);
                            }

                            // Resets the picker to empty after a successful change, which drops
                            // the just-uploaded thumbnail.
                            initImagePicker();
                        } else {
                            toastShort(accountBean.getMsg());
                            // A 401 clears the record and opens login but does not finish this
                            // screen; onResume then shows the logged-out header on return.
                            if (401 == accountBean.getCode()) {
                                SharedInfo.getInstance().setUserInfoBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent);
                            }
                        }
                    }
                });
    }

    //加载圆形图片
    private void loadRoundImage(String url, final ImageView imageView) {
        // Loads the URL as a bitmap and center-crops it. setResource then replaces the default
        // assignment with a circular RoundedBitmapDrawable, so the avatar shows as a circle.
        Glide.with(context)
                .load(url)
                .asBitmap()
                .placeholder(R.mipmap.icon_team_default)
                .error(R.mipmap.icon_team_default)
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    //加载普通图片
    private void loadImage(String url, ImageView imageView) {
        // Plain load with no cropping or rounding, used for the avatar frame, with the same
        // fallback icon as the avatar.
        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.icon_team_default)
                .error(R.mipmap.icon_team_default)
                .into(imageView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;

    }
}
