// Stand-in for Firebase Auth (not served): phone sign-in; no credential is ever accepted here.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    /**
     * No FirebaseApp is needed here; the real getInstance throws when none is initialized.
     */
    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    // No sign-in service is reachable, so the returned task has already failed.
    public Task<Void> signInWithCredential(PhoneAuthCredential credential) {
        return Tasks.forException(new FirebaseAuthInvalidCredentialsException("The phone sign-in service is not available"));
    }
}
