/*
 * A single callback that hands a JSON string to its implementer.
 */
package com.fennevex.mclientdesk.widgets;

public interface onReceiveShowPopup {

    void onReceiveShowPopup(String json);
}
