/*
 * Store product list under products, plus a product_type code; both are nullable and default to
 * null.
 */
package com.renmeto.videochat.app.data.response

import com.google.gson.annotations.SerializedName

data class HalfStoreProductResponse(
    @SerializedName("products")
    var mProductInfoResponseList: List<GetStoreItemResponse>? = null,
    @SerializedName("product_type")
    var productType: Int? = null
) : BaseResponse()
