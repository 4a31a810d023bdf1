package com.selvevex.floridabar.activities;

/**
 * The PushNotification screen opened with its type from the "type" extra (e.g. "global").
 */
public class NotificationActivity extends PushNotification {
}
