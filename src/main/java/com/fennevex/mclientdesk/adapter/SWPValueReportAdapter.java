/*
 * Shows SWP detail rows followed by one summary row in a RecyclerView, and groups consecutive rows
 * that share an account code under sticky headers. Detail rows come from the list given to the
 * constructor or to updateData. The summary row reads swpTotalBean, which only updateData sets, so
 * updateData must supply a total before that row is bound. The isLiveSWP flag is read by both row
 * types at bind time: it switches the detail card between live and closed data, and it shows or
 * hides the summary row's extra blocks.
 */
package com.fennevex.mclientdesk.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.common.GeneralDialogFragment;
import com.fennevex.mclientdesk.common.ObjectClickListener;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.object.swp.SWPTotal;
import com.fennevex.mclientdesk.object.swp.SwpDetail;
import com.fennevex.mclientdesk.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;

/**
 * Raw RecyclerView.Adapter whose binding is routed to the inner ViewHolder overload of
 * onBindViewHolder. It supplies header grouping to the sticky-header decoration through
 * StickyRecyclerHeadersAdapter.
 */
public class SWPValueReportAdapter extends RecyclerView.Adapter implements StickyRecyclerHeadersAdapter {

    /**
     * Holds SwpDetail objects in display order, and every read casts to SwpDetail. The field keeps
     * the caller's list reference rather than a copy, so changes the caller makes to that list
     * show up here.
     */
    private ArrayList mSWPDetailList;
    private FragmentActivity activity;
    private ObjectClickListener clickListener;
    private SWPTotal swpTotalBean;
    /**
     * True for live SWPs and false for closed ones. It is only read during binding, so a change
     * needs a rebind, which updateData triggers with notifyDataSetChanged.
     */
    private boolean isLiveSWP;

    String AC_CODE = "";
    long headerId = 0;

    /**
     * swpTotalBean stays null here, so the summary row cannot be bound until updateData provides a
     * total.
     */
    public SWPValueReportAdapter(FragmentActivity activity, ArrayList swpDetails,ObjectClickListener listener,boolean isLiveSwp){
        this.activity = activity;
        this.mSWPDetailList = swpDetails;
        this.clickListener = listener;
        this.isLiveSWP = isLiveSwp;
    }

    @Override
    public long getHeaderId(int position) {

        // Positions at or past size() belong to the summary row and get id 0. Detail ids start at
        // 1, so the summary row never joins a detail group.
        if (position >= mSWPDetailList.size()) {
            return 0;
        } else {
            String ACCODE = ((SwpDetail) mSWPDetailList.get(position)).getACCODE();
            // Walks back to the first row in the run of equal ACCODE values; TextUtils.equals also
            // treats two nulls as equal. For example, codes [A, A, B] give ids 1, 1 and 3, so rows
            // 0 and 1 share a header and row 2 starts a new one. Each call costs time in
            // proportion to the run length.
            while (position > 0 && TextUtils.equals(ACCODE, ((SwpDetail) mSWPDetailList.get(position - 1)).getACCODE())) {
                position--;
            }
            // Adding 1 keeps every detail id above the 0 returned for the summary row.
            return position + 1;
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

        // getItemCount()-1 equals the list size, so this skips the summary row and never fills its
        // header from the list.
        if (position < getItemCount() - 1) {
            TextView textView = ((TextView) holder.itemView.findViewById(R.id.homescreen_txtviewHeader));
            // The header shows the NAME of the row at the given position.
            textView.setText(((SwpDetail) mSWPDetailList.get(position)).getNAME());
            textView.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public int getItemCount() {

        // An empty list gives zero items, so the summary row only appears when there is at least
        // one detail row.
        if(mSWPDetailList.size()>0)
            return mSWPDetailList.size() + 1; // 1 is added for swp total view holder
        else
            return 0;

    }

    @Override
    public int getItemViewType(int position) {

        // The last position is the summary row (type 1); every earlier position is a detail card
        // (type 0).
        if(position==getItemCount()-1){
            return 1;
        }
        return 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // Both layouts are wrapped in the same abstract ViewHolder, whose constructor looks up
        // every id. findViewById returns null for ids missing from the inflated layout, so each
        // holder has only the fields of its own card set.
        switch (viewType){
            case 0:
                view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_swp_report, parent, false);
                break;
            case 1:
                view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_swp_total, parent, false);
                break;
        }

        // ViewHolder is abstract, so an empty anonymous subclass is created.
        return new ViewHolder(view) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates the inner ViewHolder type.
        onBindViewHolder((ViewHolder)holder, position);
    }

    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        final SwpDetail swpDetailBean;

        switch (holder.getItemViewType()){
            case 0:

                // Uses the holder's current adapter position rather than the position argument.
                // For detail rows, both values index mSWPDetailList directly.
                swpDetailBean = (SwpDetail) mSWPDetailList.get(holder.getAdapterPosition());

                holder.schemeNameTextView.setText(swpDetailBean.getSCHNAME());
                holder.frequencyTextView.setText(swpDetailBean.getFREQ());

                holder.swpAmtTextView.setText(Utils.getRupeeFormattedValueWithDecimal(swpDetailBean.getINSTAMT()));
                holder.annReturnTextView.setText(Utils.getPercentValue(swpDetailBean.getCAGR()));

                // Live rows show balance units, current value and current NAV with a green strip.
                // Closed rows reuse the same three label/value pairs for total investment, total
                // redemption and closed date, with a red strip.
                if(isLiveSWP){

                    holder.balUnitsLabel.setText(activity.getString(R.string.bal_units));
                    holder.balUnitsTextView.setText(Utils.getThreeDecimalValue(swpDetailBean.getBALUNIT()));

                    holder.curValueLabel.setText(activity.getString(R.string.cur_value));
                    holder.curValueTextView.setText(Utils.getRupeeFormattedValue(swpDetailBean.getCURRVALUE()));

                    holder.curNavLabel.setText(activity.getString(R.string.cur_nav));
                    holder.curNavTextView.setText(Utils.getFourDecimalValue(swpDetailBean.getCURNAV()));
                    holder.vwGreenRedForSwp.setBackgroundColor(Color.rgb(14, 195, 47));

                }else{

                    holder.balUnitsLabel.setText(activity.getString(R.string.total_investment));
                    holder.balUnitsTextView.setText(Utils.getRupeeFormattedValueWithDecimal(swpDetailBean.getINVAMT()));

                    holder.curValueLabel.setText(activity.getString(R.string.total_Redemption));
                    holder.curValueTextView.setText(Utils.getRupeeFormattedValueWithDecimal(swpDetailBean.getREDAMT()));

                    holder.curNavLabel.setText(activity.getString(R.string.closed_date));
                    holder.curNavTextView.setText(swpDetailBean.getCANCDATE());
                    holder.vwGreenRedForSwp.setBackgroundColor(Color.rgb(255, 4, 0));

                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The bean is captured when the row is bound, but the position is read at
                        // click time.
                        clickListener.onItemClick(swpDetailBean, holder.getAdapterPosition());
                    }
                });

