/*
 * buildUrl and doGet form the GET path used by BillingPlus.request. buildUrl appends URL-encoded
 * parameters to a base URL. doGet fetches that URL and returns the body as UTF-8 text, or null on
 * any failure. doGet catches its own exceptions and only logs them in debug mode, so a network
 * error reaches callers as null rather than as an exception.
 */
package com.billing.sdkplus.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * http请求工具类
 */
public final class HttpClient {

    private static final String tag = HttpClient.class.getName();

    /**
     * 把参数编码后拼接到URL上
     * @param url 原URL，可以已带有参数
     * @param params 参数
     * @param charset 编码，null时为UTF-8
     */
    public static String buildUrl(String url, Map<String, Object> params, String charset) throws Exception {
        if (charset == null) {
            charset = "UTF-8";
        }
        StringBuilder sb = new StringBuilder(url);
        // The separator is '&' if the URL already has a query, else '?'. E.g. {l="a b&c", type=0}
        // appends ?l=a+b%26c&type=0, and after an existing query &l=a+b%26c&type=0.
        char separator = url.indexOf('?') < 0 ? '?' : '&';
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            //值为null的参数不发送
            if (entry.getValue() == null) {
                continue;
            }
            sb.append(separator)
              .append(URLEncoder.encode(entry.getKey(), charset)).append('=')
              .append(URLEncoder.encode(String.valueOf(entry.getValue()), charset));
            separator = '&';
        }
        return sb.toString();
    }

    /**
     * 发送GET请求
     * @return 返回内容，失败时为null
     */
    public static String doGet(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Five-second connect and read limits bound how long the worker thread in
            // BillingPlus.request can block.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            // Any status other than 200, e.g. 204 or 404, returns null with the body unread.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            Logger.debug(tag, "请求失败：" + url + "，" + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
