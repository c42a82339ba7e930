// Stand-in for Firebase Auth (not served): a phone credential holding the SMS code.
package com.google.firebase.auth;

public class PhoneAuthCredential {

    /**
     * Holds no verification id, unlike the real credential.
     */
    private final String smsCode;

    PhoneAuthCredential(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getSmsCode() {
        return smsCode;
    }
}
