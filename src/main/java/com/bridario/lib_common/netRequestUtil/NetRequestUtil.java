/*
 * Sends form POSTs to the backend and turns each reply into either a success callback or a toast.
 * netSuccessRequest builds the form, buildRequest adds the base URL and token, and OkHttp runs the
 * call on its own threads. readBody takes the text there, and a main-looper Handler carries it
 * back so that parseEnvelope, the toast and the callback run on the UI thread. A dropped
 * connection, an unreadable or non-object body and any code other than 200 all end in fail.
 */
package com.bridario.lib_common.netRequestUtil;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.bridario.lib_common.UserInfoManager;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts form requests to the backend. The server answers {"code":200,"msg":"…","data":…};
 * any other code is a refusal whose msg is shown to the user.
 */
public class NetRequestUtil {

    /**
     * One shared client, which PostToUPaiYunUtil also uses, so every call goes through the same
     * dispatcher and connection pool.
     */
    public static final OkHttpClient CLIENT = new OkHttpClient();
    public static final String NETWORK_FAIL = "网络连接失败，请稍后重试";

    public static void netSuccessRequest(Context context, Map<String, String> data, String path,
                                         NetSuccessResultCallback callback) {
        // With no tip dialog, a failure only shows a toast.
        netSuccessRequest(context, null, data, path, callback);
    }

    public static void netSuccessRequest(Context context, final QMUITipDialog tipDialog, Map<String, String> data,
                                         String path, final NetSuccessResultCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        if (data != null) {
            for (Map.Entry<String, String> e : data.entrySet()) {
                // A null value is sent as empty text, because FormBody.Builder.add does not take
                // null.
                form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        // OkHttp calls Callback on a worker thread, so all dialog, toast and callback work is
        // posted to the main thread through this handler.
        final Handler handler = new Handler(Looper.getMainLooper());
        CLIENT.newCall(buildRequest(path, form.build())).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> fail(tipDialog, NETWORK_FAIL));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The blocking read happens here, off the UI thread, and readBody closes the
                // response, so only the string crosses to the main thread.
                final String body = readBody(response);
                handler.post(() -> {
                    JSONObject envelope = parseEnvelope(body);
                    if (envelope == null) {
                        fail(tipDialog, NETWORK_FAIL);
                    } else if (envelope.getIntValue("code") != 200) {
                        fail(tipDialog, envelope.getString("msg"));
                    } else {
                        // data is serialized back to JSON, so a string "abc" arrives as the quoted
                        // text "\"abc\"". On success the tip dialog stays open, and the callback
                        // must dismiss it.
                        callback.onSuccess(JSON.toJSONString(envelope.get("data")));
                    }
                });
            }
        });
    }

    /** A POST to the base URL (read now) + path, carrying the stored token. */
    public static Request buildRequest(String path, RequestBody body) {
        // Request.Builder.header does not take null, so a missing token is sent as an empty
        // header.
        String token = UserInfoManager.getUserToken();
        return new Request.Builder()
                .url(ApiConfig.getBaseUrl() + path)
                .header("token", token == null ? "" : token)
                .post(body)
                .build();
    }

    /** The body text, or null when it can't be read. */
    public static String readBody(Response response) {
        try {
            return response.body().string();
        } catch (IOException e) {
            return null;
        } finally {
            // Closing in finally releases the connection even when reading the body throws.
            response.close();
        }
    }

    /** The envelope, or null when the text is not a JSON object. */
    public static JSONObject parseEnvelope(String text) {
        try {
            return JSONObject.parseObject(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void fail(QMUITipDialog tipDialog, String msg) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        ToastUtils.showLong(msg);
    }
}
