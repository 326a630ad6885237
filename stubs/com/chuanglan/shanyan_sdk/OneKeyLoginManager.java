// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk), which no registry serves. A sign-in service:
// it never signs in; opening the auth page reports that one-key login is not available, so the app falls back to its other logins.
package com.chuanglan.shanyan_sdk;

import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    /** The code the auth page reports when one-key login cannot be used on this device. */
    public static final int CODE_NOT_AVAILABLE = 1023;

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private ShanYanUIConfig authThemeConfig;
    private boolean checkBoxValue;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    /** Whether the carrier pre-fetch succeeded: never, as there is no carrier network here. */
    public boolean getPreIntStatus() {
        return false;
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
        authThemeConfig = config;
    }

    public void setCheckBoxValue(boolean checked) {
        checkBoxValue = checked;
    }

    /** No auth page is opened: the open listener hears that one-key login is not available. */
    public void openLoginAuth(boolean isFinish, OpenLoginAuthListener openLoginAuthListener, OneKeyLoginListener oneKeyLoginListener) {
        openLoginAuthListener.getOpenLoginAuthStatus(CODE_NOT_AVAILABLE,
                "{\"innerCode\":" + CODE_NOT_AVAILABLE + ",\"innerDesc\":\"one-key login not available\"}");
    }

    public void finishAuthActivity() {
    }
}
