/*
 * Shows a list of key/value detail rows and, when a files JSON array is supplied, one extra final
 * row of tappable file chips. getItemCount adds that row, getItemViewType marks it as type 1,
 * onCreateViewHolder inflates the flow layout for it, and onBindViewHolder either fills it through
 * setFilesView or binds the DetailObject at that position. Tapping a chip reads a URL from the
 * file's "data" array and opens it in the browser.
 */
package com.fennevex.mclientdesk.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.object.DetailObject;
import com.fennevex.mclientdesk.widgets.FlowLayout;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PolicyReportDetailAdapter extends RecyclerView.Adapter {
    /**
     * Each element is cast to DetailObject when bound, and adapter positions map straight onto its
     * indexes.
     */
    private List dataArray;
    private Context mContext;
    /**
     * When this is null there is no files row. When it is non-null, even if empty, one extra row
     * is added. Each entry is an object whose "data" array holds the label at index 0 and the URL
     * at index 1.
     */
    private JSONArray filesArray;
    private String footerLabel;

    public PolicyReportDetailAdapter(Context context, List dataArray, JSONArray jsonArray) {
        this.dataArray = dataArray;
        this.filesArray = jsonArray;
        this.mContext = context;
    }

    @NonNull
    @Override
    public PolicyReportDetailAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == 1) {
            // Last View i.e. file view
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_flow, parent, false);
        } else {
            // Report detail view
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_report_detail, parent, false);
        }

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((ItemViewHolder) holder, position);
    }

    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Configure View data i.e. Create view for files
        if (filesArray != null && (position == getItemCount() - 1)) {
            FlowLayout filesLayout = holder.itemView.findViewById(R.id.filesLayout);
            // A recycled holder may still hold chips from an earlier bind, and without clearing
            // them the chips would be added twice.
            filesLayout.removeAllViews();
            setFilesView(filesLayout);
        } else {
            // Configure View data
            DetailObject obj = (DetailObject) dataArray.get(position);

            holder.titleTextView.setText(obj.getKey());
            holder.valueTextView.setText(obj.getValue());

            // Background Color
            holder.mainLayout.setBackgroundColor(mContext.getResources().getColor(position % 2 == 0 ? R.color.white : R.color.lightgrey));

            // Bold text and visible colon and title are set again on every bind, because a
            // recycled holder may keep the NORMAL or GONE state from a row with an empty key.
            holder.valueTextView.setTypeface(null, Typeface.BOLD);
            boolean shouldHideValue = false;
            holder.colonTextView.setVisibility(View.VISIBLE);
            holder.titleTextView.setVisibility(View.VISIBLE);
            // An empty key turns the row into a plain line of text: the title and colon are hidden
            // and the value is shown in normal weight.
            if (obj.getKey().equals("")) {
                holder.titleTextView.setVisibility(View.GONE);
                shouldHideValue = true;
                holder.valueTextView.setTypeface(null, Typeface.NORMAL);
            }
            // The colon is also hidden when only the value is empty, while the title still shows.
            if (shouldHideValue || obj.getValue().equals("")) {
                holder.colonTextView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Last row shows the files when there are any
        if ((position == getItemCount() - 1) && (filesArray != null)) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // For example, 3 detail rows plus a files array gives 4 items, and index 3 becomes the
        // files row.
        return dataArray.size() + (!(filesArray == null) ? 1 : 0);
    }

    /**
     * Adds one chip per file, made of a download icon and a single-line label. A JSONException
     * stops the loop and keeps the chips added so far. Returns the same layout it was given.
     */
    private FlowLayout setFilesView(FlowLayout filesLayout) {
        try {
            FlowLayout.LayoutParams flowLayoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
            flowLayoutParams.setMargins(10, 8, 10, 8);

            for (int i = 0; i < filesArray.length(); i++) {
                JSONObject objectAt = filesArray.getJSONObject(i);
                // This local variable shadows the adapter's dataArray field and holds only this
                // file's "data" array.
                JSONArray dataArray = objectAt.optJSONArray("data");

                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setLayoutParams(flowLayoutParams);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setBackgroundResource(R.drawable.customtextview);
                linearLayout.setGravity(Gravity.CENTER_VERTICAL);

                ImageView imageView = new ImageView(mContext);
                Drawable imageDrawable = mContext.getResources().getDrawable(R.drawable.downloadimage);
                imageView.setImageDrawable(imageDrawable);
                FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
                imageView.setLayoutParams(layoutParams);
                linearLayout.addView(imageView);

                TextView textView = new TextView(mContext);
                FlowLayout.LayoutParams textParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(textParams);
                textView.setPadding(1, 0, 0, 0);
                // Sets the view id to the file's index i.
                textView.setId(i);
                textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                textView.setSingleLine(true);
                textView.setText(dataArray.getString(0));

                // The tag stores the file's index so the click handler can find the entry again.
                linearLayout.setTag(i);
                linearLayout.addView(textView);
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The index is read back from the tag, and the file entry is fetched
                            // from filesArray when the chip is tapped.
                            JSONObject jsonObject = (JSONObject) filesArray.get(Integer.parseInt(v.getTag().toString()));
                            // Index 1 of the "data" array holds the URL, while index 0 is the
                            // label shown on the chip.
                            String url = jsonObject.getJSONArray("data").getString(1);

                            Utils.openUrlInBrowser(mContext, url);
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                    }
                });
                filesLayout.addView(linearLayout);
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }

        return filesLayout;
    }

    /**
     * Holds the views of a detail row, looked up once when the holder is created.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleTextView, valueTextView, colonTextView;
        LinearLayout mainLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.titleTextView);
            valueTextView = itemView.findViewById(R.id.valueTextView);
            colonTextView = itemView.findViewById(R.id.colonTextView);
            mainLayout = itemView.findViewById(R.id.mainLayout);
        }
    }
}
