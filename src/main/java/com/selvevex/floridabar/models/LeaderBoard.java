/*
 * One leaderboard row: email, first and last name, company, image and point total. Only
 * company_name is mapped by annotation; the other fields take their JSON keys from their own
 * names. points is an Integer, so it stays null when the key is missing.
 */
package com.selvevex.floridabar.models;

import com.google.gson.annotations.SerializedName;

public class LeaderBoard {
    private String email;
    private String fname;
    private String lname;
    @SerializedName("company_name")
    private String companyName;
    private String image;
    private Integer points;

    public String getEmail() {
        return email;
    }

    public String getFname() {
        return fname;
    }

    public String getLname() {
        return lname;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getImage() {
        return image;
    }

    public Integer getPoints() {
        return points;
    }
}
