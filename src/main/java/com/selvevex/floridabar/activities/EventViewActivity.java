/*
 * Shows one event's details full screen and decides whether its enter button can be used. onCreate
 * binds the views, wires the back arrow, then loadData reads an EnrollEventContainer from the
 * intent bundle. loadData saves the container, the event's two dates and its chat flag through
 * AppPreferenceUtils, then fills the texts, the button state and the sponsor image. A click on the
 * enabled enter button reaches onClick through EventViewActivity_ViewBinding and opens
 * HomeActivity.
 */
package com.selvevex.floridabar.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selvevex.floridabar.R;
import com.selvevex.floridabar.models.enroll_event.EnrollEventContainer;
import com.selvevex.floridabar.models.event.Event;
import com.selvevex.floridabar.utils.AppConstants;
import com.selvevex.floridabar.utils.AppPreferenceUtils;

public class EventViewActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = EventViewActivity.class.getSimpleName();
    private Context mContext;
    Button enter_event;
    TextView event_title;
    TextView tv_date;
    ImageView img_arrow;
    TextView tv_location;
    TextView tv_description;
    TextView sponsor;
    ImageView event_img;
    TextView tv_header;
    Bundle bundle;

    Event event;
    EnrollEventContainer enrollEventContainer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_view);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        mContext = this;
        // Must run after setContentView so the views exist, and before loadData, which uses every
        // bound field. Binding also sets a click listener on enter_event, which makes it
        // clickable; the setClickable(false) calls in loadData come later and so take effect.
        ButterKnife.bind(this);
        img_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        loadData();
    }

    private void loadData() {
        // The header is blanked even when no bundle arrives and the rest of the screen keeps its
        // layout text.
        tv_header.setText("");
        if(getIntent()!=null)
        {
            // Nothing is shown or saved unless the intent carries this bundle; the container under
            // AppConstants.Event_Detail must then be present, since it is used at once.
            bundle=getIntent().getBundleExtra(AppConstants.EXTRA_INFO);
            if(bundle!=null)
            {
                enrollEventContainer=(EnrollEventContainer)bundle.getSerializable(AppConstants.Event_Detail);
                event=enrollEventContainer.getEvent();

                AppPreferenceUtils.setEventDetail(mContext,enrollEventContainer);//set Information

                // Only the first ten characters of each date string are stored; a start or end
                // date shorter than ten characters throws StringIndexOutOfBoundsException here.
                AppPreferenceUtils.setEventStartdate(mContext,event.getStartDate().substring(0,10));
                AppPreferenceUtils.setEventEnddate(mContext,event.getEndDate().substring(0,10));

                // Worked cases for the two checks: is_enable 1 with islocked 0 gives Enter Event,
                // clickable and blue; is_enable 0 with islocked 0 gives Not Register, grey; any
                // nonzero islocked gives the not-open text whatever is_enable holds.
                if (enrollEventContainer.getIs_enable() == 1) {                                     //Button set for join Button
                    enter_event.setText("Enter Event");
                    enter_event.setClickable(true);
                    enter_event.setBackground(getResources().getDrawable(R.drawable.bluebtn));
                } else {
                    enter_event.setText("Not Register");
                    enter_event.setClickable(false);
                    enter_event.setBackground(getResources().getDrawable(R.drawable.greybtn));
                }
                Log.e("enrolevent",""+event.getIslocked());
                // Order matters: this lock check runs after the enable check. A locked event
                // overwrites text, clickability and background; an open one keeps the enable result.
                if(event.getIslocked()==0 && enrollEventContainer.getIs_enable() == 1)
                {
                    enter_event.setText("Enter Event");
                    enter_event.setClickable(true);
                    enter_event.setBackground(getResources().getDrawable(R.drawable.bluebtn));
                }
                else if(event.getIslocked()!=0){
                    enter_event.setText("This event is not open yet");
                    enter_event.setClickable(false);
                    enter_event.setBackground(getResources().getDrawable(R.drawable.greybtn));
                }

                if(event!=null) {
                    event_title.setText(event.getName()+" ");
                    tv_date.setText(event.getEvent_date()+" ");
                    tv_location.setText(event.getLocation()+" ");
                    tv_description.setText(event.getDescription()+" ");

                    // A null or empty sponsor name falls back to the fixed label Sponsors.
                    if(event.getSponsor_name()!=null &&!event.getSponsor_name().equals("")){
                        sponsor.setText(event.getSponsor_name()+" ");
                    }
                    else{
                        sponsor.setText("Sponsors");
                    }
                    Log.e("enrolleventImage",enrollEventContainer.getSpImagePath()+" "+event.getSponsor_img());
                    // The URL joins the container's image path and the sponsor image name with no
                    // separator, so any slash must already be in one of the two values.
                    // thumbnail(0.5f) has Glide show a half-size version until the full image
                    // loads.
                    Glide.with(mContext)
                            .load(enrollEventContainer.getSpImagePath()+event.getSponsor_img())
                            .thumbnail( 0.5f )
                            .into(event_img);

                }
                Log.e("123456789",event.getIsExhibitor()+" "+event.getIsSpeaker());
                // The chat flag is stored as its decimal text, so 1 becomes "1".
                AppPreferenceUtils.setAllowChat(mContext,String.valueOf(event.getIsChatVisibile()));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the enter_event id is handled. HomeActivity starts without extras, and this screen
        // stays on the back stack.
        switch (v.getId()) {
            case R.id.enter_event:
                Intent intent=new Intent(mContext,HomeActivity.class);
                startActivity(intent);
                break;
        }

    }
}
