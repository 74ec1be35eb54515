/*
 * Reads the signed-in user's own record out of the stored session, and returns null while nobody
 * is signed in.
 */
package io.talvilia.client.manager;

import io.talvilia.client.model.UserModel;
import io.talvilia.client.model.UserModelInIf;

/**
 * The signed-in user's own record (with its credits and points).
 */
public class UserManager {

    public static UserModel getUser() {
        UserModelInIf session = UserSession.getUser();
        return session == null ? null : session.user;
    }
}
