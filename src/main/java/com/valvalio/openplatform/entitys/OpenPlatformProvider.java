package com.valvalio.openplatform.entitys;

import android.content.Context;

import com.valvalio.openplatform.contants.Constants;
import com.valvalio.openplatform.utils.ParamsUtil;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;

public class OpenPlatformProvider extends BaseProvider {

    public OpenPlatformProvider(String url, OpenConsumer consumer,
                       Map<String, String> mustParams, Context context) {
        this._url = url;
        this._mustParams = mustParams;
        this._consumer = consumer;
        this._context = context;

        _mustParams.put(Constants.RequestParamName.APP_KEY, _consumer.getAppId());
        _mustParams.put(Constants.RequestParamName.TIME_STAMP, ParamsUtil.getTimeStamp());
    }

    public OpenPlatformProvider(String url, OpenConsumer consumer, Context context) {
        this._url = url;
        this._consumer = consumer;
        this._context = context;

        this._mustParams = new HashMap<String, String>();
        _mustParams.put(Constants.RequestParamName.APP_KEY, _consumer.getAppId());
        _mustParams.put(Constants.RequestParamName.TIME_STAMP, ParamsUtil.getTimeStamp());
    }

    public String doGet(Map<String, String> params, boolean needAccessToken) throws Exception {
        return doGet(_url, params, _mustParams, null, needAccessToken);
    }

    public String doGet(Map<String, String> params, Map<String, String> headers, boolean needAccessToken) throws Exception {
        return doGet(_url, params, _mustParams, headers, needAccessToken);
    }

    public String doPost(Map<String, String> params, boolean needAccessToken) throws Exception {
        return getResultStringFromResponse(doPostResponse(params, needAccessToken));
    }

    public String doPost(Map<String, String> headers,
                         Map<String, String> params, boolean needAccessToken) throws Exception {
        return getResultStringFromResponse(doPostResponse(headers, params, needAccessToken));
    }

    public String doPost(Map<String, String> headers, String content, String charSet, boolean needAccessToken) throws Exception {
        return getResultStringFromResponse(doPostResponse(headers, content, charSet, needAccessToken));
    }

    public String doPost(String content, String charSet, boolean needAccessToken) throws Exception {
        return getResultStringFromResponse(doPostResponse(content, charSet, needAccessToken));
    }

    public String doPost(InputStream inputStream, long length, boolean needAccessToken) throws Exception {
        return getResultStringFromResponse(doPostResponse(inputStream, length, needAccessToken));
    }

    public HttpResponse doPostResponse(Map<String, String> params, boolean needAccessToken) throws Exception {
        return doPostReturnResponse(_url, params, _mustParams, null, null,
                null, null, null, needAccessToken,
                1);
    }

    public HttpResponse doPostResponse(Map<String, String> headers,
                                       Map<String, String> params, boolean needAccessToken) throws Exception {
        return doPostReturnResponse(_url, params, _mustParams, headers, null,
                null, null, null, needAccessToken,
                1);
    }

    public HttpResponse doPostResponse(Map<String, String> headers, String content, String charSet, boolean needAccessToken) throws Exception {
        return doPostReturnResponse(_url, null, _mustParams, headers, content,
                charSet, null, null, needAccessToken,
                2);
    }

    public HttpResponse doPostResponse(String content, String charSet, boolean needAccessToken) throws Exception {
        return doPostReturnResponse(_url, null, _mustParams, null, content,
                charSet, null, null, needAccessToken,
                2);
    }

    public HttpResponse doPostResponse(InputStream inputStream, long length, boolean needAccessToken) throws Exception {
        return doPostReturnResponse(_url, null, _mustParams, null, null,
                null, inputStream, length, needAccessToken,
                3);
    }
}
