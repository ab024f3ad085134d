package com.renmeto.videochat.app.data;

/**
 * Result of the captcha page: ret 0 passed, 2 closed; otherwise failed.
 */
public class Captcha {
    public int ret;
    public String ticket;
    public String randstr;
}
