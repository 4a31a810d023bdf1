/*
 * Full record for one sponsor as Gson reads it: id, company, description, images, contact and
 * social links, a code flag, a redeemed marker and a point value.
 */
package com.selvevex.floridabar.models.sponsors;

import com.google.gson.annotations.SerializedName;

public class SponsorDetail {
    private int id;
    @SerializedName("company_name")
    private String companyName;
    private String description;
    private String image;
    private String logo;
    private String phone;
    private String website;
    private String fb;
    private String twitter;
    @SerializedName("linked_in")
    private String linkedIn;
    /**
     * String, not boolean: a JSON true or 1 arrives as the text "true" or "1", so callers compare
     * text.
     */
    @SerializedName("is_code_available")
    private String isCodeAvailable;
    /**
     * Also a raw string, read from the key redeemed with no conversion.
     */
    private String redeemed;
    /**
     * Integer from key point; 0 when absent, a numeric string such as "10" is still read as 10,
     * and a non-numeric one makes Gson throw.
     */
    private int point;

    public int getId() {
        return id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getLogo() {
        return logo;
    }

    public String getPhone() {
        return phone;
    }

    public String getWebsite() {
        return website;
    }

    public String getFb() {
        return fb;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getLinkedIn() {
        return linkedIn;
    }

    public String getIsCodeAvailable() {
        return isCodeAvailable;
    }

    public String getRedeemed() {
        return redeemed;
    }

    public int getPoint() {
        return point;
    }
}
