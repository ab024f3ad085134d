package com.renmeto.videochat.app.data.freecall

import oa.c_2

/**
 * All fields have defaults, so a no-argument constructor exists.
 */
data class FreeCallVideo(
        @c_2("call_id")
        var callId: Int = 0,
        @c_2("call_url")
        var callUrl: String = "",
        @c_2("match_key")
        var matchKey: String = "",
        @c_2("call_popup_text1")
        var callPopupText1: String = "",
        @c_2("call_popup_text2")
        var callPopupText2: String = ""
)
