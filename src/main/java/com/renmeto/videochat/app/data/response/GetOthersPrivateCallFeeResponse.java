/*
 * Wraps a list of per-user call-fee entries, each holding a user id, a fee amount and flags for
 * paid and free calls.
 */
package com.renmeto.videochat.app.data.response;

import java.util.List;

public class GetOthersPrivateCallFeeResponse extends BaseResponse {

    private List<OtherPrivateFee> list;

    public List<OtherPrivateFee> getList() {
        return list;
    }

    public void setList(List<OtherPrivateFee> list) {
        this.list = list;
    }

    public static class OtherPrivateFee {
        private int user_id;
        private int private_call_fee;
        private boolean is_private_call_fee;
        private boolean is_free_call;

        public int getPrivateCallFee() {
            return private_call_fee;
        }

        public boolean isFreeCall() {
            return is_free_call;
        }

        public int getUserId() {
            return user_id;
        }
    }
}
