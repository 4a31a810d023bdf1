/*
 * One sponsor row with id, company name from company_name and logo; it is Serializable, and its
 * int and String fields let Java serialization write it whole.
 */
package com.selvevex.floridabar.models.sponsors;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Sponsor implements Serializable {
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
