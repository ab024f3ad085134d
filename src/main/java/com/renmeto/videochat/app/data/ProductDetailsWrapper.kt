/*
 * Wraps a Play Billing ProductDetails and derives display values from it (price, product id,
 * micros amount, currency code) for both subscriptions and one-time purchases. The companion
 * helpers hold all the price logic, and the instance properties call them on the held
 * productDetails, so every read recomputes from the current object. OriginJsonObject copies those
 * property values when it is constructed, and constructOriginJson turns that snapshot into a JSON
 * string. Parceling carries only a marker int, so a wrapper rebuilt from a parcel has
 * productDetails null.
 */
package com.renmeto.videochat.app.data

import android.os.Parcel
import android.os.Parcelable
import com.android.billingclient.api.ProductDetails
import com.renmeto.videochat.app.util.JsonUtil
import com.google.gson.annotations.SerializedName

class ProductDetailsWrapper : Parcelable {
    /**
     * Null is allowed; the derived properties then fall back to "--", "" or 0L.
     */
    var productDetails: ProductDetails? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<ProductDetailsWrapper> {
        override fun createFromParcel(parcel: Parcel): ProductDetailsWrapper {
            return parcel.let {
                // The marker int is read back here so the parcel position stays in step with what
                // writeToParcel wrote.
                it.readInt()
                ProductDetailsWrapper()
            }
        }

        override fun newArray(size: Int): Array<ProductDetailsWrapper?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductDetailsWrapper> = Creator()

        @JvmStatic
        fun getWrapperPrice(wrapper: ProductDetailsWrapper?): String {
            wrapper ?: return "--"
            return getWrapperPrice(wrapper.productDetails)
        }

        @JvmStatic
        fun getWrapperProductId(wrapper: ProductDetailsWrapper?): String {
            wrapper ?: return ""
            return getWrapperProductId(wrapper.productDetails)
        }

        /**
         * 获取商品的价格, 订阅商品有多个价格阶段时取最后一个阶段的价格
         */
        @JvmStatic
        fun getWrapperPrice(productDetails: ProductDetails?): String {
            productDetails ?: return "--"
            // When subscriptionOfferDetails is non-null this block always returns, so the one-time
            // branch runs only for products without subscription offers; only the first offer is
            // consulted.
            productDetails.subscriptionOfferDetails?.let {    //订阅类型
                val phaseList = productDetails.subscriptionOfferDetails?.get(0)
                    ?.pricingPhases?.pricingPhaseList
                val size = phaseList?.size ?: 0
                // With several phases the last one is taken, e.g. phases [intro 0.99, regular
                // 9.99] give the regular 9.99 price.
                if (size > 1) {
                    return phaseList?.get(size - 1)?.formattedPrice ?: "--"
                }
                return phaseList?.get(0)?.formattedPrice ?: "--"
            } ?: productDetails.oneTimePurchaseOfferDetails?.let { // 内购类型
                return it.formattedPrice
            }
            return "--"
        }

        @JvmStatic
        fun getWrapperProductId(productDetails: ProductDetails?): String {
            return productDetails?.productId ?: ""
        }

        @JvmStatic
        fun getSubscriptionDiscountPrice(productDetails: ProductDetails?): String {
            productDetails ?: return ""
            productDetails.subscriptionOfferDetails?.let { //订阅类型
                val phaseList = it[0]?.pricingPhases?.pricingPhaseList
                val phaseListSize = phaseList?.size ?: 0

                return if (phaseListSize > 1) {
                    // The first phase counts as the discounted price only when more phases follow,
                    // e.g. [0.99, 9.99] returns 0.99, while a single phase returns an empty
                    // string.
                    phaseList!![0]?.formattedPrice.orEmpty()
                } else {
                    ""
                }
            }
            return ""
        }

        @JvmStatic
        fun getWrapperPriceAmount(productDetails: ProductDetails?): Long {
            productDetails ?: return 0L
            // Uses the same phase choice as getWrapperPrice but returns micros, so a price of 9.99
            // comes back as 9990000.
            productDetails.subscriptionOfferDetails?.let {    //订阅类型
                val phaseList = productDetails.subscriptionOfferDetails?.get(0)
                    ?.pricingPhases?.pricingPhaseList
                val size = phaseList?.size ?: 0
                return if (size > 1) {
                    phaseList?.get(size - 1)?.priceAmountMicros ?: 0L
                } else {
                    phaseList?.get(0)?.priceAmountMicros ?: 0L
                }
            } ?: productDetails.oneTimePurchaseOfferDetails?.let { // 内购类型
                return it.priceAmountMicros
            }
            return 0L
        }

        @JvmStatic
        fun getWrapperPriceCurrencyCode(productDetails: ProductDetails?): String {
            productDetails ?: return "--"
            // Unlike the price helpers, the one-time offer is checked before subscription offers,
            // and a subscription takes the first phase's currency rather than the last phase's.
            productDetails.oneTimePurchaseOfferDetails?.let {
                return it.priceCurrencyCode
            }
            if (productDetails.subscriptionOfferDetails != null) {
                return productDetails.subscriptionOfferDetails
                    ?.get(0)?.pricingPhases
                    ?.pricingPhaseList?.get(0)?.priceCurrencyCode ?: "--"
            }
            return "--"
        }
    }

    /**
     * Each getter calls into the companion helpers, so a replaced productDetails shows up on the
     * next read.
     */
    val productId: String
        get() = getWrapperProductId(productDetails)
    val name: String
        get() = productDetails?.name ?: ""
    val type: String
        get() = productDetails?.productType ?: ""
    val title: String
        get() = productDetails?.title ?: ""
    val description: String
        get() = productDetails?.description ?: ""
    val price: String
        get() = getWrapperPrice(productDetails)
    val priceAmountMicros: Long
        get() = getWrapperPriceAmount(productDetails)
    val priceCurrencyCode: String
        get() = getWrapperPriceCurrencyCode(productDetails)

    fun constructOriginJson(): String {
        return JsonUtil.toJson(OriginJsonObject())
    }

    /**
     * Values are captured once at construction; later changes to productDetails do not alter an
     * existing instance.
     */
    inner class OriginJsonObject {
        @SerializedName("productId")
        var productId: String = this@ProductDetailsWrapper.productId
        @SerializedName("type")
        var type: String = this@ProductDetailsWrapper.type
        @SerializedName("title")
        var title: String = this@ProductDetailsWrapper.title
        @SerializedName("name")
        var name: String = this@ProductDetailsWrapper.name
        @SerializedName("description")
        var description: String = this@ProductDetailsWrapper.description
        @SerializedName("price")
        var price: String = this@ProductDetailsWrapper.price
        /**
         * These annotation names give snake_case keys for the micros amount and currency code,
         * unlike the camelCase property names.
         */
        @SerializedName("price_amount_micros")
        var priceAmountMicros: Long = this@ProductDetailsWrapper.priceAmountMicros
        @SerializedName("price_currency_code")
        var priceCurrencyCode: String = this@ProductDetailsWrapper.priceCurrencyCode
    }

}
