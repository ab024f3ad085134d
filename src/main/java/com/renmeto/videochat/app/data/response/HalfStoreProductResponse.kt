package com.renmeto.videochat.app.data.response

import json.JsonField

/**
 * Both fields are nullable and default to null, so either may be absent.
 */
data class HalfStoreProductResponse(
    @JsonField("products")
    var mProductInfoResponseList: List<GetStoreItemResponse>? = null,
    @JsonField("product_type")
    var productType: Int? = null
) : BaseResponse()
