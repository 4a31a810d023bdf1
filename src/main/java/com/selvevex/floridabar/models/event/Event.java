/*
 * An event as deserialized from JSON: name, image, date and location strings, sponsor details, and
 * int flags for the features the event has. The flags and islocked are primitive ints, so a key
 * missing from the reply reads as 0. It is Serializable, so an Event can travel in an Intent or
 * inside EnrollEventContainer.
 */
package com.selvevex.floridabar.models.event;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Event implements Serializable {
    private int id;
    private String name;
    private String image;
    private String event_date;
    private String location;
    private String description;
    @SerializedName("start_date")
    private String startDate;
    @SerializedName("end_date")
    private String endDate;
    private String sponsor_name;
    private String sponsor_img;
    private int islocked;
    /**
     * These annotations map snake_case keys onto camelCase fields; islocked and is_digital_badge
     * keep their JSON names as field names.
     */
    @SerializedName("is_exhibitor")
    private int isExhibitor;
    @SerializedName("is_speaker")
    private int isSpeaker;
    @SerializedName("is_map")
    private int isMap;
    @SerializedName("is_sponsors")
    private int isSponsors;
    @SerializedName("is_chat")
    private int isChat;
    @SerializedName("is_survey")
    private int isSurvey;
    private int is_digital_badge;
    /**
     * The annotation must match the reply's key exactly as written, or the field stays 0.
     */
    @SerializedName("is_chat_visibile")
    private int isChatVisibile;
    /**
     * mapFile and surveyLink are strings read from map_file and survey_link; they stay null when
     * those keys are absent.
     */
    @SerializedName("map_file")
    private String mapFile;
    @SerializedName("survey_link")
    private String surveyLink;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getEvent_date() {
        return event_date;
    }

    public String getLocation() {
        return location;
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

    public String getSponsor_name() {
        return sponsor_name;
    }

    public String getSponsor_img() {
        return sponsor_img;
    }

    public int getIslocked() {
        return islocked;
    }

    public int getIsExhibitor() {
        return isExhibitor;
    }

    public int getIsSpeaker() {
        return isSpeaker;
    }

    public int getIsMap() {
        return isMap;
    }

    public int getIsSponsors() {
        return isSponsors;
    }

    public int getIsChat() {
        return isChat;
    }

    public int getIsSurvey() {
        return isSurvey;
    }

    public int getIs_digital_badge() {
        return is_digital_badge;
    }

    public int getIsChatVisibile() {
        return isChatVisibile;
    }

    public String getMapFile() {
        return mapFile;
    }

    public String getSurveyLink() {
        return surveyLink;
    }
}
