/*
 * Gson-mapped reply holding the Users list under key users, null when the key is missing.
 */
package com.selvevex.floridabar.models.message;

import java.util.List;

public class MessageUsersContainer {
    private List<Users> users;

    public List<Users> getUsers() {
        return users;
    }
}
