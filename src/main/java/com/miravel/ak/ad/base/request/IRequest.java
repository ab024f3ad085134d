package com.miravel.ak.ad.base.request;

/**
 * Test switches an ad request accepts.
 */
public interface IRequest {
    void setTestAdType(int type);

    void setTestAdNum(int num);

    void setTestAdSize(String adSize);
}
