/*
 * Shows a list of SIP detail records as cards in a RecyclerView, one card per bean from the
 * supplied list. Each bind looks up the card's views, fills the start and end dates, instalment
 * amount, frequency, instalment count and cease date, and picks an "Ended On" or "Ending On" label
 * by comparing the end date with now. Only the first card shows the "SIP Details" heading, and
 * every card but the last shows a bottom divider.
 */
package com.fennevex.mclientdesk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.object.SipValueReportDetailBean;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SipValueReportDetailAdapter extends RecyclerView.Adapter {

    /**
     * Raw list; each item is cast to SipValueReportDetailBean at bind time, so any other element
     * type throws ClassCastException.
     */
    private List sipList;
    boolean isFolioHeaderVisible = false;

    public SipValueReportDetailAdapter(List sipList) {
        this.sipList = sipList;
    }

    @Override
    public int getItemCount() {
        return sipList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SipValueReportDetailBean sipValueReportDetailBean = (SipValueReportDetailBean) sipList.get(position);
        TextView lblFolioDetailsHeaderView = holder.itemView.findViewById(R.id.lblFolioDetailsHeaderView);
        View vwDividerForSipDetail = holder.itemView.findViewById(R.id.vwDividerForSipDetail);
        View vwUnderLineFolioHeading = holder.itemView.findViewById(R.id.vwUnderLineFolioHeading);
        TextView column1TextViewSipDetail = holder.itemView.findViewById(R.id.column1TextViewSipDetail);
        TextView column2TextViewSipDetail = holder.itemView.findViewById(R.id.column2TextViewSipDetail);
        TextView lblEndDateTitle = holder.itemView.findViewById(R.id.lblEndDateTitle);
        TextView column3TextViewSipDetail = holder.itemView.findViewById(R.id.column3TextViewSipDetail);
        TextView column4TextViewSipDetail = holder.itemView.findViewById(R.id.column4TextViewSipDetail);
        TextView column5TextViewSipDetail = holder.itemView.findViewById(R.id.column5TextViewSipDetail);
        TextView column6TextViewSipDetail = holder.itemView.findViewById(R.id.column6TextViewSipDetail);

        Date todaysDate = new Date();
        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        try {
            // The end date parses to midnight of its day, so on the end date itself any later time
            // counts as after it and the label reads "Ended On". If the text doesn't parse as
            // dd-MM-yyyy, the label is left as it was.
            Date date = dateFormat.parse(sipValueReportDetailBean.getEndDate());
            lblEndDateTitle.setText(todaysDate.after(date) ? "Ended On" : "Ending On");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        column1TextViewSipDetail.setText(sipValueReportDetailBean.getStartDate());
        column2TextViewSipDetail.setText(sipValueReportDetailBean.getEndDate());
        // %.0f rounds to a whole amount (2500.6 becomes "2501") before Indian grouping; the
        // trailing " / " precedes the frequency column.
        column3TextViewSipDetail.setText("\u20b9 " + Utils.toIndianFormat(String.format("%.0f", sipValueReportDetailBean.getSipInstAmt())) + " / ");
        column4TextViewSipDetail.setText(sipValueReportDetailBean.getFrequency());
        column6TextViewSipDetail.setText(sipValueReportDetailBean.getTotNoOfInstms());
        // String concatenation shows a null cease date as "null" rather than throwing.
        column5TextViewSipDetail.setText(sipValueReportDetailBean.getCeaseDate() + "");

        // Both branches set visibility because recycled cards keep the state of the row they last
        // showed.
        if (position == 0) {
            lblFolioDetailsHeaderView.setText("SIP Details");
            lblFolioDetailsHeaderView.setVisibility(View.VISIBLE);
            vwUnderLineFolioHeading.setVisibility(View.VISIBLE);
            isFolioHeaderVisible = true;
        } else {
            lblFolioDetailsHeaderView.setVisibility(View.GONE);
            vwUnderLineFolioHeading.setVisibility(View.GONE);
        }

        if (position != sipList.size() - 1) {
            vwDividerForSipDetail.setVisibility(View.VISIBLE);
        } else {
            vwDividerForSipDetail.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.cardview_sip_value_report_detail, parent, false);
        // ViewHolder is abstract, so an empty anonymous subclass wraps the card; views are found
        // again on each bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }
}
