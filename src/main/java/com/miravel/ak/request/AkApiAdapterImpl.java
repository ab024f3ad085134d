/*
 * Builds a JSON bid request from a mutable BidRequest tree and hands it to the AbstractHttpRequest
 * machinery through the overridden getters. It then turns the response bytes back into a
 * BidResponse wrapped in a ResultHolder. getParams serializes the request through
 * buildRequestParams and its per-section builders. getRequestProperty sets the JSON content type
 * and, outside debug mode, encrypts the request properties with a lazily generated AES key.
 * convert decrypts the response with that same key, again only outside debug mode, parses the
 * seatbid/bid tree, and tries to parse each bid's adm markup as VAST; the key is the only state
 * the two paths share.
 */
package com.miravel.ak.request;

import com.miravel.ak.factory.AkHelper;
import com.miravel.ak.log.AkLogger;

import app.mivaria.CryptoUtil;
import app.mivaria.VastParser;
import admodel.AdInfo;
import admodel.Bid;
import admodel.BidResponse;
import admodel.VastDocument;
import net.jalvovia.RequestConfig;
import net.rentarex.AbstractHttpRequest;
import net.rentarex.ResultHolder;
import response.Result;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class AkApiAdapterImpl extends AbstractHttpRequest {

    private static final String TAG = "AkApiAdapterImpl";

    /**
     * Timeouts and URL are copied from the Builder once and are only handed back by the overridden
     * getters.
     */
    private final int mReadTimeout;
    private final int mConnectTimeout;
    private final String mUrl;
    /**
     * Held by reference, not copied, so edits made to the Builder's BidRequest after build() still
     * show up in the next getParams call.
     */
    private final BidRequest mRequestParams;
    /**
     * Created lazily by getAesKey; volatile so the double-checked locking there publishes a fully
     * built array to other threads.
     */
    private volatile byte[] aesKey;
    private static final int DEFAULT_PREVIEW_LENGTH = 100;
    /**
     * Matches optional leading whitespace, one <?xml ...?> declaration and the whitespace after
     * it, anchored at the start of the string.
     */
    private static final String XML_DECLARATION_PATTERN = "^\\s*<\\?xml[^>]*>\\s*";
    /**
     * Byte order mark that may precede the markup; cleanAdmString removes every occurrence, not
     * just a leading one.
     */
    private static final String BOM_CHARACTER = "\uFEFF";

    private AkApiAdapterImpl(Builder builder) {
        this.mUrl = builder.url;
        this.mReadTimeout = builder.readTimeout;
        this.mConnectTimeout = builder.connectTimeout;
        this.mRequestParams = builder.requestParams;
    }

    /**
     * Generates the request parameters for the API in JSON format.
     * This method constructs a JSONObject that represents all the fields required
     * for a single ad request.
     */
    private JSONObject buildRequestParams() throws JSONException {
        // Top-level keys follow the OpenRTB bid request names. id, at and tmax are always written,
        // but org.json drops a key whose value is null, so a null id is left out rather than
        // written as null.
        JSONObject root = new JSONObject();
        root.put("id", mRequestParams.id);
        root.put("at", mRequestParams.auctionType);
        root.put("tmax", mRequestParams.tmax);

        AkLogger.debug("request params root id:" + mRequestParams.id);

        // ---------------- imp ----------------
        JSONArray imps = buildImpArray();
        // imp is always present, as an empty array when there are no impressions, unlike the
        // optional sections below, which are dropped when their builder returns null.
        root.put("imp", imps);

        // ---------------- app ----------------
        addIfNotNull(root, "app", buildAppObject());

        // ---------------- device ----------------
        addIfNotNull(root, "device", buildDeviceObject());

        // ---------------- user ----------------
        addIfNotNull(root, "user", buildUserObject());

        // ---------------- source & regs ----------------
        addIfNotNull(root, "source", buildSourceObject());
        addIfNotNull(root, "regs", buildRegsObject());
        return root;
    }

    /**
     * Each impression becomes one object with id, tagid and bidfloor; video and banner are
     * attached only when the impression has them, so an impression may carry both, one or neither.
     */
    private JSONArray buildImpArray() throws JSONException {
        JSONArray impArray = new JSONArray();
        List<Impression> imps = mRequestParams.impressions;
        if (imps != null) {
            for (Impression imp : imps) {
                JSONObject impObj = new JSONObject();
                impObj.put("id", imp.id);
                impObj.put("tagid", imp.tagId);
                impObj.put("bidfloor", imp.bidFloor);
                addIfNotNull(impObj, "video", buildVideoObject(imp.video));
                addIfNotNull(impObj, "banner", buildBannerObject(imp.banner));
                impArray.put(impObj);
            }
        }
        return impArray;
    }

    // No user object is sent with the request.
    private JSONObject buildUserObject() {
        return null;
    }


    /**
     * Returns null when regs is unset so the key is omitted. coppa is always sent, and the ext
     * block with gdpr, consent and us_privacy appears only when regs.ext is set; null strings in
     * it are dropped by put.
     */
    private JSONObject buildRegsObject() throws JSONException {
        if (mRequestParams.regs == null) return null;
        JSONObject regs = new JSONObject();
        regs.put("coppa", mRequestParams.regs.coppa);
        if (mRequestParams.regs.ext != null) {
            JSONObject ext = new JSONObject();
            ext.put("gdpr", mRequestParams.regs.ext.gdpr);
            ext.put("consent", mRequestParams.regs.ext.consent);
            ext.put("us_privacy", mRequestParams.regs.ext.usPrivacy);
            regs.put("ext", ext);
        }
        return regs;
    }

    /**
     * Returns null unless there is something to send. With the default accessType of -1, ext stays
     * empty, source stays empty and the section is omitted; accessType 0 gives
     * {"ext":{"accesstype":0}}.
     */
    private JSONObject buildSourceObject() throws JSONException {
        if (mRequestParams.source == null) return null;
        JSONObject source = new JSONObject();
        if (mRequestParams.source.ext != null) {
            JSONObject ext = new JSONObject();
            if (mRequestParams.source.ext.accessType >= 0) {
                ext.put("accesstype", mRequestParams.source.ext.accessType);
            }
            if (ext.length() > 0) {
                source.put("ext", ext);
            }
        }
        return source.length() == 0 ? null : source;
    }

    /**
     * paid is fixed at 0 and not taken from App. Null string fields are simply absent from the
     * output, and publisher carries only its id.
     */
    private JSONObject buildAppObject() throws JSONException {
        if (mRequestParams.app == null) return null;
        JSONObject app = new JSONObject();
        app.put("ver", mRequestParams.app.version);
        app.put("paid", 0);
        app.put("keywords", mRequestParams.app.keywords);
        app.put("storeurl", mRequestParams.app.storeUrl);
        app.put("id", mRequestParams.app.id);
        app.put("name", mRequestParams.app.name);
        app.put("domain", mRequestParams.app.domain);
        app.put("bundle", mRequestParams.app.bundle);
        if (mRequestParams.app.publisher != null) {
            JSONObject publisher = new JSONObject();
            publisher.put("id", mRequestParams.app.publisher.id);
            app.put("publisher", publisher);
        }

        return app;
    }

    private JSONObject buildDeviceObject() throws JSONException {
        if (mRequestParams.device == null) return null;
        JSONObject device = new JSONObject();
        // Putting null removes the key, so carrier is never sent. The other string fields are
        // likewise omitted when null, while the int fields are always written.
        device.put("carrier", null);
        device.put("devicetype", mRequestParams.device.deviceType);
        device.put("ua", mRequestParams.device.ua);
        device.put("ip", mRequestParams.device.ip);
        device.put("dpidmd5", mRequestParams.device.dpidMd5);
        device.put("js", mRequestParams.device.js);
        device.put("connectiontype", mRequestParams.device.connectionType);
        device.put("macsha1", mRequestParams.device.macSha1);
        device.put("make", mRequestParams.device.make);
        device.put("os", mRequestParams.device.os);
        device.put("ifa", mRequestParams.device.ifa);
        device.put("macmd5", mRequestParams.device.macMd5);
        device.put("osv", mRequestParams.device.osv);
        device.put("dpidsha1", mRequestParams.device.dpidSha1);
        device.put("model", mRequestParams.device.model);

        return device;
    }

    /**
     * startdelay is fixed at 0. The list fields are always written, as empty arrays when unset,
     * but companionad is added only when at least one companion ad exists.
     */
    private JSONObject buildVideoObject(Video v) throws JSONException {
        if (v == null) return null;
        JSONObject vid = new JSONObject();
        vid.put("w", v.width);
        vid.put("h", v.height);
        vid.put("pos", v.pos);
        vid.put("startdelay", 0);
        vid.put("minduration", v.minDuration);
        vid.put("maxduration", v.maxDuration);
        vid.put("linearity", v.linearity);
        vid.put("boxingallowed", v.boxingAllowed);
        vid.put("protocols", toJsonArray(v.protocols));
        vid.put("mimes", toJsonArray(v.mimes));
        vid.put("playbackmethod", toJsonArray(v.playbackMethods));
        vid.put("delivery", toJsonArray(v.delivery));
        vid.put("companiontype", toJsonArray(v.companionTypes));
        JSONArray companionAds = buildCompanionAdArray(v.companionAds);
        if (companionAds.length() > 0) {
            vid.put("companionad", companionAds);
        }
        return vid;
    }

    private JSONObject buildBannerObject(Banner2 b) throws JSONException {
        if (b == null) return null;
        JSONObject ban = new JSONObject();

        // A single format entry is built from width and height. mimes is always written, even when
        // empty, while api is written only when it has values.
        JSONArray formats = new JSONArray();
        JSONObject format = new JSONObject();
        format.put("w", b.width);
        format.put("h", b.height);
        formats.put(format);
        ban.put("format", formats);

        ban.put("mimes", toJsonArray(b.mimes));

        int[] api = b.api;
        if (api != null && api.length > 0) {
            ban.put("api", toJsonArray(api));
        }

        return ban;
    }

    /**
     * Always returns a non-null array, empty for a null or empty list, so the caller can test
     * length() instead of checking for null.
     */
    private JSONArray buildCompanionAdArray(List<CompanionAd> companionAds) throws JSONException {
        JSONArray companionAdsArray = new JSONArray();
        if (companionAds != null && !companionAds.isEmpty()) {
            for (CompanionAd ca : companionAds) {
                JSONObject companionAd = new JSONObject();
                companionAd.put("id", ca.id);
                companionAd.put("w", ca.width);
                companionAd.put("h", ca.height);
                companionAd.put("pos", ca.pos);
                companionAdsArray.put(companionAd);
            }
        }
        return companionAdsArray;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Fields are public and set directly; requestParams starts as an empty BidRequest so callers
     * can fill its fields in place before build().
     */
    public static class Builder {
        public String url;
        public int readTimeout;
        public int connectTimeout;
        public BidRequest requestParams = new BidRequest();

        public AkApiAdapterImpl build() {
            return new AkApiAdapterImpl(this);
        }
    }

    @Override
    public ResultHolder convert(byte[] bytes) {
        // In debug mode the body is taken as plain JSON. Otherwise it must first decrypt with the
        // key from getAesKey, and a decryption failure returns error code 40002 without attempting
        // to parse.
        if (!AkHelper.INSTANCE.isDebug) {
            bytes = decryptResponse(bytes);
            if (bytes == null) {
                return createErrorResult(40002, 
                    "request decrypt failed");
            }
        }

        try {
            // Any exception while decoding or parsing, for example a body that is not a JSON
            // object, is reported as code 20000 with the message empty ad. Missing fields inside
            // valid JSON do not throw, because the parsers use the opt getters.
            String body = new String(bytes, StandardCharsets.UTF_8).trim();
            AkLogger.debug("Ad Response body ：" + body);
            JSONObject root = new JSONObject(body);
            BidResponse bidResponse = parseBidResponse(root);
            AkLogger.debug("adm convert vast model：" + bidResponse);
            return createSuccessResult(bidResponse, root);
        } catch (Exception e) {
            AkLogger.error("BidResponse parsing error: " + e.getMessage());
            return createErrorResult(20000, "empty ad");
        }
    }

    /**
     * Double-checked locking: the unsynchronized read avoids locking once the key exists, and the
     * second read inside the lock stops two threads from generating different keys. The 128-bit
     * key is generated once per instance and read by both getRequestProperty and decryptResponse.
     * If AES is unavailable, the empty array assigned before the try is stored and returned on
     * every later call.
     */
    public byte[] getAesKey() {
        byte[] b = aesKey;
        if (b == null) {
            synchronized (this) {
                b = aesKey;
                if (b == null) {
                    b = new byte[0];
                    try {
                        KeyGenerator keyGen = KeyGenerator.getInstance("AES");
                        keyGen.init(128);
                        SecretKey secretKey = keyGen.generateKey();
                        b = secretKey.getEncoded();
                    } catch (NoSuchAlgorithmException e) {
                        AkLogger.dev(e);
                    }
                    aesKey = b;
                }
            }
        }
        return b;
    }

    @Override
    public int getConnectTimeout() {
        return mConnectTimeout;
    }

    /**
     * Serializes the request tree on every call. On any failure it logs and returns an empty array
     * instead of throwing, so the caller receives an empty body.
     */
    @Override
    public byte[] getParams() {
        try {
            JSONObject params = buildRequestParams();
            String json = params.toString();
            AkLogger.debug("AKApiAdapterImpl request params：" + json);
            return json.getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            AkLogger.error("Failed to build request params: " + e.getMessage());
            return new byte[0];
        } catch (Exception e) {
            AkLogger.error("Unexpected error in getParams: " + e.getMessage());
            return new byte[0];
        }
    }

    @Override
    public int getReadTimeout() {
        return mReadTimeout;
    }

    @Override
    public int getReqMethod() {
        return 1;
    }

    /**
     * Starts from the base class configuration. Debug mode adds the X-Debug-TraceLog header and
     * returns the config unencrypted. Otherwise the config is passed with the AES key to
     * CryptoUtil.encryptRequestProperty, and any Throwable there makes this method return null.
     */
    @Override
    public RequestConfig getRequestProperty() {
        RequestConfig config = super.getRequestProperty();
        if (AkHelper.INSTANCE.isDebug) {
            config.headers.put("X-Debug-TraceLog", "1");
        }
        // Set before the debug return so both paths carry the JSON content type, and before
        // encryption so it is part of the config handed to CryptoUtil.
        config.contentType = "application/json; charset=UTF-8";
        if (AkHelper.INSTANCE.isDebug) {
            return config;
        }
        
        try {
            return CryptoUtil.encryptRequestProperty(config, getAesKey());
        } catch (Throwable e) {
            AkLogger.error("Failed to encrypt request property: " + e.getMessage());
            return null;
        }
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    // ---------------- helpers ----------------
    private void addIfNotNull(JSONObject parent, String key, JSONObject child) throws JSONException {
        if (child != null) parent.put(key, child);
    }

    private void addIfNotNull(JSONObject parent, String key, JSONArray array) throws JSONException {
        if (array != null && array.length() > 0) parent.put(key, array);
    }

    /**
     * Copies every int in order; a null array gives an empty JSONArray rather than null.
     */
    private JSONArray toJsonArray(int[] a) {
        JSONArray arr = new JSONArray();
        if (a != null) {
            for (int i : a) {
                arr.put(i);
            }
        }
        return arr;
    }

    /**
     * Skips null and empty strings, so {"video/mp4", "", null} becomes ["video/mp4"]; a null array
     * gives an empty JSONArray.
     */
    private JSONArray toJsonArray(String[] a) {
        JSONArray arr = new JSONArray();
        if (a != null) {
            for (String s : a) {
                if (s != null && !s.isEmpty()) {
                    arr.put(s);
                }
            }
        }
        return arr;
    }

    // ---------------- private convert methods ----------------
    private byte[] decryptResponse(byte[] response) {
        try {
            return CryptoUtil.decrypt(getAesKey(), response);
        } catch (Throwable e) {
            AkLogger.error("BidResponse decrypt error - Result size: " +
                (response == null ? "0" : response.length) + ", Error: " + e.getMessage());
            return null;
        }
    }

    /**
     * Error holders carry only status, code and message; data is left unset.
     */
    private ResultHolder createErrorResult(int errorCode, String message) {
        Result result = new Result<>();
        result.status = Result.ResultStatus.RESULT_ERROR;
        result.code = errorCode;
        result.message = message;

        ResultHolder holder = new ResultHolder();
        holder.result = result;
        return holder;
    }

    private ResultHolder createSuccessResult(BidResponse bidResponse, JSONObject root) {
        Result result = new Result<>();
        result.status = Result.ResultStatus.RESULT_OK;
        result.data = bidResponse;

        ResultHolder holder = new ResultHolder();
        holder.result = result;
        return holder;
    }

    // ---------------- private business object parsers ----------------
    private BidResponse parseBidResponse(JSONObject root) {
        // optString returns an empty string for a missing key, so id, bidid and cur are never
        // null. seatBids stays unset when seatbid is missing or empty.
        BidResponse res = new BidResponse();
        res.id = root.optString("id");
        res.bidId = root.optString("bidid");
        res.currency = root.optString("cur");

        JSONArray seatBidArray = root.optJSONArray("seatbid");
        if (seatBidArray != null && seatBidArray.length() > 0) {
            res.seatBids = parseSeatBids(seatBidArray);
        }
        return res;
    }

    /**
     * Entries that are not JSON objects are skipped. A seat with no bid array is still added, with
     * its bids left unset.
     */
    private List<AdInfo> parseSeatBids(JSONArray seatBidArray) {
        List<AdInfo> seatBids = new ArrayList<>();
        for (int i = 0; i < seatBidArray.length(); i++) {
            JSONObject seatBidObj = seatBidArray.optJSONObject(i);
            if (seatBidObj != null) {
                AdInfo seatBid = new AdInfo();
                JSONArray bidArray = seatBidObj.optJSONArray("bid");
                if (bidArray != null && bidArray.length() > 0) {
                    seatBid.bids = parseBids(bidArray);
                }
                seatBids.add(seatBid);
            }
        }
        return seatBids;
    }

    private List<Bid> parseBids(JSONArray bidArray) {
        List<Bid> bids = new ArrayList<>();
        for (int i = 0; i < bidArray.length(); i++) {
            JSONObject bidObj = bidArray.optJSONObject(i);
            if (bidObj != null) {
                Bid bid = parseSingleBid(bidObj);
                bids.add(bid);
            }
        }
        return bids;
    }

    /**
     * Missing fields fall back to the org.json defaults: an empty string for text, 0 for w and h,
     * and NaN for price. adm is stored raw before parseAndSetAdm adds a parsed VAST document.
     */
    private Bid parseSingleBid(JSONObject bidObj) {
        Bid bid = new Bid();
        bid.id = bidObj.optString("id");
        bid.adid = bidObj.optString("adid");
        bid.impid = bidObj.optString("impid");
        bid.price = bidObj.optDouble("price");
        bid.nurl = bidObj.optString("nurl");
        bid.lurl = bidObj.optString("lurl");
        bid.adm = bidObj.optString("adm");
        bid.width = bidObj.optInt("w");
        bid.height = bidObj.optInt("h");
        AkLogger.debug("AkApiAdapterImpl width: " + bid.width);
        AkLogger.debug("AkApiAdapterImpl height: " + bid.height);
        parseAndSetAdm(bid);
        return bid;
    }

    /**
     * A blank or missing adm is left as it is, with no vastDocument. Otherwise the cleaned markup
     * is parsed as VAST only when, after trimming, it starts with the case-sensitive tag <VAST;
     * anything else is only logged.
     */
    private void parseAndSetAdm(Bid bid) {
        String adm = bid.adm;
        if (adm == null || adm.trim().isEmpty()) {
            return;
        }
        AkLogger.debug("adm : " + adm);
        String cleanedAdm = cleanAdmString(adm);
        if (cleanedAdm.trim().startsWith("<VAST")) {
            bid.vastDocument = parseVast(cleanedAdm);
        } else {
            logUnknownAdmFormat(bid.id, cleanedAdm);
        }
    }

    /**
     * Removes every BOM, then one leading XML declaration with the whitespace around it. For
     * example, a BOM followed by <?xml version="1.0"?>, a newline and <VAST version="3.0"> becomes
     * just <VAST version="3.0">. Without a declaration, leading whitespace is kept, which is why
     * the caller trims before testing.
     */
    private String cleanAdmString(String input) {
        return input.replace(BOM_CHARACTER, "").replaceFirst(XML_DECLARATION_PATTERN, "");
    }

    private void logUnknownAdmFormat(String bidId, String adm) {
        // Logs at most the first 100 characters: a 250-character adm shows characters 0 to 99, and
        // a 30-character one is shown whole.
        String unknownPreviewAdm = adm.substring(0, Math.min(DEFAULT_PREVIEW_LENGTH, adm.length()));
        AkLogger.debug("Unknown adm format for bid " + bidId + ": " + unknownPreviewAdm);
    }

    /**
     * Parse and I/O errors are logged and yield null, so the bid keeps its raw adm but gets no
     * vastDocument. Other runtime exceptions propagate to the catch in convert and fail the whole
     * response.
     */
    private VastDocument parseVast(String xml) {
        VastParser parser = new VastParser();
        try {
            return parser.parseVast(xml);
        } catch (XmlPullParserException | IOException e) {
            AkLogger.error("VAST parse error : " + e.getMessage());
        }
        return null;
    }

    /**
     * Mutable request tree read by the build methods. Null fields are omitted from the JSON, while
     * primitive fields of any section that is present are always sent, as 0 when unset.
     */
    public static class BidRequest {
        public String id;
        public int auctionType;
        public int tmax;
        public List<Impression> impressions;
        public App app;
        public Device device;
        public Source source;
        public Regs regs;
    }

    public static class Impression {
        public String id;
        public String tagId;
        public double bidFloor;
        public Video video;
        public Banner2 banner;
    }

    public static class Video {
        public int width;
        public int height;
        public int pos;
        public int minDuration;
        public int maxDuration;
        public int[] protocols;
        public int[] playbackMethods;
        public int[] delivery;
        public int[] companionTypes;
        public String[] mimes;
        public int linearity;
        public int boxingAllowed;
        public List<CompanionAd> companionAds;
    }

    public static class Banner2 {
        public int width;
        public int height;
        public String[] mimes;
        public int[] api;
    }

    public static class CompanionAd {
        public String id;
        public int width;
        public int height;
        public int pos;
    }

    public static class App {
        public String version;
        public String keywords;
        public String storeUrl;
        public String id;
        public String name;
        public String domain;
        public String bundle;
        public Publisher publisher;
    }

    public static class Publisher {
        public String id;
    }

    public static class Device {
        public String ua;
        public String ip;
        public String dpidMd5;
        public String macSha1;
        public String make;
        public String os;
        public String ifa;
        public String macMd5;
        public String osv;
        public String dpidSha1;
        public String model;
        public int deviceType;
        public int js;
        public int connectionType;
    }

    public static class Source {
        public SourceExt ext;
    }

    public static class SourceExt {
        // Negative means "not set"; only non-negative values are sent.
        public int accessType = -1;
    }

    public static class Regs {
        public int coppa;
        public RegsExt ext;
    }

    public static class RegsExt {
        public int gdpr;
        public String consent;
        public String usPrivacy;
    }
}
