// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, native chat service, not served).
package com.tencent.imsdk.v2;

public class V2TIMMessageReceipt {
}
