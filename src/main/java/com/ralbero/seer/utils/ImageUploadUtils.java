/*
 * Lets a screen pick images into a picker view and later upload them one at a time. initPicker
 * sends the picker's add button to the Matisse gallery under a request code, and addPicked puts
 * the resulting intent's images into the picker. upload then handles the pictures in order: each
 * is copied, compressed and posted, and the next starts only after the server returns a URL. The
 * callback receives the URLs joined by commas, or the first failure ends the run.
 */
package com.ralbero.seer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import cn.droidlover.xdroidbase.log.XLog;

import com.google.gson.Gson;
import com.ralbero.seer.bean.ImageBean;
import com.ralbero.seer.bean.UpLoadingImagesBean;
import com.ralbero.seer.cfg.AppConfig;
import com.yzs.imageshowpickerview.ImageShowPickerBean;
import com.yzs.imageshowpickerview.ImageShowPickerListener;
import com.yzs.imageshowpickerview.ImageShowPickerView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import id.zelory.compressor.Compressor;
import okhttp3.Call;

/**
 * 发帖和回复的图片：选图，然后依次压缩并上传，全部成功后回调逗号分隔的图片地址
 */
public class ImageUploadUtils {

    /**
     * Receives the end of an upload run. onFailed carries no partial URLs, even when some pictures
     * were already uploaded.
     */
    public interface Callback {
        void onUploaded(String urls);

        void onFailed();
    }

    /**
     * 图片选择器：点击添加格从相册选图，最多 max 张
     */
    public static void initPicker(final Activity activity, final ImageShowPickerView pickerView, final int max, final int requestCode) {
        pickerView.setImageLoaderInterface(new Loader());
        pickerView.setNewData(new ArrayList<ImageBean>());
        pickerView.setPickerListener(new ImageShowPickerListener() {
            @Override
            public void addOnClickListener(int remainNum) {
                // With the list full, only a toast shows and the gallery stays closed. Otherwise
                // the gallery allows just the remaining slots, so max 9 with 3 picked allows 6.
                if (pickerView.getDataList().size() >= max) {
                    Toast.makeText(activity, "最多选择" + max + "张图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                Matisse.from(activity).choose(MimeType.allOf()).maxSelectable(max - pickerView.getDataList().size())
                        .imageEngine(new GlideEngine()).forResult(requestCode);
            }

            @Override
            public void picOnClickListener(List<ImageShowPickerBean> list, int position, int remainNum) {
            }

            @Override
            public void delOnClickListener(int position, int remainNum) {
            }
        });
        pickerView.show();
    }

    /**
     * 把相册返回的图片加入选择器
     */
    public static void addPicked(ImageShowPickerView pickerView, Intent data) {
        // data must be the result of the gallery opened by initPicker; each chosen URI is stored
        // as its string form.
        for (Uri uri : Matisse.obtainResult(data)) pickerView.addData(new ImageBean(uri.toString()));
    }

    public static void upload(Context context, List<ImageShowPickerBean> pictures, Callback callback) {
        uploadNext(context, pictures, new ArrayList<String>(), callback);
    }

    private static void uploadNext(final Context context, final List<ImageShowPickerBean> pictures, final List<String> urls, final Callback callback) {
        // urls also counts progress: its size is the index of the next picture, and when it equals
        // the picture count the run is done. An empty list reports success at once.
        if (urls.size() == pictures.size()) {
            callback.onUploaded(android.text.TextUtils.join(",", urls));
            return;
        }
        File file;
        try {
            // The picture is first copied to a local file for the compressor. Any failure in
            // copying or compressing ends the run with onFailed.
            file = new Compressor(context).setMaxWidth(640).setMaxHeight(480).setQuality(75)
                    .compressToFile(copy(context, Uri.parse(pictures.get(urls.size()).getImageShowPickerUrl())));
        } catch (Exception e) {
            XLog.d("compress === " + e);
            callback.onFailed();
            return;
        }
        OkHttpUtils.post()
                .url(AppConfig.URL + "/dj-api/file/upload_card")
                .addFile("file", ".jpg", file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onFailed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        UpLoadingImagesBean bean = new Gson().fromJson(response, UpLoadingImagesBean.class);
                        if (bean == null || bean.getCode() != 0) {
                            callback.onFailed();
                            return;
                        }
                        // Recursing from the reply keeps uploads sequential and the URLs in
                        // picture order, so three pictures give "u1,u2,u3" after the third reply.
                        urls.add(bean.getUrl());
                        uploadNext(context, pictures, urls, callback);
                    }
                });
    }

    /**
     * 把选中的图片复制到缓存目录
     */
    private static File copy(Context context, Uri uri) throws Exception {
        // nanoTime gives each copy its own name in the cache directory.
        File file = new File(context.getCacheDir(), "upload_" + System.nanoTime());
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return file;
    }
}
