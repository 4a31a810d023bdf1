/*
 * Declares the HTTP endpoints as a Retrofit interface: each method names a relative POST path, how
 * its arguments become the request body, and the reply type Gson fills. Most calls send form
 * fields, usually including s_id, e_id and p_id; two send a raw body and one sends multipart
 * parts. Methods returning Call run only when executed or enqueued, while those returning
 * Observable<Response<T>> run on subscription and emit the full HTTP response. WebManager builds
 * the implementation, supplying the base URL, the Gson converter and the RxJava adapter.
 */
package com.selvevex.floridabar.network;

import com.selvevex.floridabar.models.LeaderBoardContainer;
import com.selvevex.floridabar.models.LoginContainer;
import com.selvevex.floridabar.models.Message;
import com.selvevex.floridabar.models.add_removeAgenda.AddAgendaContainer;
import com.selvevex.floridabar.models.add_removeAgenda.RemoveAgendaContainer;
import com.selvevex.floridabar.models.agenda.AgendaContainer;
import com.selvevex.floridabar.models.agenda.AgendaDetailContainer;
import com.selvevex.floridabar.models.enroll_event.EnrollEventContainer;
import com.selvevex.floridabar.models.event.EventContainer;
import com.selvevex.floridabar.models.event.RegularEventContainer;
import com.selvevex.floridabar.models.feed.FeedCommentContainer;
import com.selvevex.floridabar.models.feed.FeedContainer;
import com.selvevex.floridabar.models.feed.FeedSendCommentContainer;
import com.selvevex.floridabar.models.message.MessageExhibitorsContainer;
import com.selvevex.floridabar.models.message.MessageUsersContainer;
import com.selvevex.floridabar.models.more_action.MoreActionContainer;
import com.selvevex.floridabar.models.notes.AddNoteResponse;
import com.selvevex.floridabar.models.notes.NoteResponse;
import com.selvevex.floridabar.models.notification.NotificatioContainer;
import com.selvevex.floridabar.models.people.exhibitor.ExhibitorContainer;
import com.selvevex.floridabar.models.people.exhibitor.ExhibitorDetailContainer;
import com.selvevex.floridabar.models.people.speaker.SpeakerContainer;
import com.selvevex.floridabar.models.people.speaker.SpeakerDetailContainer;
import com.selvevex.floridabar.models.resource.ResouceResponseModal;
import com.selvevex.floridabar.models.send_code_survey.SendCodeContainer;
import com.selvevex.floridabar.models.sponsors.SponsorContainer;
import com.selvevex.floridabar.models.sponsors.SponsorDetailContainer;
import com.selvevex.floridabar.models.useSpeakerList.UserSpeakerListContainer;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

