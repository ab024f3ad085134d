package com.telriren;

/**
 * A named collector that can send a request to the given url.
 */
public interface ApiParams {
    String getName();

    void send(String url);
}
