// Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves: no push channel connects here; the answer to a command sent to the push channel.
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTCmdMessage implements Serializable {
    private int action;

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
