/*
 * One exhibitor row with id, company name from company_name and logo; it implements Serializable,
 * and since its fields are an int and Strings, Java serialization can write it whole.
 */
package com.selvevex.floridabar.models.people.exhibitor;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Exhibitor implements Serializable {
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
