package com.telriren;

/**
 * A request's target url.
 */
public final class RequestInfo {
    public final String url;

    public RequestInfo(String url) {
        this.url = url;
    }
}
