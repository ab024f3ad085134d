/*
 * Holds one text in several languages, each read by Gson from a key named after a language code.
 * getLabel asks AppInfo for the system language and matches it against those same codes. A
 * missing, unmatched or empty translation falls back to the English text. Instances can be cloned
 * and are Serializable.
 */
package com.renmeto.videochat.app.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.renmeto.videochat.app.util.AppInfo;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class LanguageText implements Cloneable, Serializable {
    @SerializedName("en")
    private String en;
    /**
     * The key is "zh-rTW", the same string getLabel matches for this field.
     */
    @SerializedName("zh-rTW")
    private String zh_rTW;
    @SerializedName("zh")
    private String zh;
    @SerializedName("ar")
    private String ar;
    @SerializedName("bn")
    private String bn;
    @SerializedName("de")
    private String de;
    @SerializedName("es")
    private String es;
    @SerializedName("fr")
    private String fr;
    @SerializedName("hi")
    private String hi;
    @SerializedName("id")
    private String id;
    @SerializedName("it")
    private String it;
    @SerializedName("ja")
    private String ja;
    @SerializedName("ko")
    private String ko;
    @SerializedName("mr")
    private String mr;
    @SerializedName("pt")
    private String pt;
    @SerializedName("ro")
    private String ro;
    @SerializedName("ru")
    private String ru;
    @SerializedName("ta")
    private String ta;
    @SerializedName("te")
    private String te;
    @SerializedName("th")
    private String th;
    @SerializedName("tr")
    private String tr;
    @SerializedName("vi")
    private String vi;

    /**
     * Shallow copy from Object.clone. Every field is an immutable String, so the copy shares no
     * mutable state with the original.
     */
    @NonNull
    @Override
    protected LanguageText clone() throws CloneNotSupportedException {
        return (LanguageText) super.clone();
    }

    /**
     * Starts from en, so an empty system language returns English at once. Example: language "fr"
     * with fr null gives en; "sv" matches no case and keeps en; "ja" with ja set gives ja. If en
     * itself is null or empty, the result can be null or empty.
     */
    public String getLabel() {
        String label = en;
        String systemLanguage = AppInfo.getSystemLanguage();
        if (TextUtils.isEmpty(systemLanguage)) {
            return label;
        }
        switch (systemLanguage) {
            case "zh-rTW":
                label = zh_rTW;
                break;
            case "en":
                label = en;
                break;
            case "zh":
                label = zh;
                break;
            case "ar":
                label = ar;
                break;
            case "bn":
                label = bn;
                break;
            case "de":
                label = de;
                break;
            case "es":
                label = es;
                break;
            case "fr":
                label = fr;
                break;
            case "hi":
                label = hi;
                break;
            case "id":
                label = id;
                break;
            case "it":
                label = it;
                break;
            case "ja":
                label = ja;
                break;
            case "ko":
                label = ko;
                break;
            case "mr":
                label = mr;
                break;
            case "pt":
                label = pt;
                break;
            case "ro":
                label = ro;
                break;
            case "ru":
                label = ru;
                break;
            case "ta":
                label = ta;
                break;
            case "te":
                label = te;
                break;
            case "th":
                label = th;
                break;
            case "tr":
                label = tr;
                break;
            case "vi":
                label = vi;
                break;
            default:
                break;
        }
        // Catches both null and empty translations for a matched code.
        if (TextUtils.isEmpty(label)) {
            label = en;
        }

        return label;
    }
}
