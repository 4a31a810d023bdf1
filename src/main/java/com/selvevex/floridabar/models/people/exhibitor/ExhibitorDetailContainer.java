/*
 * Gson-mapped reply of exhibitor_detail: an image base path from img_path and a single
 * ExhibitorDetail object under exhibitor_detail, null when absent.
 */
package com.selvevex.floridabar.models.people.exhibitor;

import com.google.gson.annotations.SerializedName;

public class ExhibitorDetailContainer {
    @SerializedName("img_path")
    private String imgPath;
    @SerializedName("exhibitor_detail")
    private ExhibitorDetail exhibitorDetail;

    public String getImgPath() {
        return imgPath;
    }

    public ExhibitorDetail getExhibitorDetail() {
        return exhibitorDetail;
    }
}
