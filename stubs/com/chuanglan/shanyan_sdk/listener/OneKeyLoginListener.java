// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk), which no registry serves. A sign-in service:
// it never signs in; opening the auth page reports that one-key login is not available, so the app falls back to its other logins.
package com.chuanglan.shanyan_sdk.listener;

/** Result of the one-key login button: the token JSON on success. */
public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
