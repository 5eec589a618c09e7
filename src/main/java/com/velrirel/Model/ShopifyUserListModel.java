/*
 * One shop user entry that Gson parses: id, username, email, shop URL, branch name and an access
 * key, all read-only.
 */
package com.velrirel.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShopifyUserListModel {
    /**
     * A boxed Integer, so it is null rather than 0 when the key is missing.
     */
    @SerializedName("UserID")
    @Expose
    private Integer userID;

    @SerializedName("Username")
    @Expose
    private String username;

    @SerializedName("Email")
    @Expose
    private String email;

    /**
     * The shop URL is kept as a plain string; it is not validated or parsed here.
     */
    @SerializedName("ShopUrl")
    @Expose
    private String shopUrl;

    @SerializedName("BranchName")
    @Expose
    private String branchName;

    @SerializedName("AccessKey")
    @Expose
    private String accessKey;

    public Integer getUserID() {
        return userID;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getAccessKey() {
        return accessKey;
    }

}
