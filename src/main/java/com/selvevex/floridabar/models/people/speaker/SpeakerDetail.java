/*
 * Full record for one speaker as Gson reads it: names, company, image, bio, phone and website,
 * three social URLs under fb_url, tw_url and ln_url, and the agenda entries under agenda_detail.
 */
package com.selvevex.floridabar.models.people.speaker;

import com.selvevex.floridabar.models.agenda.AgendaList;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SpeakerDetail {
    /**
     * Declares no id field, so any id key in the JSON is dropped during parsing.
     */
    private String name;
    private String lname;
    @SerializedName("company_name")
    private String companyName;
    private String image;
    private String bio;
    private String phone;
    private String website;
    @SerializedName("fb_url")
    private String fbUrl;
    @SerializedName("tw_url")
    private String twUrl;
    @SerializedName("ln_url")
    private String lnUrl;
    /**
     * Elements are AgendaList from the agenda package, so a change to that class also changes how
     * these nested entries are parsed.
     */
    @SerializedName("agenda_detail")
    private List<AgendaList> agendaDetail;

    public String getName() {
        return name;
    }

    public String getLname() {
        return lname;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getImage() {
        return image;
    }

    public String getBio() {
        return bio;
    }

    public String getPhone() {
        return phone;
    }

    public String getWebsite() {
        return website;
    }

    public String getFbUrl() {
        return fbUrl;
    }

    public String getTwUrl() {
        return twUrl;
    }

    public String getLnUrl() {
        return lnUrl;
    }

    public List<AgendaList> getAgendaDetail() {
        return agendaDetail;
    }
}
