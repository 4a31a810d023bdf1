/*
 * Events reply: several image path prefixes, a QR code image, a notification count, the SubUser
 * record, and the events. The events come as a list of lists of Event, and each inner list keeps
 * the grouping of the JSON arrays, unflattened.
 */
package com.selvevex.floridabar.models.event;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class EventContainer {
    @SerializedName("eventimg_path")
    private String eventimgPath;
    @SerializedName("leaderboardimg_path")
    private String leaderboardimgPath;
    @SerializedName("floor_mapimg_path")
    private String floorMapimgPath;
    @SerializedName("exhibitor_mapimg_path")
    private String exhibitorMapimgPath;
    @SerializedName("sponserimg_path")
    private String sponserimgPath;
    @SerializedName("exhibitorimg_path")
    private String exhibitorimgPath;
    @SerializedName("qr_code_image")
    private String qrCodeImage;
    /**
     * The count is held as text, not as a number.
     */
    private String global_noty_count;
    private SubUser subuser;
    /**
     * The outer list and each inner list keep the order of their JSON arrays.
     */
    private List<List<Event>> events;

    public String getEventimgPath() {
        return eventimgPath;
    }

    public String getLeaderboardimgPath() {
        return leaderboardimgPath;
    }

    public String getFloorMapimgPath() {
        return floorMapimgPath;
    }

    public String getExhibitorMapimgPath() {
        return exhibitorMapimgPath;
    }

    public String getSponserimgPath() {
        return sponserimgPath;
    }

    public String getExhibitorimgPath() {
        return exhibitorimgPath;
    }

    public String getQrCodeImage() {
        return qrCodeImage;
    }

    public String getGlobal_noty_count() {
        return global_noty_count;
    }

    public SubUser getSubuser() {
        return subuser;
    }

    public List<List<Event>> getEvents() {
        return events;
    }
}
