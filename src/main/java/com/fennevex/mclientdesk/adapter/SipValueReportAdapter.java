/*
 * Binds SIP value report rows held by RecyclerArrayAdapter and treats the last item as a totals
 * row. Detail rows read per-scheme getters from their bean. The totals row reads the Tot getters
 * of the last bean, so the caller must put a bean carrying totals at the end of the list. Headers
 * group rows by the bean's id and show the investor name of the row at the header position. The
 * footer note depends on Constants.SIP_STATUS_VALUE as it stands when the totals row is bound.
 */
package com.fennevex.mclientdesk.adapter;

import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.common.Constants;
import com.fennevex.mclientdesk.common.GeneralDialogFragment;
import com.fennevex.mclientdesk.common.ObjectClickListener;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.object.SipValueReportBean;
import com.fennevex.mclientdesk.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.fennevex.mclientdesk.stickyheadersrecyclerview.sample.RecyclerArrayAdapter;

/**
 * Adapter for the SIP value report list, with sticky investor headers and a total row at the end.
 */
public class SipValueReportAdapter extends RecyclerArrayAdapter
        implements StickyRecyclerHeadersAdapter {

    /**
     * Supplies string resources and the fragment manager that shows the note dialog.
     */
    private FragmentActivity activity;
    private ObjectClickListener clickListener;

    /**
     * Items live in RecyclerArrayAdapter's own storage; this constructor only stores the activity
     * and the click listener.
     */
    public SipValueReportAdapter(FragmentActivity activity, ObjectClickListener listener) {
        this.activity = activity;
        this.clickListener = listener;
    }

    @Override
    public long getHeaderId(int position) {
        // Positions at or past the item count get header id 0.
        if (position >= getItemCount()) {
            return 0;
        } else {
            // Consecutive rows returning the same id share one sticky header, so the id alone
            // decides the grouping. For example, ids 5, 5, 7 give two headers.
            return ((SipValueReportBean) getItem(position)).getId();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sip_value_header, parent, false);
        return new RecyclerView.ViewHolder(inflate) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The last item is the totals row and gets no header text.
        if (position < getItemCount() - 1) {
            TextView textView = ((TextView) holder.itemView.findViewById(R.id.homescreen_txtviewHeader));
            textView.setText(((SipValueReportBean) getItem(position)).getInvName());
            textView.setVisibility(View.VISIBLE);

        }
    }
    @Override
    public int getItemViewType(int position) {
        // The last item becomes the totals row whenever the list is non-empty, so a list with a
        // single item shows only totals.
        if(position==getItemCount()-1)
        {
            return 1;
        }
        else
            return 0;

    }

    /**
     * Type 0 inflates the per-scheme card and type 1 inflates the totals card.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch(viewType)
        {

            case 0:
                view= LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_sip_value_report, parent, false);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_tottal_sip_detail, parent, false);
                break;
        }
        // The holder caches no views, so each bind looks them up with findViewById.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Both branches read this same bean; for the totals row it is the last item.
        SipValueReportBean sipValueReportBean = (SipValueReportBean) getItem(position);



        // Branches on the holder's view type, which onCreateViewHolder received from
        // getItemViewType for this position.
        int viewType = holder.getItemViewType();
        switch (viewType)
        {
            case 0:
                //For Regular Columns
                TextView titleTextViewSip = (TextView) holder.itemView.findViewById(R.id.titleTextViewSip);
                TextView column1TextViewSip =  (TextView) holder.itemView.findViewById(R.id.column1TextViewSip);
                TextView column3TextViewSip =  (TextView) holder.itemView.findViewById(R.id.column3TextViewSip);
                TextView column4TextViewSip =  (TextView) holder.itemView.findViewById(R.id.column4TextViewSip);
                TextView column5TextViewSip =  (TextView) holder.itemView.findViewById(R.id.column5TextViewSip);
                TextView column6TextViewSip =  (TextView) holder.itemView.findViewById(R.id.column6TextViewSip);
                TextView lblSipCountTotal = (TextView) holder.itemView.findViewById(R.id.lblSipCountTotal);
                TextView lblStarValue = (TextView) holder.itemView.findViewById(R.id.lblStarValue);
                View vwGreenRedForSip = holder.itemView.findViewById(R.id.vwGreenRedForSip);



                titleTextViewSip.setText(sipValueReportBean.getSchName());
               // The star marker appears only when the folio status exactly equals Demat.
               lblStarValue.setVisibility(sipValueReportBean.getFolioStatus().equals("Demat")? View.VISIBLE : View.GONE);
                // Shows the formatted SIP instalment amount followed by the SIP count in brackets,
                // for example an amount followed by (3).
                lblSipCountTotal.setText(Utils.getRupeeFormattedValue(sipValueReportBean.getSipInstAmt())+" ("+sipValueReportBean.getSipCount()+")");
                column1TextViewSip.setText(sipValueReportBean.getFoliono());
                column3TextViewSip.setText(Utils.getPercentValue(sipValueReportBean.getCagr()));
                column4TextViewSip.setText(Utils.getPercentValue(sipValueReportBean.getAbsoluteReturn()));
                column5TextViewSip.setText(Utils.getRupeeFormattedValue(sipValueReportBean.getInvAmt()));
                column6TextViewSip.setText(Utils.getRupeeFormattedValue(sipValueReportBean.getTotalCurrenValue()));
                titleTextViewSip.setText(sipValueReportBean.getSchName());

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                       // Passes the bean captured at bind time and the adapter position at click
                       // time.
                       clickListener.onItemClick(sipValueReportBean,holder.getAdapterPosition());
                    }
                });

                break;
            case 1:
                //For Total Columns

                  TextView lblAnnReturnTotalBlock =  (TextView) holder.itemView.findViewById(R.id.lblAnnReturnTotalBlock);
                   TextView lblTotSipInstAmtTotalBlock =  (TextView) holder.itemView.findViewById(R.id.lblTotSipInstAmtTotalBlock);
                   TextView lblDivRTotalBlock =  (TextView) holder.itemView.findViewById(R.id.lblDivRTotalBlock);
                   TextView lblDivPTotalBlock =  (TextView) holder.itemView.findViewById(R.id.lblDivPTotalBlock);
                   TextView lblTotalInvValueTotalBlock =  (TextView) holder.itemView.findViewById(R.id.lblTotalInvValueTotalBlock);
                   TextView lblBalUnitsTotalBlock =  (TextView) holder.itemView.findViewById(R.id.lblBalUnitsTotalBlock);
                   TextView lblCurrentValueTotalBlock =  (TextView) holder.itemView.findViewById(R.id.lblCurrentValueTotalBlock);
                   TextView lblTotalBlock =  (TextView) holder.itemView.findViewById(R.id.lblTotalBlock);
                   TextView lblTotSipCountTotalBlock =  (TextView) holder.itemView.findViewById(R.id.lblTotSipCountTotalBlock);
                   TextView lblSipDetailFooterNote = (TextView) holder.itemView.findViewById(R.id.lblSipDetailFooterNote);

                   // Annual and absolute returns fill the two arguments of the
                   // annual_return_total_string format resource.
                   lblAnnReturnTotalBlock.setText(activity.getString(R.string.annual_return_total_string, Utils.getPercentValue(sipValueReportBean.getTotcagr()), Utils.getPercentValue(sipValueReportBean.getTotabsReturn())));
                   lblTotSipInstAmtTotalBlock.setText(Utils.getRupeeFormattedValue(sipValueReportBean.getTotsipInstAmt()));
                   lblDivRTotalBlock.setText(Utils.getRupeeFormattedValue(sipValueReportBean.getTotdivR()));
                   lblDivPTotalBlock.setText(Utils.getRupeeFormattedValue(sipValueReportBean.getTotdivP()));
                   lblTotalInvValueTotalBlock.setText(Utils.getRupeeFormattedValue(sipValueReportBean.getTotinvAmt()));
                   lblBalUnitsTotalBlock.setText(Utils.getThreeDecimalValue(sipValueReportBean.getTotbalUnit()));
                   lblCurrentValueTotalBlock.setText(Utils.getRupeeFormattedValue(sipValueReportBean.getTotcurVal()));

                    String removeComma= sipValueReportBean.getTotinvAmt().replace(",", "");
                    Double.parseDouble(removeComma);

                   // The main total comes from its own getter and is not computed from the other
                   // totals.
                   lblTotalBlock.setText(Utils.getRupeeFormattedValue(sipValueReportBean.getTotMainTotal()));
                   lblTotSipCountTotalBlock.setText(sipValueReportBean.getTotalSipcount());

                StringBuilder noteString = new StringBuilder();

                // String switch matching is exact and case-sensitive. Only All, live and nonlive
                // choose a note; any other status leaves the note empty.
                switch (Constants.SIP_STATUS_VALUE){
                    case "All":
                        noteString.append(activity.getString(R.string.sipNoteForAll));
                        break;
                    case "live":
                        noteString.append(activity.getString(R.string.sipNoteForLive));
                        break;
                    case "nonlive":
                        noteString.append(activity.getString(R.string.sipNoteForNonLive));
                        break;
                }

                // The footer shows an underlined Read Notes label. Tapping it opens the selected
                // note in a GeneralDialogFragment tagged dialog.
                SpannableString content = new SpannableString("Read Notes");
                content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                lblSipDetailFooterNote.setText(content);

                lblSipDetailFooterNote.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        GeneralDialogFragment generalDialogFragment = GeneralDialogFragment.newInstance(false,noteString.toString());
                        generalDialogFragment.show(activity.getSupportFragmentManager(),"dialog");
                    }
                });



                break;

        }

    }
}
