/*
 * Callback for reporting a selected item, passed as a plain Object with its position.
 */
package com.fennevex.mclientdesk.common;

public interface ObjectClickListener {

    void onItemClick(Object item, int position);
}
