/*
 * Holds one region entry: a code, a display name and an int flag resource, all set through
 * setters. equals and hashCode compare all three fields, so the item acts as a value in sets and
 * lists.
 */
package com.renmeto.videochat.app.data;

import java.util.Objects;

public class RegionItemdata {
    private String regionCode;
    private String regionName;
    private int regionFlagRes;

    public String getRegionCode() {
        return regionCode;
    }

    public int getRegionFlagRes() {
        return regionFlagRes;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setRegionFlagRes(int regionFlagRes) {
        this.regionFlagRes = regionFlagRes;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means an instance of a subclass never equals a plain RegionItemdata.
        if (o == null || getClass() != o.getClass()) return false;
        RegionItemdata that = (RegionItemdata) o;
        return regionFlagRes == that.regionFlagRes && Objects.equals(regionCode, that.regionCode) && Objects.equals(regionName, that.regionName);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal items share a hash code.
        return Objects.hash(regionCode, regionName, regionFlagRes);
    }

    @Override
    public String toString() {
        return "RegionItemdata{" +
                "regionCode='" + regionCode + '\'' +
                ", regionName='" + regionName + '\'' +
                ", regionFlagRes=" + regionFlagRes +
                '}';
    }
}
