/*
 * Mutable holder for a titled list of strings; both fields stay null until set, and the getter
 * returns the stored list itself.
 */
package com.fennevex.mclientdesk.object;

import java.util.List;

public class GroupItem {
    private String title;
    private List<String> items;

    public GroupItem() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getItems() {
        return items;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }
}
