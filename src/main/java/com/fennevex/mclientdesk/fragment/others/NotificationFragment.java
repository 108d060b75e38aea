/*
 * Shows locally stored notifications in a vertical RecyclerView, newest first, or an empty-state
 * message when none are stored. All notifications live in one preference string,
 * "notificationArray", whose entries are JSON arrays joined by "----"; an empty value or "NA"
 * means none. onCreateView inflates the layout and lets findViews attach an adapter. Then
 * resetNotificationAdapter trims the stored string to Constants.NOTIFICATION_LIMIT entries through
 * the static removeNotification, parses each entry into a NotificationBean and installs a fresh
 * adapter.
 */
package com.fennevex.mclientdesk.fragment.others;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.adapter.NotificationAdapter;
import com.fennevex.mclientdesk.common.Constants;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.object.NotificationBean;
import com.lorvelin.utilities.utils.SharedPrefsUtils;

import java.util.ArrayList;

import org.json.JSONArray;

public class NotificationFragment extends Fragment {
    // Variables
    public NotificationAdapter notificationAdapter;
    private RecyclerView recyclerView;
    /**
     * Raw list handed to the adapter; resetNotificationAdapter replaces it with a new list rather
     * than clearing it, so each reset needs a new adapter as well.
     */
    private ArrayList dataArray = new ArrayList<NotificationBean>();
    private TextView noRecordsTextView;

    // method to findViews
    private void findViews(View view) {
        Utils.setScreenTracking(getActivity(), getActivity().getString(R.string.desk_updates));
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        noRecordsTextView = (TextView) view.findViewById(R.id.noRecordsTextView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Starts on the empty field list; the real data is bound by resetNotificationAdapter,
        // which must run after this because it uses recyclerView and noRecordsTextView.
        notificationAdapter = new NotificationAdapter(getActivity(), dataArray);
        recyclerView.setAdapter(notificationAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        findViews(view);
        resetNotificationAdapter();
        return view;
    }

    // Method to reset notification Adapter

    public void resetNotificationAdapter() {
        String notificationData = SharedPrefsUtils.getStringPreference(getActivity(), "notificationArray");
        // An empty string and "NA" in any case both mean no notifications; removeNotification
        // writes "NA" when the last entry is removed.
        if (notificationData.equals("") || notificationData == "NA" || notificationData.equalsIgnoreCase("NA")) {
            recyclerView.setVisibility(View.GONE);
            noRecordsTextView.setVisibility(View.VISIBLE);
            noRecordsTextView.setText(R.string.emptyNotiMsg);
        } else {
            dataArray = new ArrayList<NotificationBean>();
            String entries[] = notificationData.split("----");
            int len = entries.length;
            // Entries are stored oldest first, so removing index 0 drops the oldest; with two
            // entries over the limit, index 0 is removed twice.
            if (len > Constants.NOTIFICATION_LIMIT) {
                int count = len - Constants.NOTIFICATION_LIMIT;
                for (int j = 0; j < count; j++) {
                    removeNotification(getActivity(), 0);
                }
            }
            // Read again because the trimming above rewrote the preference, leaving the earlier
            // entries array stale.
            final String storedNotifications[] = SharedPrefsUtils.getStringPreference(getActivity(), "notificationArray").split("----");
            // newest entries are stored last, so read them in reverse
            for (int j = storedNotifications.length - 1; j >= 0; j--) {
                try {
                    // Indices 0 to 4 feed the constructor; index 5 is an image name and index 6 a
                    // URL path, each appended to a fixed base URL. An entry that fails to parse is
                    // logged and skipped.
                    JSONArray jsUpdates = new JSONArray(storedNotifications[j]);
                    NotificationBean notificationsObject = new NotificationBean(
                            jsUpdates.getString(0), jsUpdates.getString(1),
                            jsUpdates.getString(2), jsUpdates.getString(3), jsUpdates.getString(4));
                    if (jsUpdates.length() > 5) {
                        // optString returns "" for a missing index, so a six-element array gets no
                        // URL.
                        if (jsUpdates.optString(6) != null && !"NA".equals(jsUpdates.optString(6)) && !"".equals((jsUpdates.optString(6)))) {
                            notificationsObject.setUrl(Constants.URL_NOTIFICATIONURL + jsUpdates.getString(6));
                        }

                        if (jsUpdates.getString(5) != null && !"NA".equals(jsUpdates.getString(5)) && !"".equals((jsUpdates.getString(5)))) {
                            notificationsObject.setNotifyImage(Constants.URL_NOTIFICATION_IMAGE + jsUpdates.getString(5));
                        }
                    }
                    dataArray.add(notificationsObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            notificationAdapter = new NotificationAdapter(getActivity(), dataArray);
            recyclerView.setAdapter(notificationAdapter);
            recyclerView.setVisibility(View.VISIBLE);
            noRecordsTextView.setVisibility(View.GONE);
        }
    }

    // Method to remove notifications
    public static void removeNotification(Context context, int index) {
        // Rewrites the stored string without the entry at index; a single stored entry always
        // becomes "NA", whatever index is passed.
        String notificationData = SharedPrefsUtils.getStringPreference(context, "notificationArray");
        String list[] = notificationData.split("----");
        if (list.length == 1) {
            SharedPrefsUtils.setStringPreference(context, "notificationArray", "NA");
        } else {

            String notificationdatamutable = "";
            int row = -1;
            int len = list.length;
            // row always equals j, and each kept entry gets a "----" prefix unless it sits at
            // position 0; for "a----b----c" and index 0 this builds "----b----c".
            for (int j = 0; j < len; j++) {
                row++;
                if (row != index) {
                    if (row != 0) {
                        notificationdatamutable = notificationdatamutable + "----";
                    }

                    notificationdatamutable = notificationdatamutable + list[j].toString();
                }

            }
            // Removing index 0 leaves a leading separator, which is stripped here, so "----b----c"
            // becomes "b----c".
            if (notificationdatamutable.substring(0, 4).equalsIgnoreCase("----")) {
                notificationdatamutable = notificationdatamutable.substring(4, notificationdatamutable.length());
            }
            SharedPrefsUtils.setStringPreference(context, "notificationArray", notificationdatamutable);

        }

    }

}
