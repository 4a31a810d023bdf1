/*
 * Agenda reply: the agenda entries, the track list, and two path prefixes, img_path and
 * attendee_img_path. The prefixes are held once for the whole reply rather than on each entry.
 */
package com.selvevex.floridabar.models.agenda;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AgendaContainer {
    private List<AgendaList> agenda;
    private List<Tracks> tracks;
    @SerializedName("img_path")
    private String imgPath;
    @SerializedName("attendee_img_path")
    private String attendeeImgPath;

    public List<AgendaList> getAgenda() {
        return agenda;
    }

    public List<Tracks> getTracks() {
        return tracks;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getAttendeeImgPath() {
        return attendeeImgPath;
    }
}
