package com.renmeto.videochat.app.data

import json.JsonField

class BeautyConfigVersion {
    @JsonField("version")
    var version: Long = 0
        /**
         * The private setter lets outside code read the version but never assign it. It starts at
         * 0.
         */
        private set
}
