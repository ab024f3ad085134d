/*
 * Carries store-related parameters as a plain bean whose snake_case field names match its
 * accessors. Most fields are public and also have getters and setters.
 */
package com.renmeto.videochat.app.data;

public class BackendStoreParamsBean {
    public String recharge_reason;
    public String room_type;
    private String store_enter;
    public String store_type;
    public String from;
    private String convo_id;
    public boolean is_redeem_popup;

    public String getConvo_id() {
        // A null convo_id reads as an empty string, so callers always get a non-null value; the
        // other getters return whatever is stored, null included.
        return convo_id == null ? "" : convo_id;
    }

    public String getFrom() {
        return from;
    }

    public String getRecharge_reason() {
        return recharge_reason;
    }

    public String getRoom_type() {
        return room_type;
    }

    public String getStore_type() {
        return store_type;
    }

    public boolean isIs_redeem_popup() {
        return is_redeem_popup;
    }

    public void setConvo_id(String convo_id) {
        this.convo_id = convo_id;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setIs_redeem_popup(boolean is_redeem_popup) {
        this.is_redeem_popup = is_redeem_popup;
    }

    public void setRecharge_reason(String recharge_reason) {
        this.recharge_reason = recharge_reason;
    }

    public void setRoom_type(String room_type) {
        this.room_type = room_type;
    }

    public void setStore_enter(String store_enter) {
        this.store_enter = store_enter;
    }

    public void setStore_type(String store_type) {
        this.store_type = store_type;
    }
}
