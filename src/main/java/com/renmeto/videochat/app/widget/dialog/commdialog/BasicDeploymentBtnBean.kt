/*
 * Describes one dialog button read by Gson from the btn_key, btn_val, is_link and btn_type keys.
 * Its properties are read-only and equality compares all four. hashCode folds them in the same
 * order with the multiply-by-31 scheme, so equal beans hash equally.
 */
package com.renmeto.videochat.app.widget.dialog.commdialog

import com.google.gson.annotations.SerializedName

class BasicDeploymentBtnBean {
    /**
     * button text
     */
    @SerializedName("btn_key")
    var text: String = ""
        private set

    /**
     * button link
     */
    @SerializedName("btn_val")
    var link: String = ""
        private set

    /**
     * Integer flag from is_link, left at 0 when the key is absent.
     */
    @SerializedName("is_link")
    var isLink: Int = 0
        private set

    /**
     * btn type
     */
    @SerializedName("btn_type")
    var btnType: Int = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BasicDeploymentBtnBean) return false
        if (text != other.text) return false
        if (link != other.link) return false
        if (isLink != other.isLink) return false
        if (btnType != other.btnType) return false
        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + link.hashCode()
        result = 31 * result + isLink.hashCode()
        result = 31 * result + btnType.hashCode()
        return result
    }

    override fun toString(): String {
        return "BasicDeploymentBtnBean(text=$text, link=$link, isLink=$isLink, btnType=$btnType)"
    }

}
