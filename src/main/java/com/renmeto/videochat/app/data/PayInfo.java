/*
 * Collects what the billing flow needs about one purchase: the product and its prices, the order
 * and conversation ids, the store channel it was opened from, filter and extra maps, and the store
 * product details wrapper. Fields are filled through setters. The product id and price fall back
 * to the details wrapper when they are not set directly, and the entry source is derived from the
 * store channel. As a PurchaseEventInfo it exposes these values for purchase events. It passes
 * between components as a Parcelable, and equality is defined by product id alone.
 */
package com.renmeto.videochat.app.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.android.billingclient.api.ProductDetails;
import com.renmeto.videochat.app.AppConstants;
import com.renmeto.videochat.app.helper.billing.PurchaseEventInfo;

import java.util.HashMap;
import java.util.Map;

public class PayInfo implements Parcelable,PurchaseEventInfo {
    public static final int PURCHASE_SVIP = 8;
    public static final int VCP = 4;
    public boolean isFg;
    private String productId;
    private String orderId;
    private int gemcount;
    private String convId;
    private double dollarPrice;
    private String price;
    private String productType;
    private AppConstants.StoreChannel storeChannel;
    private String storeType;
    private String storeChannelStr;
    private String enterSource;
    private String backendStoreSourceParams;


    /**
     * Two getter/setter pairs, with and without the m prefix, read and write this same field.
     */
    private ProductDetailsWrapper mProductDetailsWrapper;

    public HashMap<String, String> filterMap;
    public HashMap<String, String> extraMap;

    private int subscribeType;

    private String roomType;


    private Map<String, String> eventProperties;
    private String itemCategory;

