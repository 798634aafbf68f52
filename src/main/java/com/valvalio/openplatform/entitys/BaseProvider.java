package com.valvalio.openplatform.entitys;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 开放平台请求的基类：GET及三种POST（表单、字符串内容、数据流），用Android自带的Apache HttpClient
 */
public class BaseProvider {

    protected String _url;
    protected Map<String, String> _mustParams;
    protected OpenConsumer _consumer;
    protected Context _context;

    protected String doGet(String url, Map<String, String> params, Map<String, String> mustParams,
                           Map<String, String> headers, boolean needAccessToken) throws Exception {
        HttpGet get = new HttpGet(url + "?" + URLEncodedUtils.format(toPairs(params, mustParams), "UTF-8"));
        return getResultStringFromResponse(execute(get, headers));
    }

    protected HttpResponse doPostReturnResponse(String url, Map<String, String> params, Map<String, String> mustParams,
                                                Map<String, String> headers, String content, String charSet,
                                                InputStream inputStream, Long length, boolean needAccessToken,
                                                int type) throws Exception {
        HttpPost post;
        if (type == 1) {
            post = new HttpPost(url);
            post.setEntity(new UrlEncodedFormEntity(toPairs(params, mustParams), "UTF-8"));
        } else {
            post = new HttpPost(url + "?" + URLEncodedUtils.format(toPairs(null, mustParams), "UTF-8"));
            if (type == 2) {
                post.setEntity(new StringEntity(content, charSet));
            } else {
                post.setEntity(new InputStreamEntity(inputStream, length));
            }
        }
        return execute(post, headers);
    }

    protected String getResultStringFromResponse(HttpResponse response) throws Exception {
        return EntityUtils.toString(response.getEntity(), "UTF-8");
    }

    private HttpResponse execute(HttpRequestBase request, Map<String, String> headers) throws Exception {
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.addHeader(header.getKey(), header.getValue());
            }
        }
        return new DefaultHttpClient().execute(request);
    }

    private List<NameValuePair> toPairs(Map<String, String> params, Map<String, String> mustParams) {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        for (Map<String, String> map : new Map[]{params, mustParams}) {
            if (map != null) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
                }
            }
        }
        return pairs;
    }
}
