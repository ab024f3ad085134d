// Stand-in for a Pangle SDK video source (com.bykv.vk.openvk, an ad service not rebuilt), under the obfuscated
// names the app's files call: cl() is its cache key, zPa() its url.
package com.bykv.vk.openvk.IlO.IlO.IlO.EO;

public class a_2 {
    private final String key;
    private final String url;

    public a_2(String key, String url) {
        this.key = key;
        this.url = url;
    }

    public String cl() {
        return key;
    }

    public String zPa() {
        return url;
    }
}
