package com.dormevio.zhiyue.android.api;

import android.util.Base64;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.ApiServerException;
import com.dormevio.zhiyue.android.api.datasource.DataSource;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.ScoreRuleItem;
import com.dormevio.zhiyue.android.model.meta.image.QiniuMeta;
import com.dormevio.zhiyue.android.model.meta.image.QiniuUploadResult;
import com.dormevio.zhiyue.android.model.meta.order.ProductClipMetas;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.json.JsonParser;

import com.google.gson.reflect.TypeToken;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;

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
        // With no non-null value the query is empty and no "?" is added.
        return request("GET", query.isEmpty() ? path : path + "?" + query, null, type);
    }

    /** POST path with the key, value pairs as a form. */
    public <T> T post(String path, Type type, String... params) throws HttpException, ApiException {
        return request("POST", path, encode(params), type);
    }

    /** POST path with the file's bytes (base64) as the form field "file", beside the pairs. */
    public <T> T upload(String path, Type type, String file, String... params) throws HttpException, ApiException {
        byte[] bytes;
        try {
            // The whole file is held in memory, and base64 grows it by a third: a 3 MB file
            // becomes a 4 MB field before URL encoding.
            FileInputStream in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            bytes = out.toByteArray();
        } catch (IOException e) {
            // A file that can't be read is reported like a network failure.
            throw new HttpException("cannot read " + file, e);
        }
        // params must have an even length. Given ["a"], the pairs become ("a","file") and the
        // file's bytes are dropped.
        String[] all = Arrays.copyOf(params, params.length + 2);
        all[params.length] = "file";
        all[params.length + 1] = Base64.encodeToString(bytes, Base64.NO_WRAP);
        return post(path, type, all);
    }

    // ---- drafts and uploads ----

    /** A page of an order's (or a user's) product clip, from the cursor next ("0" for the first). */
    public ProductClipMetas loadProductClips(String userId, String orderId, String origin, String next, String date,
                                             String platform, String osName) throws HttpException, ApiException {
        return get("clips/product", ProductClipMetas.class, "userId", userId, "orderId", orderId, "origin", origin,
                "next", next, "date", date, "platform", platform, "os", osName);
    }

    /** A page of size articles of a group's (or its topic's) clip, from the cursor next. */
    public ProductClipMetas loadGroupProductClips(String groupId, String topicId, String size, String next)
            throws HttpException, ApiException {
        return get("clips/group", ProductClipMetas.class, "groupId", groupId, "topicId", topicId, "size", size, "next", next);
    }

    /** A token for picture uploads. */
    public QiniuMeta getQiniuInfo() throws HttpException, ApiException {
        return get("qiniu/info", QiniuMeta.class);
    }

    /** Tokens for picture and video uploads. */
    public QiniuMeta getQiniuInfo(String url) throws HttpException, ApiException {
        return get("qiniu/info", QiniuMeta.class, "url", url);
    }

    /** Stores the file under the key in the file store. */
    public QiniuUploadResult uploadFile(String src, String key, String token) throws HttpException, ApiException {
        return upload("qiniu/upload", QiniuUploadResult.class, src, "key", key, "token", token);
    }

    /** Stores a copy of the stored picture turned by degree under rotatedKey. */
    public ActionMessage rotateImage(String key, String degree, String rotatedKey) throws HttpException, ApiException {
        return post("image/rotate", ActionMessage.class, "key", key, "degree", degree, "rotatedKey", rotatedKey);
    }

    public List<ScoreRuleItem> getScoreRules(DataSource.LoadOrder loadOrder) throws HttpException, ApiException {
        return get("score/rules", new TypeToken<List<ScoreRuleItem>>() { }.getType());
    }

    private <T> T request(String method, String path, String form, Type type) throws HttpException, ApiException {
        String body;
        int status;
        try {
            // The base URL and the path are joined as they are, with no separator added. The URL
            // is read on every call, so a changed setting applies to the next request.
            HttpURLConnection connection = (HttpURLConnection) new URL(userSettings.getApiBaseUrl() + path).openConnection();
            connection.setRequestMethod(method);
            // Connecting may take 10 s and each read may wait 30 s.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            // The user id is read at each call, so refreshUser takes effect on the next request.
            connection.setRequestProperty(USER_HEADER, userSettings.getUserId());
            if (form != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                out.write(form.getBytes("UTF-8"));
                out.close();
            }
            status = connection.getResponseCode();
            // Statuses below 400 are read from the input stream, others from the error stream,
            // which may be null.
            body = read(status < 400 ? connection.getInputStream() : connection.getErrorStream());
            connection.disconnect();
        } catch (IOException e) {
            throw new HttpException("cannot reach the server: " + e.getMessage(), e);
        }
        if (status >= 400) {
            // Only statuses of 400 and above get here. Redirects and 2xx answers go on to parsing.
            throw new ApiServerException(status, errorMessage(body));
        }
        return JsonParser.parse(body, type);
    }

    private static String errorMessage(String body) {
        try {
            // The JSON "message" field is used when present. Otherwise, or when the body isn't
            // JSON, the whole body is the message.
            return new JSONObject(body).optString("message", body);
        } catch (JSONException e) {
            return body;
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            // A missing error stream gives an empty body, and so an empty error message.
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        return out.toString("UTF-8");
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // read returns -1 at the end of the stream, which ends the loop.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        // copy closes the input stream but leaves the output open.
        in.close();
    }

    private static String encode(String... params) {
        StringBuilder query = new StringBuilder();
        try {
            // Values go in pairs, and a trailing key without a value is ignored. Given
            // ("a","1","b",null,"c","x y"), the result is "a=1&c=x+y": a null value drops its
            // pair.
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
            // UTF-8 is always supported, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
        return query.toString();
    }
}
