/*
 * Runs each API call as a GET on an AsyncTask. The background step asks OpenPlatformProvider for
 * the response text and wraps it, or the Throwable raised, in a Pair. onPostExecute then hands
 * that Pair to the ResponseCallback on the main thread. send always builds a GetTask with
 * withToken false.
 */
package com.jalnovia.android.wo.bp.request;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Pair;

import com.valvalio.openplatform.entitys.OpenPlatformProvider;
import com.jalnovia.android.util.Logger;
import com.jalnovia.android.common.util.ResponseCallback;
import com.jalnovia.android.util.UrlParamsEncoder;
import com.jalnovia.android.wo.bp.BalancePaymentSDK;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class RequestLauncher {
    private static final String TAG = RequestLauncher.class.getSimpleName();

    /**
     * 指定请求的类型为get请求，并设置API接口地址及请求参数
     *
     * @param path 请求的接口地址
     * @param params 请求的参数
     */
    public static AsyncTask send(Context context, String path, Map<String, String> params, ResponseCallback callback) {
        // AsyncTask.execute uses the default serial executor, so requests queue and run one at a
        // time; the returned task lets a caller cancel it.
        GetTask task = new GetTask(context, false, path, params, callback);
        return task.execute();
    }

    /**
     * The Pair holds the response text first and the Throwable second; on success the Throwable is
     * null.
     */
    private static abstract class BaseTask extends AsyncTask<Void, Integer, Pair<String, Throwable>> {
        private final String path;
        private final ResponseCallback callback;
        private Context context;

        public BaseTask(Context context, String path, ResponseCallback callback) {
            this.context = context;
            this.path = path;
            this.callback = callback;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Pair<String, Throwable> pair) {
            // This runs on the main thread, so the callback and everything it triggers run there
            // too.
            deliver(pair);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            reportProgress(values);
        }

        protected void deliver(Pair<String, Throwable> pair) {
            // A null callback means the request still runs and its result is dropped.
            if (callback != null) {
                callback.onResult(pair.first, pair.second);
            }
        }

        protected void reportProgress(Integer... values) {}

        public String getPath() {
            return path;
        }

        public Context getContext() {
            return context;
        }
    }

    private static class GetTask extends BaseTask {
        private boolean withToken = false;
        private Map<String, String> params;

        @Override
        protected Pair<String, Throwable> doInBackground(Void... voids) {
            return fetch(voids);
        }

        public GetTask(Context context, boolean withToken, String path, Map<String, String> params, ResponseCallback callback) {
            super(context, path, callback);
            this.withToken = withToken;
            this.params = params;
        }

        protected Pair<String, Throwable> fetch(Void... voids) {
            try {
                OpenPlatformProvider provider = new OpenPlatformProvider(getPath(), BalancePaymentSDK.openConsumer, getContext());
                // A null map is replaced so that doGet and the query-string logging both get a
                // map.
                if (params == null) {
                    params = new HashMap<>();
                }
                // A null data value here yields a Pair with both parts null, which
                // JsonResponseHandler reports as NETWORK_ERROR.
                String data = provider.doGet(params, withToken);
                try {
                    Logger.debugFormat(TAG, "Get:%s,with:%s completed\n(%s)", getPath(), UrlParamsEncoder.buildQuery(params), data);
                } catch (UnsupportedEncodingException e) {
                    Logger.debugFormat(TAG, "Get:%s,with:%s completed", getPath(), UrlParamsEncoder.buildQuery(params));
                }
                return new Pair<String, Throwable>(data, null);
            } catch (Throwable throwable) {
                try {
                    Logger.debugFormat(TAG, "Get:%s,with:%s fail", getPath(), UrlParamsEncoder.buildQuery(params));
                } catch (UnsupportedEncodingException e) {
                    Logger.debugFormat(TAG, "Get:%s fail", getPath());
                }
                return new Pair<String, Throwable>(null, throwable);
            }
        }
    }
}
