/*
 * Holds one user's profile, account and device attributes as plain fields, each read and written
 * through a getter/setter pair with no validation. Most values are kept as Strings, including
 * numeric-looking ones such as memory sizes, CPU frequency, version code and creation time, so
 * callers convert them themselves. The only computed value is getBanStatus, which turns the
 * numeric bannedType into a text label. toString joins the fields into one readable line.
 */
package com.lanrario.datawarehouse.data;

/**
 * 用户的设备信息
 */
public class DwhUser {
    /**
     * No field has an initialiser: an unset String is null, uid and age are 0, and the booleans
     * are false.
     */
    private String token;
    private long uid;
    private int age;
    private String gender;
    private String country;
    private String region;
    private String city;
    private String timeZone;
    /**
     * Coordinates stay 0.0 when never set, which cannot be told apart from a real reading at 0,0.
     */
    private double latitude;
    private double longitude;
    /**
     * Numeric ban code. getBanStatus maps 1 and 2 to labels and every other value, including the
     * default 0, to normal.
     */
    private int bannedType;
    private String appVersion;
    private String os;
    private String osVersion;
    private String device;
    private String deviceLanguage;
    private String deviceId;
    private String gaid;
    private String androidId;
    private String shumeiId;
    private String sdkVersion;
    private String createAt;
    private String versionCode;
    /**
     * Because the fields use an is prefix, the accessors are isGuest/setGuest and isVip/setVip
     * rather than getIsGuest or getIsVip.
     */
    private boolean isGuest;
    private boolean isVip;
    private String vipType;
    /**
     * Kept as a String, not a boolean, so callers must agree on its textual values themselves.
     */
    private String ageVerified;


    private String hasGMS; //是否有谷歌服务
    private String deviceRoot;
    private String appId;
    private String appName;
    private String appsFlyerId;
    private String deviceType;
    private String deviceBrand;
    private String deviceManufacturer;
    private String netType;
    private String systemVersion;
    /**
     * Memory, CPU and storage figures are stored as text; this class enforces no unit or number
     * format on them.
     */
    private String ramMemoryTotal;
    private String ramMemoryAvailable;
    private String romMemoryTotal;
    private String romMemoryAvailable;
    private String cpuModel;
    private String cpuAbi;
    private String cpuFreq;
    private String cpuCores;
    /**
     * Stored and returned exactly as given; nothing in this class parses or checks the text, and
     * the same holds for previousAccounts.
     */
    private String commonProperties;

    private String previousAccounts;

    /**
     * Returns 0 if setAge was never called.
     */
    public int getAge() {
        return age;
    }

