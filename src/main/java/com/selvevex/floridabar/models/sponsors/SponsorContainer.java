/*
 * Gson-mapped reply of the sponsors request: an image base path from img_path and the Sponsor rows
 * under key sponsors.
 */
package com.selvevex.floridabar.models.sponsors;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SponsorContainer {
    @SerializedName("img_path")
    private String imgPath;
    private List<Sponsor> sponsors;

    public String getImgPath() {
        return imgPath;
    }

    public List<Sponsor> getSponsors() {
        return sponsors;
    }
}
