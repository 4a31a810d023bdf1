package com.selvevex.floridabar.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.selvevex.floridabar.R;
import com.selvevex.floridabar.utils.AppPreferenceUtils;
import com.selvevex.floridabar.utils.AppUtils;

/**
 * Sends the check-in code of the agenda item in "agenda_detail" through sendSurvey, the call
 * that carries agenda point codes, with its own code type; the survey screen's request on its own
 * layout.
 */
public class EnterCodeActivity extends TakeSurveyActivity {
    String Code_Type = "3";
    EditText etCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etCode = (EditText) findViewById(R.id.et_code);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_enter_code);
    }

    @Override
    public void submit(View view) {
        if (!AppUtils.isValid(etCode.getText().toString())) {
            etCode.setError(getString(R.string.enterCode));
        } else if (!AppUtils.isConnectivityAvailable(this)) {
            AppUtils.showToast(this, getString(R.string.check_internet));
        } else {
            doSendSurvey(AppPreferenceUtils.getSId(this), AppPreferenceUtils.getEId(this),
                    AppPreferenceUtils.getPId(this), String.valueOf(mAgenda.getPoint()),
                    etCode.getText().toString(), Code_Type, String.valueOf(mAgenda.getSurvey()),
                    String.valueOf(mAgenda.getId()));
        }
    }
}
