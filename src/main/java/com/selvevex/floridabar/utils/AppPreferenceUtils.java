/*
 * Stores app settings and cached server data in two Android SharedPreferences stores through
 * static helpers. The version code, the push token and every Gson-serialized object or list go to
 * the default preferences. Login state, ids, profile fields, the chat flag and event dates go to a
 * private named file, so clearing one store leaves the other intact. Each setter has a getter that
 * reads the same key, and most getters fall back to an empty string, false or null when nothing
 * was saved. The list getters rebuild a mutable ArrayList from the JSON array written by the
 * matching Save method.
 */
package com.selvevex.floridabar.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.selvevex.floridabar.models.agenda.AgendaList;
import com.selvevex.floridabar.models.agenda.Tracks;
import com.selvevex.floridabar.models.enroll_event.EnrollEventContainer;
import com.selvevex.floridabar.models.event.EventContainer;
import com.selvevex.floridabar.models.feed.FeedList;
import com.selvevex.floridabar.models.feed.FeedSponsors;
import com.selvevex.floridabar.models.localAnswerStore.LocalAnsStore;
import com.selvevex.floridabar.models.people.exhibitor.Exhibitor;
import com.selvevex.floridabar.models.people.speaker.Speaker;
import com.selvevex.floridabar.models.sponsors.Sponsor;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.preference.PreferenceManager.getDefaultSharedPreferences;

public class AppPreferenceUtils {

    public static final String PREFS_NAME = "frma";
    /**
     * Key in the default preferences, not the named file; the value is written with putString, so
     * reading it with getInt would throw ClassCastException.
     */
    public static final String Version = "versionCode";
    public static final String FCM_TOKEN = "fcm_token";
    /**
     * Each key from here down holds one Gson JSON string in the default preferences. A save
     * replaces the whole value, so every key must differ from the others and from the scalar keys
     * above.
     */
    public static final String PREFS_container = "container";
    public static final String PREFS_Eventcontainer = "eventcontainer";
    public static final String PREFS_feed = "feed";
    public static final String PREFS_agenda = "agenda";
    public static final String PREFS_track = "track";
    public static final String PREFS_Exibitor = "exibitor";
    public static final String PREFS_Speaker = "speaker";
    public static final String PREFS_Sponsors = "sponsors";
    public static final String PREFS_feedsp = "feedsp";
    public static final String PREFS_LocalAnsStore = "localAnsStore";


    /**
     * An empty string here means no version was ever saved, as on a fresh install.
     */
    public static String getVersionCode(Context ctx) {
        return getDefaultSharedPreferences(ctx).getString(Version, "");
    }

    /**
     * commit writes to disk synchronously and blocks the calling thread, unlike the apply calls in
     * the JSON savers below; its boolean result is dropped here.
     */
    public static void setVersionCode(Context ctx, String version) {
        Editor ed = getDefaultSharedPreferences(ctx).edit();
        ed.putString(Version, version);
        ed.commit();
    }

    /**
     * Returns an empty string until setDeviceGcmId has stored a token.
     */
    public static String getDeviceGcmId(Context ctx) {
        return getDefaultSharedPreferences(ctx).getString(FCM_TOKEN, "");
    }

    /**
     * Overwrites any earlier token; there is only ever one value under this key.
     */
    public static void setDeviceGcmId(Context ctx, String gcm_id) {
        Editor ed = getDefaultSharedPreferences(ctx).edit();
        ed.putString(FCM_TOKEN, gcm_id);
        ed.commit();
    }

    /**
     * Login and profile values live in a private file opened by name, separate from the default
     * preferences. commit returns true only once the write reached disk, and that result is passed
     * back to the caller.
     */
    public static boolean setUserLoggedIn(Context ctx, boolean loginStatus) {
        return ctx.getSharedPreferences("event_owl_preference", Context.MODE_PRIVATE)
                .edit().putBoolean("loginStatus", loginStatus).commit();
    }

