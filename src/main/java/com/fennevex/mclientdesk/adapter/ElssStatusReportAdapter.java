/*
 * Shows a list of ELSS value rows followed by one grand-total row and one note row in a
 * RecyclerView. getItemCount adds two positions after the list, and getItemViewType gives the last
 * position type 2 (note), the one before it type 1 (totals) and all earlier positions type 0
 * (value rows). onCreateViewHolder inflates a separate layout for each type, while one holder
 * class looks up the ids of all three. updateData swaps the list, the totals bean, the units type
 * and the investor-wise flag together and then rebinds. The totals and note rows read
 * mGrandTotalBean, which only updateData sets, so updateData must run before a non-empty list is
 * bound.
 */
package com.fennevex.mclientdesk.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.fragment.mutualfund.elssreport.ElssItemClickListener;
import com.fennevex.mclientdesk.object.ElssGrandTotalBean;
import com.fennevex.mclientdesk.object.ElssValueBean;

import java.util.ArrayList;
import java.util.Locale;

public class ElssStatusReportAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Only an exact "Lock Free" match selects the unlocked styling and labels; any other value,
     * including this empty default, gives the lock-in styling.
     */
    private String mUnitsType = "";
    /**
     * Raw list whose items are cast to ElssValueBean when a value row is bound.
     */
    private ArrayList mElssValueList;
    private ElssGrandTotalBean mGrandTotalBean;
    /**
     * False shows each row's scheme name, true shows its investor name.
     */
    private boolean isInvestorWise = false;
    /**
     * Called when a value row is tapped, with that row's bean and the current totals bean.
     */
    private ElssItemClickListener mItemClickListener;

    /**
     * The totals bean stays null, the units type empty and the investor-wise flag false until
     * updateData is called.
     */
    public ElssStatusReportAdapter(Context mContext, ArrayList mElssValueList, ElssItemClickListener itemClickListener) {
        this.mContext = mContext;
        this.mElssValueList = mElssValueList;
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Worked example: with 3 beans the count is 5, so position 4 is the note (2), position 3
        // the totals (1) and positions 0 to 2 are value rows (0). An empty list gives a count of
        // 0, so this is never asked.
        if (position == getItemCount() - 1) {
            return 2;
        } else if (position == getItemCount() - 2) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        // An empty list yields no rows at all, so the totals and note rows never appear on their
        // own.
        if (mElssValueList.size() > 0) {
            return mElssValueList.size() + 2;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a MyViewHolder for every view type.
        onBindViewHolder((MyViewHolder) holder, position);
    }

    public void onBindViewHolder(final MyViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 1: {
                // Totals arrive as strings and are parsed with Double.parseDouble, which throws on
                // a null or non-numeric value.
                holder.lblGrandTotalAmount.setText(Utils.getFormattedValueWithDecimal(Double.parseDouble(mGrandTotalBean.getGRAND_AMOUNT())));

                holder.lblGrandTotalCurrentValue.setText(Utils.getFormattedValueWithDecimal(Double.parseDouble(mGrandTotalBean.getGRAND_CURVALUE())));

                String annReturn = mGrandTotalBean.getGRAND_XIRR();
                // Rounds to two decimals and then pads with format; for example "12.345" gives
                // 1234.5, which rounds to 1235 and becomes 12.35, while 12.3 prints as "12.30".
                // The format call uses the device's default locale for the decimal separator.
                double roundedAnnReturn = Math.round(Double.parseDouble(annReturn) * 100.0) / 100.0;
                String annReturnText = String.format("%.2f", roundedAnnReturn);
                holder.lblGrandTotalAnnReturn.setText("" + annReturnText);

                // This styling follows the adapter-wide units type and not any field of the totals
                // bean.
                if (mUnitsType.equals("Lock Free")) {
                    holder.elss_GrandTotalNoUnits_layout.setBackgroundResource(R.drawable.elss_lockfreeunits_shape);
                    holder.imgGtandTotalLockUnlockIcon.setImageResource(R.drawable.imgunlocked);
                    holder.imgGtandTotalLockUnlockIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.elss_lockfree_color));
                    holder.elss_GrandTotalStatus.setText("Lock Free Units :");
                    holder.elss_GrandTotalStatus.setTextColor(ContextCompat.getColor(mContext, R.color.elss_lockfree_color));
                    holder.lblGrandTotalNoUnits.setText(Utils.getThreeDecimalValue(Double.parseDouble(mGrandTotalBean.getGRAND_NO_OF_UNIT())));
                    holder.lblGrandTotalNoUnits.setTextColor(ContextCompat.getColor(mContext, R.color.elss_lockfree_color));

                } else {
                    holder.elss_GrandTotalNoUnits_layout.setBackgroundResource(R.drawable.elss_lockinunits_shape);
                    holder.imgGtandTotalLockUnlockIcon.setImageResource(R.drawable.imglocked);
                    holder.imgGtandTotalLockUnlockIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.elss_lockin_color));
                    holder.elss_GrandTotalStatus.setTextColor(ContextCompat.getColor(mContext, R.color.elss_lockin_color));
                    holder.elss_GrandTotalStatus.setText("Lock In Units :");
                    holder.lblGrandTotalNoUnits.setText(Utils.getThreeDecimalValue(Double.parseDouble(mGrandTotalBean.getGRAND_NO_OF_UNIT())));
                    holder.lblGrandTotalNoUnits.setTextColor(ContextCompat.getColor(mContext, R.color.elss_lockin_color));
                }
                break;
            }
            case 2: {
                // The absolute return is passed to the formatter just as the getter returns it,
                // without Double.parseDouble. The string resource supplies the surrounding text
                // and is rendered as HTML further down.
                final String absReturnStr = String.format(Locale.getDefault(), mContext.getString(R.string.elss_abs_return), Utils.getFormattedValueWithDecimal(mGrandTotalBean.getGRAND_ABS_RETURN()));
                final String noteText = "<b>Note : </b>" + mContext.getResources().getString(R.string.elss_main_footer_note);
                // Only a strictly positive value counts as a gain. A value of 0 is shown in red
                // with the "Loss" header, the same as a negative value.
                final double gainVal = Double.parseDouble(mGrandTotalBean.getGRAND_GAIN_LOSS());
                holder.elss_notionalGainLossText.setTextColor(ContextCompat.getColor(mContext, gainVal > 0 ? R.color.nt_green : R.color.red));
                // The rupee sign is added before the value, and the resulting string goes through
                // Html.fromHtml so that any markup in the resource takes effect.
                final String gainLossValue = String.format(Locale.getDefault(), mContext.getString(R.string.elss_overAll_elss_gain_value), "\u20B9 " + Utils.getDecimalValue(Double.parseDouble(mGrandTotalBean.getGRAND_GAIN_LOSS())));
                final String gainHeaderText = String.format(Locale.getDefault(), mContext.getString(R.string.elss_overAll_elss_gain_header), gainVal > 0 ? "Gain" : "Loss");
                holder.noteText1.setText(Html.fromHtml(absReturnStr));
                holder.elss_notionalGainLabel.setText(gainHeaderText);
                holder.elss_notionalGainLossText.setText(Html.fromHtml(gainLossValue));
                holder.noteText2.setText(Html.fromHtml(noteText));
                break;
            }
            case 0: {
                // Value rows come before the totals and note rows, so the adapter position of a
                // value row equals its index in the list.
                final ElssValueBean elssValueBean = (ElssValueBean) mElssValueList.get(holder.getAdapterPosition());
                // A new listener is set on each bind because holders are recycled, and it must
                // capture the bean for this row rather than a previous one.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemClickListener.onElssItemClicked(elssValueBean, mGrandTotalBean);
                    }
                });
                if (!isInvestorWise) {
                    holder.lblschemeOrInvName.setText(elssValueBean.getSchemeName());
                } else {
                    holder.lblschemeOrInvName.setText(elssValueBean.getInvName());
                }
                holder.lblcurrentValue.setText(Utils.getFormattedValueWithDecimal(Double.parseDouble(elssValueBean.getCurrentValue())));

                holder.lblAmount.setText(Utils.getFormattedValueWithDecimal(Double.parseDouble(elssValueBean.getAmount())));

                holder.lblElssStatus.setText(elssValueBean.getElssStatus());
                // Every value row gets the same lock styling, because the choice comes from
                // mUnitsType and not from the row's bean.
                if (mUnitsType.equals("Lock Free")) {
                    holder.elss_cell_RightLayout.setBackgroundResource(R.drawable.elss_lockfreeunits_shape);
                    holder.lblElssStatus.setTextColor(ContextCompat.getColor(mContext, R.color.newBlueColor));
                    holder.lblNoOfUnits.setTextColor(ContextCompat.getColor(mContext, R.color.newBlueColor));
                    holder.imgLockUnlockIcon.setImageResource(R.drawable.imgunlocked);
                    holder.imgLockUnlockIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.elss_lockfree_color));
                    holder.lblElssStatus.setText("Lock Free Units" + " : ");
                } else {
                    holder.elss_cell_RightLayout.setBackgroundResource(R.drawable.elss_lockinunits_shape);
                    holder.lblElssStatus.setTextColor(ContextCompat.getColor(mContext, R.color.elss_lockin_color));
                    holder.lblNoOfUnits.setTextColor(ContextCompat.getColor(mContext, R.color.elss_lockin_color));
                    holder.imgLockUnlockIcon.setImageResource(R.drawable.imglocked);
                    holder.imgLockUnlockIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.elss_lockin_color));
                    holder.lblElssStatus.setText("Lock In Units" + " : ");
                }
                holder.lblNoOfUnits.setText(Utils.getThreeDecimalValue(Double.parseDouble(elssValueBean.getNoOfUnit())));

                String annReturn = elssValueBean.getAnnReturn();
                // Same rounding as the totals row; for example "8.004" gives 800.4, which rounds
                // to 800 and shows as "8.00".
                double roundedAnnReturn = Math.round(Double.parseDouble(annReturn) * 100.0) / 100.0;
                String annReturnText = String.format("%.2f", roundedAnnReturn);
                holder.lblAnnReturn.setText("" + annReturnText);

                break;
            }
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater;
        View view;
        switch (viewType) {
            case 1:
                inflater = LayoutInflater.from(mContext);
                view = inflater.inflate(R.layout.elssstatus_total_recycleritem, viewGroup, false);
                return new MyViewHolder(view);
            case 2:
                inflater = LayoutInflater.from(mContext);
                view = inflater.inflate(R.layout.elssstatus_cell_note, viewGroup, false);
                return new MyViewHolder(view);
            default:
                inflater = LayoutInflater.from(mContext);
                view = inflater.inflate(R.layout.elssstatus_cell_item, viewGroup, false);
                return new MyViewHolder(view);
        }
    }

    /**
     * One holder serves all three layouts. findViewById returns null for ids that the inflated
     * layout lacks, so bind uses only the fields that belong to the holder's view type.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView lblschemeOrInvName;
        private TextView lblcurrentValue;
        private TextView lblAmount;
        private TextView lblAnnReturn;
        private TextView lblElssStatus;
        private TextView lblNoOfUnits;
        private LinearLayout elss_cell_RightLayout;
        private ImageView imgLockUnlockIcon;

        private TextView lblGrandTotalAmount;
        private TextView lblGrandTotalCurrentValue;
        private TextView lblGrandTotalAnnReturn;
        private TextView lblGrandTotalNoUnits;
        private TextView elss_GrandTotalStatus;
        private ImageView imgGtandTotalLockUnlockIcon;
        private LinearLayout elss_GrandTotalNoUnits_layout;

        private TextView noteText1;
        private TextView elss_notionalGainLabel;
        private TextView elss_notionalGainLossText;
        private TextView noteText2;

        MyViewHolder(View view) {
            super(view);
            lblschemeOrInvName = (TextView) view.findViewById(R.id.elss_SchemeOrInvName);
            lblcurrentValue = (TextView) view.findViewById(R.id.elss_CurrentValueText);
            lblAmount = (TextView) view.findViewById(R.id.elss_AmountText);
            lblAnnReturn = (TextView) view.findViewById(R.id.elss_AnnReturnText);
            lblElssStatus = (TextView) view.findViewById(R.id.elss_status);
            lblNoOfUnits = (TextView) view.findViewById(R.id.elss_noOfUnits);
            elss_cell_RightLayout = (LinearLayout) view.findViewById(R.id.elss_cell_RightLayout);
            imgLockUnlockIcon = (ImageView) view.findViewById(R.id.imgLockUnlockIcon);

            lblGrandTotalAmount = (TextView) view.findViewById(R.id.elss_GrandTotalAmountText);
            lblGrandTotalCurrentValue = (TextView) view.findViewById(R.id.elss_GrandTotalCurrentValueText);
            lblGrandTotalAnnReturn = (TextView) view.findViewById(R.id.elss_GrandTotalAnnReturnText);
            lblGrandTotalNoUnits = (TextView) view.findViewById(R.id.elss_GrandTotalNoUnits);
            elss_GrandTotalStatus = (TextView) view.findViewById(R.id.elss_GrandTotalStatus);
            imgGtandTotalLockUnlockIcon = (ImageView) view.findViewById(R.id.imgGtandTotalLockUnlockIcon);
            elss_GrandTotalNoUnits_layout = (LinearLayout) view.findViewById(R.id.elss_GrandTotalNoUnits_layout);

            noteText1 = (TextView) view.findViewById(R.id.elss_noteText1);
            elss_notionalGainLabel = (TextView) view.findViewById(R.id.elss_notionalGainLabel);
            elss_notionalGainLossText = (TextView) view.findViewById(R.id.elss_notionalGainLossText);
            noteText2 = (TextView) view.findViewById(R.id.elss_noteText2);
        }
    }

    /**
     * The given list and bean references are stored as they are, and notifyDataSetChanged then
     * rebinds every row, including the totals and note rows that depend on the new bean and units
     * type.
     */
    public void updateData(ArrayList elssValueList, ElssGrandTotalBean elssGrandTotalBean, String unitsType, boolean investorWise) {
        mElssValueList = elssValueList;
        mGrandTotalBean = elssGrandTotalBean;
        mUnitsType = unitsType;
        isInvestorWise = investorWise;
        notifyDataSetChanged();
    }
}
