package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Coin products on sale and when the offer next changes (epoch millis).
 */
public class GetCoinProductsResponse extends BaseResponse {
    @SerializedName("next_time_stamp")
    private long nextTimeStamp;
    @SerializedName("products")
    private List<Product> products;

    public long getNextTimeStamp() {
        return nextTimeStamp;
    }

    public List<Product> getProducts() {
        return products;
    }

    public static class Product {
        @SerializedName("product_id")
        private String productId;
        @SerializedName("title")
        private String title;
        @SerializedName("quota")
        private int quota;
        @SerializedName("store_price")
        private String storePrice;

        public String getProductId() {
            return productId;
        }

        public String getTitle() {
            return title;
        }

        public int getQuota() {
            return quota;
        }

        public String getStorePrice() {
            return storePrice;
        }
    }
}
