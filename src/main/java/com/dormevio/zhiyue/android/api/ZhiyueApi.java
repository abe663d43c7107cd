package com.dormevio.zhiyue.android.api;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.ApiServerException;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.json.JsonParser;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The backend's HTTP client. Each call goes to a path under the base URL that the settings hold,
 * with the signed-in user's id in the "X-User-Id" header, and reads the JSON answer into a model
 * type. A network failure throws HttpException; an error status throws ApiServerException with
 * the server's message; an answer that can't be read throws a DataParserException.
 */
public class ZhiyueApi {
    static final String USER_HEADER = "X-User-Id";

    private final UserSettings userSettings;

    public ZhiyueApi(UserSettings userSettings) {
        this.userSettings = userSettings;
    }

    /** GET path?k1=v1&k2=v2, with the parameters given as key, value pairs. */
    public <T> T get(String path, Type type, String... params) throws HttpException, ApiException {
        String query = encode(params);
        return request("GET", query.isEmpty() ? path : path + "?" + query, null, type);
    }

    /** POST path with the key, value pairs as a form. */
    public <T> T post(String path, Type type, String... params) throws HttpException, ApiException {
        return request("POST", path, encode(params), type);
    }

    private <T> T request(String method, String path, String form, Type type) throws HttpException, ApiException {
        String body;
        int status;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(userSettings.getApiBaseUrl() + path).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty(USER_HEADER, userSettings.getUserId());
            if (form != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                out.write(form.getBytes("UTF-8"));
                out.close();
            }
            status = connection.getResponseCode();
            body = read(status < 400 ? connection.getInputStream() : connection.getErrorStream());
            connection.disconnect();
        } catch (IOException e) {
            throw new HttpException("cannot reach the server: " + e.getMessage(), e);
        }
        if (status >= 400) {
            throw new ApiServerException(status, errorMessage(body));
        }
        return JsonParser.parse(body, type);
    }

    private static String errorMessage(String body) {
        try {
            return new JSONObject(body).optString("message", body);
        } catch (JSONException e) {
            return body;
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    private static String encode(String... params) {
        StringBuilder query = new StringBuilder();
        try {
            for (int i = 0; i + 1 < params.length; i += 2) {
                if (params[i + 1] == null) {
                    continue;
                }
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(URLEncoder.encode(params[i], "UTF-8")).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return query.toString();
    }
}
