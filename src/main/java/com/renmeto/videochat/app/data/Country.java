/*
 * Holds one language or country option that Gson reads from JSON, as in the sample above: an icon,
 * a code, a locale, an initial letter, an isFirst flag and one display label for each supported
 * language key. getLabel picks the label that matches AppInfo.getSystemLanguage() and falls back
 * to the English one. The Parcelable members write and read the same fields in the same order, so
 * an instance can be passed between Android components and rebuilt unchanged.
 */
package com.renmeto.videochat.app.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.renmeto.videochat.app.util.AppInfo;

import com.google.gson.annotations.SerializedName;

/**
 * [
 *             {
 *                 "code": "en",
 *                 "locale": "en_US",
 *                 "initial": "A",
 *                 "isFirst": true
 *             },
 * ]
 */

public class Country implements Parcelable {

    /**
     * code : en
     * en : English
     * locale : en_US
     * initial : A
     * isFirst : true
     */

    @SerializedName("icon")
    private String icon;
    @SerializedName("code")
    private String code;
    @SerializedName("locale")
    private String locale;
    @SerializedName("initial")
    private String initial;
    @SerializedName("isFirst")
    private boolean isFirst;

    /**
     * Each of these fields holds the label in the language named by its JSON key. getLabel returns
     * at most one of them, while the Parcel constructor and writeToParcel copy all of them.
     */
    @SerializedName("en")
    private String en;
    @SerializedName("it")
    private String it;
    @SerializedName("pt")
    private String pt;
    /**
     * The JSON key contains a hyphen, which a Java field name cannot, so the field uses an
     * underscore while the switch in getLabel still matches the hyphenated string "zh-rTW".
     */
    @SerializedName("zh-rTW")
    private String zh_rTW;
    @SerializedName("ro")
    private String ro;
    @SerializedName("vi")
    private String vi;
    @SerializedName("ar")
    private String ar;
    @SerializedName("id")
    private String id;
    @SerializedName("hi")
    private String hi;
    @SerializedName("tr")
    private String tr;
    @SerializedName("ko")
    private String ko;
    @SerializedName("ja")
    private String ja;
    @SerializedName("de")
    private String de;
    @SerializedName("ru")
    private String ru;
    @SerializedName("th")
    private String th;
    @SerializedName("es")
    private String es;
    @SerializedName("zh")
    private String zh;
    @SerializedName("fr")
    private String fr;


    /**
     * Gson can build instances through this no-argument constructor; every field starts as null,
     * or false for isFirst, until JSON or a setter fills it.
     */
    public Country(){}


    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering one read without the matching write shifts every later field onto the wrong
     * value.
     */
    protected Country(Parcel in) {
        icon = in.readString();
        code = in.readString();
        locale = in.readString();
        initial = in.readString();
        // isFirst travels as a single byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        isFirst = in.readByte() != 0;
        en = in.readString();
        it = in.readString();
        pt = in.readString();
        zh_rTW = in.readString();
        ro = in.readString();
        vi = in.readString();
        ar = in.readString();
        id = in.readString();
        hi = in.readString();
        tr = in.readString();
        ko = in.readString();
        ja = in.readString();
        de = in.readString();
        ru = in.readString();
        th = in.readString();
        es = in.readString();
        zh = in.readString();
        fr = in.readString();
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    /**
     * Android's Parcelable contract looks up this static field by name to rebuild Country objects
     * and arrays of them from a Parcel.
     */
    public static final Creator<Country> CREATOR = new Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel in) {
            return new Country(in);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };

    public String getIcon() {
        return icon;
    }

    public String getCode() {
        return code;
    }

    public String getInitial() {
        return initial;
    }

    /**
     * Returns the field whose key exactly matches the system language, for example "de" gives the
     * de label and "pl", matching no case, gives en. The isEmpty check also keeps a null language
     * out of the switch, where switching on a null String would throw a NullPointerException. A
     * matched field that was never set returns null rather than falling back to English.
     */
    public String getLabel() {
        String language = AppInfo.getSystemLanguage();
        if(!TextUtils.isEmpty(language)){
            switch (language){
                case "en" :
                    return en;
                case "it" :
                    return it;
                case "pt" :
                    return pt;
                case "zh-rTW" :
                    return zh_rTW;
                case "ro" :
                    return ro;
                case "vi" :
                    return vi;
                case "ar" :
                    return ar;
                case "id" :
                    return id;
                case "hi" :
                    return hi;
                case "tr" :
                    return tr;
                case "ko" :
                    return ko;
                case "ja" :
                    return ja;
                case "de" :
                    return de;
                case "ru" :
                    return ru;
                case "th" :
                    return th;
                case "es" :
                    return es;
                case "zh" :
                    return zh;
                case "fr" :
                    return fr;
            }
        }
        return en;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public String getLocale() {
        return locale;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must mirror the reads in the Parcel constructor; the two lists have to
     * change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(icon);
        dest.writeString(code);
        dest.writeString(locale);
        dest.writeString(initial);
        dest.writeByte((byte) (isFirst ? 1 : 0));
        dest.writeString(en);
        dest.writeString(it);
        dest.writeString(pt);
        dest.writeString(zh_rTW);
        dest.writeString(ro);
        dest.writeString(vi);
        dest.writeString(ar);
        dest.writeString(id);
        dest.writeString(hi);
        dest.writeString(tr);
        dest.writeString(ko);
        dest.writeString(ja);
        dest.writeString(de);
        dest.writeString(ru);
        dest.writeString(th);
        dest.writeString(es);
        dest.writeString(zh);
        dest.writeString(fr);
    }

    @Override
    public String toString() {
        // Of the label fields only the English one is included in this text.
        return "Country{" +
                "icon='" + icon + '\'' +
                ", code='" + code + '\'' +
                ", en='" + en + '\'' +
                ", locale='" + locale + '\'' +
                ", initial='" + initial + '\'' +
                ", isFirst=" + isFirst +
                '}';
    }
}
