/*
 * Detail reply: agenda_detail arrives as a list of AgendaList, like AgendaContainer's agenda, with
 * the same two path prefixes but no tracks.
 */
package com.selvevex.floridabar.models.agenda;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AgendaDetailContainer {
    @SerializedName("agenda_detail")
    private List<AgendaList> agendaDetail;
    @SerializedName("img_path")
    private String imgPath;
    @SerializedName("attendee_img_path")
    private String attendeeImgPath;

    public List<AgendaList> getAgendaDetail() {
        return agendaDetail;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getAttendeeImgPath() {
        return attendeeImgPath;
    }
}
