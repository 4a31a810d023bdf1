/*
 * Gson-mapped reply of the exhibitors request: an image base path from img_path and the Exhibitor
 * rows under key exhibitors.
 */
package com.selvevex.floridabar.models.people.exhibitor;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ExhibitorContainer {
    @SerializedName("img_path")
    private String imgPath;
    private List<Exhibitor> exhibitors;

    public String getImgPath() {
        return imgPath;
    }

    public List<Exhibitor> getExhibitors() {
        return exhibitors;
    }
}
