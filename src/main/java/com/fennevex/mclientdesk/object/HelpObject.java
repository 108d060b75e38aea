/*
 * Immutable pair of a heading and its content text, both fixed at construction and returned
 * unchanged.
 */
package com.fennevex.mclientdesk.object;

public class HelpObject {
    private final String heading;
    private final String content;

    public HelpObject(String heading, String content) {
        this.heading = heading;
        this.content = content;
    }

    public String getHeading() {
        return heading;
    }

    public String getContent() {
        return content;
    }
}
