package com.dormevio.zhiyue.android.model;

import android.app.Activity;
import android.content.res.Resources;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.JsonException;
import com.dormevio.zhiyue.android.api.client.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.TougaoActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketActionMessage;
import com.dormevio.zhiyue.android.api.parser.exception.DataParserException;
import com.dormevio.zhiyue.android.db.dao.RedPacketDao;
import com.dormevio.zhiyue.android.db.entity.RedPacketRecord;
import com.dormevio.zhiyue.android.model.manager.AppPortalItemsNewManager;
import com.dormevio.zhiyue.android.model.manager.ProductClipManager;
import com.dormevio.zhiyue.android.model.manager.QiniuUploadManager;
import com.dormevio.zhiyue.android.model.manager.ScoreRulesManager;
import com.dormevio.zhiyue.android.model.manager.SecondHandManager;
import com.dormevio.zhiyue.android.model.manager.UserManager;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.ArticleInfo;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.DraftType;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandTypeMeta;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeHeader;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeSpecial;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeTopic;
import com.dormevio.zhiyue.android.model.meta.sp.SpCatItem;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.meta.user.Vendors;
import com.dormevio.zhiyue.android.model.transform.ArticleAbstractTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.json.JsonParser;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.okhttplib.Requests;
import com.okhttplib.a.e;
import org.apache.http.HttpException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** The app's data: it holds the backend client, the signed-in user and what it has loaded. */
public class ZhiyueModel {
    private final ZhiyueApi api;
    private final SystemManagers systemManagers;
    /**
     * Volatile for reads from other threads. loadUser, bindPhone and loadVendors replace it.
     */
    private volatile User user;
    /**
     * Loaded lazily by getRedPackages with no lock and not volatile, so the first call should come
     * from one thread.
     */
    private Map<String, RedPacketRecord> redPackages;
    private volatile ClipMetaList appClips;
    private final QiniuUploadManager qiniuUploadManager;
    private final ProductClipManager productClipManager;
    private final ScoreRulesManager scoreRulesManager;
    private final SecondHandManager secondHandManager;
    /**
     * city and mainArea are plain fields, so set them before other threads read them.
     */
    private boolean city;
    private boolean mainArea;
    private volatile AppResource appResource;
    private final AppPortalItemsNewManager appPortalItemsNewManager;
    /**
     * Field initializers run before the constructor body, so UserManager gets this while api and
     * systemManagers are still null. Its constructor must not read them.
     */
    private final UserManager userManager = new UserManager(this);

    public ZhiyueModel(ZhiyueApi api, SystemManagers systemManagers) {
        this.api = api;
        this.systemManagers = systemManagers;
        qiniuUploadManager = new QiniuUploadManager(api);
        productClipManager = new ProductClipManager(api, new ArticleAbstractTransform(), new HtmlParserImpl(),
                Resources.getSystem().getDisplayMetrics().widthPixels);
        scoreRulesManager = new ScoreRulesManager(systemManagers.getUserSettings(), api);
        // SecondHandManager also gets this before the constructor finishes, when
        // appPortalItemsNewManager is still null.
        secondHandManager = new SecondHandManager(this);
        appPortalItemsNewManager = new AppPortalItemsNewManager(api);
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
        // The kept user is replaced even by an anonymous one. If the call throws, the old user
        // stays.
        user = api.get("user/current", User.class);
        return user;
    }

    public String getUserId() {
        // Falls back to the id in the user settings until a user is loaded.
        return user == null ? systemManagers.getUserSettings().getUserId() : user.getId();
    }

    public boolean isUserAnonymous() {
        // No loaded user counts as anonymous.
        return user == null || user.isAnonymous();
    }

    /** Another user, by id. */
    public User getUser(String userId) throws HttpException, ApiException {
        // This leaves the kept user untouched.
        return api.get("user/info", User.class, "userId", userId);
    }

    /**
     * Sends GET (or POST) path with the key, value pairs through the okhttplib client; the callback
     * gets the answer, its JSON read into the callback's result bean.
     */
    public void request(final boolean post, final String path, e<?> callback, final String... params) {
        // The answer is read as a JsonElement and passed on as its JSON text, for parsing into the
        // callback's bean.
        Requests.enqueue(new Callable<String>() {
            @Override
            public String call() throws Exception {
                JsonElement answer = post ? api.<JsonElement>post(path, JsonElement.class, params)
                        : api.<JsonElement>get(path, JsonElement.class, params);
                // toString gives compact JSON text, for example {"result":0}.
                return answer.toString();
            }
        }, callback);
    }

