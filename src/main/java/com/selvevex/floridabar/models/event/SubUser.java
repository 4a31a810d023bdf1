/*
 * Gson-mapped holder of six strings: one renamed from the key ld_spncr_image_pic, and five read
 * from JSON keys spelled exactly like the field names, underscores included.
 */
package com.selvevex.floridabar.models.event;

import com.google.gson.annotations.SerializedName;

public class SubUser {
    @SerializedName("ld_spncr_image_pic")
    private String ldSpncrImagePic;
    /**
     * Unannotated fields match JSON keys by their exact Java names, so renaming one silently stops
     * it being filled and it stays null.
     */
    private String floor_map;
    private String exhibitor_map;
    private String more_section_sponser;
    private String digital_badge_sponser;
    private String global_digital_badge_sponsor;

    public String getLdSpncrImagePic() {
        return ldSpncrImagePic;
    }

    public String getFloor_map() {
        return floor_map;
    }

    public String getExhibitor_map() {
        return exhibitor_map;
    }

    public String getMore_section_sponser() {
        return more_section_sponser;
    }

    public String getDigital_badge_sponser() {
        return digital_badge_sponser;
    }

    public String getGlobal_digital_badge_sponsor() {
        return global_digital_badge_sponsor;
    }
}
