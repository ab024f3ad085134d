/*
 * Carries purchase event data for PurchaseEventInfo consumers. This covers the chosen
 * PrimeProduct, the enter and from sources, a JSON string of backend store parameters, and a store
 * type and event properties set after construction. Derived values such as the dollar price and
 * conversation id are parsed on demand, and parse failures become empty strings or zero instead of
 * exceptions.
 */
package store.product;

import android.text.TextUtils;

import com.android.billingclient.api.ProductDetails;
import com.renmeto.videochat.app.data.BackendStoreParamsBean;
import com.renmeto.videochat.app.helper.billing.PurchaseEventInfo;

import java.util.Map;

import com.google.gson.Gson;

public class SubsPayInfo implements PurchaseEventInfo {
    private PrimeProduct product;
    private String enterSource;
    private String fromSource;
    private String backendStoreSourceParams;
    private Map<String, String> eventProperties;
    private String itemCategory;
    private String storeType;
    /**
     * product must be non-null, since its item category is read here once and kept; storeType and
     * eventProperties stay null until their setters run.
     */
    public SubsPayInfo(PrimeProduct product, String enterSource, String fromSource, String backendStoreSourceParams) {
        this.product = product;
        this.enterSource = enterSource;
        this.fromSource = fromSource;
        this.backendStoreSourceParams = backendStoreSourceParams;
        this.itemCategory = product.getItemCategory();
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    @Override
    public String getStoreType() {
        return storeType;
    }

    public String getPriceUsd() {
        return product != null ? product.getPriceUsd() : "";
    }
    public PrimeProduct getProduct() {
        return product;
    }
    public ProductDetails getProductDetails() {
        return product != null ? product.getProductDetails() : null;
    }

    @Override
    public String getConvId() {
        // The JSON is parsed with a fresh Gson into BackendStoreParamsBean. Malformed JSON, or a
        // null parse result whose getter then throws, both end in the catch and give an empty
        // string.
        if (!TextUtils.isEmpty(backendStoreSourceParams)) {
            try {
                return new Gson().fromJson(backendStoreSourceParams, BackendStoreParamsBean.class).getConvo_id();
            } catch (Exception e) {
                return "";
            }
        } else {
            return "";
        }
    }

    @Override
    public double getDollarPrice() {
        try {
            // For example "4.99" gives 4.99, while an empty, null or non-numeric price makes
            // parseDouble throw and yields 0.
            return Double.parseDouble(getPriceUsd());
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public String getEnterSource() {
        return enterSource;
    }

    public void setEventProperties(Map<String, String> eventProperties) {
        this.eventProperties = eventProperties;
    }

    @Override
    public Map<String, String> getEventProperties() {
        return eventProperties;
    }

    @Override
    public String getItemCategory() {
        return itemCategory;
    }

    @Override
    public String getOrderId() {
        // No order id is kept by this type, so the empty string is always returned.
        return "";
    }

    @Override
    public String getProductId() {
        // Reads product directly, relying on the non-null product the constructor already
        // requires.
        return product.getProductId();
    }


    @Override
    public String toString() {
        return "SubsPayInfo{" +
                ", enterSource='" + enterSource + '\'' +
                "product=" + product +
                ", fromSource='" + fromSource + '\'' +
                ", backendStoreSourceParams='" + backendStoreSourceParams + '\'' +
                ", eventProperties=" + eventProperties +
                ", itemCategory='" + itemCategory + '\'' +
                ", storeType='" + storeType + '\'' +
                '}';
    }
}
