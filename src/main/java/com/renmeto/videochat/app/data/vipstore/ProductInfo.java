/*
 * Gives each purchasable item a billing ProductDetails and derives its store price, currency code
 * and subscription discount from it through ProductDetailsWrapper. Subclasses supply the product
 * id and the dollar price. Details are attached through the public wrapper setter, which rejects
 * details for a different product id. isValidate reports whether details have been attached yet.
 */
package com.renmeto.videochat.app.data.vipstore;

import com.android.billingclient.api.ProductDetails;
import com.renmeto.videochat.app.data.ProductDetailsWrapper;

import com.google.gson.annotations.SerializedName;

/**
 * Wraps the billing product details of a purchasable item.
 */
public abstract class ProductInfo {
    @SerializedName("item_category")
    private String itemCategory;
    private ProductDetails mProductDetails;

    public abstract String getProductId();

    public abstract String getDollarPrice();

    public String getProductType() {
        return "";
    }

    /**
     * A null details value is allowed and clears the stored details; a non-null one whose product
     * id differs from getProductId throws IllegalArgumentException and leaves the old details in
     * place.
     */
    private void setProductDetails(ProductDetails skuDetails) {
        if (skuDetails != null && !skuDetails.getProductId().equals(getProductId())) {
            throw new IllegalArgumentException("setProductDetails error + getProductId:= " + getProductId() + "; Details = " + skuDetails);
        }
        mProductDetails = skuDetails;
    }


    /**
     * A null wrapper returns early and keeps any details already stored, while a wrapper holding
     * null details clears them.
     */
    public void setProductDetails(ProductDetailsWrapper skuDetails) {
        if (skuDetails == null){
            return;
        }
        setProductDetails(skuDetails.getProductDetails());
    }

    public ProductDetails getProductDetails() {
        return mProductDetails;
    }

    public String getStorePrice() {
        return ProductDetailsWrapper.getWrapperPrice(this.mProductDetails);
    }

    public String getItemCategory() {
        return itemCategory;
    }

    public void setItemCategory(String itemCategory) {
        this.itemCategory = itemCategory;
    }

    public String getPriceCurrencyCode(){
        return ProductDetailsWrapper.getWrapperPriceCurrencyCode(this.mProductDetails);
    }

    public String getSubscriptionDiscountPrice() {
        return ProductDetailsWrapper.getSubscriptionDiscountPrice(this.mProductDetails);
    }

    /**
     * True only once matching details are attached; the price getters pass mProductDetails to the
     * wrapper even when it is null.
     */
    public boolean isValidate() {
        return this.mProductDetails != null;
    }
}