/**
 * Paths have no leading slash, so Retrofit resolves each against the end of the base URL; with a
 * base ending in /api/, login becomes /api/login.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("login")
    Call<LoginContainer> login(@Field("email") String email, @Field("password") String password,
                               @Field("p_id") String p_id, @Field("device_token") String device_token);

    /**
     * Wrapping the body in Response means a non-2xx status still arrives through onNext, with
     * body() null and the error text in errorBody(); only I/O and parse failures reach onError.
     */
    @FormUrlEncoded
    @POST("forgot_password")
    Observable<Response<Message>> forgotPassword(@Field("email") String email, @Field("p_id") String p_id);

    /**
     * Takes no e_id, unlike the event-scoped calls below. The adapter from
     * RxJavaCallAdapterFactory.create() runs the request on whichever thread subscribes, so
     * callers pick the scheduler.
     */
    @FormUrlEncoded
    @POST("events")
    Observable<Response<EventContainer>> getEvents(@Field("s_id") String s_id, @Field("p_id") String p_id);

    /**
     * Same two fields as getEvents, but a different path and the reply type RegularEventContainer.
     */
    @FormUrlEncoded
    @POST("regular_events")
    Observable<Response<RegularEventContainer>> getRegularEvents(@Field("s_id") String s_id, @Field("p_id") String p_id);

    /**
     * Reply parsed into ResouceResponseModal, whose image base path comes from eventimg_path.
     */
    @FormUrlEncoded
    @POST("resources")
    Observable<Response<ResouceResponseModal>> getResources(@Field("s_id") String s_id, @Field("p_id") String p_id);

    /**
     * First of the calls that carry e_id; every id here is a String, so numeric ids are converted
     * to text before the call.
     */
    @FormUrlEncoded
    @POST("enroll_event")
    Observable<Response<EnrollEventContainer>> enrollEvent(@Field("s_id") String s_id, @Field("e_id") String e_id,
                                                           @Field("p_id") String p_id);

    /**
     * The extra field type is sent as given; returns a Call like login, so an enqueue callback is
     * delivered on the main thread.
     */
    @FormUrlEncoded
    @POST("notifications")
    Call<NotificatioContainer> pushnotification(@Field("s_id") String s_id, @Field("e_id") String e_id,
                                                @Field("p_id") String p_id, @Field("type") String type);

    /**
     * The only form call that sends none of s_id, e_id or p_id; its fields are event_id, screen_id
     * and event_order_id.
     */
    @FormUrlEncoded
    @POST("more_action")
    Call<MoreActionContainer> moreAction(@Field("event_id") String event_id, @Field("screen_id") String screen_id,
                                         @Field("event_order_id") String event_order_id);

    /**
     * getUserFeed below posts the same three fields to user_feeds and shares the FeedContainer
     * reply type.
     */
    @FormUrlEncoded
    @POST("feeds")
    Observable<Response<FeedContainer>> getFeedlist(@Field("s_id") String s_id, @Field("e_id") String e_id,
                                                    @Field("p_id") String p_id);

    /**
     * Adds f_id to the three ids; the rows come back as FeedCommentList entries under
     * feed_comment_list.
     */
    @FormUrlEncoded
    @POST("feed_comments")
    Observable<Response<FeedCommentContainer>> getFeedComment(@Field("s_id") String s_id, @Field("e_id") String e_id,
                                                              @Field("p_id") String p_id, @Field("f_id") String f_id);

    /**
     * message is a form field, so Retrofit URL-encodes it and spaces or symbols need no manual
     * escaping; the reply holds only reply_msg.
     */
    @FormUrlEncoded
    @POST("send_comment")
    Observable<Response<FeedSendCommentContainer>> getFeedSendComment(@Field("s_id") String s_id, @Field("e_id") String e_id,
                                                                      @Field("p_id") String p_id, @Field("f_id") String f_id,
                                                                      @Field("message") String message);

    /**
     * agenda_id is sent as a string alongside the three ids; the reply is AgendaDetailContainer.
     */
    @FormUrlEncoded
    @POST("agenda_detail")
    Observable<Response<AgendaDetailContainer>> getAgendaDetails(@Field("s_id") String s_id, @Field("e_id") String e_id,
                                                                 @Field("p_id") String p_id, @Field("agenda_id") String agenda_id);

    /**
     * Path agenda_speakers with speaker_id; the reply UserSpeakerListContainer reuses Speaker
     * rows.
     */
    @FormUrlEncoded
    @POST("agenda_speakers")
    Observable<Response<UserSpeakerListContainer>> userSpekerList(@Field("s_id") String s_id, @Field("e_id") String e_id,
                                                                  @Field("p_id") String p_id, @Field("speaker_id") String speaker_id);

    /**
     * addAgenda and removeAgenda take identical fields and differ only in path and reply type, so
     * swapping the two calls compiles and sends the opposite request.
     */
    @FormUrlEncoded
    @POST("add_agenda")
    Observable<Response<AddAgendaContainer>> addAgenda(@Field("s_id") String s_id, @Field("e_id") String e_id,
                                                       @Field("p_id") String p_id, @Field("agenda_id") String agenda_id);

    /**
     * Mirror of addAgenda with its own reply class, RemoveAgendaContainer.
     */
    @FormUrlEncoded
    @POST("remove_agenda")
    Observable<Response<RemoveAgendaContainer>> removeAgenda(@Field("s_id") String s_id, @Field("e_id") String e_id,
                                                             @Field("p_id") String p_id, @Field("agenda_id") String agenda_id);

    /**
     * Eight positional String fields; point, point_codes, survey_type, survey and agenda_id share
     * one type, so the compiler cannot catch two of them being swapped.
     */
    @FormUrlEncoded
    @POST("send_survey")
    Observable<Response<SendCodeContainer>> sendSurvey(@Field("s_id") String s_id, @Field("e_id") String e_id,
                                                       @Field("p_id") String p_id, @Field("point") String point,
                                                       @Field("point_codes") String point_codes, @Field("survey_type") String survey_type,
                                                       @Field("survey") String survey, @Field("agenda_id") String agenda_id);

    /**
     * Adds l_id, code and code_type to the three ids; the reply is the shared Message type.
     */
    @FormUrlEncoded
    @POST("submit_answer")
    Observable<Response<Message>> submitAnswer(@Field("s_id") String s_id, @Field("e_id") String e_id,
                                               @Field("p_id") String p_id, @Field("l_id") String l_id,
                                               @Field("code") String code, @Field("code_type") String code_type);

    /**
     * page is a string form field, so page 2 is sent as "2"; the Speaker rows come back in
     * SpeakerContainer.
     */
    @FormUrlEncoded
    @POST("speakers")
    Observable<Response<SpeakerContainer>> getSpeakersnew(@Field("s_id") String s_id, @Field("e_id") String e_id,
                                                          @Field("p_id") String p_id, @Field("page") String page);

    /**
     * speaker_id selects the record returned as SpeakerDetailContainer.
     */
    @FormUrlEncoded
    @POST("speaker_detail")
    Observable<Response<SpeakerDetailContainer>> getSpeakerDetails(@Field("s_id") String s_id, @Field("e_id") String e_id,
                                                                   @Field("p_id") String p_id, @Field("speaker_id") String speaker_id);

    /**
     * exhibitor_id selects the record returned as ExhibitorDetailContainer.
     */
    @FormUrlEncoded
    @POST("exhibitor_detail")
    Observable<Response<ExhibitorDetailContainer>> getExhibitorDetails(@Field("s_id") String s_id, @Field("e_id") String e_id,
                                                                       @Field("p_id") String p_id, @Field("exhibitor_id") String exhibitor_id);

    /**
     * Same field shape as sponsorsendCode, with exhibitor_id and the path exhibitor_code; both
     * return SendCodeContainer.
     */
    @FormUrlEncoded
    @POST("exhibitor_code")
    Observable<Response<SendCodeContainer>> sendExhibitorCode(@Field("s_id") String s_id, @Field("e_id") String e_id,
                                                              @Field("p_id") String p_id, @Field("code") String code,
                                                              @Field("code_type") String code_type, @Field("exhibitor_id") String exhibitor_id);

    /**
     * Adds exhibitor_id to the three ids; the reply code arrives as a string in NoteResponse.
     */
    @FormUrlEncoded
    @POST("notes")
    Observable<Response<NoteResponse>> notes(@Field("s_id") String s_id, @Field("e_id") String e_id,
                                             @Field("p_id") String p_id, @Field("exhibitor_id") String exhibitor_id);

    /**
     * The reply type AddNoteResponse has no fields, so callers learn the outcome only from the
     * status in the Response wrapper.
     */
    @FormUrlEncoded
    @POST("add_note")
    Observable<Response<AddNoteResponse>> add_note(@Field("s_id") String s_id, @Field("e_id") String e_id,
                                                   @Field("p_id") String p_id, @Field("exhibitor_id") String exhibitor_id,
                                                   @Field("note") String note);

    /**
     * getSponsorsnew and getSponsorsn build identical requests: the same fields, the same sponsors
     * path and the same reply type. A null keyword is left out of the body.
     */
    @FormUrlEncoded
    @POST("sponsors")
    Observable<Response<SponsorContainer>> getSponsorsnew(@Field("s_id") String s_id, @Field("e_id") String e_id,
                                                          @Field("p_id") String p_id, @Field("page") String page,
                                                          @Field("keyword") String keyword);

    @FormUrlEncoded
    @POST("sponsors")
    Observable<Response<SponsorContainer>> getSponsorsn(@Field("s_id") String s_id, @Field("e_id") String e_id,
                                                        @Field("p_id") String p_id, @Field("page") String page,
                                                        @Field("keyword") String keyword);

    /**
     * sponsor_id selects the record returned as SponsorDetailContainer.
     */
    @FormUrlEncoded
    @POST("sponsor_detail")
    Observable<Response<SponsorDetailContainer>> getSponsorDetails(@Field("s_id") String s_id, @Field("e_id") String e_id,
                                                                   @Field("p_id") String p_id, @Field("sponsor_id") String sponsor_id);

    /**
     * Same field shape as sendExhibitorCode, with sponsor_id and the path sponsor_code.
     */
    @FormUrlEncoded
    @POST("sponsor_code")
    Observable<Response<SendCodeContainer>> sponsorsendCode(@Field("s_id") String s_id, @Field("e_id") String e_id,
                                                            @Field("p_id") String p_id, @Field("code") String code,
                                                            @Field("code_type") String code_type, @Field("sponsor_id") String sponsor_id);

    /**
     * Not form-encoded: the RequestBody is sent as-is with the content type the caller gave it, so
     * the caller builds the whole payload.
     */
    @POST("chat_users")
    Call<MessageUsersContainer> loaduser(@Body RequestBody body);

    /**
     * Sent the same way as loaduser: a caller-built raw body, here posted to chat_exhibitors.
     */
    @POST("chat_exhibitors")
    Call<MessageExhibitorsContainer> loadExhibitors(@Body RequestBody body);

    /**
     * Takes no s_id or e_id, only profile fields and p_id; the reply is Message.
     */
    @FormUrlEncoded
    @POST("register")
    Observable<Response<Message>> register(@Field("first_name") String first_name, @Field("last_name") String last_name,
                                           @Field("company") String company, @Field("email") String email,
                                           @Field("password") String password, @Field("p_id") String p_id);

    /**
     * The three ids only; the reply is AgendaContainer.
     */
    @FormUrlEncoded
    @POST("agenda")
    Observable<Response<AgendaContainer>> getAgenda(@Field("s_id") String s_id, @Field("e_id") String e_id,
                                                    @Field("p_id") String p_id);

    /**
     * The three ids only; the reply is LeaderBoardContainer.
     */
    @FormUrlEncoded
    @POST("leaderboard")
    Observable<Response<LeaderBoardContainer>> getLeaderboard(@Field("s_id") String s_id, @Field("e_id") String e_id,
                                                              @Field("p_id") String p_id);

    /**
     * The three ids only, with no page field unlike speakers and sponsors.
     */
    @FormUrlEncoded
    @POST("exhibitors")
    Observable<Response<ExhibitorContainer>> getExhibitors(@Field("s_id") String s_id, @Field("e_id") String e_id,
                                                           @Field("p_id") String p_id);

    /**
     * Same fields and reply type as getFeedlist, posted to user_feeds.
     */
    @FormUrlEncoded
    @POST("user_feeds")
    Observable<Response<FeedContainer>> getUserFeed(@Field("s_id") String s_id, @Field("e_id") String e_id,
                                                    @Field("p_id") String p_id);

    /**
     * Sends s_id and p_id, but no e_id, along with fname and lname.
     */
    @FormUrlEncoded
    @POST("update_profile")
    Observable<Response<Message>> updateProfile(@Field("s_id") String s_id, @Field("p_id") String p_id,
                                                @Field("fname") String fname, @Field("lname") String lname);

    @Multipart
    @POST("add_feed")
    Observable<Response<Message>> addFeed(@Part("s_id") RequestBody s_id, @Part("e_id") RequestBody e_id,
                                          @Part("p_id") RequestBody p_id, @Part("description") RequestBody description,
                                          @Part("agenda_id") RequestBody agenda_id, @Part MultipartBody.Part feed_image);
}
