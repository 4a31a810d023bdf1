/*
 * Holds the app's shared constants and writable process-wide settings in static fields: message
 * texts, key strings, permission and activity request codes, server addresses, socket event names,
 * feature flags and image paths. Three static builders turn chat arguments into JSON payloads for
 * the socket server. They parse numeric ids with Integer.parseInt and differ in which failures
 * they absorb. The non-final fields are plain statics, so every reader in the process sees the
 * last value written anywhere.
 */
package com.selvevex.floridabar.utils;

import android.Manifest;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class AppConstants {

    /**
     * Fixed message texts for success notices, missing or invalid form input, and network state;
     * being final, they cannot be reassigned.
     */
    public static final String MESSAGE_REGISTER_SUCCESS = "Registered successfully";
    public static final String IMAGE_TYPE = "No image type found...";
    public static final String NO_NAME = "No name found...";
    public static final String Image_or_note = "Please type message...!";
    public static final String SELECT_IMAGE = "Please select image...";
    public static final String ERROR_MESSAGE_EMPTY_FIRST_NAME = "Please enter first name";
    public static final String ERROR_MESSAGE_EMPTY_LAST_NAME = "Please enter last name";
    public static final String ERROR_MESSAGE_EMPTY_COMPANY_NAME = "Please enter company name";
    public static final String ERROR_MESSAGE_EMPTY_EMAIL = "Please enter email";
    public static final String ERROR_MESSAGE_INVALID_EMAIL = "Please enter valid email";
    public static final String ERROR_MESSAGE_EMPTY_PASSWORD = "Please enter password";
    public static final String ERROR_MESSAGE_EMAIL_MISMATCH = "Email and confirm email do not match";
    public static final String ERROR_MESSAGE_PASSWORD_MISMATCH = "Password and confirm password do not match";
    public static final String ERROR_MESSAGE_EMPTY_TITLE_NAME = "Please enter title name";
    public static final String MESSAGE_NETWORK_AVAILABLE = "Network Available";
    public static final String MESSAGE_NETWORK_NOT_AVAILABLE = "Network Not Available";
    public static final String MESSAGE_NETWORK_SLOW = "Poor Connection";
    public static final String UPDATE_PROFILE_SUCCESS = "Profile Updated Successfully";
    // Service Flag
    public static final String IS_CONNECTION_SLOW = "isConnectionSlow";
    public static final String LOCAL_NETWORK_RECEIVER = "localNetwokReceiver";
    public static final String IS_CONNECTION_AVAILABLE = "isConnectionAvailable";

    /**
     * Unlike the texts above, this one is non-final, so any code can replace it for all readers.
     */
    public static String Chats = "Chats";


    /**
     * Request codes for runtime permission prompts. They are distinct (12, 13, 14, 20), so the
     * result callback can tell which request it is answering; a new code must not reuse one of
     * these.
     */
    public static final int PERMISSIONS_REQUEST_CAMERA = 12;
    public static final int PERMISSIONS_REQUEST_STORAGE = 13;
    public static final int PERMISSIONS_REQUEST_DOWNLOAD_STORAGE = 14;
    /**
     * Section switches shared across the process; each starts at 1 and stays writable, so the last
     * assignment anywhere wins. They are boxed Integers, so a null stored in one throws when
     * unboxed.
     */
    public static Integer is_exhibitor = 1, is_speaker = 1, is_map = 1, is_sponsors = 1, is_chat = 1;
    public static final int PERMISSIONS_REQUEST_WRITE_EXTERNAL = 20;

    /**
     * Key texts; values written under a key are found again only by the exact same text, so
     * renaming one cuts off values stored under the old text.
     */
    public static final String EVENT_OWL_PREFERENCE = "event_owl_preference";
    public static final String LOGIN_STATUS = "loginStatus";
    public static final String LOGIN_IMAGE_PATH = "user_login_imagepath";

    /**
     * These start as empty text rather than null, so they can be read before any assignment
     * without a null check.
     */
    public static String digital_badge_sponser = "";
    public static String more_section_sponser = "";

    public static final String LOGIN_DETAILS = "login";
    public static final String USER_ID = "user_id";
    public static final String USER_PROFILE_IMAGE = "user_profile_image";
    public static final String USER_FULL_NAME = "user_full_name";
    public static final String S_ID = "sId";
    public static final String P_ID = "pId";
    public static final String E_ID = "eId";

    public static final String TYPE_MSG = "Please type message...";
    public static final String TYPE = "type";

    /**
     * Declared without initializers, so each of these path fields is null until some code assigns
     * it.
     */
    public static String IMAGE_PATH, LEADERBOARD_IMAGE_PATH, Attendee_IMAGE_PATH, Attendees_IMAGE_PATH, PROFILE_Attendees_IMAGE_PATH,
            SPEAKER_IMAGE_PATH, Sspeaker_IMAGE_PATH, SPONSOR_IMAGE_PATH, Exhibitor_IMAGE_PATH,
            Event_Image_Path, Regular_Event_Image_Path, UserimgPath_Path, AdimgPath_Path, FeedimgPath_Path, FeedCommentimage_Path;


    public static String exhibitorMap = "";
    public static String exhibitorMapimgPath = "";
    public static String floorMap = "";
    public static String floorMapimgPath = "";
    public static String ExhibitorimgPath = "";
    public static String SponserimgPath = "";
    /**
     * LeaderboardimgPath has no initializer, so it starts as null while the fields around it start
     * as empty text.
     */
    public static String LeaderboardimgPath;
    public static String ld_spncr_image_pic = "";
    public static String EXTRA_INFO = "EXTRA_INFO";
    /**
     * Plain ints, so each starts at 0 until assigned.
     */
    public static int position;
    public static int userfeedposition;

    public static int FeedFrequency;

    /**
     * An initializer in a multi-variable declaration applies only to its own variable:
     * Event_resource_Path starts as null, while title, fname and lname start as their own names.
     */
    public static String Event_resource_Path, title = "title", fname = "fname", lname = "lname";


    public static String Exhibitor_detail_IMAGE_PATH, Speaker_detail_IMAGE_PATH, Agenda_detail_IMAGE_PATH, Agendadetail_IMAGE_PATH, Agenda_detail_Attendee_IMAGE_PATH;

    /**
     * Fixed numeric identifiers kept as strings, so comparisons against string ids must use
     * equals.
     */
    public static final String AppInnovators = "1137";

    public static final String Gulf = "2086";
    public static final String Demo = "71178";
    public final static String Event_owl = "3092";
    public final static String Chamber = "303";
    public final static String ItemWierd = "19444";


    public static final String HCAF = "17313";
    public static final String CareerFair = "17431";
    public static final String Tuckercenter = "22418";
    public static final String CareerSource = "22541";

    public static final String Sterling = "10008";

    public static final String FSLA = "23206";
    public static final String FEDC = "23205";
    public static final String FRMA = "23185";
    public static final String FASA = "29555";
    public static final String FLBAR = "88242";
    public static final String FBA = "11748";

    public static final String FHCA = "1513";
    public static final String FADSS = "44730";


    public static final String AASPA = "1146";


    public static final String CareerSurvey = "https://vendor.example/surveys";
    public static final String CareerMAp = "http://app-host.example/uploads/maps/fair_map.JPG";

    /**
     * Both start as empty text and are writable by any code.
     */
    public static String keyString = "";
    public static String map_file = "";


    public static final String allowChate = "0";


    /**
     * String values, so checks against them need equals; globalEventId is the text "0", not the
     * number 0.
     */
    public static final String global = "global";
    public static final String normal = "normal";
    public static final String globalEventId = "0";

    /**
     * is_survey and is_exhibitorMap start at 1, while is_digital_badge starts at 0.
     */
    public static String survey_link = "";
    public static Integer is_survey = 1;
    public static Integer is_exhibitorMap = 1;
    public static Integer is_digital_badge = 0;
    public static String qrCodeImage = "";

    /**
     * Paired key texts for passing a kind and its id. FEED_TYPE and FEED_ID hold the same text, so
     * wherever they are used as keys they name one entry.
     */
    public static final String EXHIBITOR = "exhibitor";
    public static final String EXHIBITOR_ID = "exhibitor_id";
    public static final String SPONSOR = "sponsor";
    public static final String SPONSOR_ID = "sponsor_id";
    public static final String SPEAKER = "speaker";
    public static final String SPEAKER_ID = "speaker_id";
    public static final String FEED_TYPE = "feed_id";
    public static final String FEED_ID = "feed_id";

    /**
     * The text has two underscores, and a key only matches on the exact text.
     */
    public static final String AGENDA_ID = "agenda__id";

    public static final String IMAGE_DIRECTORY_NAME = "selveVex";
    public static final String IMAGE_DIRECTORY_NAME1 = "eventOwlpro";

    public static final String BADGE = "badgecode";
    public static final String BADGE_TYPE = "badge_type";
    public static final String EARN_POINT = "earn_point";
    public static final String LEADERBOARD_REFRESH = "leaderboard_refresh";
    public static final String ADD_FEED = "Feed add successfully";

    /**
     * Activity request codes for camera and gallery results; they differ from each other and from
     * the permission codes above, so a result can be matched to its request.
     */
    public static final int CAMERA_IMAGE_REQUEST = 2001;
    public static final int GALLERY_IMAGE_REQUEST = 2002;

    public static final String Agenda_Detail = "agenda_detail";
    public static final String Agenda_Time = "agenda_time";
    public static final String Agenda_Points = "points";
    public static final String Agenda_Survey = "survey";
    public static final String Message_Detail = "user_message";
    public static final String Speaker_Detail = "speaker_detail";
    public static final String Exhibitor_Detail = "exhibitor_detail";
    public static final String COMPANYNAME = "COMPANYNAME";

    /**
     * As above, only the variables with initializers get a value: User_Login_CompanyName and
     * User_Login_Email start as null.
     */
    public static String EventStartdate = "EventStartdate", EventEnddate = "EventEnddate",
            Event_Detail = "Event_Detail",
            User_Login_CompanyName, User_Login_Email;


    public static String Content_title = "Content_title", Content_url = "Content_url", ImgPath = "ImgPath";


    /**
     * Server base addresses. The socket address has its own port and no trailing slash, while the
     * chat user and exhibitor bases share one address and, like BASE_URL, end with a slash; code
     * that joins paths onto them has to allow for that difference.
     */
    public final static String BASE_URL_CHAT_SOCKET = "https://app-host.example:8100";
    public final static String BASE_URL_CHAT_USER = "https://app-host.example:8182/";
    public final static String BASE_URL_CHAT_exhibitors = "https://app-host.example:8182/";

    public final static String BASE_URL = "https://app-host.example:3680/";

    /**
     * Socket event name texts. SocketIO registers its listeners under onlineUser and
     * m_userTabTotalChatCount, so those texts must equal the event names the server emits. Because
     * they are non-final, reassigning one changes the name for every later registration.
     */
    public static String m_conntected = "m_conntected";
    public static String onlineUser = "onlineUser";
    public static String m_userTabTotalChatCount = "m_userTabTotalChatCount";
    public static String m_exhibitorTabTotalChatCount = "m_exhibitorTabTotalChatCount";
    public static String m_createroom = "m_createroom";
    public static String m_updateUser = "m_updateUser";
    public static String room_id = "room_id";
    public static String room = "room";
    public static String chatRoom = "chatRoom";

    /**
     * Further payload key and event name texts; like the ones above, they are writable by any
     * code.
     */
    public static String media_name = "media_name";
    public static String media_org_name = "media_org_name";
    public static String msg_type = "msg_type";
    public static String access_key = "access_key";
    public static String adduser = "adduser";
    public static String joinRoom = "joinRoom";
    public static String image = "image";
    public static String text = "text";
    public static String thumb_path = "thumb_path";
    public static String updateUserChat = "updateUserChat";
    public static String from_user_id = "from_user_id";
    public static String to_user_id = "to_user_id";
    public static String sendToUserChat = "sendToUserChat";


    public static String message = "message";
    public static String type = "type";

    public static String qrcodeUserBadge;


    // Camera permission.
    public static String[] PERMISSIONS_CAMERA = {Manifest.permission.CAMERA};
    // Write External Storage permission.
    public static String[] PERMISSIONS_WRITE_EXTERNAL = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    // Camera and Write External Storage permission.
    public static String[] PERMISSIONS_WRITE_CAMERA_EXTERNAL = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};


    /**
     * Lists the same three permissions, in the same order, as PERMISSIONS_DOWNLOAD_STORAGE. These
     * arrays are public and non-final, so an element written by any caller changes them for every
     * reader.
     */
    public static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.MANAGE_DOCUMENTS
    };

    public static String[] PERMISSIONS_DOWNLOAD_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.MANAGE_DOCUMENTS
    };

    /**
     * Builds {"user_id":…,"event_id":…} with the strings passed as they are; for example, "5" and
     * "9" give {"user_id":"5","event_id":"9"}. JSONObject.put removes a key whose value is null,
     * so a null argument leaves that key out instead of storing null.
     */
    public static JSONObject
    CreateJsonForChatEvent(String userid, String eventId) {

        JSONObject obj = new JSONObject();

        try {
            obj.put("user_id", userid);

            obj.put("event_id", eventId);

            Log.e("CreateJsonForChatEvent", obj.toString());


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj;

    }

    /**
     * Builds the room-creation payload. Some values go under two keys (from_username and
     * fromUsername, key and access_key, fromUserId and from_user_id). The user and event ids
     * become ints, but to_user_id is also stored as the original string.
     */
    public static JSONObject
    CreateRoomJson(String access_key, String to_user_id, String use_name, String user_image, String user_id, String from_username, String from_user_image, String from_email, String event_id, String company_name) {

        Log.e("CreateRoomJson", "13456");
        Log.e("from_email", from_email);

        JSONObject obj = new JSONObject();


        try {

            obj.put("from_username", from_username);
            obj.put("to_user_username", use_name);
            // A non-numeric to_user_id throws NumberFormatException here. The catch below absorbs
            // it, so for "abc" the returned object holds only from_username and to_user_username.
            obj.put("toUserId", Integer.parseInt(to_user_id));
            obj.put("from_email", from_email);
            obj.put("key", access_key);
            obj.put("fromUsername", from_username);
            obj.put("from_user_image", from_user_image);
            obj.put("fromUserId", Integer.parseInt(user_id));
            obj.put("access_key", access_key);
            obj.put("company_name", company_name);
            // Stored as the original text, while toUserId above holds the same id as a number.
            obj.put("to_user_id", to_user_id);
            obj.put("event_id", Integer.parseInt(event_id));
            obj.put("from_user_id", Integer.parseInt(user_id));
            obj.put("to_user_image", user_image);


        } catch (Exception e) {
            // Catches every Exception, so the method always returns an object, possibly missing
            // every key after the first one that failed.
            e.printStackTrace();
        }

        Log.e("213", obj.toString());


        return obj;

    }

    /**
     * Builds a chat message payload, with event, both user and room ids as ints and time stored as
     * the given long.
     */
    public static JSONObject
    CreateSendJson(String access_key, String room_id, String to_user_id, String use_name, String user_image, String user_id, String from_username, String from_user_image, String from_email, String event_id, String message, long time, String msg_type
    ) {


        JSONObject obj = new JSONObject();

        try {
            obj.put("access_key", access_key);
            // Only JSONException is caught below, so a NumberFormatException from any of the four
            // parseInt calls reaches the caller, and the partly filled object is discarded.
            obj.put("event_id", Integer.parseInt(event_id));
            obj.put("to_user_id", Integer.parseInt(to_user_id));
            obj.put("to_user_username", use_name);
            obj.put("to_user_image", user_image);
            obj.put("from_user_id", Integer.parseInt(user_id));
            obj.put("from_username", from_username);
            obj.put("from_user_image", from_user_image);
            obj.put("from_email", from_email);
            obj.put("message", message);
            obj.put("msg_type", msg_type);
            // room_id must be decimal digit text; for example, "12" is stored as the number 12.
            obj.put("room_id", Integer.parseInt(room_id));
            obj.put("time", time);

            Log.e("CreateSendJson", obj.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj;

    }

}
