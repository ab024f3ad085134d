/*
 * Collects the results of building the VIP store's product lists: a description array, lists of
 * products for multi-purchase, purchase and SVIP offers, and a separate SVIP description list.
 * Callers fill it through the setters and read it back through the getters. The setters store the
 * given references without copying, and unset fields stay null. toString prints every field for
 * logging.
 */
package com.renmeto.videochat.app.data.vipstore;

import com.renmeto.videochat.app.data.response.PrimeDetailResponse;

import java.util.Arrays;
import java.util.List;

/**
 * Stores all products list when computing the products info
 */
public class VCPSubsInfo {
    /**
     * Kept as an array, unlike the other collections, which are Lists.
     */
    private PrimeDetailResponse.Description[] descriptions;
    private List<PrimeDetailResponse.Products> multiProducts;
    private List<PrimeDetailResponse.Products> multiPurchaseProducts;
    private List<PrimeDetailResponse.Products> multiSVipProducts;
    /**
     * SVIP descriptions are kept apart from descriptions, so a screen showing both plans reads
     * each from its own field.
     */
    private List<PrimeDetailResponse.Description> sVipDescriptionList;

    public PrimeDetailResponse.Description[] getDescriptions() {
        return descriptions;
    }

    public List<PrimeDetailResponse.Products> getMultiProducts() {
        return multiProducts;
    }

    public List<PrimeDetailResponse.Products> getMultiPurchaseProducts() {
        return multiPurchaseProducts;
    }

    public List<PrimeDetailResponse.Products> getMultiSVipProducts() {
        return multiSVipProducts;
    }

    public List<PrimeDetailResponse.Description> getsVipDescriptionList() {
        return sVipDescriptionList;
    }

    /**
     * Stores the caller's array itself, so later changes to that array show through the getter.
     */
    public void setDescriptions(PrimeDetailResponse.Description[] descriptions) {
        this.descriptions = descriptions;
    }

    /**
     * Passing null is accepted and makes the getter return null.
     */
    public void setMultiProducts(List<PrimeDetailResponse.Products> multiProducts) {
        this.multiProducts = multiProducts;
    }

    public void setMultiPurchaseProducts(List<PrimeDetailResponse.Products> multiPurchaseProducts) {
        this.multiPurchaseProducts = multiPurchaseProducts;
    }

    public void setMultiSVipProducts(List<PrimeDetailResponse.Products> multiSVipProducts) {
        this.multiSVipProducts = multiSVipProducts;
    }

    public void setsVipDescriptionList(List<PrimeDetailResponse.Description> sVipDescriptionList) {
        this.sVipDescriptionList = sVipDescriptionList;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the description elements; concatenating the array directly would
        // print only its type and identity hash, while the Lists print their elements through
        // their own toString.
        return "VCPSubsInfo{" +
                "descriptions=" + Arrays.toString(descriptions) +
                ", multiProducts=" + multiProducts +
                ", multiPurchaseProducts=" + multiPurchaseProducts +
                ", multiSVipProducts=" + multiSVipProducts +
                ", sVipDescriptionList=" + sVipDescriptionList +
                '}';
    }
}
