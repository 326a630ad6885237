// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk), which no registry serves. A sign-in service:
// it never signs in; opening the auth page reports that one-key login is not available, so the app falls back to its other logins.
package com.chuanglan.shanyan_sdk.view;

import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

/** A custom view added to the auth page ({@code c} is the view itself). */
public class b {
    public View c;
    public boolean d;
    public boolean e;
    public ShanYanCustomInterface f;
}
