/*
 * Builds a bid request for one ad slot, sends it over HTTP on a shared executor, and lets
 * subclasses receive the outcome through the listener callbacks. load first checks that the SDK is
 * initialised. It then fills the builder's request parameters from five private builders:
 * impressions, app, device, privacy regs and source. The built request is wrapped with this object
 * as its listener, turned into a GET or POST task according to its method code, and submitted to
 * the executor. Many field values come from shared singletons and static holders such as
 * AkHelper.INSTANCE and DeviceIds, so those must be populated before load runs.
 */
package com.miravel.ak.ad.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;

import androidx.annotation.CallSuper;
import androidx.core.content.ContextCompat;

import com.miravel.ak.ad.base.callback.IAdFailed;
import com.miravel.ak.ad.base.request.IRequest;
import com.miravel.ak.ad.bean.PrivacyConfig;
import com.miravel.ak.factory.AkHelper;
import com.miravel.ak.info.AdSize;
import com.miravel.ak.log.AkLogger;
import com.miravel.ak.request.AkApiAdapterImpl;
import com.miravel.ak.utils.AppSetIdHelper;

import adconfig.AdConstants;
import app.mivaria.DeviceIds;
import app.mivaria.HashHelper;
import core.AppContext;
import errors.ErrorCode;
import net.jalvovia.GetTask;
import net.jalvovia.HttpTask;
import net.jalvovia.PostTask;
import net.jalvovia.RequestConfig;
import net.jalvovia.RequestExecutor;
import net.rentarex.RequestDefinition;
import net.rentarex.RequestListener;
import net.rentarex.RequestWrapper;
import admodel.BidResponse;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public abstract class AbstractAd implements IRequest, RequestListener {

    /**
     * Sent as the impression's tagId on every request.
     */
    public String mAdSpaceId;
    /**
     * Selects the impression format in buildRequestImp: 9 attaches a banner, and any other value
     * attaches a video.
     */
    public int mAdtype;
    /**
     * Both timeouts are copied into the request builder on each load call.
     */
    private int mReadTimeout = 10000;
    private int mConnectTimeout = 10000;
    /**
     * Stays null until setAdSize is called. While it is null, the banner falls back to 320x50.
     */
    private AdSize mAdSize;

    /**
     * channelId becomes the ad space id that is sent as the impression tag.
     */
    public AbstractAd(String channelId, int adtype, int ext) {
        mAdtype = adtype;
        mAdSpaceId = channelId;
    }

    @Override
    public void setTestAdType(int type) {
    }

    @Override
    public void setTestAdNum(int num) {
    }

    @Override
    public void setTestAdSize(String adSize) {
    }

    /**
     * Assembles the device section of the request from display metrics, network interfaces,
     * connectivity state, Android ID, MAC address and build properties. A failure in any one
     * lookup leaves that field at a fallback value instead of aborting the request.
     */
    private AkApiAdapterImpl.Device buildDevice() {
        AkApiAdapterImpl.Device bidDevice = new AkApiAdapterImpl.Device();

        // 获取屏幕尺寸
        DisplayMetrics displayMetrics = AppContext.getContext().getResources().getDisplayMetrics();
        // Computes the physical diagonal in inches from pixels divided by dpi. For example,
        // 1080x2340 at 400 dpi gives 2.7 and 5.85, so sqrt(7.29 + 34.22) ≈ 6.44, which is below 7
        // and is reported as a phone (4).
        double screenInches = Math.sqrt(Math.pow(displayMetrics.widthPixels / displayMetrics.xdpi, 2) + Math.pow(displayMetrics.heightPixels / displayMetrics.ydpi, 2));
        // 判断设备类型（平板或手机）
        if (screenInches >= 7.0) {
            bidDevice.deviceType = 5; // 平板
        } else {
            bidDevice.deviceType = 4; // 手机
        }

        bidDevice.ua = WebSettings.getDefaultUserAgent(AppContext.getContext());
        InetAddress localIP = null;
        try {
            // Takes the first non-loopback IPv4 address on the first interface that is up,
            // non-loopback and non-virtual. A SocketException leaves ip null.
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface nif = en.nextElement();
                if (nif.isUp() && !nif.isLoopback() && !nif.isVirtual()) { // 确保接口是活动的、非回环且非虚拟的
                    Enumeration<InetAddress> inetAddresses = nif.getInetAddresses();
                    while (inetAddresses.hasMoreElements()) {
                        InetAddress inetAddress = inetAddresses.nextElement();
                        if (inetAddress instanceof Inet4Address && !inetAddress.isLoopbackAddress()) {
                            localIP = inetAddress;
                            break; // 找到非回环的IPv4地址，退出循环
                        }
                    }
                    if (localIP != null) {
                        break; // 找到地址，退出主循环
                    }
                }
            }
        } catch (SocketException ignored) {

        }

        // 获取IP地址
        bidDevice.ip = (localIP != null) ? localIP.getHostAddress() : null;
        // 获取 Android ID
        try {
            // The Android ID is cached in DeviceIds.androidId and read from Settings only while
            // the cache is empty. A null result is then replaced with "" so that toLowerCase
            // cannot throw.
            if (TextUtils.isEmpty(DeviceIds.androidId)) {
                DeviceIds.androidId = Settings.Secure.getString(AppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        } catch (Throwable t) {
            AkLogger.debug(t);
        }
        if (DeviceIds.androidId == null) {
            DeviceIds.androidId = "";
        }
        String dpId = DeviceIds.androidId.toLowerCase();
        // 对 Android ID 进行 MD5 加密
        String md5AndroidId = "";
        try {
            // Hex-encodes the MD5 of the lowercased UTF-8 ID. Single-digit bytes are zero-padded,
            // so 0x0A becomes "0a", which keeps the result at 32 characters. Any exception leaves
            // dpidMd5 as "".
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(dpId.getBytes("UTF-8"));

            StringBuilder hexString = new StringBuilder(2 * digest.length);
            for (byte b : digest) {
                String h = Integer.toHexString(0xFF & b);
                if (h.length() == 1) {
                    hexString.append('0');
                }
                hexString.append(h);
            }
            md5AndroidId = hexString.toString();
        } catch (Exception ignored) {

        }
        bidDevice.dpidMd5 = md5AndroidId;
        // 设置其他相关信息
        bidDevice.js = 1;

        // 获取设备的网络连接类型
        ConnectivityManager cm = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Codes used: 0 for no capabilities or another transport, 1 for ethernet, 2 for wifi, 3
        // for cellular of unknown generation, 4, 5 and 6 for the cellular groups below. Ethernet
        // is tested first, so a network that has both ethernet and wifi reports 1.
        int connectionType = 0;
        if (cm != null) {

            Network network = cm.getActiveNetwork();
            NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
            if (capabilities != null) {
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    connectionType = 1;
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    connectionType = 2;
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    // Without READ_PHONE_STATE, getDataNetworkType is never called and any
                    // cellular link is reported as 3.
                    if (ContextCompat.checkSelfPermission(AppContext.getContext(), android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        TelephonyManager telephonyManager = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
                        if (telephonyManager != null) {
                            // Network types not listed here, including ones added after LTE, fall
                            // to the default and are reported as 3.
                            int networkType = telephonyManager.getDataNetworkType();
                            switch (networkType) {
                                case TelephonyManager.NETWORK_TYPE_GPRS: //1
                                case TelephonyManager.NETWORK_TYPE_EDGE: //2
                                case TelephonyManager.NETWORK_TYPE_CDMA: //4
                                case TelephonyManager.NETWORK_TYPE_1xRTT://7
                                case TelephonyManager.NETWORK_TYPE_IDEN://11
                                    connectionType = 4;
                                    break;
                                case TelephonyManager.NETWORK_TYPE_UMTS://3
                                case TelephonyManager.NETWORK_TYPE_EVDO_0://5
                                case TelephonyManager.NETWORK_TYPE_EVDO_A://6
                                case TelephonyManager.NETWORK_TYPE_HSDPA://8
                                case TelephonyManager.NETWORK_TYPE_HSUPA://9
                                case TelephonyManager.NETWORK_TYPE_HSPA://10
                                case TelephonyManager.NETWORK_TYPE_EVDO_B://12
                                case TelephonyManager.NETWORK_TYPE_EHRPD://14
                                case TelephonyManager.NETWORK_TYPE_HSPAP://15
                                    connectionType = 5;
                                    break;
                                case TelephonyManager.NETWORK_TYPE_LTE://13
                                    connectionType = 6;
                                    break;
                                case TelephonyManager.NETWORK_TYPE_UNKNOWN://0
                                default:
                                    connectionType = 3;
                                    break;
                            }
                        } else {
                            connectionType = 3;
                        }
                    } else {
                        connectionType = 3;
                    }
                } else {
                    connectionType = 0;
                }
            }
        }
        bidDevice.connectionType = connectionType;
        HashHelper hashHelper = HashHelper.getInstance();
        // An empty MAC is replaced by "unknown" before hashing, so macSha1 is always computed over
        // a non-empty string.
        String macAddress = hashHelper.getMacAddress();
        if (TextUtils.isEmpty(macAddress)) {
            macAddress = "unknown";
        }
        bidDevice.macSha1 = hashHelper.hash(macAddress, "SHA-1");

        bidDevice.macMd5 = hashHelper.md5(hashHelper.getMacAddress());
        bidDevice.make = Build.MANUFACTURER != null ? Build.MANUFACTURER.toLowerCase() : "";
        bidDevice.os = "Android";
        // The advertising identifier comes from AppSetIdHelper.
        bidDevice.ifa = AppSetIdHelper.getGAID();
        bidDevice.osv = Build.VERSION.RELEASE != null ? Build.VERSION.RELEASE : "";
        String androidID = null;

        // This is a second, uncached read of the Android ID, used only for dpidSha1. Errors are
        // logged and leave androidID null.
        try {
            Context context = AppContext.getContext();
            if (context != null) {
                androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        } catch (Exception e) {
            AkLogger.dev("Error getting Android ID: " + e.getMessage());
        }

        // When the ID is empty or equals this fixed value, the MD5 of manufacturer, model and
        // product concatenated is used in its place.
        if (TextUtils.isEmpty(androidID) || "9774d56d682e549c".equals(androidID)) {
            //  使用设备特征值生成哈希值作为 androidID
            String deviceFingerprint = Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
            androidID = hashHelper.md5(deviceFingerprint);
        }
        // The SHA-1 input is the ID or its fingerprint substitute, and "unknown" when both are
        // empty.
        bidDevice.dpidSha1 = hashHelper.hash(!TextUtils.isEmpty(androidID) ? androidID : "unknown", "SHA-1");
        bidDevice.model = Build.MODEL != null ? Build.MODEL : "";
        return bidDevice;
    }

    /**
     * Copies the privacy flags from AkHelper's privacyConfig. When no config is set, coppa and
     * gdpr default to 0 and consent and usPrivacy default to "".
     */
    private AkApiAdapterImpl.Regs buildRegs() {
        AkApiAdapterImpl.Regs bidRegs = new AkApiAdapterImpl.Regs();
        bidRegs.coppa = AkHelper.INSTANCE.privacyConfig != null ? AkHelper.INSTANCE.privacyConfig.getCoppa() : 0;
        AkApiAdapterImpl.RegsExt privacyInfo = new AkApiAdapterImpl.RegsExt();
        privacyInfo.gdpr = AkHelper.INSTANCE.privacyConfig != null ? AkHelper.INSTANCE.privacyConfig.getGdpr() : 0;
        privacyInfo.consent = AkHelper.INSTANCE.privacyConfig != null ? AkHelper.INSTANCE.privacyConfig.getGdprConsent() : "";
        privacyInfo.usPrivacy = AkHelper.INSTANCE.privacyConfig != null ? AkHelper.INSTANCE.privacyConfig.getUsPrivacy() : "";
        bidRegs.ext = privacyInfo;
        return bidRegs;
    }


    /**
     * Describes the host app. The version is the versionName for the app's own package; if the
     * lookup fails it stays "" and the failure is logged. Keywords, store URL, id, name, domain
     * and publisher id are read from AkHelper as they are at call time.
     */
    private AkApiAdapterImpl.App buildRequestApp() {
        AkApiAdapterImpl.App appInfo = new AkApiAdapterImpl.App();
        String packageName = AppContext.getPackageName();
        String programVersion = "";
        try {
            if ((AppContext.getContext() != null ? AppContext.getContext().getPackageManager() : null) != null) {
                programVersion = (AppContext.getContext() != null ? AppContext.getContext().getPackageManager() : null).getPackageInfo(packageName, 0).versionName;
            }
        } catch (Throwable t) {
            AkLogger.debug(t);
        }
        appInfo.version = programVersion;
        appInfo.keywords = AkHelper.INSTANCE.appKeywords;
        appInfo.storeUrl = AkHelper.INSTANCE.appStoreUrl;
        appInfo.id = AkHelper.INSTANCE.appId;
        appInfo.name = AkHelper.INSTANCE.appName;
        appInfo.domain = AkHelper.INSTANCE.appDomain;
        appInfo.bundle = AppContext.getPackageName();
        AkApiAdapterImpl.Publisher publisherInfo = new AkApiAdapterImpl.Publisher();
        publisherInfo.id = AkHelper.INSTANCE.publisherId;
        appInfo.publisher = publisherInfo;
        return appInfo;
    }

    /**
     * Produces a list holding exactly one impression with id "1", the ad space as tag and
     * AkHelper's floor price. A 720x1280 video of 5 to 60 seconds and a banner are both built, but
     * only one of them is attached.
     */
    private List<AkApiAdapterImpl.Impression> buildRequestImp() {
        List<AkApiAdapterImpl.Impression> imps = new ArrayList<>();
        AkApiAdapterImpl.Impression imp = new AkApiAdapterImpl.Impression();
        imp.id = "1";
        imp.tagId = mAdSpaceId;
        imp.bidFloor = AkHelper.INSTANCE.floorPrice;

        AkApiAdapterImpl.Video bidVideo = new AkApiAdapterImpl.Video();

        bidVideo.width = 720;
        bidVideo.height = 1280;
        bidVideo.pos = 1;
        bidVideo.minDuration = 5;
        bidVideo.maxDuration = 60;
        bidVideo.protocols = AdConstants.VIDEO_PROTOCOLS;
        bidVideo.mimes = AdConstants.VIDEO_MIMES;
        bidVideo.linearity = 1;
        bidVideo.boxingAllowed = 1;
        bidVideo.playbackMethods = AdConstants.VIDEO_PLAYBACK_METHODS;
        bidVideo.delivery = AdConstants.VIDEO_DELIVERY;

        //banner
        AkApiAdapterImpl.Banner2 bidBanner = new AkApiAdapterImpl.Banner2();
        // Uses the size set through setAdSize when present, otherwise 320x50.
        bidBanner.width = mAdSize != null ? mAdSize.getWidth() : 320;
        bidBanner.height = mAdSize != null ? mAdSize.getHeight() : 50;
        bidBanner.mimes = AdConstants.BANNER_MIMES;
        bidBanner.api = AdConstants.BANNER_API;

        List<AkApiAdapterImpl.CompanionAd> companionAds = new ArrayList<>();
        AkApiAdapterImpl.CompanionAd ad = new AkApiAdapterImpl.CompanionAd();
        // The companion slot reuses the device id, the same value that load uses as the bid
        // request id.
        ad.id = DeviceIds.getDeviceId();
        ad.width = 720;
        ad.height = 1280;
        ad.pos = 1;

        companionAds.add(ad);

        bidVideo.companionAds = companionAds;
        bidVideo.companionTypes = AdConstants.VIDEO_COMPANION_TYPES;
        // Type 9 sends only the banner. Every other type sends only the video with its companion
        // ad.
        if (mAdtype == 9) {
            imp.banner = bidBanner;
        } else {
            imp.video = bidVideo;
        }
        imps.add(imp);
        return imps;
    }


    /**
     * Wraps AkHelper's accessType in the source ext object.
     */
    private AkApiAdapterImpl.Source buildSource() {
        AkApiAdapterImpl.Source bidSource = new AkApiAdapterImpl.Source();

        AkApiAdapterImpl.SourceExt bidSourceExt = new AkApiAdapterImpl.SourceExt();

        bidSourceExt.accessType = AkHelper.INSTANCE.accessType;
        bidSource.ext = bidSourceExt;
        return bidSource;
    }


    /**
     * Expects a non-null list. When the list is empty it reports code 20000 with "empty ad" to
     * adFailed, if one is given, and returns true so the caller can stop.
     */
    public boolean isAdEmpty(List<?> bids, IAdFailed adFailed) {
        if (bids.isEmpty()) {
            if (adFailed != null) {
                adFailed.onRequestFailed(20000, "empty ad");
            }
            return true;
        } else {
            return false;
        }
    }


    /**
     * Must be called before load for the size to reach the banner impression.
     */
    public void setAdSize(AdSize adSize) {
        this.mAdSize = adSize;
    }

    /**
     * Aborts with code 10000 through this object's own onRequestFailed, passing a null request,
     * when the SDK is not initialised. Otherwise it assembles the request sections in a fixed
     * order and dispatches the HTTP task asynchronously, with results returning through the
     * listener callbacks.
     */
    public void load(int thirdTimeOut) {
        if (!AkHelper.INSTANCE.isInit.get()) {
            AkLogger.error(ErrorCode.INIT_MISS.getMessage());
            onRequestFailed(null, 10000, "not init");
            return;
        }

        AkApiAdapterImpl.Builder requestBuilder = AkApiAdapterImpl.builder();
        requestBuilder.url = AkHelper.INSTANCE.getUrl();
        requestBuilder.readTimeout = mReadTimeout;
        requestBuilder.connectTimeout = mConnectTimeout;
        String id = DeviceIds.getDeviceId();
        AkApiAdapterImpl.BidRequest bidRequest = requestBuilder.requestParams;
        bidRequest.id = id;
        bidRequest.auctionType = 1;
        // Declares first-price auction type 1 and a 5000 tmax for the bidder.
        bidRequest.tmax = 5000;

        List<AkApiAdapterImpl.Impression> imps = buildRequestImp();
        requestBuilder.requestParams.impressions = imps;

        AkApiAdapterImpl.App app = buildRequestApp();
        requestBuilder.requestParams.app = app;

        AkApiAdapterImpl.Device device = buildDevice();
        requestBuilder.requestParams.device = device;

        AkApiAdapterImpl.Regs regs = buildRegs();
        requestBuilder.requestParams.regs = regs;

        AkApiAdapterImpl.Source source = buildSource();
        requestBuilder.requestParams.source = source;

        RequestDefinition request = requestBuilder.build();
        RequestWrapper requestWrapper = new RequestWrapper(request, this);
        // If the built request has no RequestConfig, failure code 40000 goes to the wrapper's
        // listener, which is this object, and nothing is sent.
        RequestConfig config = request.getRequestProperty();
        if (config == null) {
            if (requestWrapper.listener != null) {
                requestWrapper.listener.onRequestFailed(requestWrapper.request, 40000, "requestProperty is null");
            }
            return;
        }
        HttpTask httpTask = null;
        // Method code 2 means GET and 1 means POST. Any other code creates no task, so nothing is
        // sent and no callback fires.
        if (requestWrapper.request.getReqMethod() == 2) {
            httpTask = new GetTask(config);
        } else if (requestWrapper.request.getReqMethod() == 1) {
            httpTask = new PostTask(config);
        }
        if (httpTask != null) {
            // The task reports to the wrapper, which carries this object as listener, so the HTTP
            // result reaches onRequestSucceed or onRequestFailed here.
            httpTask.listener = requestWrapper;
            // 将请求任务提交到共享线程池
            if (RequestExecutor.instance == null) {
                RequestExecutor.instance = new RequestExecutor();
            }
            RequestExecutor executor = RequestExecutor.instance;
            synchronized (executor.lock) {
                synchronized (executor.lock) {
                    try {
                        RequestExecutor.executor.execute(httpTask);
                    } catch (Throwable t) {
                        AkLogger.dev(t);
                    }
                }
            }
        }
    }

    @CallSuper
    @Override
    public void onRequestFailed(RequestDefinition request, int code, String msg) {
        AkLogger.debug("onRequestFailed  Ad" + code + msg);
    }

    /**
     * Logs the success. Subclasses that override it must call super.
     */
    @CallSuper
    @Override
    public void onRequestSucceed(RequestDefinition request, BidResponse response) {
        AkLogger.debug("onRequestSucceed  Ad");
    }
}