    /**
     * Defaults to false, so a fresh install or a cleared file reads as logged out.
     */
    public static boolean isUserLoggedIn(Context ctx) {
        return ctx.getSharedPreferences("event_owl_preference", Context.MODE_PRIVATE)
                .getBoolean("loginStatus", false);
    }


    public static boolean setPId(Context ctx, String pId) {
        return ctx.getSharedPreferences("event_owl_preference", Context.MODE_PRIVATE)
                .edit().putString("pId", pId).commit();
    }

    /**
     * When pId was never set, this returns AppConstants.AppInnovators ("1137") instead of an empty
     * string. Callers therefore cannot tell an unset id from one stored with that value.
     */
    public static String getPId(Context ctx) {
        return ctx.getSharedPreferences("event_owl_preference", Context.MODE_PRIVATE)
                .getString("pId", AppConstants.AppInnovators);
    }

    /**
     * Stored as a plain string; getEId returns an empty string until this has been called.
     */
    public static boolean setEId(Context ctx, String Event) {
        return ctx.getSharedPreferences("event_owl_preference", Context.MODE_PRIVATE)
                .edit().putString("eId", Event).commit();
    }

    public static String getEId(Context ctx) {
        return ctx.getSharedPreferences("event_owl_preference", Context.MODE_PRIVATE)
                .getString("eId", "");
    }

    /**
     * Same file and pattern as setEId, under the sId key.
     */
    public static boolean setSId(Context ctx, String Status) {
        return ctx.getSharedPreferences("event_owl_preference", Context.MODE_PRIVATE)
                .edit().putString("sId", Status).commit();
    }

    public static String getSId(Context ctx) {
        return ctx.getSharedPreferences("event_owl_preference", Context.MODE_PRIVATE)
                .getString("sId", "");
    }


    /**
     * The full name is kept apart from the first and last names saved by setFname and setLname, so
     * updating one does not update the others.
     */
    public static boolean setUserFullName(Context ctx, String userName) {
        return ctx.getSharedPreferences("event_owl_preference", Context.MODE_PRIVATE)
                .edit().putString("user_full_name", userName).commit();
    }

    public static String getUserFullName(Context ctx) {
        return ctx.getSharedPreferences("event_owl_preference", Context.MODE_PRIVATE)
                .getString("user_full_name", "");
    }

    /**
     * The user id is saved as a String; the empty-string default from getUserId means no user has
     * been stored.
     */
    public static boolean setUserId(Context ctx, String userName) {
        return ctx.getSharedPreferences("event_owl_preference", Context.MODE_PRIVATE)
                .edit().putString("user_id", userName).commit();
    }

    public static String getUserId(Context ctx) {
        return ctx.getSharedPreferences("event_owl_preference", Context.MODE_PRIVATE)
                .getString("user_id", "");
    }

    /**
     * Keeps whatever string the caller passes, with no check that it points to a real image.
     */
    public static boolean setProfileImage(Context ctx, String profileImg) {
        return ctx.getSharedPreferences("event_owl_preference", Context.MODE_PRIVATE)
                .edit().putString("user_profile_image", profileImg).commit();
    }

    public static String getProfileImage(Context ctx) {
        return ctx.getSharedPreferences("event_owl_preference", Context.MODE_PRIVATE)
                .getString("user_profile_image", "");
    }

    public static boolean setImagePath(Context ctx, String imagePath) {
        return ctx.getSharedPreferences("event_owl_preference", Context.MODE_PRIVATE)
                .edit().putString("user_login_imagepath", imagePath).commit();
    }

    public static String getImagePath(Context ctx) {
        return ctx.getSharedPreferences("event_owl_preference", Context.MODE_PRIVATE)
                .getString("user_login_imagepath", "");
    }

