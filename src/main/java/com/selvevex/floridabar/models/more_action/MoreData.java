/*
 * Declares no fields, so Gson skips every key of each element and each entry becomes an empty
 * object.
 */
package com.selvevex.floridabar.models.more_action;

public class MoreData {
}
