/*
 * Implemented by UsersFragment, whose UsersLoad replaces the shown users with the given list.
 */
package com.selvevex.floridabar.interfaces.message;

import com.selvevex.floridabar.models.message.Users;

import java.util.ArrayList;

public interface UsersFragmentListener {
    void UsersLoad(ArrayList<Users> users);
}
