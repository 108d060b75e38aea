/*
 * Shows a list of DetailObject key/value rows in a RecyclerView, picking one of three row layouts
 * per position and colouring values by their sign or by comparing them with another row. The
 * constructor used sets the mode: a footer label adds one extra last row rendered as HTML,
 * isPMSEnabled gives every row but the last the PMS cell layout, and the FragmentActivity
 * constructor turns on P&L mode, where the last row can carry a "Read Notes" link that opens a
 * dialog. onBindViewHolder routes each bind to one of two methods by the P&L flag. Both methods
 * share the value colouring and the title/colon visibility rules.
 */
package com.fennevex.mclientdesk.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.common.GeneralDialogFragment;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.object.DetailObject;

import java.math.BigDecimal;
import java.util.List;

public class ReportDetailAdapter extends RecyclerView.Adapter {
    private List dataArray;
    /**
     * Only the first three constructors set this, and only setNormalViewHolderData reads it, so
     * the two bind paths depend on the constructor that was used.
     */
    private Context mContext;
    private String footerLabel;
    private String noteString;
    private boolean isPMSEnabled;
    private boolean isPnlReportEnabled;
    /**
     * Only the P&L constructor sets this; setPnlReportEnabledViewHolderData needs it for colours
     * and for the note dialog's fragment manager.
     */
    private FragmentActivity activity;

    public ReportDetailAdapter(Context context, List dataArray) {
        this.dataArray = dataArray;
        this.mContext = context;
    }
    public ReportDetailAdapter(Context context, List dataArray, String footerString) {
        this.dataArray = dataArray;
        this.footerLabel = footerString;
        this.mContext = context;
    }


    public ReportDetailAdapter(Context context, List dataArray, String footerString, boolean isPMSEnabled) {
        this.dataArray = dataArray;
        this.footerLabel = footerString;
        this.mContext = context;
        this.isPMSEnabled = isPMSEnabled;
    }

