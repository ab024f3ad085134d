package app.mivaria;

/**
 * File name of a cached download: the MD5 of its URL.
 */
public final class UrlDigest {
    private UrlDigest() {
    }

    public static String digest(String url) {
        return HashHelper.getInstance().md5(url);
    }
}
