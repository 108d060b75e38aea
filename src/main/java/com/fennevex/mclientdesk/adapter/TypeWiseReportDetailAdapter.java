/*
 * Lists rows of title/value pairs for a type-wise report detail screen, with an optional HTML
 * footer note as one extra last row. getItemCount and getItemViewType add and detect that footer
 * only when footerLabel is non-null, and onCreateViewHolder inflates the matching layout. Each
 * data row is a CardViewDataBean whose blank fields decide which columns are shown, and all rows,
 * footer included, are striped white and light grey by position.
 */
package com.fennevex.mclientdesk.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.object.CardViewDataBean;

import java.util.List;

public class TypeWiseReportDetailAdapter extends RecyclerView.Adapter {

    /**
     * Holds CardViewDataBean objects, one per data row, without the footer.
     */
    private List dataArray;
    /**
     * HTML text for the footer row; null means no footer row exists.
     */
    private String footerLabel;
    private Context mContext;

    public TypeWiseReportDetailAdapter(Context context, List dataArray, String footerLabel) {
        this.dataArray = dataArray;
        this.footerLabel = footerLabel;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        // With three data rows and a footer label the count is 4, and position 3 is the footer.
        return dataArray.size() + (footerLabel == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {

        // The footerLabel check keeps the last data row from being treated as a footer when there
        // is no label.
        if (position == (getItemCount() - 1) && footerLabel != null) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Every holder comes from onCreateViewHolder, which only creates ItemViewHolder, so this
        // cast holds for both view types.
        this.onBindViewHolder((ItemViewHolder) holder, position);
    }

    public void onBindViewHolder(ItemViewHolder holder, int position) {

        if (footerLabel != null && position == getItemCount() - 1) {
            // The footer follows the same stripe parity as data rows; at position 3 it gets light
            // grey.
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(position % 2 == 0 ? R.color.white : R.color.lightgrey));
            ((TextView) holder.itemView).setText(Html.fromHtml(footerLabel));
            return;
        }

        CardViewDataBean dataModel = (CardViewDataBean) dataArray.get(position);

        // Visibility, typeface and gravity are reset on every bind because a recycled holder may
        // still carry the hidden or plain state from another row.
        holder.value2Layout.setVisibility(View.VISIBLE);
        holder.colonTextView.setVisibility(View.VISIBLE);
        holder.titleTextView.setVisibility(View.VISIBLE);
        holder.valueTextView.setVisibility(View.VISIBLE);
        holder.valueTextView.setTypeface(null, Typeface.BOLD);
        holder.valueTextView.setGravity(Gravity.RIGHT);

        // A row with no title but a first value shows only that value, left-aligned and not bold.
        // A row with a title but no first value shows only the title. Any other combination,
        // including both blank, keeps every column visible.
        if (dataModel.getTitle().equals("") && !dataModel.getColumnFirstText().equals("")) {
            holder.value2Layout.setVisibility(View.GONE);
            holder.colonTextView.setVisibility(View.GONE);
            holder.titleTextView.setVisibility(View.GONE);
            holder.valueTextView.setTypeface(null, Typeface.NORMAL);
            holder.valueTextView.setGravity(Gravity.LEFT);
        } else if (!dataModel.getTitle().equals("") && dataModel.getColumnFirstText().equals("")) {
            holder.value2Layout.setVisibility(View.GONE);
            holder.colonTextView.setVisibility(View.GONE);
            holder.valueTextView.setVisibility(View.GONE);
        }

        holder.titleTextView.setText(dataModel.getTitle());
        // Both value columns are passed through the Indian rupee formatter; the two label columns
        // are shown as given.
        holder.valueTextView.setText(Utils.toIndianRupeeFormat(dataModel.getColumnFirstText()));

        holder.title1TextView.setText(dataModel.getColumnSecondText());
        holder.value1TextView.setText(Utils.toIndianRupeeFormat(dataModel.getColumnThirdText()));

        holder.mainLayout.setBackgroundColor(mContext.getResources().getColor(position % 2 == 0 ? R.color.white : R.color.lightgrey));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_footer_note, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_typewise_report_detail, parent, false);
        }

        return new ItemViewHolder(view);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleTextView;
        TextView valueTextView;
        TextView colonTextView;
        LinearLayout value1Layout;
        TextView title1TextView;
        TextView value1TextView;
        TextView colon1TextView;
        LinearLayout value2Layout;
        LinearLayout mainLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.titleTextView);
            valueTextView = itemView.findViewById(R.id.valueTextView);
            colonTextView = itemView.findViewById(R.id.colonTextView);
            value1Layout = itemView.findViewById(R.id.value1Layout);
            title1TextView = itemView.findViewById(R.id.title1TextView);
            value1TextView = itemView.findViewById(R.id.value1TextView);
            colon1TextView = itemView.findViewById(R.id.colon1TextView);
            value2Layout = itemView.findViewById(R.id.value2Layout);

            mainLayout = itemView.findViewById(R.id.mainLayout);
        }
    }
}