    public String getAgeVerified() {
        return ageVerified;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppsFlyerId() {
        return appsFlyerId;
    }

    /**
     * Derives a label from bannedType: 1 gives forever_ban, 2 gives temp_ban, and 0, 3 or a
     * negative value all give normal. For example, setBannedType(2) followed by getBanStatus()
     * returns temp_ban.
     */
    public String getBanStatus() {
        if (bannedType == 1) {
            return "forever_ban";
        } else if (bannedType == 2) {
            return "temp_ban";
        } else {
            return "normal";
        }
    }

    /**
     * Raw code behind getBanStatus; use it when the exact number matters rather than the label.
     */
    public int getBannedType() {
        return bannedType;
    }

    public String getCity() {
        return city;
    }

    public String getCommonProperties() {
        return commonProperties;
    }

    public String getCountry() {
        return country;
    }

    public String getCpuAbi() {
        return cpuAbi;
    }

    public String getCpuCores() {
        return cpuCores;
    }

    public String getCpuFreq() {
        return cpuFreq;
    }

    public String getCpuModel() {
        return cpuModel;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getDevice() {
        return device;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceLanguage() {
        return deviceLanguage;
    }

    public String getDeviceManufacturer() {
        return deviceManufacturer;
    }

    public String getDeviceRoot() {
        return deviceRoot;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getGaid() {
        return gaid;
    }

    public String getGender() {
        return gender;
    }

    public String getHasGMS() {
        return hasGMS;
    }

    /**
     * Returns 0.0 until setLatitude is called.
     */
    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getNetType() {
        return netType;
    }

    public String getOs() {
        return os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPreviousAccounts() {
        return previousAccounts;
    }

    public String getRamMemoryAvailable() {
        return ramMemoryAvailable;
    }

    public String getRamMemoryTotal() {
        return ramMemoryTotal;
    }

    public String getRegion() {
        return region;
    }

    public String getRomMemoryAvailable() {
        return romMemoryAvailable;
    }

    public String getRomMemoryTotal() {
        return romMemoryTotal;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getShumeiId() {
        return shumeiId;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getToken() {
        return token;
    }

    /**
     * Returns 0 until setUid is called.
     */
    public long getUid() {
        return uid;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVipType() {
        return vipType;
    }

    /**
     * Returns false until setGuest(true) is called.
     */
    public boolean isGuest() {
        return isGuest;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAgeVerified(String ageVerified) {
        this.ageVerified = ageVerified;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppsFlyerId(String appsFlyerId) {
        this.appsFlyerId = appsFlyerId;
    }

    /**
     * Changes what getBanStatus reports. No range check is made, so an unknown code reads as
     * normal.
     */
    public void setBannedType(int bannedType) {
        this.bannedType = bannedType;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCommonProperties(String commonProperties) {
        this.commonProperties = commonProperties;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCpuAbi(String cpuAbi) {
        this.cpuAbi = cpuAbi;
    }

    public void setCpuCores(String cpuCores) {
        this.cpuCores = cpuCores;
    }

    public void setCpuFreq(String cpuFreq) {
        this.cpuFreq = cpuFreq;
    }

    public void setCpuModel(String cpuModel) {
        this.cpuModel = cpuModel;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceLanguage(String deviceLanguage) {
        this.deviceLanguage = deviceLanguage;
    }

    public void setDeviceManufacturer(String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
    }

    public void setDeviceRoot(String deviceRoot) {
        this.deviceRoot = deviceRoot;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setGaid(String gaid) {
        this.gaid = gaid;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Writes the isGuest field. The parameter name differs from the field name, so no this
     * qualifier is needed.
     */
    public void setGuest(boolean guest) {
        isGuest = guest;
    }

    public void setHasGMS(String hasGMS) {
        this.hasGMS = hasGMS;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPreviousAccounts(String previousAccounts) {
        this.previousAccounts = previousAccounts;
    }

    public void setRamMemoryAvailable(String ramMemoryAvailable) {
        this.ramMemoryAvailable = ramMemoryAvailable;
    }

    public void setRamMemoryTotal(String ramMemoryTotal) {
        this.ramMemoryTotal = ramMemoryTotal;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRomMemoryAvailable(String romMemoryAvailable) {
        this.romMemoryAvailable = romMemoryAvailable;
    }

    public void setRomMemoryTotal(String romMemoryTotal) {
        this.romMemoryTotal = romMemoryTotal;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setShumeiId(String shumeiId) {
        this.shumeiId = shumeiId;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * Writes the isVip field read by isVip().
     */
    public void setVip(boolean vip) {
        isVip = vip;
    }

    /**
     * Free text. isVip is tracked separately, and neither setter updates the other.
     */
    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    /**
     * Builds one line of name=value pairs. String fields are wrapped in single quotes, so a null
     * one prints as 'null'. Numbers and booleans are printed unquoted.
     */
    @Override
    public String toString() {
        // Print order only partly follows declaration order: commonProperties appears before
        // hasGMS, and previousAccounts comes last.
        return "DwhUser{" +
                "token='" + token + '\'' +
                ", uid=" + uid +
                ", age=" + age +
                ", gender='" + gender + '\'' +
                ", country='" + country + '\'' +
                ", region='" + region + '\'' +
                ", city='" + city + '\'' +
                ", timeZone='" + timeZone + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", bannedType=" + bannedType +
                ", appVersion='" + appVersion + '\'' +
                ", os='" + os + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", device='" + device + '\'' +
                ", deviceLanguage='" + deviceLanguage + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", gaid='" + gaid + '\'' +
                ", androidId='" + androidId + '\'' +
                ", shumeiId='" + shumeiId + '\'' +
                ", sdkVersion='" + sdkVersion + '\'' +
                ", createAt='" + createAt + '\'' +
                ", versionCode='" + versionCode + '\'' +
                ", isGuest=" + isGuest +
                ", isVip=" + isVip +
                ", vipType='" + vipType + '\'' +
                ", commonProperties='" + commonProperties + '\'' +
                ", hasGMS='" + hasGMS + '\'' +
                ", deviceRoot='" + deviceRoot + '\'' +
                ", appId='" + appId + '\'' +
                ", appName='" + appName + '\'' +
                ", appsFlyerId='" + appsFlyerId + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", deviceBrand='" + deviceBrand + '\'' +
                ", deviceManufacturer='" + deviceManufacturer + '\'' +
                ", netType='" + netType + '\'' +
                ", systemVersion='" + systemVersion + '\'' +
                ", ramMemoryTotal='" + ramMemoryTotal + '\'' +
                ", ramMemoryAvailable='" + ramMemoryAvailable + '\'' +
                ", romMemoryTotal='" + romMemoryTotal + '\'' +
                ", romMemoryAvailable='" + romMemoryAvailable + '\'' +
                ", cpuModel='" + cpuModel + '\'' +
                ", cpuAbi='" + cpuAbi + '\'' +
                ", cpuFreq='" + cpuFreq + '\'' +
                ", cpuCores='" + cpuCores + '\'' +
                ", previousAccounts='" + previousAccounts + '\'' +
                '}';
    }
}
