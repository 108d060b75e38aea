/*
 * Callback contract for plain view clicks and for rebalance clicks carrying MarsPerfData.
 */
package com.fennevex.mclientdesk.common;

import android.view.View;

import com.fennevex.mclientdesk.object.mars.MarsPerfData;

public interface CustomViewClickListener {
    void onViewClick(View v);

    void onRebalanceClick(View v, MarsPerfData marsPerfData);
}