    /**
     * This constructor leaves footerLabel null, so getItemCount equals dataArray.size() and the
     * footer view type never appears in P&L mode.
     */
    public ReportDetailAdapter(FragmentActivity context, List dataArray, boolean isPnlReportEnabled, String noteString) {
        this.dataArray = dataArray;
        this.isPnlReportEnabled = isPnlReportEnabled;
        this.noteString = noteString;
        this.activity = context;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int itemType) {
        View view;
        // The itemType values come from getItemViewType: 1 is the footer, 2 is the PMS cell, and
        // anything else is the plain detail row.
        if (itemType == 1) {//For Footer label
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_footer_note, parent, false);
        } else if(itemType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_pms_detail_cell, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_report_detail, parent, false);
        }

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns ItemViewHolder.
        onBindViewHolder((ItemViewHolder) holder, position);
    }

    public void onBindViewHolder(ItemViewHolder holder, int position) {
        if (!isPnlReportEnabled) {
            setNormalViewHolderData(holder, position, mContext);
        } else {
            setPnlReportEnabledViewHolderData(holder, position, activity);
        }
    }

    private void setNormalViewHolderData(ItemViewHolder holder, int position, Context fragmentActivity) {
        // getItemCount adds one slot when footerLabel is set, so the last position is that extra
        // row and not an index into dataArray.
        if (footerLabel != null && (position == getItemCount() - 1)) {//Footer label
            // The item view is cast directly, so the footer layout's root view must be a TextView.
            TextView textView = (TextView) holder.itemView;
            // HTML rendering treats newlines as plain whitespace, so they become line breaks to
            // keep the label's line structure.
            String finalLabel = footerLabel.replace("\n", "<br />");
            textView.setText(Html.fromHtml(finalLabel));
            textView.setGravity(Gravity.START);
            // The footer follows the same parity as data rows, e.g. with 5 data rows the footer
            // sits at position 5 and gets light grey.
            textView.setBackgroundColor(fragmentActivity.getResources().getColor(position % 2 == 0 ? R.color.white : R.color.lightgrey));
        } else {
            // Configure View data
            DetailObject obj = (DetailObject) dataArray.get(position);

            holder.titleTextView.setText(obj.getKey());
            holder.valueTextView.setText(obj.getValue());
            if (obj.isCustomView()) {
                // Currency formatting is stripped before parsing; a leftover string that is not
                // numeric makes parseDouble throw NumberFormatException.
                double doubleValue = Double.parseDouble(Utils.removeCurrencyFormate(obj.getValue()));
                // Zero is tested first so that 0 shows in black instead of reaching the sign test;
                // e.g. -1250.0 is not zero, isNegative is true, so it shows red.
                if (BigDecimal.ZERO.equals(new BigDecimal(doubleValue))) {
                    //Zero
                    holder.valueTextView.setTextColor(ContextCompat.getColor(fragmentActivity, R.color.black));
                } else if (Utils.isNegative(doubleValue)) {//Check negative or postive
                    //Negative
                    holder.valueTextView.setTextColor(ContextCompat.getColor(fragmentActivity, R.color.red_01));
                } else {
                    //Positive
                    holder.valueTextView.setTextColor(ContextCompat.getColor(fragmentActivity, R.color.nt_green));
                }
            } else {
                // Only a "CurValue" row, matched case-insensitively, is coloured here, by
                // comparing it with the value at index 6. The list must therefore hold at least
                // seven items. E.g. 12000 against 10000 gives green and 9000 gives red.
                if (obj.getKey().equalsIgnoreCase("CurValue")) {
                    //Compare investment value
                    String value = obj.getValue();
                    String investmentValue = ((DetailObject) dataArray.get(6)).getValue();
                    value = Utils.removeCurrencyFormate(value);
                    investmentValue = Utils.removeCurrencyFormate(investmentValue);
                    if (Double.parseDouble(value) > Double.parseDouble(investmentValue)) {
                        holder.valueTextView.setTextColor(ContextCompat.getColor(fragmentActivity, R.color.nt_green));
                    } else if (Double.parseDouble(value) < Double.parseDouble(investmentValue)) {
                        holder.valueTextView.setTextColor(ContextCompat.getColor(fragmentActivity, R.color.red_01));
                    } else {
                        holder.valueTextView.setTextColor(ContextCompat.getColor(fragmentActivity, R.color.black));
                    }
                }
            }
            // Background Color
            if (isPMSEnabled) {
                // PMS cells expose their background through mainConsLayout and plain rows through
                // mainLayout; the holder field that does not match the inflated layout is null.
                holder.mainConsLayout.setBackgroundColor(fragmentActivity.getResources().getColor(position % 2 == 0 ? R.color.white : R.color.lightgrey));
            } else {
                holder.mainLayout.setBackgroundColor(fragmentActivity.getResources().getColor(position % 2 == 0 ? R.color.white : R.color.lightgrey));
            }


            // Holders are recycled, so the typeface and the visibility of the title and colon are
            // reset on every bind before the conditions below change them.
            holder.valueTextView.setTypeface(null, Typeface.BOLD);
            boolean shouldHideValue = false;
            holder.colonTextView.setVisibility(View.VISIBLE);
            holder.titleTextView.setVisibility(View.VISIBLE);
            // A row with an empty key shows only its value in normal weight, without a title or
            // colon.
            if (TextUtils.isEmpty(obj.getKey())) {
                holder.titleTextView.setVisibility(View.GONE);
                shouldHideValue = true;
                holder.valueTextView.setTypeface(null, Typeface.NORMAL);
            }
            // The colon is hidden when either side is missing, so it never sits next to an empty
            // title or an empty value.
            if (TextUtils.isEmpty(obj.getValue()) || shouldHideValue) {
                holder.colonTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Uses the same colouring rules as the normal path, but it has no footer row and instead
     * handles separator backgrounds and the note link on the last data row.
     */
    private void setPnlReportEnabledViewHolderData(ItemViewHolder holder, int position, FragmentActivity fragmentActivity) {
        // Configure View data
        DetailObject obj = (DetailObject) dataArray.get(position);

        holder.titleTextView.setText(obj.getKey());
        holder.valueTextView.setText(obj.getValue());
        if (obj.isCustomView()) {
            double doubleValue = Double.parseDouble(Utils.removeCurrencyFormate(obj.getValue()));
            if (BigDecimal.ZERO.equals(new BigDecimal(doubleValue))) {
                //Zero
                holder.valueTextView.setTextColor(ContextCompat.getColor(fragmentActivity, R.color.black));
            } else if (Utils.isNegative(doubleValue)) {//Check negative or postive
                //Negative
                holder.valueTextView.setTextColor(ContextCompat.getColor(fragmentActivity, R.color.red_01));
            } else {
                //Positive
                holder.valueTextView.setTextColor(ContextCompat.getColor(fragmentActivity, R.color.nt_green));
            }
        } else {
            if (obj.getKey().equalsIgnoreCase("CurValue")) {
                //Compare investment value
                String value = obj.getValue();
                String investmentValue = ((DetailObject) dataArray.get(6)).getValue();
                value = Utils.removeCurrencyFormate(value);
                investmentValue = Utils.removeCurrencyFormate(investmentValue);
                if (Double.parseDouble(value) > Double.parseDouble(investmentValue)) {
                    holder.valueTextView.setTextColor(ContextCompat.getColor(fragmentActivity, R.color.nt_green));
                } else if (Double.parseDouble(value) < Double.parseDouble(investmentValue)) {
                    holder.valueTextView.setTextColor(ContextCompat.getColor(fragmentActivity, R.color.red_01));
                } else {
                    holder.valueTextView.setTextColor(ContextCompat.getColor(fragmentActivity, R.color.black));
                }
            }
        }

        // Background Color
        if (TextUtils.isEmpty(obj.getKey()) && TextUtils.isEmpty(obj.getValue())) {
            holder.mainLayout.setBackgroundColor(fragmentActivity.getResources().getColor(R.color.lightgrey));
        } else {
            holder.mainLayout.setBackgroundColor(fragmentActivity.getResources().getColor(position % 2 == 0 ? R.color.white : R.color.lightgrey));
        }

        // In this mode footerLabel is null, so getItemCount() - 1 is the last data row, and the
        // link is placed inside that row's own layout.
        if (noteString != null && (position == getItemCount() - 1)) {//Note
            SpannableString content = new SpannableString("Read Notes");
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            holder.lblPopUpDetailFooterNote.setText(content);
            holder.lblPopUpDetailFooterNote.setVisibility(View.VISIBLE);
            // The anonymous listener captures fragmentActivity and reads noteString when clicked,
            // so the dialog shows the note held at that moment.
            holder.lblPopUpDetailFooterNote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GeneralDialogFragment generalDialogFragment = GeneralDialogFragment.newInstance(false, noteString);
                    generalDialogFragment.show(fragmentActivity.getSupportFragmentManager(), "dialog");
                }
            });
        } else {
            // Recycled holders may still show the link from an earlier bind, so every other row
            // hides it explicitly.
            holder.lblPopUpDetailFooterNote.setVisibility(View.GONE);
        }

        holder.valueTextView.setTypeface(null, Typeface.BOLD);
        boolean shouldHideValue = false;
        holder.colonTextView.setVisibility(View.VISIBLE);
        holder.titleTextView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(obj.getKey())) {
            holder.titleTextView.setVisibility(View.GONE);
            shouldHideValue = true;
            holder.valueTextView.setTypeface(null, Typeface.NORMAL);
        }
        if (TextUtils.isEmpty(obj.getValue()) || shouldHideValue) {
            holder.colonTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With PMS on, every row except the last uses the PMS cell. E.g. 4 data rows plus a footer
        // give a count of 5: positions 0 to 3 are type 2 and position 4 is type 1. Without a
        // footer, the last row falls through to type 0.
        if (position < getItemCount() - 1 && isPMSEnabled) {
            return 2;
        } else if (position == getItemCount() - 1 && footerLabel != null) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // One extra slot is added only when a footer label was supplied.
        return dataArray.size() + (!(footerLabel == null) ? 1 : 0);
    }

    /**
     * One holder type serves all three layouts; findViewById returns null for ids missing from the
     * inflated layout, so the bind code may touch only the views present in that row type.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleTextView, valueTextView, colonTextView, lblPopUpDetailFooterNote;
        LinearLayout mainLayout;
        ConstraintLayout mainConsLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.titleTextView);
            valueTextView = itemView.findViewById(R.id.valueTextView);
            colonTextView = itemView.findViewById(R.id.colonTextView);
            lblPopUpDetailFooterNote = itemView.findViewById(R.id.lblPopUpDetailFooterNote);
            mainLayout = itemView.findViewById(R.id.mainLayout);
            mainConsLayout = itemView.findViewById(R.id.mainConsLayout);
        }
    }
}
