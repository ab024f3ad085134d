/*
 * Receives the VCP details reply that Gson parses, holding a description array, a description list
 * and two product lists whose element types come from PrimeDetailResponse. conver then moves all
 * four into a VCPSubsInfo. Keys missing from the reply leave their fields null, and those nulls
 * pass straight through conver.
 */
package com.renmeto.videochat.app.data.response;

import com.renmeto.videochat.app.data.vipstore.VCPSubsInfo;

import java.util.Arrays;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class VCPDetailsResponse extends BaseResponse {


    /**
     * The plain description arrives as an array, while svip_description arrives as a List of the
     * same element type.
     */
    @SerializedName(value = "description")
    private PrimeDetailResponse.Description[] mDescriptions;
    @SerializedName(value = "products")
    private List<PrimeDetailResponse.Products> multiProducts;

    @SerializedName(value = "svip_subscription_products")
    private List<PrimeDetailResponse.Products> multiSVIPProducts;


    @SerializedName(value = "svip_description")
    private List<PrimeDetailResponse.Description> sVipDescriptionList;


    public VCPDetailsResponse() {
    }

    /**
     * Fills the given info, or a new VCPSubsInfo when info is null, and returns it. Each setter
     * gets the getter's current value, so the result is never null, though its four values can be.
     */
    public VCPSubsInfo conver(VCPSubsInfo info) {
        if (info == null) {
            info = new VCPSubsInfo();
        }

        info.setDescriptions(getDescriptions());
        info.setMultiProducts(getMultiProducts());
        info.setMultiSVipProducts(getMultiSVIPProducts());
        info.setsVipDescriptionList(getsVipDescriptionList());
        return info;
    }

    public PrimeDetailResponse.Description[] getDescriptions() {
        return mDescriptions;
    }

    public List<PrimeDetailResponse.Products> getMultiProducts() {
        return multiProducts;
    }

    public List<PrimeDetailResponse.Products> getMultiSVIPProducts() {
        return multiSVIPProducts;
    }

    public List<PrimeDetailResponse.Description> getsVipDescriptionList() {
        return sVipDescriptionList;
    }

    public void setDescriptions(PrimeDetailResponse.Description[] descriptions) {
        mDescriptions = descriptions;
    }

    public void setMultiProducts(List<PrimeDetailResponse.Products> multiProducts) {
        this.multiProducts = multiProducts;
    }

    public void setMultiSVIPProducts(List<PrimeDetailResponse.Products> multiSVIPProducts) {
        this.multiSVIPProducts = multiSVIPProducts;
    }

    public void setsVipDescriptionList(List<PrimeDetailResponse.Description> sVipDescriptionList) {
        this.sVipDescriptionList = sVipDescriptionList;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the array's elements rather than its identity. The lists print
        // through their own toString.
        return "VCPDetailsResponse{" +
                "mDescriptions=" +
                Arrays.toString(mDescriptions) +
                ", multiProducts=" +
                multiProducts +
                ", multiSVIPProducts=" +
                multiSVIPProducts +
                ", sVipDescriptionList=" +
                sVipDescriptionList +
                '}';
    }
}
