/*
 * Lists the store tip kinds, each holding its own name as text; toString prints that text inside a
 * StoreTip{name='...'} wrapper.
 */
package com.renmeto.videochat.app.mvp.store;

import java.io.Serializable;

public enum StoreTip implements Serializable {
    common("common"),
    unban_no("unban_no"),
    match_no("match_no"),
    gift_male("gift_male"),
    gift_female("gift_female"),
    no_gem_private_call("no_gem_private_call");

    StoreTip(String name) {
        this.text = name;
    }

    private  String text;

    @Override
    public String toString() {
        return "StoreTip{" +
                "name='" + text + '\'' +
                '}';
    }
}