    public PayInfo() {
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so an empty explicit price also defers to the
     * product details wrapper.
     */
    public String getPrice() {
        // A price set explicitly wins, as for the product id.
        return !TextUtils.isEmpty(price) ? price : ProductDetailsWrapper.getWrapperPrice(mProductDetailsWrapper);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public double getDollarPrice() {
        return dollarPrice;
    }

    @Override
    public String getProductId() {
        // The same rule applies to the id: a null or empty productId reads the id from the
        // wrapper, so equals and hashCode see the wrapper's id when none was set.
        return !TextUtils.isEmpty(productId) ? productId : ProductDetailsWrapper.getWrapperProductId(mProductDetailsWrapper);
    }

    public int getGemcount() {
        return gemcount;
    }

    public void setGemcount(int gemcount) {
        this.gemcount = gemcount;
    }

    public String getPageSource() {
        // The enum channel's tag wins over the free-form channel string. With neither set, the
        // source is "" rather than null.
        if (getStoreChannel() != null) {
            return getStoreChannel().getTag();
        } else if (!TextUtils.isEmpty(getStoreChannelStr())) {
            return getStoreChannelStr();
        } else {
            return "";
        }
    }

    public boolean isFg() {
        return isFg;
    }

    public void setFg(boolean fg) {
        isFg = fg;
    }

    public void setDollarPrice(double dollarPrice) {
        this.dollarPrice = dollarPrice;
    }

    public HashMap<String, String> getFilterMap() {
        return filterMap;
    }

    public void setFilterMap(HashMap<String, String> filterMap) {
        this.filterMap = filterMap;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public HashMap<String, String> getExtraMap() {
        return extraMap;
    }

    public void setExtraMap(HashMap<String, String> extraMap) {
        this.extraMap = extraMap;
    }

    public AppConstants.StoreChannel getStoreChannel() {
        return storeChannel;
    }

    public void setStoreChannel(AppConstants.StoreChannel storeChannel) {
        this.storeChannel = storeChannel;
    }

    public String getStoreChannelStr() {
        return storeChannelStr;
    }

    public void setStoreChannelStr(String storeChannelStr) {
        this.storeChannelStr = storeChannelStr;
    }

    public int getSubscribeType() {
        return subscribeType;
    }

    public void setSubscribeType(int subscribeType) {
        this.subscribeType = subscribeType;
    }

    public String getBackendStoreSourceParams() {
        return backendStoreSourceParams;
    }

    public void setBackendStoreSourceParams(String backendStoreSourceParams) {
        this.backendStoreSourceParams = backendStoreSourceParams;
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String getConvId() {
        // A missing conversation id is reported as an empty string, never null.
        return convId == null ? "" : convId;
    }

    public void setConvId(String convId) {
        this.convId = convId;
    }


    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }


    public ProductDetailsWrapper getProductDetailsWrapper() {
        return mProductDetailsWrapper;
    }

    public void setProductDetailsWrapper(ProductDetailsWrapper productDetailsWrapper) {
        this.mProductDetailsWrapper = productDetailsWrapper;
    }

    public ProductDetailsWrapper getmProductDetailsWrapper() {
        return mProductDetailsWrapper;
    }

    public void setmProductDetailsWrapper(ProductDetailsWrapper mProductDetailsWrapper) {
        this.mProductDetailsWrapper = mProductDetailsWrapper;
    }

    @Override
    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    @Override
    public String getEnterSource() {
        // The entry source reported for purchase events is the page source, taken from the store
        // channel through getPageSource.
        return getPageSource();
    }

    @Override
    public String getItemCategory() {
        return itemCategory;
    }

    public void setItemCategory(String itemCategory) {
        this.itemCategory = itemCategory;
    }

    @Override
    public Map<String, String> getEventProperties() {
        return eventProperties;
    }

    public void setEventProperties(Map<String, String> eventProperties) {
        this.eventProperties = eventProperties;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof PayInfo) {
            // Two PayInfo objects are equal when their resolved product ids match, whatever their
            // orders, prices or channels. This relies on getProductId being non-null on this side.
            return getProductId().equals(((PayInfo) o).getProductId());
        }
        // The superclass here is Object, so a non-PayInfo argument is compared by identity and is
        // never equal.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Uses the same resolved product id as equals, so equal objects hash alike.
        return getProductId().hashCode();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the wire format that readFromParcel and the Parcel constructor
        // follow step by step. price, storeType, subscribeType, itemCategory and eventProperties
        // are not written, so a copy rebuilt from a Parcel holds their defaults.
        dest.writeString(this.productId);
        dest.writeInt(this.gemcount);
        dest.writeDouble(this.dollarPrice);
        dest.writeString(this.productType);
        // The channel travels as its enum ordinal, with -1 standing for null. Readers map it back
        // through values(), so the number refers to declaration order: ordinal 2 becomes
        // values()[2].
        dest.writeInt(this.storeChannel == null ? -1 : this.storeChannel.ordinal());
        dest.writeString(this.storeChannelStr);
        dest.writeString(this.backendStoreSourceParams);
        dest.writeString(this.roomType);
        // The boolean is stored as one byte, 1 for true and 0 for false. Any non-zero byte reads
        // back as true.
        dest.writeByte(this.isFg ? (byte) 1 : (byte) 0);
        // The maps go through writeSerializable, and the readers cast them back to HashMap<String,
        // String> without a check.
        dest.writeSerializable(this.filterMap);
        dest.writeSerializable(this.extraMap);
        dest.writeString(this.convId);
        dest.writeParcelable(this.mProductDetailsWrapper, flags);
        dest.writeString(this.orderId);
    }

    /**
     * Refills an existing instance in the same step order as the Parcel constructor. A change to
     * the wire format has to be made in writeToParcel, here and in the constructor together.
     */
    public void readFromParcel(Parcel source) {
        this.productId = source.readString();
        this.gemcount = source.readInt();
        this.dollarPrice = source.readDouble();
        this.productType = source.readString();
        int tmpStoreChannel = source.readInt();
        this.storeChannel = tmpStoreChannel == -1 ? null : AppConstants.StoreChannel.values()[tmpStoreChannel];
        this.storeChannelStr = source.readString();
        this.backendStoreSourceParams = source.readString();
        this.roomType = source.readString();
        this.isFg = source.readByte() != 0;
        this.filterMap = (HashMap<String, String>) source.readSerializable();
        this.extraMap = (HashMap<String, String>) source.readSerializable();
        this.convId = source.readString();
        this.mProductDetailsWrapper = source.readParcelable(ProductDetails.class.getClassLoader());
        this.orderId = source.readString();
    }

    /**
     * Used by CREATOR, and mirrors readFromParcel read for read.
     */
    protected PayInfo(Parcel in) {
        this.productId = in.readString();
        this.gemcount = in.readInt();
        this.dollarPrice = in.readDouble();
        this.productType = in.readString();
        int tmpStoreChannel = in.readInt();
        this.storeChannel = tmpStoreChannel == -1 ? null : AppConstants.StoreChannel.values()[tmpStoreChannel];
        this.storeChannelStr = in.readString();
        this.backendStoreSourceParams = in.readString();
        this.roomType = in.readString();
        this.isFg = in.readByte() != 0;
        this.filterMap = (HashMap<String, String>) in.readSerializable();
        this.extraMap = (HashMap<String, String>) in.readSerializable();
        this.convId = in.readString();
        this.mProductDetailsWrapper = in.readParcelable(ProductDetails.class.getClassLoader());
        this.orderId = in.readString();
    }

    public static final Creator<PayInfo> CREATOR = new Creator<PayInfo>() {
        @Override
        public PayInfo createFromParcel(Parcel source) {
            return new PayInfo(source);
        }

        @Override
        public PayInfo[] newArray(int size) {
            return new PayInfo[size];
        }
    };
}
