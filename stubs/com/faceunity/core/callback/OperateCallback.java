// Stand-in for the FaceUnity beauty SDK (com.faceunity.core, a native camera renderer, not served): the answer to an SDK operation.
package com.faceunity.core.callback;

public interface OperateCallback {
    void onSuccess(int code, String msg);

    void onFail(int errCode, String errMsg);
}
