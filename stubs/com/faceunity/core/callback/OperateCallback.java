// Stand-in for the FaceUnity beauty SDK (com.faceunity.core, a native camera renderer, not served): the answer to an SDK operation. a(code, msg) is its success call, under the obfuscated name the app implements.
package com.faceunity.core.callback;

public interface OperateCallback {
    void a(int code, String msg);

    void onFail(int errCode, String errMsg);
}
