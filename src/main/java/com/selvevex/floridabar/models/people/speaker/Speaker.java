/*
 * One speaker row holding id, the strings under keys name and lname, the company from
 * company_name, and image; it is Serializable, and with only int and String fields Java
 * serialization can write it whole.
 */
package com.selvevex.floridabar.models.people.speaker;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Speaker implements Serializable {
    private int id;
    private String name;
    private String lname;
    @SerializedName("company_name")
    private String companyName;
    private String image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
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