    /**
     * This flag defaults to false; a caller that sets it to true must reset it, because nothing
     * here clears it after it is read.
     */
    public static boolean setLeaderBoardRefresh(Context ctx, boolean status) {
        return ctx.getSharedPreferences("event_owl_preference", Context.MODE_PRIVATE)
                .edit().putBoolean("leaderboard_refresh", status).commit();
    }

    public static boolean isLeaderBoardRefresh(Context ctx) {
        return ctx.getSharedPreferences("event_owl_preference", Context.MODE_PRIVATE)
                .getBoolean("leaderboard_refresh", false);
    }

    public static boolean setCompany(Context ctx, String userName) {
        return ctx.getSharedPreferences("event_owl_preference", Context.MODE_PRIVATE)
                .edit().putString("COMPANYNAME", userName).commit();
    }

    public static String getCompany(Context ctx) {
        return ctx.getSharedPreferences("event_owl_preference", Context.MODE_PRIVATE)
                .getString("COMPANYNAME", "");
    }

    /**
     * The key comes from AppConstants.User_Login_Email, so getEmail and SetEmail stay in step only
     * while both use that constant.
     */
    public static boolean SetEmail(Context ctx, String userid) {
        return ctx.getSharedPreferences("event_owl_preference", Context.MODE_PRIVATE)
                .edit().putString(AppConstants.User_Login_Email, userid).commit();
    }

    public static String getEmail(Context ctx) {
        return ctx.getSharedPreferences("event_owl_preference", Context.MODE_PRIVATE)
                .getString(AppConstants.User_Login_Email, "");
    }

    /**
     * The key is AppConstants.allowChate ("0"), and getAllowChat reads the same key. The flag is
     * stored as a String, so a boolean put under that key would make getString throw
     * ClassCastException.
     */
    public static boolean setAllowChat(Context ctx, String allowChat) {
        return ctx.getSharedPreferences("event_owl_preference", Context.MODE_PRIVATE)
                .edit().putString(AppConstants.allowChate, allowChat).commit();
    }

    public static String getAllowChat(Context ctx) {
        return ctx.getSharedPreferences("event_owl_preference", Context.MODE_PRIVATE)
                .getString(AppConstants.allowChate, "");
    }

    /**
     * Start and end dates are raw strings with no parsing or format check; their format is
     * whatever the setter received.
     */
    public static String getEventStartdate(Context ctx) {
        return ctx.getSharedPreferences("event_owl_preference", Context.MODE_PRIVATE)
                .getString(AppConstants.EventStartdate, "");
    }

    public static boolean setEventStartdate(Context ctx, String date) {
        return ctx.getSharedPreferences("event_owl_preference", Context.MODE_PRIVATE)
                .edit().putString(AppConstants.EventStartdate, date).commit();
    }

    public static String getEventEnddate(Context ctx) {
        return ctx.getSharedPreferences("event_owl_preference", Context.MODE_PRIVATE)
                .getString(AppConstants.EventEnddate, "");
    }

    public static boolean setEventEnddate(Context ctx, String date) {
        return ctx.getSharedPreferences("event_owl_preference", Context.MODE_PRIVATE)
                .edit().putString(AppConstants.EventEnddate, date).commit();
    }

    /**
     * The key comes from AppConstants.fname; an empty string means no first name was saved.
     */
    public static String getFname(Context ctx) {
        return ctx.getSharedPreferences("event_owl_preference", Context.MODE_PRIVATE)
                .getString(AppConstants.fname, "");
    }

    public static boolean setFname(Context ctx, String fname) {

        return ctx.getSharedPreferences("event_owl_preference", Context.MODE_PRIVATE)
                .edit().putString(AppConstants.fname, fname).commit();
    }

    /**
     * Read from the same named file as setLname, defaulting to an empty string.
     */
    public static String getLname(Context ctx) {
        return ctx.getSharedPreferences("event_owl_preference", Context.MODE_PRIVATE)
                .getString(AppConstants.lname, "");
    }

