/*
 * Has no fields, so Gson parses the add_note reply body but keeps none of its keys.
 */
package com.selvevex.floridabar.models.notes;

public class AddNoteResponse {
}
