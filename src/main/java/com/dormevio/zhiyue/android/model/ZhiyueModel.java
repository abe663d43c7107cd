package com.dormevio.zhiyue.android.model;

import android.content.res.Resources;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.JsonException;
import com.dormevio.zhiyue.android.api.client.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.TougaoActionMessage;
import com.dormevio.zhiyue.android.api.parser.exception.DataParserException;
import com.dormevio.zhiyue.android.model.manager.ProductClipManager;
import com.dormevio.zhiyue.android.model.manager.QiniuUploadManager;
import com.dormevio.zhiyue.android.model.manager.ScoreRulesManager;
import com.dormevio.zhiyue.android.model.manager.SecondHandManager;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.DraftType;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandTypeMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.transform.ArticleAbstractTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.google.gson.reflect.TypeToken;

import org.apache.http.HttpException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The app's data: it holds the backend client, the signed-in user and what it has loaded. */
public class ZhiyueModel {
    private final ZhiyueApi api;
    private final SystemManagers systemManagers;
    private volatile User user;
    private final QiniuUploadManager qiniuUploadManager;
    private final ProductClipManager productClipManager;
    private final ScoreRulesManager scoreRulesManager;
    private final SecondHandManager secondHandManager;
    private volatile ClipMetaList appClips;
    private boolean city;
    private boolean mainArea;

    public ZhiyueModel(ZhiyueApi api, SystemManagers systemManagers) {
        this.api = api;
        this.systemManagers = systemManagers;
        qiniuUploadManager = new QiniuUploadManager(api);
        productClipManager = new ProductClipManager(api, new ArticleAbstractTransform(), new HtmlParserImpl(),
                Resources.getSystem().getDisplayMetrics().widthPixels);
        scoreRulesManager = new ScoreRulesManager(systemManagers.getUserSettings(), api);
        secondHandManager = new SecondHandManager(this);
    }

    public ZhiyueApi getApi() {
        return api;
    }

    public SystemManagers getSystemManagers() {
        return systemManagers;
    }

    /** The user loaded last; null until one is loaded. */
    public User getUser() {
        return user;
    }

    /** Loads the signed-in user (an anonymous one when nobody is signed in) and keeps it. */
    public User loadUser() throws HttpException, ApiException {
        user = api.get("user/current", User.class);
        return user;
    }

    public String getUserId() {
        return user == null ? systemManagers.getUserSettings().getUserId() : user.getId();
    }

    public boolean isUserAnonymous() {
        return user == null || user.isAnonymous();
    }

    // ---- drafts and uploads ----

    public QiniuUploadManager getQiniuUploadManager() {
        return qiniuUploadManager;
    }

    public ProductClipManager getProductClipManager() {
        return productClipManager;
    }

    public ScoreRulesManager getScoreRulesManager() {
        return scoreRulesManager;
    }

    public SecondHandManager getSecondHandManager() {
        return secondHandManager;
    }

    /** The drafts of that kind kept on the device (an empty list when there are none). */
    public List<Draft> getDraftHistory(DraftType type) {
        File file = new File(systemManagers.getDraftDir(), type.name() + ".json");
        try {
            if (file.exists()) {
                List<Draft> drafts = JsonParser.parse(new String(readFile(file), "UTF-8"),
                        TypeToken.getParameterized(List.class, type.draftClass).getType());
                if (drafts != null) {
                    return drafts;
                }
            }
        } catch (IOException | JsonException e) {
            Logger.e("ZhiyueModel", "cannot read drafts " + file, e);
        }
        return new ArrayList<Draft>();
    }

    public void storeDraft(List<Draft> drafts, DraftType type) {
        File file = new File(systemManagers.getDraftDir(), type.name() + ".json");
        try {
            FileOutputStream out = new FileOutputStream(file);
            out.write(JsonUtils.toJson(drafts).getBytes("UTF-8"));
            out.close();
        } catch (IOException | JsonSerializeException e) {
            Logger.e("ZhiyueModel", "cannot write drafts " + file, e);
        }
    }

    /** Posts an article to a clip. */
    public TougaoActionMessage postArticle(String text, String imageId, String ext, String title, String note, String lbs,
                                           String clipId, int contact, String tagId, String entry, String address,
                                           int locationType, String videoType) throws HttpException, ApiException {
        return postArticleWithLink(text, imageId, ext, title, note, lbs, clipId, null, contact, tagId, entry, null, null,
                locationType, address, videoType);
    }

    /** Posts an article to a subject (the target), with its link. */
    public TougaoActionMessage postArticle(String text, String imageId, String ext, String title, String note, String lbs,
                                           String target, int contact, String tagId, String entry, String issueId,
                                           String address, String linkUrl, int locationType, String videoType)
            throws HttpException, ApiException {
        return api.post("article/post", TougaoActionMessage.class, "text", text, "imageId", imageId, "ext", ext,
                "title", title, "note", note, "lbs", lbs, "target", target, "contact", String.valueOf(contact),
                "tagId", tagId, "entry", entry, "issueId", issueId, "address", address, "linkUrl", linkUrl,
                "locationType", String.valueOf(locationType), "videoType", videoType);
    }

