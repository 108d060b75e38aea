/*
 * Binds a list of ReportList items to a RecyclerView as valuation rows followed by one totals
 * card. Each row shows amount, units, absolute return, current value, share of the grand current
 * value and XIRR, and its title comes from a field chosen by reportType. The last position always
 * uses the footer layout and reads grand totals and notes from that last item. Rows pass taps to
 * the ObjectClickListener with the item and its current adapter position, and setReportType
 * changes which title field later binds use.
 */
package com.fennevex.mclientdesk.adapter;

import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.common.ObjectClickListener;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.object.valuation_report.ReportList;
import com.fennevex.mclientdesk.stickyheadersrecyclerview.sample.RecyclerArrayAdapter;

import java.util.Locale;

public class ValuationReportAdapter extends RecyclerArrayAdapter {

    private FragmentActivity activity;
    /**
     * Expected to be "typeWiseReport", "subTypeWiseReport" or "schemeWiseReport"; any other value
     * leaves row titles blank. It is read on every bind rather than cached per row.
     */
    private String reportType;

    /**
     * Gets taps on report rows only; the footer card is never given a click listener here.
     */
    private ObjectClickListener clickListener;

    public ValuationReportAdapter(FragmentActivity activity, ObjectClickListener clickListener
            , String reportType) {
        this.activity = activity;
        this.clickListener = clickListener;
        this.reportType = reportType;
    }

