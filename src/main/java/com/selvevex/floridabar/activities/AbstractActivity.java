/*
 * Base activity that turns network-state broadcasts into a colored snackbar anchored on a view the
 * subclass supplies. A subclass must call setView before a broadcast reaches the receiver, since
 * every branch builds the snackbar on mView. The receiver also stores the latest availability and
 * slowness flags in protected fields that subclasses can read.
 */
package com.selvevex.floridabar.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.selvevex.floridabar.R;

public class AbstractActivity extends AppCompatActivity {

    /**
     * Anchor for every snackbar the receiver shows.
     */
    protected View mView;
    protected Snackbar mSnackBar;
    /**
     * Latest flags from the network broadcast; each reads as false when its extra is absent.
     */
    protected boolean isConnectionAvailable, isConnectionSlow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Acts only on the "localNetwokReceiver" action, compared case-insensitively, and picks one of
     * three snackbars: orange and indefinite when connected but slow, green and long when
     * connected, dark red and indefinite otherwise.
     */
    BroadcastReceiver localReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("localNetwokReceiver")) {
                isConnectionAvailable = intent.getBooleanExtra("isConnectionAvailable", false);
                isConnectionSlow = intent.getBooleanExtra("isConnectionSlow", false);

                // Slowness only counts while connected; a slow flag with no connection falls
                // through to the not-available branch.
                if (isConnectionAvailable && isConnectionSlow) {
                    mSnackBar = Snackbar.make(mView, "Poor Connection", Snackbar.LENGTH_INDEFINITE)
                            .setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Reads the field at click time, so it dismisses whichever
                                    // snackbar was most recently stored there.
                                    mSnackBar.dismiss();
                                }
                            });

                    mSnackBar.getView().setBackgroundColor(getResources().getColor(R.color.orange));
                    mSnackBar.show();
                } else if (isConnectionAvailable) {
                    mSnackBar = Snackbar.make(mView, "Network Available", Snackbar.LENGTH_LONG);
                    mSnackBar.getView().setBackgroundColor(getResources().getColor(R.color.green));
                    mSnackBar.show();
                } else {
                    mSnackBar = Snackbar.make(mView, "Network Not Available", Snackbar.LENGTH_INDEFINITE)
                            .setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mSnackBar.dismiss();
                                }
                            });
                    mSnackBar.getView().setBackgroundColor(getResources().getColor(R.color.dark_red));
                    mSnackBar.show();
                }
            }
        }
    };

    /**
     * Must be set before any broadcast arrives, because Snackbar.make needs a view to find a
     * parent.
     */
    protected void setView(View view) {
        this.mView = view;

    }
}
