/*
 * Describes one package offer as Gson reads it from JSON: identifiers, name and icon URL, a free
 * flag, several price figures, a saving percentage, terms, currency code and sign. Every mapped
 * value, prices included, is kept as the raw String the JSON carried, so arithmetic or comparison
 * needs parsing by the caller. One boolean flag is held locally beside the mapped fields and is
 * not bound to a JSON key through an annotation.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PackageModel {

    @SerializedName("PackageId")
    @Expose
    private String packageID;

    @SerializedName("RewardMonth")
    @Expose
    private String RewardMonth;

    @SerializedName("PackageIconUrl")
    @Expose
    private String packageIcon;

    @SerializedName("PackageName")
    @Expose
    private String packageName;

    /**
     * A String, not a boolean, so whatever text the JSON sends is kept unchanged and callers must
     * compare that text themselves.
     */
    @SerializedName("PackageIsFree")
    @Expose
    private String isFree;


    /**
     * The spelling ragularPrice is used by the field and both accessors; the JSON key it binds to
     * is PackageRegularPrice.
     */
    @SerializedName("PackageRegularPrice")
    @Expose
    private String ragularPrice;

    @SerializedName("PackageSalePrice")
    @Expose
    private String salePrice;

    @SerializedName("PackageYourSavePercentage")
    @Expose
    private String savePercentage;

    @SerializedName("PackageAnnualPriceForOneLocation")
    @Expose
    private String annualPrice;

    @SerializedName("PackageTerms")
    @Expose
    private String terms;

    /**
     * Reached through getiSOCode and setiSOCode, whose lowercase i follows the field name.
     */
    @SerializedName("ISOCode")
    @Expose
    private String iSOCode;

    /**
     * salePrice is reached through two accessor pairs, this one and getSelectPrice/setSelectPrice.
     */
    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getiSOCode() {
        return iSOCode;
    }

    public void setiSOCode(String iSOCode) {
        this.iSOCode = iSOCode;
    }

    /**
     * Declared after some accessors; the position of a field in the source has no effect on Java
     * or on Gson's key matching.
     */
    @SerializedName("CurrencySign")
    @Expose
    private String CurrencySign;

    @SerializedName("PackageRegularPriceforMonth")
    @Expose
    private String PackageRegularPriceforMonth;

    @SerializedName("PackageRegularPriceforAnnual")
    @Expose
    private String PackageRegularPriceforAnnual;

    private boolean isChecked = false;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getRewardMonth() {
        return RewardMonth;
    }

    public void setRewardMonth(String rewardMonth) {
        RewardMonth = rewardMonth;
    }


    public String getPackageID() {
        return packageID;
    }

    public void setPackageID(String packageID) {
        this.packageID = packageID;
    }

    public String getPackageIcon() {
        return packageIcon;
    }

    public void setPackageIcon(String packageIcon) {
        this.packageIcon = packageIcon;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getIsFree() {
        return isFree;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public String getRagularPrice() {
        return ragularPrice;
    }

    public void setRagularPrice(String ragularPrice) {
        this.ragularPrice = ragularPrice;
    }


    /**
     * Second accessor pair for the same salePrice field as getSalePrice/setSalePrice; writing
     * through either pair changes what both getters return.
     */
    public String getSelectPrice() {
        return salePrice;
    }

    public void setSelectPrice(String selectPrice) {
        this.salePrice = selectPrice;
    }

    public String getSavePercentage() {
        return savePercentage;
    }

    public void setSavePercentage(String savePercentage) {
        this.savePercentage = savePercentage;
    }

    public String getAnnualPrice() {
        return annualPrice;
    }

    public void setAnnualPrice(String annualPrice) {
        this.annualPrice = annualPrice;
    }

    public String getTerms() {
        return terms;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public String getCurrencySign() {
        return CurrencySign;
    }

    public void setCurrencySign(String currencySign) {
        CurrencySign = currencySign;
    }

    public String getPackageRegularPriceforMonth() {
        return PackageRegularPriceforMonth;
    }

    public void setPackageRegularPriceforMonth(String packageRegularPriceforMonth) {
        PackageRegularPriceforMonth = packageRegularPriceforMonth;
    }

    public String getPackageRegularPriceforAnnual() {
        return PackageRegularPriceforAnnual;
    }

    public void setPackageRegularPriceforAnnual(String packageRegularPriceforAnnual) {
        PackageRegularPriceforAnnual = packageRegularPriceforAnnual;
    }
}