                break;
            case 1:

                final StringBuilder noteString = new StringBuilder();


                // The SWP count is getItemCount() minus the summary row, which equals the list
                // size.
                holder.swpCountTextView.setText(String.valueOf(getItemCount() - 1));
                // Each null total falls back to a zero string before formatting, so a missing
                // total is displayed as zero.
                holder.swpInvAmtTextView.setText(Utils.getRupeeFormattedValue((swpTotalBean.getGRAND_INSTAMT() != null ?  swpTotalBean.getGRAND_INSTAMT() : "0")));
                holder.totInvTextView.setText(Utils.getRupeeFormattedValue((swpTotalBean.getGRAND_INVAMT() != null ?  swpTotalBean.getGRAND_INVAMT() : "0")));
                holder.totRedemTextView.setText(Utils.getRupeeFormattedValue((swpTotalBean.getGRAND_REDAMT() != null ?  swpTotalBean.getGRAND_REDAMT() : "0")));
                // Annualised and absolute returns share one text view, shown as CAGR / absolute
                // return.
                holder.annRetAbsRetTextView.setText((Utils.getPercentValue((swpTotalBean.getGRAND_CAGR() != null ?  swpTotalBean.getGRAND_CAGR() : "0.00"))+" / "+Utils.getPercentValue((swpTotalBean.getGRAND_ABSRETURN() != null ?  swpTotalBean.getGRAND_ABSRETURN() : "0.00"))));


                // The note is rebuilt from string resources on every bind, with the additional
                // note appended only for live SWPs. The click listener below captures this
                // builder.
                noteString.append(activity.getString(R.string.swp_note));
                if(isLiveSWP){
                    noteString.append(activity.getString(R.string.swp_additional_note));
                }

                // The row shows only an underlined link label; tapping it opens the full note in a
                // GeneralDialogFragment.
                SpannableString content = new SpannableString("Read Notes");
                content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                holder.swpNoteTextView.setText(content);

