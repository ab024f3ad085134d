// Stand-in for the TongDun-like risk/liveness SDK (com.telriren.mobrisk, a licence/risk service with JNI, not rebuilt): the liveness result.
package com.telriren.mobrisk;

public interface TDRiskLivenessCallback {
    void onSuccess(String result);

    void onError(String errorCode, String errorMsg, String sequenceId);
}
