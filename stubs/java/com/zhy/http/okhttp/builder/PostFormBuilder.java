/*
 * Stand-in for okhttputils' builder of a multipart form POST with files.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Sends every file as application/octet-stream, where okhttputils guesses each file's type from
 * its name.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    private final MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);

    public PostFormBuilder addFile(String name, String filename, File file) {
        form.addFormDataPart(name, filename, RequestBody.create(MediaType.parse("application/octet-stream"), file));
        return this;
    }

    @Override
    public RequestCall build() {
        return new RequestCall(request.post(form.build()).build());
    }
}