    public static boolean setLname(Context ctx, String lname) {

        return ctx.getSharedPreferences("event_owl_preference", Context.MODE_PRIVATE)
                .edit().putString(AppConstants.lname, lname).commit();
    }


    /**
     * Gson turns the container into one JSON string under the container key. apply updates the
     * in-memory map at once and writes to disk later, so getEventDetail sees the new value right
     * away. A null container is stored as the text null, which reads back as null.
     */
    public static void setEventDetail(Context context, EnrollEventContainer eventcontainer) {
        Editor editor = getDefaultSharedPreferences(context).edit();

        Gson gson = new Gson();
        String json = gson.toJson(eventcontainer);
        editor.putString(PREFS_container, json);
        editor.apply();


    }

    /**
     * Returns null when the key is absent or holds an empty string, since TextUtils.isEmpty covers
     * both. Otherwise Gson builds a new object on each call, so edits to it stay unsaved until
     * setEventDetail runs again.
     */
    public static EnrollEventContainer getEventDetail(Context context) {


        SharedPreferences mPrefs = getDefaultSharedPreferences(context);
        String json = mPrefs.getString(PREFS_container, null);
        Gson gson = new Gson();
        EnrollEventContainer obj = null;
        if (!TextUtils.isEmpty(json)) {
            // Malformed or incompatible JSON makes fromJson throw a JsonSyntaxException rather
            // than return null.
            obj = gson.fromJson(json, EnrollEventContainer.class);
        }

        return obj;


    }

    /**
     * Same pattern as setEventDetail but under its own key, so the two containers are saved and
     * read independently.
     */
    public static void setEventContainer(Context context, EventContainer eventcontainer) {
        Editor editor = getDefaultSharedPreferences(context).edit();

        Gson gson = new Gson();
        String json = gson.toJson(eventcontainer);
        editor.putString(PREFS_Eventcontainer, json);
        editor.apply();


    }


    /**
     * Returns null before the first save; each call deserializes a separate EventContainer
     * instance.
     */
    public static EventContainer getEventContainer(Context context) {


        SharedPreferences mPrefs = getDefaultSharedPreferences(context);
        String json = mPrefs.getString(PREFS_Eventcontainer, null);
        Gson gson = new Gson();
        EventContainer obj = null;
        if (!TextUtils.isEmpty(json)) {
            obj = gson.fromJson(json, EventContainer.class);
        }

        return obj;


    }

    /**
     * The whole list is written as one JSON array, replacing any earlier list, so saving a shorter
     * list drops the old entries.
     */
    public static void SaveLocalFeedsponser(Context context, List<FeedSponsors> FeedSponser) {
        Editor editor = getDefaultSharedPreferences(context).edit();

        Gson gson = new Gson();
        String json = gson.toJson(FeedSponser);
        editor.putString(PREFS_feedsp, json);
        editor.apply();


    }

    /**
     * After saving an empty list the stored text is [], which is not empty, so this returns an
     * empty ArrayList. Before any save the key is absent and it returns null, so callers must
     * check for null separately from isEmpty.
     */
    public static List<FeedSponsors> getStoreFeedsponser(Context context) {


        SharedPreferences mPrefs = getDefaultSharedPreferences(context);
        String json = mPrefs.getString(PREFS_feedsp, null);
        Gson gson = new Gson();
        FeedSponsors[] obj = null;
        List<FeedSponsors> Finallist = null;
        if (!TextUtils.isEmpty(json)) {
            // Reading into an array class lets Gson know the element type, which it cannot recover
            // from the raw List class.
            obj = gson.fromJson(json, FeedSponsors[].class);
            List<FeedSponsors> yourList = Arrays.asList(obj);
            // Arrays.asList gives a fixed-size view that throws on add or remove; copying it into
            // an ArrayList gives callers a list they can change.
            Finallist = new ArrayList<>(yourList);

        }

        return Finallist;


    }


