// Stand-in for Firebase Auth (not served): the error for a rejected credential.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthInvalidCredentialsException extends FirebaseException {

    /**
     * Takes no error code; the real class extends FirebaseAuthException and carries one.
     */
    public FirebaseAuthInvalidCredentialsException(String message) {
        super(message);
    }
}
