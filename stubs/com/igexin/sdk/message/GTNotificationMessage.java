// Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves: no push channel connects here; a notification shown by the push channel.
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTNotificationMessage implements Serializable {
    private String title;
    private String content;

    public GTNotificationMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
