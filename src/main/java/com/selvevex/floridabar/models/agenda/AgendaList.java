/*
 * One agenda session as deserialized from JSON: name, description, dates and times, location,
 * header and sponsor images, point and survey settings, and two lists of AgendaLink. Flags such as
 * my_agenda, is_badge_scan and is_survey are strings, not booleans, while point and survey are
 * ints that read as 0 when missing. Like AgendaLink it is Serializable, so a whole session can be
 * put in an Intent.
 */
package com.selvevex.floridabar.models.agenda;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class AgendaList implements Serializable {
    private int id;
    private String name;
    private String description;
    /**
     * Dates and the separate st_time and et_time values are kept as text; nothing here parses
     * them.
     */
    @SerializedName("start_date")
    private String startDate;
    @SerializedName("end_date")
    private String endDate;
    private String st_time;
    private String et_time;
    private String location_name;
    private String header_img;
    private String sponsor_name;
    private String sponsor_img;
    private String my_agenda;
    private String speaker_id;
    private String attendees_images;
    private String is_badge_scan;
    @SerializedName("point_type")
    private String pointType;
    /**
     * isEnterCheckInCode and is_enterCode read two different keys, is_enter_check_in_code and
     * is_enter_code, so their field names do not mirror their keys.
     */
    @SerializedName("is_enter_check_in_code")
    private String isEnterCheckInCode;
    @SerializedName("is_enter_code")
    private String is_enterCode;
    private String point_title;
    /**
     * point is an int, so a missing key gives 0, while point_title beside it stays null.
     */
    private int point;
    @SerializedName("point_codes")
    private String pointCodes;
    private String is_survey;
    private String survey_title;
    private String survey_url;
    /**
     * survey is an int, unlike the string is_survey; the two read separate keys.
     */
    private int survey;
    @SerializedName("register_links")
    private List<AgendaLink> registerLinks;
    @SerializedName("agenda_documents")
    private List<AgendaLink> agendaDocuments;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getSt_time() {
        return st_time;
    }

    public String getEt_time() {
        return et_time;
    }

    public String getLocation_name() {
        return location_name;
    }

    public String getHeader_img() {
        return header_img;
    }

    public String getSponsor_name() {
        return sponsor_name;
    }

    public String getSponsor_img() {
        return sponsor_img;
    }

    public String getMy_agenda() {
        return my_agenda;
    }

    public String getSpeaker_id() {
        return speaker_id;
    }

    public String getAttendees_images() {
        return attendees_images;
    }

    public String getIs_badge_scan() {
        return is_badge_scan;
    }

    public String getPointType() {
        return pointType;
    }

    public String getIsEnterCheckInCode() {
        return isEnterCheckInCode;
    }

    public String getIs_enterCode() {
        return is_enterCode;
    }

    public String getPoint_title() {
        return point_title;
    }

    public int getPoint() {
        return point;
    }

    public String getPointCodes() {
        return pointCodes;
    }

    public String getIs_survey() {
        return is_survey;
    }

    /**
     * This is the class's only setter, so is_survey is the one field that code can change after
     * deserialization.
     */
    public void setIs_survey(String is_survey) {
        this.is_survey = is_survey;
    }

    public String getSurvey_title() {
        return survey_title;
    }

    public String getSurvey_url() {
        return survey_url;
    }

    public int getSurvey() {
        return survey;
    }

    public List<AgendaLink> getRegisterLinks() {
        return registerLinks;
    }

    public List<AgendaLink> getAgendaDocuments() {
        return agendaDocuments;
    }
}
