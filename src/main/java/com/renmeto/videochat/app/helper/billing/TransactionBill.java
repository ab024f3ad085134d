package com.renmeto.videochat.app.helper.billing;

import android.os.Parcel;
import android.os.Parcelable;

import com.renmeto.videochat.app.mvp.store.PayInfo;

/**
 * Data object storing a specific bill attached to an Product.
 */
public class TransactionBill implements Parcelable {

    private final String productId;
    private PayInfo payInfo;
    private String transactionToken;
    private long createdTime;

    /**
     * payInfo must be non-null because productId is read from it here. The creation time is taken
     * from the device clock, and expiry counts from this moment.
     */
    TransactionBill(PayInfo payInfo, String transactionToken) {
        this.productId = payInfo.getProductId();
        this.payInfo = payInfo;
        this.transactionToken = transactionToken;
        this.createdTime = System.currentTimeMillis();
    }

    public PayInfo getPayInfo() {
        return payInfo;
    }

    public String getProductId() {
        return productId;
    }

    public String getTransactionToken() {
        return transactionToken;
    }

    /**
     * Whether the bill is expired or not.
     *
     * <p>The validity period of every bill is 15 days (1,296,000,000 milliseconds).</p>
     *
     * @return A {@code boolean} which is the result of the check, {@code true} if
     * the bill is expired, {@code false} otherwise.
     */
    boolean isExpired() {
        // 15 days × 86,400,000 ms per day = 1,296,000,000 ms. The comparison is strict, so a bill
        // exactly 15 days old is not yet expired. Changing the device clock shifts the result.
        return System.currentTimeMillis() - createdTime > 1_296_000_000L;
    }

    @Override
    public String toString() {
        // Only the hash of payInfo is printed. This throws NullPointerException if payInfo is
        // null.
        return "TransactionBill{"
                + "mProductId='" + productId + '\''
                + ", mPayInfo=" + payInfo.hashCode()
                + ", TransactionToken='" + transactionToken + '\''
                + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in TransactionBill(Parcel), or the fields will
        // be restored into the wrong slots.
        dest.writeString(this.productId);
        dest.writeParcelable(this.payInfo, flags);
        dest.writeString(this.transactionToken);
        dest.writeLong(this.createdTime);
    }

    protected TransactionBill(Parcel in) {
        this.productId = in.readString();
        this.payInfo = in.readParcelable(PayInfo.class.getClassLoader());
        this.transactionToken = in.readString();
        this.createdTime = in.readLong();
    }

    public static final Creator<TransactionBill> CREATOR = new Creator<TransactionBill>() {
        @Override
        public TransactionBill createFromParcel(Parcel source) {
            return new TransactionBill(source);
        }

        @Override
        public TransactionBill[] newArray(int size) {
            return new TransactionBill[size];
        }
    };
}
