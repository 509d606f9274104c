/*
 * Auth exception carrying only a message; createWithIntent passes the intent to Utils.checkNotNull
 * and then builds the exception from the message.
 */
package com.google.android.gms.auth;

import android.content.Intent;

import unnamed.AuthException;
import unnamed.Utils;

public class UserRecoverableAuthException extends AuthException {
    public UserRecoverableAuthException(String message) {
        super(message);
    }

    public static UserRecoverableAuthException createWithIntent(String message, Intent intent) {
        Utils.checkNotNull(intent);
        return new UserRecoverableAuthException(message);
    }
}
