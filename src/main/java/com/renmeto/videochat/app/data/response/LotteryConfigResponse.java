/*
 * Holds the server's lottery configuration, mapped by Gson, and the list of products tied to it.
 * The outer type carries counters, amounts, timing values, a selected-product string and an
 * activity URL, each exposed through a plain getter and setter with no checks. Each ProductItem
 * mirrors one product row, and convertToStoreItem turns a row into a GetStoreItemResponse flagged
 * as a lottery product. A caller can then handle it like any other store item.
 */
package com.renmeto.videochat.app.data.response;

import com.renmeto.videochat.app.data.ProductDetailsWrapper;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Extends BaseResponse, so whatever fields that type maps are read from the same JSON object as
 * the lottery values below.
 */
public class LotteryConfigResponse extends BaseResponse {

    /**
     * The counts, amounts and time values below are copied as sent, with no range or sign checks;
     * a key missing from the JSON leaves the Java default of 0.
     */
    @SerializedName("all_num")
    private int allNum;
    @SerializedName("surplus_num")
    private int surplusNum;
    @SerializedName("threshold_amount")
    private double thresholdAmount;
    @SerializedName("total_amount")
    private double totalAmount;
    @SerializedName("total_chance")
    private int totalChance;
    @SerializedName("activity_countdown")
    private long activityCountdown;
    @SerializedName("activity_expire")
    private long activityExpire;
    /**
     * Kept as a raw string; no lookup ties it to an entry of productItemList here.
     */
    @SerializedName("select_prod")
    private String selectProd;
    @SerializedName("select_prod_expire")
    private long selectProdExpire;
    /**
     * Filled from the JSON key "data", not from a key named after the field; stays null when the
     * key is absent.
     */
    @SerializedName("data")
    private List<ProductItem> productItemList;
    @SerializedName("activity_url")
    private String activityUrl;

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public int getSurplusNum() {
        return surplusNum;
    }

    public void setSurplusNum(int surplusNum) {
        this.surplusNum = surplusNum;
    }

    public double getThresholdAmount() {
        return thresholdAmount;
    }

