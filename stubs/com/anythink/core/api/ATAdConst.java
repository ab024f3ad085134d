// Stand-in for TopOn/AnyThink ads (com.anythink, an ad service not rebuilt): constants.
package com.anythink.core.api;

public class ATAdConst {
    public enum CURRENCY {
        USD,
        RMB,
        RMB_CENT
    }
}
