// Stand-in for Google Mobile Ads (com.google.android.gms.ads, an ad service not rebuilt): the result of QueryInfo.generate.
package com.google.android.gms.ads.query;

public abstract class QueryInfoGenerationCallback {
    public void onSuccess(QueryInfo queryInfo) {
    }

    public void onFailure(String error) {
    }
}