    /**
     * Replaces the cached feed with this list in a single apply, under the feed key.
     */
    public static void SaveLocalFeed(Context context, List<FeedList> Feedlist) {
        Editor editor = getDefaultSharedPreferences(context).edit();

        Gson gson = new Gson();
        String json = gson.toJson(Feedlist);
        editor.putString(PREFS_feed, json);
        editor.apply();


    }

    /**
     * Returns null until SaveLocalFeed has run, otherwise a new mutable list built from the stored
     * array.
     */
    public static List<FeedList> getStoreFeed(Context context) {


        SharedPreferences mPrefs = getDefaultSharedPreferences(context);
        String json = mPrefs.getString(PREFS_feed, null);
        Gson gson = new Gson();
        FeedList[] obj = null;
        List<FeedList> Finallist = null;
        if (!TextUtils.isEmpty(json)) {
            obj = gson.fromJson(json, FeedList[].class);
            List<FeedList> yourList = Arrays.asList(obj);
            Finallist = new ArrayList<>(yourList);

        }


        return Finallist;


    }

    /**
     * Serializes the agenda list to a JSON array under the agenda key, overwriting the previous
     * agenda.
     */
    public static void SaveLocalAgenda(Context context, List<AgendaList> Agenda) {
        Editor editor = getDefaultSharedPreferences(context).edit();

        Gson gson = new Gson();
        String json = gson.toJson(Agenda);
        editor.putString(PREFS_agenda, json);
        editor.apply();


    }

    /**
     * Each call parses the stored JSON again and returns a new list, so changes to one result do
     * not affect the next call.
     */
    public static List<AgendaList> getStoreAgenda(Context context) {


        SharedPreferences mPrefs = getDefaultSharedPreferences(context);
        String json = mPrefs.getString(PREFS_agenda, null);
        Gson gson = new Gson();
        AgendaList[] obj = null;
        List<AgendaList> Finallist = null;
        if (!TextUtils.isEmpty(json)) {
            obj = gson.fromJson(json, AgendaList[].class);
            List<AgendaList> yourList = Arrays.asList(obj);
            Finallist = new ArrayList<>(yourList);

        }

        return Finallist;


    }

    /**
     * Tracks are cached under their own key, apart from the agenda, so each can be replaced
     * without touching the other.
     */
    public static void SaveLocalTrack(Context context, List<Tracks> Tracklist) {
        Editor editor = getDefaultSharedPreferences(context).edit();

        Gson gson = new Gson();
        String json = gson.toJson(Tracklist);
        editor.putString(PREFS_track, json);
        editor.apply();


    }

    /**
     * Returns null before the first save and an empty list after an empty save, as in the other
     * list getters.
     */
    public static List<Tracks> getStoreTrack(Context context) {


        SharedPreferences mPrefs = getDefaultSharedPreferences(context);
        String json = mPrefs.getString(PREFS_track, null);
        Gson gson = new Gson();
        Tracks[] obj = null;
        List<Tracks> Finallist = null;
        if (!TextUtils.isEmpty(json)) {
            obj = gson.fromJson(json, Tracks[].class);
            List<Tracks> yourList = Arrays.asList(obj);
            Finallist = new ArrayList<>(yourList);

        }

        return Finallist;


    }

    /**
     * The exhibitor list is stored whole; there is no way to add or remove a single exhibitor
     * except by saving the full list again.
     */
    public static void SaveLocalExibitor(Context context, List<Exhibitor> Exibitorlist) {
        Editor editor = getDefaultSharedPreferences(context).edit();

        Gson gson = new Gson();
        String json = gson.toJson(Exibitorlist);
        editor.putString(PREFS_Exibitor, json);
        editor.apply();


    }

