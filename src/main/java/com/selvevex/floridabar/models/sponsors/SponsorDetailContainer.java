/*
 * Gson-mapped reply of sponsor_detail holding one SponsorDetail object, null when the key
 * sponsor_detail is missing.
 */
package com.selvevex.floridabar.models.sponsors;

import com.google.gson.annotations.SerializedName;

public class SponsorDetailContainer {
    @SerializedName("sponsor_detail")
    private SponsorDetail sponsorDetail;

    public SponsorDetail getSponsorDetail() {
        return sponsorDetail;
    }
}