    /** The red packets that chat rows have shown, by packet id; read from the device's store once. */
    public Map<String, RedPacketRecord> getRedPackages() {
        // The map is read once and kept. Later RedPacketDao inserts or updates do not reach it, so
        // change both.
        if (redPackages == null) {
            // This queries on the calling thread. RedPacketDao closes the database after the
            // query.
            redPackages = new RedPacketDao(ZhiyueApplication.getInstance()).queryAll();
        }
        return redPackages;
    }

    /**
     * Asks the server whether the red packet can still be claimed; the answer (the packet, with its
     * status) goes to the callback. The tag, the request's owner, is not used.
     */
    public void isHaveRedPacket(Object tag, int type, String packetId, e<RedPacketActionMessage> callback) {
        // A GET with only type and packetId. type is sent as decimal text, so 2 becomes "2".
        request(false, "redpacket/check", callback, "type", String.valueOf(type), "packetId", packetId);
    }

    /** Claims the red packet for the signed-in user. */
    public void receiveRedPacket(String packetId, e<RedPacketActionMessage> callback) {
        // Unlike the check, this is a POST.
        request(true, "redpacket/receive", callback, "packetId", packetId);
    }

    // Service providers

    public SpCallHomeHeader getCallHomeHeader(String appId) throws HttpException, ApiException {
        return api.get("sp/home/header", SpCallHomeHeader.class, "appId", appId);
    }

    public SpCallHomeSpecial getCallHomeSpecial(String appId) throws HttpException, ApiException {
        return api.get("sp/home/special", SpCallHomeSpecial.class, "appId", appId);
    }

    /** One page (from 0) of the service home's topics. */
    public SpCallHomeTopic getCallHomeTopic(String appId, int page, int size) throws HttpException, ApiException {
        // page counts from 0. With size 20, page 2 starts at the 41st topic.
        return api.get("sp/home/topics", SpCallHomeTopic.class, "appId", appId,
                "page", String.valueOf(page), "size", String.valueOf(size));
    }

    /** The top-level service categories, each with its sub-categories. */
    public List<SpCatItem> getServiceCategories(String appId) throws HttpException, ApiException {
        // The TypeToken subclass keeps List<SpCatItem> at runtime, so Gson reads each entry as
        // SpCatItem, not as a map.
        return api.get("sp/categories", new TypeToken<List<SpCatItem>>() { }.getType(), "appId", appId);
    }

    /** A page of the signed-in user's messages, newest first; type "-1" (or null) for all types. */
    public List<Message> getMessages(String type, int offset, int count) throws HttpException, ApiException {
        // offset counts messages, not pages: offset 20 with count 20 gives the second page of 20.
        return api.get("message/list", new TypeToken<List<Message>>() { }.getType(),
                "type", type, "offset", String.valueOf(offset), "count", String.valueOf(count));
    }

    /** Asks the backend to send a verification code by SMS to the phone. */
    public ActionMessage requestPhoneCode(String phone, String userId) throws HttpException, ApiException {
        // This only asks for the code. bindPhone does the binding.
        return api.post("user/phoneCode", ActionMessage.class, "phone", phone, "userId", userId);
    }

    /** Binds the phone to the signed-in user with the code it received, then reloads the user. */
    public ActionMessage bindPhone(String phone, String code) throws HttpException, ApiException {
        ActionMessage message = api.post("user/bindPhone", ActionMessage.class, "phone", phone, "code", code);
        // The reload lets the kept user show the phone. If the reload throws, the bind's answer is
        // lost, although the bind has already been posted.
        loadUser();
        return message;
    }

    // Articles

    public ArticleInfo getArticle(String articleId) throws HttpException, ApiException {
        return api.get("article/get", ArticleInfo.class, "articleId", articleId);
    }

    /** Likes the article for the signed-in user; the answer's extra is the new like count. */
    public ActionMessage likeArticle(String articleId) throws HttpException, ApiException {
        return api.post("article/like", ActionMessage.class, "articleId", articleId);
    }

    /** The user's orders: type 0 those they placed, 1 those placed at their shop. */
    public List<OrderOrderMeta> queryOrders(int type) throws HttpException, ApiException {
        return api.get("order/list", new TypeToken<List<OrderOrderMeta>>() { }.getType(), "type", String.valueOf(type));
    }

    // Regions and the app's clips

    /** One page (from 0) of the regions of the app's portal. */
    public PortalRegions getPortalRegions(String appId, String lbs, int page, int size) throws HttpException, ApiException {
        return api.get("region/list", PortalRegions.class, "appId", appId, "lbs", lbs,
                "page", String.valueOf(page), "size", String.valueOf(size));
    }

