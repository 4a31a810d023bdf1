/*
 * One chat user as Gson reads it: numeric id, names from fname and lname, company from
 * company_name, and an image string; missing keys give 0 or null.
 */
package com.selvevex.floridabar.models.message;

import com.google.gson.annotations.SerializedName;

public class Users {
    private int id;
    private String fname;
    private String lname;
    @SerializedName("company_name")
    private String companyName;
    private String image;

    public int getId() {
        return id;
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
}
