/*
 * Shows the user's digital badge: a QR code image taken from the event data saved in preferences
 * and an optional sponsor banner below it. The "badge_type" extra chooses the sponsor field.
 * "global" uses the global badge sponsor, and any other value or a missing extra uses the regular
 * badge sponsor. The banner is loaded only when the chosen field is neither null nor empty;
 * otherwise its layout is hidden. The back arrow calls goBack through the binding.
 */
package com.selvevex.floridabar.activities;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selvevex.floridabar.R;
import com.selvevex.floridabar.network.ApiService;
import com.selvevex.floridabar.network.WebManager;
import com.selvevex.floridabar.typefaces.OwlTypeFaces;
import com.selvevex.floridabar.utils.AppPreferenceUtils;

public class DigitalBadge extends AppCompatActivity {
    private Context mContext;
    private Typeface monostSemiBold, monostRegular;
    private ApiService mApiService;

    ImageView img_back;

    TextView tv_header;

    ImageView qrcode;

    ImageView badge_banner;

    LinearLayout banner_layout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digital_badge);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();

        mContext = this;
        ButterKnife.bind(this);

        monostSemiBold = OwlTypeFaces.getMontserratSemiBold(mContext);
        monostRegular = OwlTypeFaces.getMontserratRegular(mContext);

        mApiService = WebManager.getApiServiceInstance(mContext);

        tv_header.setTypeface(monostSemiBold);


        /** QR CODE **/

            Glide.with(mContext).load(AppPreferenceUtils.getEventContainer(mContext).getQrCodeImage()).into(qrcode);


        // Without the extra, control falls to the regular sponsor branch, the same one used for
        // any type other than "global".
        if (getIntent().hasExtra("badge_type")) {
            if (getIntent().getStringExtra("badge_type").equals("global")) {
                // The null check runs first, so equals is never called on a null sponsor value.
                if (!(AppPreferenceUtils.getEventContainer(mContext).getSubuser().getGlobal_digital_badge_sponsor() == null)
                        && !AppPreferenceUtils.getEventContainer(mContext).getSubuser().getGlobal_digital_badge_sponsor().equals("")) {
                    banner_layout.setVisibility(View.VISIBLE);
                    // The banner address is the sponsor image path followed directly by the
                    // sponsor value, with no separator added, so the path must end in whatever
                    // separator the server needs.
                    Glide.with(mContext).load(AppPreferenceUtils.getEventContainer(mContext).getSponserimgPath()
                            + AppPreferenceUtils.getEventContainer(mContext).getSubuser().getGlobal_digital_badge_sponsor()).into(badge_banner);
                } else {
                    // GONE rather than INVISIBLE, so the empty banner takes no space in the
                    // layout.
                    banner_layout.setVisibility(View.GONE);
                }
            }else {
                if (!(AppPreferenceUtils.getEventContainer(mContext).getSubuser().getDigital_badge_sponser() == null)
                        && !AppPreferenceUtils.getEventContainer(mContext).getSubuser().getDigital_badge_sponser().equals("")) {
                    banner_layout.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(AppPreferenceUtils.getEventContainer(mContext).getSponserimgPath()
                            + AppPreferenceUtils.getEventContainer(mContext).getSubuser().getDigital_badge_sponser()).into(badge_banner);
                } else {
                    banner_layout.setVisibility(View.GONE);
                }

            }
        } else {
            // This branch repeats the regular sponsor logic for the case where no badge type is
            // given.
            if (!(AppPreferenceUtils.getEventContainer(mContext).getSubuser().getDigital_badge_sponser() == null)
                    && !AppPreferenceUtils.getEventContainer(mContext).getSubuser().getDigital_badge_sponser().equals("")) {
                banner_layout.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(AppPreferenceUtils.getEventContainer(mContext).getSponserimgPath()
                        + AppPreferenceUtils.getEventContainer(mContext).getSubuser().getDigital_badge_sponser()).into(badge_banner);
            } else {
                banner_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called by the binding when img_back is clicked.
     */
    public void goBack()
    {
       finish();
    }
}