    public void setThresholdAmount(double thresholdAmount) {
        this.thresholdAmount = thresholdAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getTotalChance() {
        return totalChance;
    }

    public void setTotalChance(int totalChance) {
        this.totalChance = totalChance;
    }

    public long getActivityCountdown() {
        return activityCountdown;
    }

    public void setActivityCountdown(long activityCountdown) {
        this.activityCountdown = activityCountdown;
    }

    public long getActivityExpire() {
        return activityExpire;
    }

    public void setActivityExpire(long activityExpire) {
        this.activityExpire = activityExpire;
    }

    public String getSelectProd() {
        return selectProd;
    }

    public void setSelectProd(String selectProd) {
        this.selectProd = selectProd;
    }

    public long getSelectProdExpire() {
        return selectProdExpire;
    }

    public void setSelectProdExpire(long selectProdExpire) {
        this.selectProdExpire = selectProdExpire;
    }

    public List<ProductItem> getProductItemList() {
        return productItemList;
    }

    public void setProductItemList(List<ProductItem> productItemList) {
        this.productItemList = productItemList;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing LotteryConfigResponse.
     * Gson fills it from each element of the "data" array.
     */
    public class ProductItem {
        @SerializedName("id")
        private int id;
        @SerializedName("app_id")
        private int appId;
        @SerializedName("device_type")
        private int deviceType;
        @SerializedName("product_id")
        private String productId;
        /**
         * A boxed Double rather than a primitive, so a missing or null price stays null instead of
         * becoming 0.0. Any reader must allow for null.
         */
        @SerializedName("dollar_price")
        private Double dollarPrice;
        /**
         * Here the server flag maps to a boolean, while is_best and is_hot below map to int, so
         * any integer the server sends is kept as is for those two.
         */
        @SerializedName("is_gem_max")
        private boolean isGemMax;
        @SerializedName("gemcount")
        private int gemcount;
        @SerializedName("original_gemcount")
        private int originalGemcount;
        @SerializedName("extra_gemcount")
        private int extraGemcount;
        @SerializedName("is_best")
        private int isBest;
        @SerializedName("is_hot")
        private int isHot;
        @SerializedName("sort_number")
        private int sortNumber;
        @SerializedName("icon")
        private String icon;
        @SerializedName("status")
        private int status;
        @SerializedName("type")
        private int type;
        @SerializedName("store_price")
        private String storePrice;
        @SerializedName("discount")
        private String discount;
        /**
         * A string, not a number; no parsing or range check happens here.
         */
        @SerializedName("chance")
        private String chance;
        @SerializedName("updated_at")
        private String updatedAt;
        /**
         * The nested json_sku_details object, mapped whole to a ProductDetailsWrapper;
         * convertToStoreItem passes this same reference on.
         */
        @SerializedName("json_sku_details")
        private ProductDetailsWrapper mProductDetailsWrapper;

        /**
         * Copies only the store-facing fields: product id, price, the three gem counts, discount,
         * hot flag, icon, store price and SKU details. It also sets the lottery-product flag to
         * true. id, appId, deviceType, isGemMax, isBest, sortNumber, status, type, chance and
         * updatedAt are not carried over, so a code path that needs them must read the ProductItem
         * itself. A new GetStoreItemResponse is made on every call.
         */
        public GetStoreItemResponse convertToStoreItem() {
            GetStoreItemResponse storeItemResponse = new GetStoreItemResponse();
            storeItemResponse.setProductId(productId);
            storeItemResponse.setDollarPrice(dollarPrice);
            storeItemResponse.setGemcount(gemcount);
            storeItemResponse.setOriginGem(originalGemcount);
            storeItemResponse.setExtraGem(extraGemcount);
            storeItemResponse.setDiscount(discount);
            storeItemResponse.setHot(isHot);
            storeItemResponse.setIcon(icon);
            storeItemResponse.setStorePrice(storePrice);
            storeItemResponse.setLotteryProduct(true);
            storeItemResponse.setProductDetailsWrapper(getProductDetailsWrapper());
            return storeItemResponse;
        }

        public int getAppId() {
            return appId;
        }

        public String getChance() {
            return chance;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public String getDiscount() {
            return discount;
        }

        public Double getDollarPrice() {
            return dollarPrice;
        }

        public int getExtraGemcount() {
            return extraGemcount;
        }

        public int getGemcount() {
            return gemcount;
        }

        public String getIcon() {
            return icon;
        }

        public int getIsBest() {
            return isBest;
        }

        public int getIsHot() {
            return isHot;
        }

        public int getOriginalGemcount() {
            return originalGemcount;
        }

        public String getProductId() {
            return productId;
        }

        public int getSortNumber() {
            return sortNumber;
        }

        public int getStatus() {
            return status;
        }

        public String getStorePrice() {
            return storePrice;
        }

        public int getType() {
            return type;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public boolean isGemMax() {
            return isGemMax;
        }

        public void setChance(String chance) {
            this.chance = chance;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setExtraGemcount(int extraGemcount) {
            this.extraGemcount = extraGemcount;
        }

        public void setGemMax(boolean gemMax) {
            isGemMax = gemMax;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIsBest(int isBest) {
            this.isBest = isBest;
        }

        public void setIsHot(int isHot) {
            this.isHot = isHot;
        }

        public void setOriginalGemcount(int originalGemcount) {
            this.originalGemcount = originalGemcount;
        }

        public ProductDetailsWrapper getProductDetailsWrapper() {
            return mProductDetailsWrapper;
        }

        public void setProductDetailsWrapper(ProductDetailsWrapper productDetailsWrapper) {
            mProductDetailsWrapper = productDetailsWrapper;
        }

        public void setSortNumber(int sortNumber) {
            this.sortNumber = sortNumber;
        }

        public void setStorePrice(String storePrice) {
            this.storePrice = storePrice;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }
    }
}
