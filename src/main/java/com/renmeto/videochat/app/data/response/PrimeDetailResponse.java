/*
 * Models a subscription offer response: the products, description rows for the regular and sVip
 * tiers, preferred regions and the current state. Gson fills the annotated fields from the JSON.
 * After parsing, each Products entry can be bound to a Play Billing ProductDetails through
 * setProductDetails, which also copies the store price. ProductDetailsWrapper then derives the
 * discount price from that bound ProductDetails. Description rows carry a local selection flag and
 * icon helpers that compare vipDesc and sVipDesc with "icon_yes" and "icon_no". Every nested class
 * is static, so each can be built without an enclosing response.
 */
package com.renmeto.videochat.app.data.response;

import com.android.billingclient.api.ProductDetails;
import com.renmeto.videochat.app.data.ProductDetailsWrapper;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import store.product.PrimeProduct;

public class PrimeDetailResponse extends BaseResponse {

    @SerializedName("products")
    @Expose
    private List<Products> products;
    @SerializedName("description")
    @Expose
    private List<Description> description;
    @SerializedName("preferred_regions")
    PreferRegions preferRegions;

    @SerializedName("current_state")
    @Expose
    private CurrentState currentState;


    /**
     * The sVip products are parsed straight into PrimeProduct objects rather than Products, so the
     * store binding and period helpers of Products do not apply to them.
     */
    @SerializedName("svip_subscription_products")
    List<PrimeProduct> sVipSubscriptionProducts;
    @SerializedName("svip_description")
    List<Description> sVipDescription;

    /**
     * Region list and the currently chosen region from "preferred_regions". getCountryList returns
     * the array reference itself, so changes to the returned array change this object.
     */
    public static class PreferRegions {
        @SerializedName("region_list")
        String[] countryList;
        @SerializedName("current_region")
        String currentRegion;

        public String[] getCountryList() {
            return countryList;
        }

        public String getCurrentRegion() {
            return currentRegion;
        }
    }

    /**
     * All fields are primitives. A missing "current_state" key leaves the whole object null, while
     * a present object with missing keys gives false or 0.
     */
    public static class CurrentState {

        @SerializedName("reclaimed")
        @Expose
        private boolean reclaimed;
        @SerializedName("remind_me")
        @Expose
        private boolean remindMe;
        @SerializedName("amount")
        @Expose
        private int amount;
        @SerializedName("vip_end_at")
        @Expose
        private int vipEndAt;
        @SerializedName("button")
        @Expose
        private String button;
        @SerializedName("cost_type")
        @Expose
        private int costType;

        public int getAmount() {
            return amount;
        }

        public String getButton() {
            return button;
        }

        public int getCostType() {
            return costType;
        }

        public boolean getReclaimed() {
            return reclaimed;
        }

        public boolean getRemindMe() {
            return remindMe;
        }

        public int getVipEndAt() {
            return vipEndAt;
        }
    }

    /**
     * One description entry: a general title and content, week, month and quarter variants, a
     * countdown value, a reward coin count and the two tier icon markers.
     */
    public static class Description {

        @SerializedName("key")
        @Expose
        String key;
        @SerializedName("image")
        @Expose
        String image;
        @SerializedName("title")
        @Expose
        String title;
        @SerializedName("content")
        @Expose
        String content;
        @SerializedName("week_title")
        @Expose
        String weekTitle;
        @SerializedName("week_content")
        @Expose
        String weekContent;
        @SerializedName("month_title")
        @Expose
        String monthTitle;
        @SerializedName("month_content")
        @Expose
        String monthContent;
        @SerializedName("quarter_title")
        @Expose
        String quarterTitle;
        @SerializedName("quarter_content")
        @Expose
        String quarterContent;

        /**
         * downTime is a long and rewardCoin an int; both read 0 when their keys are absent.
         */
        @SerializedName("down_time")
        @Expose
        long downTime;
        @SerializedName("reward_coin")
        @Expose
        int rewardCoin;

        @SerializedName("image_small")
        @Expose
        String imageSmall;

        @SerializedName("vip_desc")
        private String vipDesc;

        @SerializedName("svip_desc")
        private String sVipDesc;
        //是否选中
        boolean isSelected;

        /**
         * body is declared below its getter; field order does not affect Gson, which maps the
         * field from the "body" key.
         */
        public String getBody() {
            return body;
        }

        @SerializedName("body")
        String body;

        public void setBody(String body) {
            this.body = body;
        }

        public long getDownTime() {
            return downTime;
        }

        public int getRewardCoin() {
            return rewardCoin;
        }

        public String getImageSmall() {
            return imageSmall;
        }