    /** The portal's regions whose names hold the keyword. */
    public PortalRegions searchRegions(String keyword, String appId, String deviceId, String lbs) throws HttpException, ApiException {
        return api.get("region/search", PortalRegions.class, "keyword", keyword, "appId", appId, "deviceId", deviceId, "lbs", lbs);
    }

    /** Makes the region the user's (the device's, for nobody signed in); the answer is the region. */
    public PortalRegion switchRegion(String regionId, String deviceId) throws HttpException, ApiException {
        return api.post("region/switch", PortalRegion.class, "regionId", regionId, "deviceId", deviceId);
    }

    /** The app's clips as loaded last; null before the first load. */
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
        // One file per DraftType, named after the enum constant plus ".json". Renaming a constant
        // leaves its old drafts unread.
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
            // Read and parse failures are only logged, and end in the empty list below, as for a
            // missing file.
            Logger.e("ZhiyueModel", "cannot read drafts " + file, e);
        }
        // A new list each time, so the caller may add to it and store it.
        return new ArrayList<Draft>();
    }

    /**
     * This overwrites that kind's whole file with the list. A failure is only logged, and the
     * caller is not told.
     */
    public void storeDraft(List<Draft> drafts, DraftType type) {
        File file = new File(systemManagers.getDraftDir(), type.name() + ".json");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // UTF-8, matching getDraftHistory's read.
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
        // tagInfoId, issueId and linkUrl go as null. postArticleWithLink takes locationType before
        // address, which is the reverse of this method's order.
        return postArticleWithLink(text, imageId, ext, title, note, lbs, clipId, null, contact, tagId, entry, null, null,
                locationType, address, videoType);
    }

    /** Posts an article to a subject (the target), with its link. */
    public TougaoActionMessage postArticle(String text, String imageId, String ext, String title, String note, String lbs,
                                           String target, int contact, String tagId, String entry, String issueId,
                                           String address, String linkUrl, int locationType, String videoType)
            throws HttpException, ApiException {
        // This sends target instead of clipId and has no tagInfoId.
        return api.post("article/post", TougaoActionMessage.class, "text", text, "imageId", imageId, "ext", ext,
                "title", title, "note", note, "lbs", lbs, "target", target, "contact", String.valueOf(contact),
                "tagId", tagId, "entry", entry, "issueId", issueId, "address", address, "linkUrl", linkUrl,
                "locationType", String.valueOf(locationType), "videoType", videoType);
    }

    public TougaoActionMessage postArticleWithLink(String text, String imageId, String ext, String title, String note,
                                                   String lbs, String clipId, String tagInfoId, int contact, String tagId,
                                                   String entry, String issueId, String linkUrl, int locationType,
                                                   String address, String videoType) throws HttpException, ApiException {
        // Names and values alternate, so every name must be followed by its value.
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
        // tradeType is sent as given: "0" for a sale, "1" for a want.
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
                                      String text, String areaId, String entry) throws HttpException, ApiException {
        return api.upload("comment/audio", ArticleComment.class, audioFile, "type", String.valueOf(commentType),
                "duration", String.valueOf(duration), "articleId", articleId, "commentId", commentId, "text", text,
                "areaId", areaId, "entry", entry);
    }

    /** Comments on an article (or replies to commentId); imageIds are joined by ";". */
    public ActionMessage commentArticle(String articleId, String articleItemId, String commentId, String text,
                                        boolean anonymous, String imageIds, int commentType, String areaId, String entry)
            throws HttpException, ApiException {
        // anonymous is sent as "1" or "0". imageIds stays one ";"-joined string, such as "a;b".
        return api.post("comment/post", ActionMessage.class, "articleId", articleId, "itemId", articleItemId,
                "commentId", commentId, "text", text, "anonymous", anonymous ? "1" : "0", "imageIds", imageIds,
                "type", String.valueOf(commentType), "areaId", areaId, "entry", entry);
    }

    /** Comments on a floor-grab article, taking the next floor; imageIds are joined by ";". */
    public ActionMessage commentGrab(String articleId, String text, String imageIds) throws HttpException, ApiException {
        return api.post("comment/grab", ActionMessage.class, "articleId", articleId, "text", text, "imageIds", imageIds);
    }

    /** An article's comments, oldest first. */
    public List<ArticleComment> getComments(String articleId) throws HttpException, ApiException {
        return api.get("comment/list", new TypeToken<List<ArticleComment>>() { }.getType(), "articleId", articleId);
    }

    /** Deletes the user's contribution; a refusal is answered as a message with code -1. */
    public ActionMessage destoryContrib(String postId) throws HttpException, DataParserException {
        try {
            // The catch order matters. DataParserException extends ApiException, so it is rethrown
            // before the broader catch turns other API errors into a -1 message.
            return api.post("contrib/destroy", ActionMessage.class, "id", postId);
        } catch (DataParserException e) {
            throw e;
        } catch (ApiException e) {
            // HttpException is not caught here and still reaches the caller.
            return new ActionMessage(-1, e.getMessage());
        }
    }

    public List<SecondHandTypeMeta> getAllSecondHandTypes(String src) throws HttpException, ApiException {
        return api.get("secondhand/types", new TypeToken<List<SecondHandTypeMeta>>() { }.getType(), "src", src);
    }

    // Clips and the feed

    /** The app's columns (clips), once loaded; null before. */
    public ClipMetaList getAppClips() {
        return appClips;
    }

    /** Loads the app's clips for the user's (or the device's) region, and keeps them. */
    public ClipMetaList loadAppClips(String appId, String deviceId) throws HttpException, ApiException {
        // The kept clips are replaced only when the call succeeds.
        appClips = api.get("app/clips", ClipMetaList.class, "appId", appId, "deviceId", deviceId);
        return appClips;
    }

    public void setAppClips(ClipMetaList appClips) {
        // Lets a caller put in clips it got elsewhere. getAppClips returns them next.
        this.appClips = appClips;
    }

    /** Whether the app is the city edition: posts carry where they were written, feed rows show their area. */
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
        // read may return fewer bytes than asked, so this loops until the array is full or the
        // stream ends (-1).
        for (int n; read < bytes.length && (n = in.read(bytes, read, bytes.length - read)) > 0; ) {
            read += n;
        }
        in.close();
        return bytes;
    }

    /** A page of the mixed feed: count items at most, after the first offset ones. */
    public List<MixFeedItemBvo> getFeed(int offset, int count) throws HttpException, ApiException {
        // An empty areaId asks for the whole city.
        return getFeed(offset, count, "");
    }

    /** A page of the feed of an area of the city ("" for the whole city). */
    public List<MixFeedItemBvo> getFeed(int offset, int count, String areaId) throws HttpException, ApiException {
        return api.get("feed/list", new TypeToken<List<MixFeedItemBvo>>() { }.getType(),
                "offset", String.valueOf(offset), "count", String.valueOf(count), "areaId", areaId);
    }

    // The home: its resources, the portal's entries, the score tasks and the sign-in

    /** The app's home resources, once loaded; null before. */
    public AppResource getAppResource() {
        return appResource;
    }

    public AppResource loadAppResource(String appId) throws HttpException, ApiException {
        // Kept for getAppResource and getSquareAD.
        appResource = api.get("app/resource", AppResource.class, "appId", appId);
        return appResource;
    }

    /** The square's ad of the home resources; null for none. */
    public MixFeedItemBvo getSquareAD() {
        // A local copy, so a concurrent loadAppResource cannot swap the resource between the null
        // check and the call.
        AppResource resource = appResource;
        return resource == null ? null : resource.getSquareAd();
    }

    public AppPortalItemsNewManager getAppPortalItemsNewManager() {
        return appPortalItemsNewManager;
    }

    public UserManager getUserManager() {
        return userManager;
    }

    /**
     * Claims the reward of the user's task of that action ("" for none) and hands the user's tasks to
     * the callback. The activity, the request's owner, is not used.
     */
    public void newTask(Activity activity, String action, e<?> callback) {
        request(true, "task/list", callback, "action", action);
    }

    /** Does the user's task of that action: the sign-in. */
    public VoUserSign signIn(String action) throws HttpException, ApiException {
        return api.post("task/do", VoUserSign.class, "action", action);
    }

    // Links: the signed-in user's vendor account, grabs and pushed events

    public String getUserAvatar() {
        // Null when no user is loaded, whatever the settings hold.
        return user == null ? null : user.getAvatar();
    }

    /** Signs in through the vendor account: its user becomes the model's user. */
    public Vendors loadVendors(String vendorId, String vendorToken) throws HttpException, ApiException {
        Vendors vendors = api.get("vendor/info", Vendors.class, "vendorId", vendorId, "vendorToken", vendorToken);
        // The user is replaced even when the answer's user is null, which then counts as
        // anonymous.
        user = vendors.getUser();
        return vendors;
    }

    /** The article of a grab (a giveaway that users grab). */
    public ArticleInfo getGrab(String grabId) throws HttpException, ApiException {
        return api.get("grab/get", ArticleInfo.class, "grabId", grabId);
    }

    /** Tells the backend that the user has acted on the event pushed to them. */
    public void eventFinish(Activity activity, e<?> callback) {
        // No parameters are sent, and the activity is not used.
        request(true, "event/finish", callback);
    }
}
