/*
 * A signed-in user's record: id, parent_id, names, email, company name and image. id and parentId
 * are primitive ints, so a missing key reads as 0 rather than null. There are no setters, so the
 * values come from deserialization.
 */
package com.selvevex.floridabar.models;

import com.google.gson.annotations.SerializedName;

public class Login {
    private int id;
    @SerializedName("parent_id")
    private int parentId;
    private String fname;
    private String lname;
    private String email;
    @SerializedName("company_name")
    private String companyName;
    private String image;

    public int getId() {
        return id;
    }

    public int getParentId() {
        return parentId;
    }

    public String getFname() {
        return fname;
    }

    public String getLname() {
        return lname;
    }

    public String getEmail() {
        return email;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getImage() {
        return image;
    }
}