    // 0 = report row, 1 = totals footer (last row)
    @Override
    public int getItemViewType(int position) {
        // The footer is chosen by position alone, so the last list item must carry the grand
        // totals. With 5 items, positions 0 to 3 are rows and 4 is the footer; with a single item,
        // only the footer is shown.
        if (position == getItemCount() - 1) return 1;
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view
                = null;
        // getItemViewType only returns 0 or 1, so one of these two cases picks the layout.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cardview_valuation_report, viewGroup, false);
                break;
            case 1:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cardview_total_valuationreport, viewGroup, false);
                break;

        }
        // A bare anonymous ViewHolder is enough because onBindViewHolder looks its views up with
        // findViewById on every bind instead of caching them in the holder.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Both view types read the same item type; for the footer position, the item's mGRAND_
        // fields and notes are what get shown.
        final ReportList report = (ReportList) getItem(position);
        switch (holder.getItemViewType()) {
            case 0:
                final TextView titleItemValuationReport = (TextView) holder.itemView.findViewById(R.id.titleItemValuationReport_VR);
                TextView column1 = (TextView) holder.itemView.findViewById(R.id.column1_VR);
                TextView column2 = (TextView) holder.itemView.findViewById(R.id.column2_VR);
                TextView column3 = (TextView) holder.itemView.findViewById(R.id.column3_VR);
                TextView column4 = (TextView) holder.itemView.findViewById(R.id.column4_VR);
                TextView column5 = (TextView) holder.itemView.findViewById(R.id.column5_VR);
                TextView column6 = (TextView) holder.itemView.findViewById(R.id.column6_VR);

                //color strip marking segregated rows
                final View vwGreenRedForVR = holder.itemView.findViewById(R.id.vwGreenRedForVR);

                // Starts empty so an unknown report type shows a blank title rather than stale
                // text left on a recycled view.
                String title = "";
                switch (reportType)
                {
                    case "typeWiseReport":
                        {
                        title = report.getSCHDESC();
                        }
                        break;

                    case "subTypeWiseReport":
                        {
                        title = report.getSUBDESC();
                        }
                        break;

                    case "schemeWiseReport":
                        {
                            title = report.getSCHNAME();
                        }
                        break;

                    default:
                        break;

                }

                titleItemValuationReport.setText( title );
                column1.setText(Utils.getRupeeFormattedValue(report.getAMOUNT()));
                column2.setText(Utils.getThreeDecimalValue(report.getNOOFUNIT()));
                column3.setText(Utils.getFormattedValueWithDecimal(report.getABSRETURN()) + "%");
                column4.setText(Utils.getRupeeFormattedValue(report.getCURVALUE()));
                // Share of the portfolio, computed as this row's current value over the grand
                // current value carried on the row, times 100. For example, 25,000 out of 200,000
                // gives 12.5 before formatting.
                column5.setText(Utils.getFormattedValueWithDecimal(
                        (report.getCURVALUE() / report.getmGRAND_CURVALUE()) * 100) + "%");
                column6.setText(Utils.getFormattedValueWithDecimal(report.getXIRR()) + "%");

                // Set again on every bind, replacing the listener from the view's earlier binding.
                // getAdapterPosition is read when the tap happens, so the position stays correct
                // after the list shifts.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onItemClick(report, holder.getAdapterPosition());
                    }
                });

                //segregated rows use the color sent by the server
                if(report.getmISSEGREGATED().equalsIgnoreCase( "yes" ))
                {
                    // Overwrites the return and XIRR values set just above, so segregated rows
                    // show NA in those two columns.
                    column3.setText( "NA" );
                    column6.setText( "NA" );
                    titleItemValuationReport.setTextColor( Color.parseColor(report.getmSEGREGATED_COLOR()) );
                    column1.setTextColor( Color.parseColor(report.getmSEGREGATED_COLOR()) );
                    column2.setTextColor( Color.parseColor(report.getmSEGREGATED_COLOR()) );
                    column3.setTextColor( Color.parseColor(report.getmSEGREGATED_COLOR()) );
                    column4.setTextColor( Color.parseColor(report.getmSEGREGATED_COLOR()) );
                    column5.setTextColor( Color.parseColor(report.getmSEGREGATED_COLOR()) );
                    column6.setTextColor( Color.parseColor(report.getmSEGREGATED_COLOR()) );

                    vwGreenRedForVR.setBackgroundColor( Color.parseColor(report.getmSEGREGATED_COLOR()) );
                }
                else
                {
                    // Every column and the strip are reset on the non-segregated path because
                    // views are recycled. Without this, a row that was bound as segregated would
                    // keep its colors when reused.
                    titleItemValuationReport.setTextColor( activity.getResources().
                            getColor( R.color.vr_default_grey_color ) );
                    column1.setTextColor( activity.getResources().
                            getColor( R.color.vr_default_grey_color ) );
                    column2.setTextColor( activity.getResources().
                            getColor( R.color.vr_default_grey_color ) );
                    column3.setTextColor( activity.getResources().
                            getColor( R.color.vr_default_grey_color ) );
                    column4.setTextColor( activity.getResources().
                            getColor( R.color.vr_default_grey_color ) );
                    column5.setTextColor( activity.getResources().
                            getColor( R.color.vr_default_grey_color ) );
                    column6.setTextColor( activity.getResources().
                            getColor( R.color.vr_default_grey_color ) );

                    // A transparent background hides the strip for ordinary rows.
                    vwGreenRedForVR.setBackgroundColor( activity.getResources().getColor( R.color.full_transparent ) );

                }
                break;

            case 1:

                TextView column1_tot = (TextView) holder.itemView.findViewById(R.id.column1_VR_tot);
                TextView column2_tot = (TextView) holder.itemView.findViewById(R.id.column2_VR_tot);
                TextView column3_tot = (TextView) holder.itemView.findViewById(R.id.column3_VR_tot);
                TextView column4_tot = (TextView) holder.itemView.findViewById(R.id.column4_VR_tot);
                TextView column5_tot = (TextView) holder.itemView.findViewById(R.id.column5_VR_tot);
                TextView column6_tot = (TextView) holder.itemView.findViewById(R.id.column6_VR_tot);
                TextView valuation_note1 = (TextView) holder.itemView.findViewById(R.id.valuation_noteText1);
                TextView valuation_notional_gainLabel = (TextView) holder.itemView.findViewById(R.id.valuation_notionalGainLabel);
                TextView valuation_notional_gainText = (TextView) holder.itemView.findViewById(R.id.valuation_notionalGainLossText);
                TextView valuation_note2 = (TextView) holder.itemView.findViewById(R.id.valuation_noteText2);

                column1_tot.setText(Utils.getRupeeFormattedValue(report.getmGRAND_AMOUNT()));
                column2_tot.setText(Utils.getThreeDecimalValue(report.getmGRAND_NO_OF_UNIT()));
                // Shows the absolute return and XIRR in one cell as "x% / y", with the XIRR passed
                // through getNoReturnPercentValue as a string.
                column3_tot.setText(Utils.getFormattedValueWithDecimal(report.getmGRAND_ABS_RETURN()) + "% / "
                        + Utils.getNoReturnPercentValue(String.valueOf(report.getmGRAND_XIRR())));
                column4_tot.setText(Utils.getRupeeFormattedValue(report.getmGRAND_CURVALUE()));
                column5_tot.setText(Utils.getRupeeFormattedValue(report.getmGRAND_DIVP()));
                column6_tot.setText(Utils.getRupeeFormattedValue(report.getmGRAND_DIVR()));

                // The valuation_abs_return resource is used as a format pattern, filled with the
                // formatted grand absolute return. The result is HTML that is rendered at the
                // setText below.
                String absRetuen = String.format(Locale.getDefault(),
                        activity.getString(R.string.valuation_abs_return), Utils
                                .getFormattedValueWithDecimal(report.getmGRAND_ABS_RETURN()));
                // Built as an HTML string with a bold prefix and a line break, so the optional
                // segregated note lands on its own line when rendered.
                String note = "<b>Note : </b>" + activity.getResources().
                        getString(R.string.valuation_main_footer_note) + "<br>";

                //append the segregated note when present
                if (report.getmSEGREGATED_NOTE()!= null && !report.getmSEGREGATED_NOTE().equals( "" ) )
                {
                    // The segregated note is added as a second numbered point after the main
                    // footer note.
                    note = note + Html.fromHtml( "<![CDATA[ 2) "+
                            report.getmSEGREGATED_NOTE()+"]]>");
                }
                String overAllGain = String.format(Locale.getDefault(),
                        activity.getString(R.string.valuation_overAll_elss_gain_value),
                        Utils.getRupeeFormattedValue(report.getmGRAND_GAIN_LOSS()));
                valuation_note1.setText(Html.fromHtml(absRetuen));
                valuation_notional_gainLabel.setText(activity.getString(R.string.valuation_overAll_elss_gain_header));
                valuation_notional_gainText.setText(Html.fromHtml(overAllGain));
                valuation_note2.setText(Html.fromHtml(note));

                break;

        }

    }

    /**
     * Rows already bound keep their current titles until they are bound again, so the list has to
     * be refreshed to show the new titles.
     */
    public void setReportType( String reportType) {
        this.reportType = reportType;
    }
}