        public String getKey() {
            return key;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getWeekTitle() {
            return weekTitle;
        }

        public String getWeekContent() {
            return weekContent;
        }

        public String getMonthTitle() {
            return monthTitle;
        }

        public String getMonthContent() {
            return monthContent;
        }

        public String getQuarterTitle() {
            return quarterTitle;
        }

        public String getQuarterContent() {
            return quarterContent;
        }

        /**
         * Local selection flag, toggled through setSelected; no JSON key is annotated for it.
         */
        public boolean isSelected() {
            return isSelected;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setWeekTitle(String weekTitle) {
            this.weekTitle = weekTitle;
        }

        public void setWeekContent(String weekContent) {
            this.weekContent = weekContent;
        }

        public void setMonthTitle(String monthTitle) {
            this.monthTitle = monthTitle;
        }

        public void setMonthContent(String monthContent) {
            this.monthContent = monthContent;
        }

        public void setQuarterTitle(String quarterTitle) {
            this.quarterTitle = quarterTitle;
        }

        public void setQuarterContent(String quarterContent) {
            this.quarterContent = quarterContent;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setDownTime(long downTime) {
            this.downTime = downTime;
        }

        public void setRewardCoin(int rewardCoin) {
            this.rewardCoin = rewardCoin;
        }

        public void setImageSmall(String imageSmall) {
            this.imageSmall = imageSmall;
        }

        /**
         * The output covers key, image, title, content and the three period variants; the other
         * fields do not appear in it.
         */
        @Override
        public String toString() {
            return "Description{" + "key='" + key + '\'' + ", image='" + image + '\'' + ", title='" + title + '\'' + ", content='" + content + '\'' + ", weekTitle='" + weekTitle + '\'' + ", weekContent='" + weekContent + '\'' + ", monthTitle='" + monthTitle + '\'' + ", monthContent='" + monthContent + '\'' + ", quarterTitle='" + quarterTitle + '\'' + ", quarterContent='" + quarterContent + '\'' + '}';
        }

        public String getVipDesc() {
            return vipDesc;
        }

        public void setVipDesc(String vipDesc) {
            this.vipDesc = vipDesc;
        }

        /**
         * The three vip helpers need vipDesc to be non-null; a row parsed without "vip_desc" makes
         * them throw NullPointerException. For "icon_yes", isVipYes and isShowVipIcon are true.
         * For "icon_no", only isVipIconNo and isShowVipIcon are true. Any other text makes all
         * three false.
         */
        public boolean isVipYes() {
            return vipDesc.equals("icon_yes");
        }

        public boolean isVipIconNo() {
            return vipDesc.equals("icon_no");
        }

        public boolean isShowVipIcon() {
            return vipDesc.equals("icon_yes") || vipDesc.equals("icon_no");
        }

        /**
         * Same tests on sVipDesc. "icon_yes" or "icon_no" shows the icon, only "icon_yes" counts
         * as yes, and a null sVipDesc throws NullPointerException.
         */
        public  boolean isShowSVipIcon() {
            return sVipDesc.equals("icon_yes") || sVipDesc.equals("icon_no");
        }

        public boolean isSVipYes() {
            return sVipDesc.equals("icon_yes");
        }

        public String getsVipDesc() {
            return sVipDesc;
        }

        public void setsVipDesc(String sVipDesc) {
            this.sVipDesc = sVipDesc;
        }

    }

    /**
     * One purchasable product parsed from "products". storePrice and mProductDetails carry no
     * annotations and are set after parsing through setProductDetails.
     */
    public static class Products {

        @SerializedName("first_coin")
        @Expose
        private int firstCoin;
        @SerializedName("first_discount")
        private int firstDiscount;
        @SerializedName("desc")
        @Expose
        private String desc;
        @SerializedName("all_coin")
        @Expose
        private int allCoin;
        /**
         * is_select and is_default are separate flags: is_select is a boolean read through
         * isIs_select, while is_default is an int converted by getIsDefault.
         */
        @Expose
        @SerializedName("is_select")
        private boolean is_select;
        @Expose
        @SerializedName("discount")
        private String discount;
        @Expose
        @SerializedName("price_usd")
        private String priceUsd;
        /**
         * The JSON key here is camelCase "discountProportion", unlike the snake_case keys around
         * it.
         */
        @Expose
        @SerializedName("discountProportion")
        private float discountProportion;
        @Expose
        @SerializedName("days")
        private int days;
        @Expose
        @SerializedName("day_coin")
        private int dayCoin;
        @SerializedName("period")
        int period;
        @Expose
        @SerializedName("duration")
        private int duration;
        @Expose
        @SerializedName("type")
        private int type;
        @Expose
        @SerializedName("item_category")
        private String itemCategory;
        @Expose
        @SerializedName("store_discount")
        private String storeDiscount;
        @SerializedName("period_type")
        private String periodType;
        @Expose
        @SerializedName("store_one")
        private String storeOne;
        @Expose
        @SerializedName("store_two")
        private String storeTwo;
        @Expose
        @SerializedName("product_id")
        private String productId;
        /**
         * The "company" key is stored as title and returned by getTitle.
         */
        @Expose
        @SerializedName("company")
        private String title;

        @Expose
        @SerializedName("store_three")
        private String storeThree;


        @SerializedName("is_default")
        private int isDefault;// 默认是否选中
        private String storePrice;
        private ProductDetails mProductDetails;

        /**
         * Sets only the details; storePrice stays as it was, unlike the wrapper overload below.
         */
        public void setProductDetails(ProductDetails productDetails) {
            mProductDetails = productDetails;
        }

        /**
         * A null wrapper leaves both the details and the store price untouched. Otherwise both are
         * replaced, so a wrapper whose price is null clears an earlier store price.
         */
        public void setProductDetails(ProductDetailsWrapper productDetailsWrapper) {
            if (productDetailsWrapper == null) {
                return;
            }
            setProductDetails(productDetailsWrapper.getProductDetails());
            setStorePrice(productDetailsWrapper.getPrice());
        }

        /**
         * Each period check compares periodType with a lowercase literal written first. A null
         * periodType therefore gives false instead of throwing, and a value such as "Month" also
         * gives false.
         */
        public boolean isMonthProduct() {
            return "month".equals(getPeriodType());
        }

        public boolean isWeeklyProduct() {
            return "week".equals(getPeriodType());
        }

        public boolean isDayProduct() {
            return "day".equals(getPeriodType());
        }

        public boolean isMinutesProduct() {
            return "minute".equals(getPeriodType());
        }

        /**
         * Delegates to ProductDetailsWrapper with the bound ProductDetails. Before
         * setProductDetails is called, that argument is null, and the result then depends on the
         * wrapper.
         */
        public String getSubscriptionDiscountPrice() {
            return ProductDetailsWrapper.getSubscriptionDiscountPrice(mProductDetails);
        }

        public int getPeriod() {
            return period;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public int getAllCoin() {
            return allCoin;
        }

        public String getDesc() {
            return desc;
        }

        public String getDiscount() {
            return discount;
        }

        public int getDays() {
            return days;
        }

        public int getDayCoin() {
            return dayCoin;
        }

        public int getDuration() {
            return duration;
        }

        public int getType() {
            return type;
        }

        public String getItemCategory() {
            return itemCategory;
        }

        public String getProductId() {
            return productId;
        }

        public boolean isIs_select() {
            return is_select;
        }

        public String getStoreDiscount() {
            return storeDiscount;
        }

        public int getFirstCoin() {
            return firstCoin;
        }

        public int getFirstDiscount() {
            return firstDiscount;
        }

        public void setAllCoin(int allCoin) {
            this.allCoin = allCoin;
        }

        public void setDayCoin(int dayCoin) {
            this.dayCoin = dayCoin;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setFirstCoin(int firstCoin) {
            this.firstCoin = firstCoin;
        }

        public void setFirstDiscount(int firstDiscount) {
            this.firstDiscount = firstDiscount;
        }

        public void setIs_select(boolean is_select) {
            this.is_select = is_select;
        }

        public void setItemCategory(String itemCategory) {
            this.itemCategory = itemCategory;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setStoreDiscount(String storeDiscount) {
            this.storeDiscount = storeDiscount;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Only an "is_default" of 1 counts as default; 0, 2 or a missing key (which leaves 0) all
         * give false.
         */
        public boolean getIsDefault() {
            return isDefault == 1;
        }

        /**
         * Set through setStorePrice, which setProductDetails(ProductDetailsWrapper) calls with the
         * wrapper's price.
         */
        public String getStorePrice() {
            return storePrice;
        }

        public void setStorePrice(String storePrice) {
            this.storePrice = storePrice;
        }

        public String getStoreOne() {
            return storeOne;
        }

        public void setStoreOne(String storeOne) {
            this.storeOne = storeOne;
        }

        public String getStoreTwo() {
            return storeTwo;
        }

        public void setStoreTwo(String storeTwo) {
            this.storeTwo = storeTwo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStoreThree() {
            return storeThree;
        }

        public void setStoreThree(String storeThree) {
            this.storeThree = storeThree;
        }

        public String getPeriodType() {
            return periodType;
        }

        public void setPeriodType(String periodType) {
            this.periodType = periodType;
        }

        public ProductDetails getProductDetails() {
            return mProductDetails;
        }


        public float getDiscountProportion() {
            return discountProportion;
        }

        public void setDiscountProportion(float discountProportion) {
            this.discountProportion = discountProportion;
        }

        public String getPriceUsd() {
            return priceUsd;
        }

        public void setPriceUsd(String priceUsd) {
            this.priceUsd = priceUsd;
        }
    }

    /**
     * The top-level getters return the parsed lists and objects directly, null when their keys are
     * absent, so callers must check them before use.
     */
    public List<Products> getProducts() {
        return products;
    }

    public List<Description> getDescription() {
        return description;
    }

    public CurrentState getCurrentState() {
        return currentState;
    }

    public PreferRegions getPreferRegions() {
        return preferRegions;
    }

    public List<PrimeProduct> getsVipSubscriptionProducts() {
        return sVipSubscriptionProducts;
    }

    public List<Description> getsVipDescription() {
        return sVipDescription;
    }

    /**
     * The sVip setters let code replace the parsed sVip lists after parsing.
     */
    public void setsVipDescription(List<Description> sVipDescription) {
        this.sVipDescription = sVipDescription;
    }

    public void setsVipSubscriptionProducts(List<PrimeProduct> sVipSubscriptionProducts) {
        this.sVipSubscriptionProducts = sVipSubscriptionProducts;
    }
}