    public TougaoActionMessage postArticleWithLink(String text, String imageId, String ext, String title, String note,
                                                   String lbs, String clipId, String tagInfoId, int contact, String tagId,
                                                   String entry, String issueId, String linkUrl, int locationType,
                                                   String address, String videoType) throws HttpException, ApiException {
        return api.post("article/post", TougaoActionMessage.class, "text", text, "imageId", imageId, "ext", ext,
                "title", title, "note", note, "lbs", lbs, "clipId", clipId, "tagInfoId", tagInfoId,
                "contact", String.valueOf(contact), "tagId", tagId, "entry", entry, "issueId", issueId,
                "linkUrl", linkUrl, "locationType", String.valueOf(locationType), "address", address, "videoType", videoType);
    }

    /** Posts a second-hand sale (trade type 0) or want (1). */
    public TougaoActionMessage postSecondHand(String text, String imageId, String ext, String title, String note,
                                              String lbs, String target, int contact, String tagId, String entry,
                                              String issueId, String typeId, String tradeType, String salePrice,
                                              String oldPrice, String qualityLevel, int locationType, String address,
                                              String videoType) throws HttpException, ApiException {
        return api.post("secondhand/post", TougaoActionMessage.class, "text", text, "imageId", imageId, "ext", ext,
                "title", title, "note", note, "lbs", lbs, "target", target, "contact", String.valueOf(contact),
                "tagId", tagId, "entry", entry, "issueId", issueId, "typeId", typeId, "tradeType", tradeType,
                "salePrice", salePrice, "oldPrice", oldPrice, "qualityLevel", qualityLevel,
                "locationType", String.valueOf(locationType), "address", address, "videoType", videoType);
    }

    public ActionMessage updateArticle(String itemId, String title, String text, String linkUrl, String contactName,
                                       String address, String contactPhone, int locationType) throws HttpException, ApiException {
        return api.post("article/update", ActionMessage.class, "itemId", itemId, "title", title, "text", text,
                "linkUrl", linkUrl, "contactName", contactName, "address", address, "contactPhone", contactPhone,
                "locationType", String.valueOf(locationType));
    }

    public ActionMessage updateArticle(String itemId, String title, String text, String linkUrl, String contactName,
                                       String address) throws HttpException, ApiException {
        return updateArticle(itemId, title, text, linkUrl, contactName, address, null, -1);
    }

    /** Uploads a voice comment on an article (or a reply to commentId). */
    public ArticleComment uploadAudio(String audioFile, int commentType, long duration, String articleId, String commentId,
                                      String text, String areaId) throws HttpException, ApiException {
        return api.upload("comment/audio", ArticleComment.class, audioFile, "type", String.valueOf(commentType),
                "duration", String.valueOf(duration), "articleId", articleId, "commentId", commentId, "text", text,
                "areaId", areaId);
    }

    /** Comments on an article (or replies to commentId); imageIds are joined by ";". */
    public ActionMessage commentArticle(String articleId, String articleItemId, String commentId, String text,
                                        boolean anonymous, String imageIds, int commentType, String areaId, String entry)
            throws HttpException, ApiException {
        return api.post("comment/post", ActionMessage.class, "articleId", articleId, "itemId", articleItemId,
                "commentId", commentId, "text", text, "anonymous", anonymous ? "1" : "0", "imageIds", imageIds,
                "type", String.valueOf(commentType), "areaId", areaId, "entry", entry);
    }

    /** Deletes the user's contribution; a refusal is answered as a message with code -1. */
    public ActionMessage destoryContrib(String postId) throws HttpException, DataParserException {
        try {
            return api.post("contrib/destroy", ActionMessage.class, "id", postId);
        } catch (DataParserException e) {
            throw e;
        } catch (ApiException e) {
            return new ActionMessage(-1, e.getMessage());
        }
    }

    public List<SecondHandTypeMeta> getAllSecondHandTypes(String src) throws HttpException, ApiException {
        return api.get("secondhand/types", new TypeToken<List<SecondHandTypeMeta>>() { }.getType(), "src", src);
    }

    /** The app's clips, once loaded; null before. */
    public ClipMetaList getAppClips() {
        return appClips;
    }

    public ClipMetaList loadAppClips() throws HttpException, ApiException {
        appClips = api.get("app/clips", ClipMetaList.class);
        return appClips;
    }

    /** Whether the app runs as a city app (posts carry where they were written). */
    public boolean isCity() {
        return city;
    }

    public void setCity(boolean city) {
        this.city = city;
    }

    /** Whether the user is in the city's main area. */
    public boolean isMainArea() {
        return mainArea;
    }

    public void setMainArea(boolean mainArea) {
        this.mainArea = mainArea;
    }

    private static byte[] readFile(File file) throws IOException {
        FileInputStream in = new FileInputStream(file);
        byte[] bytes = new byte[(int) file.length()];
        int read = 0;
        for (int n; read < bytes.length && (n = in.read(bytes, read, bytes.length - read)) > 0; ) {
            read += n;
        }
        in.close();
        return bytes;
    }
}
