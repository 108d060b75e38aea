/*
 * Immutable key and value pair with a flag marking entries that need a custom view; the
 * two-argument constructor leaves the flag false.
 */
package com.fennevex.mclientdesk.object;

public class DetailObject {
    private final String key;
    private final String value;
    private final boolean customView;

    public DetailObject(String key, String value) {
        this(key, value, false);
    }

    public DetailObject(String key, String value, boolean customView) {
        this.key = key;
        this.value = value;
        this.customView = customView;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isCustomView() {
        return customView;
    }
}
