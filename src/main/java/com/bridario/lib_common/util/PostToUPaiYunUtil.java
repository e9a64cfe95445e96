/*
 * Uploads a local file to "/v1/upload/avatar" as a raw octet-stream body and hands back the "data"
 * field as a string. It reuses NetRequestUtil's client, request builder, body reader and envelope
 * parser, and follows the same rules: network failure, a non-object body and a code other than 200
 * go to onFail, on the main thread.
 */
package com.bridario.lib_common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.bridario.lib_common.callback.PostToUPaiYunCallback;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Uploads an image file to the backend's avatar store; the callback gets the stored file's URL. */
public class PostToUPaiYunUtil {

    public static void postImgToUPaiYun(Context context, String path, final PostToUPaiYunCallback callback) {
        // The file is sent as the whole request body, not as a form field.
        RequestBody body = RequestBody.create(new File(path), MediaType.parse("application/octet-stream"));
        final Handler handler = new Handler(Looper.getMainLooper());
        // buildRequest adds the base URL and the stored token, as for form requests.
        NetRequestUtil.CLIENT.newCall(NetRequestUtil.buildRequest("/v1/upload/avatar", body)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callback.onFail(NetRequestUtil.NETWORK_FAIL));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is read on OkHttp's worker thread; readBody closes the response.
                final String text = NetRequestUtil.readBody(response);
                handler.post(() -> {
                    JSONObject envelope = NetRequestUtil.parseEnvelope(text);
                    if (envelope == null) {
                        callback.onFail(NetRequestUtil.NETWORK_FAIL);
                    } else if (envelope.getIntValue("code") != 200) {
                        callback.onFail(envelope.getString("msg"));
                    } else {
                        // getString gives the raw text, so a URL arrives unquoted, unlike
                        // netSuccessRequest, which re-serializes data as JSON.
                        callback.onSuccess(envelope.getString("data"));
                    }
                });
            }
        });
    }
}
