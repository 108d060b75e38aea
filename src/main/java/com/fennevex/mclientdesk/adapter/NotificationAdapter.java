/*
 * Shows a list of NotificationBean cards with a reformatted start time, a heading, the content,
 * and an attachment icon that appears only when a URL is present. Tapping the icon or the content
 * opens the URL in another activity. Tapping the remove area deletes the item from the shared
 * list, refreshes the view, and maps the displayed position to the matching index in the
 * "----"-separated string held in shared preferences. NotificationFragment.removeNotification then
 * clears that entry.
 */
package com.fennevex.mclientdesk.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.fragment.others.NotificationFragment;
import com.fennevex.mclientdesk.object.NotificationBean;
import com.lorvelin.utilities.utils.SharedPrefsUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list itself is stored, so removals here also change the caller's list.
     */
    private List notidicationArray;
    private Context context;
    /**
     * Holds only the view most recently inflated by onCreateViewHolder.
     */
    private View itemView;

    public NotificationAdapter(Context context, ArrayList list) {
        this.notidicationArray = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return notidicationArray.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        onBindViewHolder((ItemViewHolder) holder, position);
    }


    public void onBindViewHolder(ItemViewHolder holder, final int position) {

        final NotificationBean notiBean = (NotificationBean) notidicationArray.get(position);

        try {

            // The stored start time is read as day, numeric month, four-digit year, and a 1–24
            // hour clock, then shown as day, short month name, two-digit year, and a 24-hour time.
            SimpleDateFormat parseFormat = new SimpleDateFormat("dd-M-yyyy kk:mm:ss");
            Date date = parseFormat.parse(notiBean.getStartTime());

            SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MMM-yy HH:mm");
            holder.dateTimeTextView.setText(displayFormat.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
            // On a parse failure the raw stored string is shown, so a card always has some time
            // text.
            holder.dateTimeTextView.setText(notiBean.getStartTime());
        } catch (Exception e) {
            e.printStackTrace();
            // Any other failure, such as a null start time, falls back to the same raw text.
            holder.dateTimeTextView.setText(notiBean.getStartTime());
        }

        holder.removeLayout.setTag(position);
        holder.titleTextView.setText(notiBean.getHeading());
        holder.contentTextView.setText(notiBean.getContent());
        // The icon is hidden only when the URL is null; an empty URL still shows it.
        holder.attachmentImageView.setVisibility((notiBean.getUrl() != null) ? View.VISIBLE : View.GONE);
        holder.attachmentImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (notiBean.getUrl() != null) {
                    String url = notiBean.getUrl();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // NEW_TASK is needed because startActivity is called on the adapter's Context,
                    // which does not have to be an Activity.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.setData( Uri.parse(url));
                    context.startActivity(i);

                }
            }
        });
        // The content text opens the same URL as the icon, and does nothing when there is none.
        holder.contentTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(notiBean.getUrl()!=null){
                    String url = notiBean.getUrl();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.setData( Uri.parse(url));
                    context.startActivity(i);
                }
            }
        });
        holder.removeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The in-memory list is updated first, and the full refresh rebinds every card.
                notidicationArray.remove(position);
                notifyDataSetChanged();
                String notificationString = SharedPrefsUtils.
                        getStringPreference(context, "notificationArray");
                // The stored string is read before removeNotification runs, so its entry count
                // still includes the notification being removed.
                String[] notificationArray = notificationString.split("----");
                // stored notifications are in reverse order of the displayed list
                int index = (notificationArray.length - 1) - position;
                // With five stored entries, tapping displayed position 0 gives index (5 - 1) - 0 =
                // 4, the last stored entry.
                NotificationFragment.removeNotification(context, index);
            }
        });

    }


    /**
     * Every row uses the same card layout; attachToRoot is false because the RecyclerView adds the
     * view itself.
     */
    public NotificationAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.cardview_notification, parent, false);

        return new ItemViewHolder(itemView);
    }


    /**
     * Caches the card's five child views once, so binding a recycled card skips the lookups.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView dateTimeTextView;
        private TextView titleTextView;
        private TextView contentTextView;
        private LinearLayout removeLayout;
        private ImageView attachmentImageView;

        public ItemViewHolder(View itemView) {

            super(itemView);

            dateTimeTextView = (TextView) itemView.findViewById(R.id.dateTimeTextView);
            titleTextView = (TextView) itemView.findViewById(R.id.titleTextView);
            contentTextView = (TextView) itemView.findViewById(R.id.contentTextView);
            removeLayout = (LinearLayout) itemView.findViewById(R.id.removeLayout);
            attachmentImageView = (ImageView) itemView.findViewById(R.id.attachmentImageView);
        }
    }
}
