/*
 * One exhibitor entry of the chat exhibitor list: numeric id, company name from company_name, and
 * logo, with id 0 when the key is absent.
 */
package com.selvevex.floridabar.models.message;

import com.google.gson.annotations.SerializedName;

public class Exhibitors {
    private int id;
    @SerializedName("company_name")
    private String companyName;
    private String logo;

    public int getId() {
        return id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getLogo() {
        return logo;
    }
}
