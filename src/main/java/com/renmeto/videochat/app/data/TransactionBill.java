/*
 * Keeps a purchase's PayInfo, its product id, the receipt token and the creation time. isOverdue
 * compares the bill's age against fifteen days. The Parcelable form keeps createAt, so after the
 * bill is read back from a parcel its age is still measured from when it was first created.
 */
package com.renmeto.videochat.app.data;

import android.os.Parcel;
import android.os.Parcelable;

public class TransactionBill implements Parcelable {
    /**
     * 15 × 24 × 60 × 60 × 1000 = 1,296,000,000 milliseconds, which is fifteen days.
     */
    private static final long MAX_DURATION = 15 * 24 * 60 * 60 * 1000L;
    /**
     * Copied from payInfo once in the constructor; a later setPayInfo does not change it.
     */
    private final String mProductId;
    private PayInfo mPayInfo;
    private String TransactionToken;
    /** 订单的创建时间 */
    private long createAt;


    public TransactionBill(PayInfo payInfo, String receiptData) {
        mProductId = payInfo.getProductId();
        mPayInfo = payInfo;
        TransactionToken = receiptData;
        createAt = System.currentTimeMillis();
    }

    protected TransactionBill(Parcel in) {
        mProductId = in.readString();
        mPayInfo = in.readParcelable(PayInfo.class.getClassLoader());
        TransactionToken = in.readString();
        createAt = in.readLong();
    }

    public static final Creator<TransactionBill> CREATOR = new Creator<TransactionBill>() {
        @Override
        public TransactionBill createFromParcel(Parcel in) {
            return new TransactionBill(in);
        }

        @Override
        public TransactionBill[] newArray(int size) {
            return new TransactionBill[size];
        }
    };

    public PayInfo getPayInfo() {
        return mPayInfo;
    }

    public String getProductId() {
        return mProductId;
    }

    public String getTransactionToken() {
        return TransactionToken;
    }

    public boolean isOverdue(){
        // True only when strictly more than fifteen days have passed; a bill exactly that old is
        // not yet overdue.
        return System.currentTimeMillis() - createAt > MAX_DURATION;
    }

    public void setPayInfo(PayInfo payInfo) {
        mPayInfo = payInfo;
    }

    public void setTransactionToken(String transactionToken) {
        TransactionToken = transactionToken;
    }

    @Override
    public String toString() {
        return "TransactionBill{" +
                "mProductId='" + mProductId + '\'' +
                ", mPayInfo=" + mPayInfo.hashCode() +
                ", TransactionToken='" + TransactionToken + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must match the Parcel constructor: product id, PayInfo, token, createAt.
        dest.writeString(mProductId);
        dest.writeParcelable(mPayInfo, flags);
        dest.writeString(TransactionToken);
        dest.writeLong(createAt);
    }
}
