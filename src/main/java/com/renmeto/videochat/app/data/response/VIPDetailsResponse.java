/*
 * Carries the VIP subscription details reply that Gson parses: trial flags, prices, header and
 * button text, a gem count, preferred regions, a list of purchasable products and an optional
 * better-offer product. After parsing, conver copies all of this into a VipSubsInfo that callers
 * use. Region data sits in the nested PreferRegions object and is reached only through the two
 * getters that check it for null. The description array is declared near the end of the class but
 * maps like the other fields.
 */
package com.renmeto.videochat.app.data.response;

import com.renmeto.videochat.app.data.FreePopProduct;
import com.renmeto.videochat.app.data.VIPDescription;
import com.renmeto.videochat.app.mvp.vipstore.VipSubsInfo;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class VIPDetailsResponse extends BaseResponse {

    /**
     * 是不是有免费试用权
     */
    @SerializedName(value = "has_free_trial")
    private boolean hasFreeTrial;
    /**
     * 能不能开始免费试用
     */
    @SerializedName(value = "can_free_trial")
    private boolean canFreeTrial;

    /**
     * Read from a different key than storePrimeProductId. conver passes the two to VipSubsInfo
     * separately.
     */
    @SerializedName(value = "product_id")
    private String product_id;

    /**
     * 内购商品id
     */
    @SerializedName(value = "store_prime_product_id")
    String storePrimeProductId;

    /**
     * Kept as the raw String from product_price_usd. Nothing in this class parses it.
     */
    @SerializedName(value = "product_price_usd")
    private String dollarPrice;

    @SerializedName(value = "header_text")
    private String header_text;
    @SerializedName(value = "button_buy")
    private String button_buy;

    /**
     * A missing total_gems key leaves this at 0.
     */
    @SerializedName(value = "total_gems")
    private int total_gems;
    @SerializedName(value = "product_desc")
    private String product_desc;

    @SerializedName(value = "store_prime_discount")
    private String primeDiscount;

    /**
     * 支持的国家列表
     */
    @SerializedName(value = "preferred_regions")
    private PreferRegions mPreferRegions;

    /**
     * 支付项列表
     */
    @SerializedName(value = "products")
    private List<Product> multiProducts;

    /**
     * 是否有优惠商品
     */
    @SerializedName(value = "has_better")
    private boolean has_better = false;

    /**
     * Read from better_product. conver copies it regardless of has_better, so it may be null even
     * when that flag is true.
     */
    @SerializedName(value = "better_product")
    private FreePopProduct freePopProduct;

    public VIPDetailsResponse() {
    }

    /**
     * Fills the given info, or a new VipSubsInfo when info is null, and returns it. The first and
     * fourth calls go through mPreferRegions and yield null when preferred_regions is absent.
     */
    public VipSubsInfo conver(VipSubsInfo info) {
        // Creating a fresh VipSubsInfo when info is null means the caller always gets a non-null
        // result back.
        if (info == null) {
            info = new VipSubsInfo();
        }
        info.setCurrentRegion(getCurrent_region());
        info.setTotalGems(getTotal_gems());
        info.setHeaderText(getHeader_text());
        info.setCountryList(getCountry_list());
        info.setProductId(getProduct_id());
        info.setDescriptions(getDescriptions());
        info.setDollarPrice(getDollarPrice());
        info.setHasFreeTrial(hasFreeTrial());
        info.setCanFreeTrial(canFreeTrial());
        info.setPrimeDiscount(getPrimeDiscount());
        info.setProductDes(getProduct_desc());
        info.setButtonBuy(getButton_buy());
        // The has_better flag becomes the show-free-pop setting on the target.
        info.setShowFreePop(isHas_better());
        info.setFreePopProduct(getFreePopProduct());

        // Hands over the parsed product list itself. Each Product's storePrice is whatever
        // setStorePrice last gave it, or null.
        info.setMultiProducts(getMultiProducts());
        info.setStorePrimeProductId(getStorePrimeProductId());
        return info;
    }

    public String getButton_buy() {
        return button_buy;
    }

    /**
     * Returns null when mPreferRegions is not set.
     */
    public String[] getCountry_list() {
        return mPreferRegions == null ? null : mPreferRegions.getCountry_list();
    }

    /**
     * Like getCountry_list, returns null when mPreferRegions is not set.
     */
    public String getCurrent_region() {
        return mPreferRegions == null ? null : mPreferRegions.getCurrent_region();
    }

    public VIPDescription[] getDescriptions() {
        return mDescriptions;
    }

    public String getDollarPrice() {
        return dollarPrice;
    }

    public FreePopProduct getFreePopProduct() {
        return freePopProduct;
    }

    public String getHeader_text() {
        return header_text;
    }

    public List<Product> getMultiProducts() {
        return multiProducts;
    }

    public String getPrimeDiscount() {
        return primeDiscount;
    }

    public String getProduct_desc() {
        return product_desc;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getStorePrimeProductId() {
        return storePrimeProductId;
    }

    public int getTotal_gems() {
        return total_gems;
    }

    public boolean canFreeTrial() {
        return canFreeTrial;
    }

    public boolean hasFreeTrial() {
        return hasFreeTrial;
    }

    public boolean isHas_better() {
        return has_better;
    }

    /**
     * Gson maps this by its annotation even though it is declared after the methods.
     * getDescriptions and conver read it.
     */
    @SerializedName(value = "description")
    private VIPDescription[] mDescriptions;

    /**
     * Maps the preferred_regions object. Its JSON key region_list is stored in the field
     * country_list.
     */
    class PreferRegions {
        @SerializedName(value = "current_region")
        String current_region;
        @SerializedName(value = "region_list")
        String[] country_list;

        public String[] getCountry_list() {
            return country_list;
        }

        public String getCurrent_region() {
            return current_region;
        }
    }

    /**
     * One purchasable option in the products list. Unlike the other fields, storePrice has no @SerializedName
     * annotation and is set through setStorePrice.
     */
    public static class Product {
        @SerializedName(value = "product_id")
        String productId;

        @SerializedName(value = "product_price_usd")
        String dollarPrice;

        /**
         * The is_default value arrives as an int, not a boolean, and nothing here interprets it.
         */
        @SerializedName(value = "is_default")
        int isDefault;

        /**
         * Stored as received. This class applies no unit or range check.
         */
        @SerializedName(value = "period")
        int period;

        @SerializedName(value = "discount")
        String discount;
        private String storePrice;

        public String getDiscount() {
            return discount;
        }

        public String getDollarPrice() {
            return dollarPrice;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public int getPeriod() {
            return period;
        }

        public String getProductId() {
            return productId;
        }

        public String getStorePrice() {
            return storePrice;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setDollarPrice(String dollarPrice) {
            this.dollarPrice = dollarPrice;
        }

        public void setIsDefault(int aDef) {
            this.isDefault = aDef;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setStorePrice(String storePrice) {
            this.storePrice = storePrice;
        }

        @Override
        public String toString() {
            // Prints storePrice next to the server values, so a price set through setStorePrice
            // shows up in logs.
            return "Product{" +
                    "productId='" + productId + '\'' +
                    ", dollarPrice='" + dollarPrice + '\'' +
                    ", isDefault=" + isDefault +
                    ", period=" + period +
                    ", discount='" + discount + '\'' +
                    ", storePrice='" + storePrice + '\'' +
                    '}';
        }
    }
}
