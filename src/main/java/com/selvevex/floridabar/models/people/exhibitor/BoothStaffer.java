/*
 * One booth staffer entry, of which only the phone string is read from the JSON.
 */
package com.selvevex.floridabar.models.people.exhibitor;

public class BoothStaffer {
    private String phone;

    public String getPhone() {
        return phone;
    }
}