    /**
     * Deserializes the exhibitor array and copies it into an ArrayList so the caller can modify
     * it.
     */
    public static List<Exhibitor> getStoreExibitor(Context context) {


        SharedPreferences mPrefs = getDefaultSharedPreferences(context);
        String json = mPrefs.getString(PREFS_Exibitor, null);
        Gson gson = new Gson();
        Exhibitor[] obj = null;
        List<Exhibitor> Finallist = null;
        if (!TextUtils.isEmpty(json)) {
            obj = gson.fromJson(json, Exhibitor[].class);
            List<Exhibitor> yourList = Arrays.asList(obj);
            Finallist = new ArrayList<>(yourList);

        }


        return Finallist;


    }

    /**
     * Writes the speaker list under the speaker key with apply, so the disk write happens off the
     * calling thread.
     */
    public static void SaveLocalSpeaker(Context context, List<Speaker> SpeakerList) {
        Editor editor = getDefaultSharedPreferences(context).edit();

        Gson gson = new Gson();
        String json = gson.toJson(SpeakerList);
        editor.putString(PREFS_Speaker, json);
        editor.apply();


    }

    /**
     * Returns null if speakers were never cached; otherwise a mutable list in the same order as
     * the saved list.
     */
    public static List<Speaker> getStoreSpeaker(Context context) {


        SharedPreferences mPrefs = getDefaultSharedPreferences(context);
        String json = mPrefs.getString(PREFS_Speaker, null);
        Gson gson = new Gson();
        Speaker[] obj = null;
        List<Speaker> Finallist = null;
        if (!TextUtils.isEmpty(json)) {
            obj = gson.fromJson(json, Speaker[].class);
            List<Speaker> yourList = Arrays.asList(obj);
            Finallist = new ArrayList<>(yourList);

        }


        return Finallist;


    }

    /**
     * These sponsors are kept under a different key from the feed sponsors above, so the two
     * caches are separate.
     */
    public static void SaveLocalSponsors(Context context, List<Sponsor> Sponsorslist) {
        Editor editor = getDefaultSharedPreferences(context).edit();

        Gson gson = new Gson();
        String json = gson.toJson(Sponsorslist);
        editor.putString(PREFS_Sponsors, json);
        editor.apply();


    }

    /**
     * Reads only the sponsors key and does not merge in the feed sponsors list.
     */
    public static List<Sponsor> getStoreSponsors(Context context) {


        SharedPreferences mPrefs = getDefaultSharedPreferences(context);
        String json = mPrefs.getString(PREFS_Sponsors, null);
        Gson gson = new Gson();
        Sponsor[] obj = null;
        List<Sponsor> Finallist = null;
        if (!TextUtils.isEmpty(json)) {
            obj = gson.fromJson(json, Sponsor[].class);
            List<Sponsor> yourList = Arrays.asList(obj);
            Finallist = new ArrayList<>(yourList);

        }


        return Finallist;


    }

    /**
     * Saved answers are replaced as a whole list, so a caller adding one answer must read the
     * list, append to it and save it all again.
     */
    public static void SaveLocalAns(Context context, List<LocalAnsStore> AnsList) {
        Editor editor = getDefaultSharedPreferences(context).edit();

        Gson gson = new Gson();
        String json = gson.toJson(AnsList);
        editor.putString(PREFS_LocalAnsStore, json);
        editor.apply();


    }

    /**
     * A null result means nothing was saved yet, and an empty list means an empty list was saved;
     * callers appending answers should start from a new list when this is null.
     */
    public static List<LocalAnsStore> getStoreAns(Context context) {


        SharedPreferences mPrefs = getDefaultSharedPreferences(context);
        String json = mPrefs.getString(PREFS_LocalAnsStore, null);
        Gson gson = new Gson();
        LocalAnsStore[] obj = null;
        List<LocalAnsStore> Finallist = null;
        if (!TextUtils.isEmpty(json)) {
            obj = gson.fromJson(json, LocalAnsStore[].class);
            List<LocalAnsStore> yourList = Arrays.asList(obj);
            Finallist = new ArrayList<>(yourList);

        }


        return Finallist;


    }

}
