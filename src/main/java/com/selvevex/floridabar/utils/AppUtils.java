/*
 * Static helpers the screens share: input checks, network state, short toasts, a blocking update
 * prompt, calendar permission checks, a package lookup and a date label. None of the methods keeps
 * state, so they can be called in any order.
 */
package com.selvevex.floridabar.utils;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUtils {

    /**
     * Null, "" and whitespace-only strings give false; " a " gives true, because its trimmed
     * length is 1.
     */
    public static boolean isValid(String value) {
        return value != null && value.trim().length() > 0;
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public static boolean isConnectivityAvailable(Context context) {
        // getSystemService may return null, and getActiveNetworkInfo returns null when no network
        // is active; both cases report false.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shown on a 302 reply: the server no longer accepts this version of the app. Update opens
     * the app's store page.
     */
    public static void showUpdateDialogBox(final Context context) {
        // Not cancelable, so Back or a touch outside cannot dismiss it; "Later" closes it through
        // the dialog's default button handling, since its listener is null.
        new AlertDialog.Builder(context)
                .setTitle("Update available")
                .setMessage("A new version of the app is available. Please update to continue.")
                .setCancelable(false)
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The market: scheme needs an installed store app to resolve it; without
                        // one, startActivity throws, and the catch turns that into a toast.
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + context.getPackageName())));
                        } catch (ActivityNotFoundException e) {
                            showToast(context, "No app store found");
                        }
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }

    /**
     * Checks the calendar permissions that LoginActivity.requestPermission asks for.
     */
    public static boolean checkCalendarPermission(Context context) {
        // Both read and write access must be granted; if either one is missing, the result is
        // false.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags 0 only ask whether the package exists; an unknown name throws
            // NameNotFoundException, which becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** For example "Tue, Mar 05". */
    public static String getDateEEMMDD(long timeMillis) {
        // Day and month names follow the default locale, and the time is shown in the default time
        // zone; a new formatter is built on each call.
        return new SimpleDateFormat("EEE, MMM dd", Locale.getDefault()).format(new Date(timeMillis));
    }
}
