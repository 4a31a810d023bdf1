/*
 * Full record for one exhibitor as Gson reads it from the exhibitor_detail reply: identity and
 * description, contact and social links, a code flag and a list of booth staffers. Only three
 * fields use renamed keys; the rest match JSON keys by field name, and missing keys leave null or
 * 0.
 */
package com.selvevex.floridabar.models.people.exhibitor;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ExhibitorDetail {
    private int id;
    @SerializedName("company_name")
    private String companyName;
    private String description;
    private String image;
    private String logo;
    private String location;
    private String phone;
    private String website;
    private String fb;
    private String twitter;
    @SerializedName("linked_in")
    private String linkedIn;
    private String instagram;
    /**
     * Typed String, so a JSON true or 1 arrives as the text "true" or "1", and callers compare
     * text rather than a boolean.
     */
    @SerializedName("is_code_available")
    private String isCodeAvailable;
    /**
     * JSON key boothstaffer, all lowercase; null rather than empty when the key is absent.
     */
    private List<BoothStaffer> boothstaffer;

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

    public String getLocation() {
        return location;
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

    public String getInstagram() {
        return instagram;
    }

    public String getIsCodeAvailable() {
        return isCodeAvailable;
    }

    public List<BoothStaffer> getBoothstaffer() {
        return boothstaffer;
    }
}