                holder.swpNoteTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        GeneralDialogFragment generalDialogFragment = GeneralDialogFragment.newInstance(false,noteString.toString());
                        generalDialogFragment.show(activity.getSupportFragmentManager(),"dialog");
                    }
                });

                // Live totals make the balance-units, dividend and current-value blocks visible
                // before filling them.
                if(isLiveSWP){

                    holder.balUnitsLayout.setVisibility(View.VISIBLE);
                    holder.curValueLayout.setVisibility(View.VISIBLE);
                    holder.divRLayout.setVisibility(View.VISIBLE);
                    holder.divPLayout.setVisibility(View.VISIBLE);

                    holder.balUnitsTotTextView.setText(Utils.getThreeDecimalValue((swpTotalBean.getGRAND_BALUNIT() != null ?  swpTotalBean.getGRAND_BALUNIT() : "0.000")));
                    holder.divRTextView.setText(Utils.getRupeeFormattedValue((swpTotalBean.getGRAND_DIVR() != null ?  swpTotalBean.getGRAND_DIVR() : "0.00")));
                    holder.divPTextView.setText(Utils.getRupeeFormattedValue((swpTotalBean.getGRAND_DIVP() != null ?  swpTotalBean.getGRAND_DIVP() : "0.00")));
                    holder.curValueTotTextView.setText(Utils.getRupeeFormattedValue((swpTotalBean.getGRAND_CURRVALUE() != null ?  swpTotalBean.getGRAND_CURRVALUE() : "0")));

                }else{

                    // For closed SWPs the balance-units block is INVISIBLE, so it keeps its space
                    // in the layout, while the other three blocks are GONE and take no space.
                    holder.balUnitsLayout.setVisibility(View.INVISIBLE);
                    holder.curValueLayout.setVisibility(View.GONE);
                    holder.divRLayout.setVisibility(View.GONE);
                    holder.divPLayout.setVisibility(View.GONE);
                }


                break;
        }

    }

    /**
     * One holder type serves both detail and summary cards. Fields missing from the inflated card
     * stay null, so bind code must only touch the fields that belong to the matching view type.
     */
    abstract class ViewHolder extends RecyclerView.ViewHolder {

        private TextView schemeNameTextView;
        private TextView frequencyTextView;
        private TextView swpAmtTextView;
        private TextView annReturnTextView;

        private TextView balUnitsLabel;
        private TextView balUnitsTextView;
        private TextView curValueLabel;
        private TextView curValueTextView;
        private TextView curNavLabel;
        private TextView curNavTextView;

        private TextView swpCountTextView;
        private TextView swpInvAmtTextView;
        private TextView totInvTextView;
        private TextView totRedemTextView;
        private TextView annRetAbsRetTextView;
        private TextView swpNoteTextView;

        private LinearLayout balUnitsLayout;
        private LinearLayout curValueLayout;
        private LinearLayout divPLayout;
        private LinearLayout divRLayout;


        private TextView balUnitsTotTextView;
        private TextView divRTextView;
        private TextView divPTextView;
        private TextView curValueTotTextView;

        private View vwGreenRedForSwp;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            schemeNameTextView = itemView.findViewById(R.id.schemeNameTextView);
            frequencyTextView = itemView.findViewById(R.id.frequencyTextView);
            swpAmtTextView = itemView.findViewById(R.id.swpAmtTextView);
            annReturnTextView = itemView.findViewById(R.id.annReturnTextView);
            balUnitsLabel = itemView.findViewById(R.id.balUnitsLabel);
            balUnitsTextView = itemView.findViewById(R.id.balUnitsTextView);
            curValueLabel = itemView.findViewById(R.id.curValueLabel);
            curValueTextView = itemView.findViewById(R.id.curValueTextView);
            curNavLabel = itemView.findViewById(R.id.curNavLabel);
            curNavTextView = itemView.findViewById(R.id.curNavTextView);
            totInvTextView = itemView.findViewById(R.id.totInvTextView);
            totRedemTextView = itemView.findViewById(R.id.totRedemTextView);
            annRetAbsRetTextView = itemView.findViewById(R.id.annRetAbsRetTextView);
            swpCountTextView = itemView.findViewById(R.id.swpCountTextView);
            swpInvAmtTextView = itemView.findViewById(R.id.swpInvAmtTextView);


            balUnitsLayout = itemView.findViewById(R.id.balUnitsLayout);
            balUnitsTotTextView = itemView.findViewById(R.id.balUnitsTotTextView);
            divRLayout = itemView.findViewById(R.id.divRLayout);
            divRTextView = itemView.findViewById(R.id.divRTextView);
            divPLayout = itemView.findViewById(R.id.divPLayout);
            divPTextView = itemView.findViewById(R.id.divPTextView);
            curValueLayout = itemView.findViewById(R.id.curValueLayout);

            vwGreenRedForSwp = itemView.findViewById(R.id.vwGreenRedForSwp);

            curValueTotTextView = itemView.findViewById(R.id.curValueTotTextView);

            swpNoteTextView = itemView.findViewById(R.id.swpNoteTextView);

        }
    }

    /**
     * Replaces the list reference, the total and the live flag together, resets AC_CODE and
     * headerId, then redraws every row and header. Call it whenever the report data or its
     * live/closed mode changes.
     */
    public void updateData(ArrayList swpDetail,SWPTotal swpTotal,boolean isLiveSwp){

        this.mSWPDetailList = swpDetail;
        this.swpTotalBean = swpTotal;
        this.isLiveSWP = isLiveSwp;
        this.AC_CODE = "";
        this.headerId = 0;
        notifyDataSetChanged();
    }
}
