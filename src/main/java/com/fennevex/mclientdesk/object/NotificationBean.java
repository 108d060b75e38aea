/*
 * Holds one notification: the id, start and end times, text and title are fixed by the
 * constructor, while the url and image start null and are set afterwards. Only the heading,
 * content, start time and url can be read back, and the start time stays the raw string, never
 * parsed here.
 */
package com.fennevex.mclientdesk.object;

public class NotificationBean {
    private final String id;
    private final String startTime;
    private final String endTime;
    private final String content;
    private final String heading;
    private String url;
    private String notifyImage;

    /**
     * The arguments follow the stored notification array: id, start time ("dd-M-yyyy kk:mm:ss"),
     * end time, text and title.
     */
    public NotificationBean(String id, String startTime, String endTime, String content, String heading) {
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
        this.content = content;
        this.heading = heading;
    }

    public String getHeading() {
        return heading;
    }

    public String getContent() {
        return content;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setNotifyImage(String notifyImage) {
        this.notifyImage = notifyImage;
    }
}
