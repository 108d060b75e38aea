/*
 * Renders a corpus movement report as a RecyclerView list: each Rowlist entry becomes one cell
 * listing its detail movements and a subtotal, and one extra row after them shows the grand total
 * and a link to the notes. Sticky headers group consecutive entries sharing a portfolio name, with
 * the header id and header text both taken from each entry's first detail bean. The transaction
 * type passed to updateData decides whether amounts show inflow only or outflow plus dividend plus
 * TDS. updateData must run before rows are bound, because the type, grand total and notes are set
 * only there.
 */
package com.fennevex.mclientdesk.fragment.pmsreport.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.common.GeneralDialogFragment;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.object.pmsperformance.pmscorpus.DynamicNotesBean;
import com.fennevex.mclientdesk.object.pmsperformance.pmscorpus.GetCorpusMovementDetailBean;
import com.fennevex.mclientdesk.object.pmsperformance.pmscorpus.GetCorpusMovementGrandBean;
import com.fennevex.mclientdesk.object.pmsperformance.pmscorpus.GetCorpusMovementSummaryBean;
import com.fennevex.mclientdesk.object.pmsperformance.pmscorpus.Rowlist;
import com.fennevex.mclientdesk.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;

public class PmsCorpusReportAdapter extends RecyclerView.Adapter<PmsCorpusReportAdapter.ViewHolder> implements StickyRecyclerHeadersAdapter {

    private FragmentActivity activity;
    /**
     * Raw list whose elements are cast to Rowlist; each entry needs at least one detail bean and
     * one summary bean, since the header and binding code read index 0 of them.
     */
    private ArrayList mPmsCorpusList;
    private GetCorpusMovementGrandBean grandTotalBean;
    private DynamicNotesBean notesBean;
    private String portofolioName = "";
    private long headerId = 0;

    /**
     * Compared case-insensitively with "investment"; any other value selects the withdrawal
     * totals.
     */
    private String trans_type;

    /**
     * Only the list is set here; the transaction type, grand total and notes stay null until
     * updateData supplies them.
     */
    public PmsCorpusReportAdapter(FragmentActivity activity, ArrayList pmsCorpusList) {
        this.activity = activity;
        this.mPmsCorpusList = pmsCorpusList;
    }

    @Override
    public int getItemViewType(int position) { //based upon position you can make changes for viewtypes
        // With three entries the count is four, so position 3 gets type 1 (grand total) and
        // positions 0 to 2 get type 0.
        return position == getItemCount() - 1 ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pms_corpus_value_header, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Skips the trailing grand-total position, which has no Rowlist behind it, so no header
        // text is set there.
        if(position < getItemCount() - 1) {
            TextView textView = holder.itemView.findViewById(R.id.lblPmsCorpus_txtviewHeader);
            textView.setText(String.format("%s (%s)", ((Rowlist) mPmsCorpusList.get(position)).getGetCorpusMovementDetailBean().get(0).getPortfolioName(), ((Rowlist) mPmsCorpusList.get(position)).getGetCorpusMovementDetailBean().get(0).getProviderName()));
            textView.setVisibility(View.VISIBLE);
        }
    }

    // a new header id starts whenever the portfolio name changes from the row before: the id is the group's first row
    @Override
    public long getHeaderId(int position) {
        // The grand-total row sits at index size, just past the list, and gets id 0, which no
        // group can have.
        if(position >= mPmsCorpusList.size()) {
            return 0;
        }
        String currentPortfolioName = ((Rowlist) mPmsCorpusList.get(position)).getGetCorpusMovementDetailBean().get(0).getPortfolioName();
        int first = position;
        while (first > 0 && TextUtils.equals(currentPortfolioName, ((Rowlist) mPmsCorpusList.get(first - 1)).getGetCorpusMovementDetailBean().get(0).getPortfolioName())) {
            first--;
        }
        // Walks back to the group's first index and adds one, so ids start at 1; for names A, A, B
        // the ids are 1, 1, 3.
        return first + 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;
        // viewType comes from getItemViewType, which yields only 0 for a report cell and 1 for the
        // grand total.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.pms_corpus_cell_item, parent, false);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.pms_corpus_grand_total_item, parent, false);
                break;
        }
        // ViewHolder is abstract, so an empty anonymous subclass is created for either layout.
        return new ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int type = holder.getItemViewType();
        switch (type) {
            case 0:
                // Reads the holder's current adapter position rather than the position argument.
                ArrayList<GetCorpusMovementDetailBean> movementDetailList = ((Rowlist) mPmsCorpusList.get(holder.getAdapterPosition())).getGetCorpusMovementDetailBean();
                GetCorpusMovementSummaryBean movementSummaryBean = ((Rowlist)mPmsCorpusList.get(holder.getAdapterPosition())).getGetCorpusMovementSummaryBean().get(0);
                // Holders are reused, so child rows from an earlier binding are cleared first;
                // without this, movement lines would pile up.
                holder.pmsCorpusCellItem.removeAllViews();
                for (GetCorpusMovementDetailBean subMovementDetailBean: movementDetailList) {
                    LayoutInflater layoutInflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Inflated with no parent, then added to the container below, one view per
                    // detail bean.
                    View view = layoutInflater.inflate(R.layout.pms_corpus_item, null);
                    TextView lblDatePmsCorpus = view.findViewById(R.id.lblDatePmsCorpus);
                    TextView lblNaturePmsCorpus = view.findViewById(R.id.lblNaturePmsCorpus);
                    TextView lblAmountPmsCorpus = view.findViewById(R.id.lblAmountPmsCorpus);
                    lblDatePmsCorpus.setText(subMovementDetailBean.getAccountingon());
                    lblNaturePmsCorpus.setText(subMovementDetailBean.getNature());
                    lblAmountPmsCorpus.setText(Utils.getRupeeFormattedValueWithDecimal(String.valueOf(subMovementDetailBean.getAmount())));
                    holder.pmsCorpusCellItem.addView(view);
                }
                // Investment shows only the inflow subtotal; any other type sums outflow, dividend
                // and TDS, so 1000, 50 and 5 show as 1055.
                if(trans_type.equalsIgnoreCase("investment")) {
                    holder.lblSubTotalAmountPmsCorpus.setText(Utils.getRupeeFormattedValueWithDecimal(String.valueOf(movementSummaryBean.getSubtotalAmountIN())));

                }else {
                    Double totalAmount = movementSummaryBean.getSubtotalAmountOUT() + movementSummaryBean.getSubtotalDividend() + movementSummaryBean.getSubtotalTDS();
                    holder.lblSubTotalAmountPmsCorpus.setText(Utils.getRupeeFormattedValueWithDecimal(String.valueOf(totalAmount)));
                }
                break;
            case 1:
                // Title and amount follow the same type split as the cell subtotals, using the
                // grand-level fields.
                holder.lblGrandTotalAmountTitlePmsCorpus.setText(trans_type.equalsIgnoreCase("investment") ? activity.getString(R.string.pms_corp_tot_invsmt) : activity.getString(R.string.pms_corp_tot_wthdrw));
                if(trans_type.equalsIgnoreCase("investment")) {
                    holder.lblGrandTotalAmountPmsCorpus.setText(Utils.getRupeeFormattedValueWithDecimal(String.valueOf(grandTotalBean.getGrandAmountIN())));
                }else {
                    Double totalAmount = grandTotalBean.getGrandAmountOUT() + grandTotalBean.getGrandDividend() + grandTotalBean.getGrandtotalTDS();
                    holder.lblGrandTotalAmountPmsCorpus.setText(Utils.getRupeeFormattedValueWithDecimal(String.valueOf(totalAmount)));
                }

                StringBuilder noteString = new StringBuilder();
                // Builds numbered notes separated by HTML line breaks, so two notes give "1)
                // first<br/><br/>2) second<br/><br/>"; an empty note list gives an empty string.
                for (int i = 0; i < notesBean.getNote().size(); i++) {
                    noteString.append((i + 1) + ") " + notesBean.getNote().get(i) + "<br/><br/>");
                }
                SpannableString content = new SpannableString(activity.getString(R.string.read_notes_string));
                // Underlines the whole label text so it reads as a link.
                content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                holder.lblPmsCorpusFooterNote.setText(content);
                holder.lblPmsCorpusFooterNote.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shows the notes text built above in a dialog through the activity's
                        // fragment manager.
                        GeneralDialogFragment generalDialogFragment = GeneralDialogFragment.newInstance(false, noteString.toString());
                        generalDialogFragment.show(activity.getSupportFragmentManager(), "dialog");
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // one extra row for the grand total when there is data
        if (mPmsCorpusList.size() > 0) {
            return mPmsCorpusList.size() + 1;
        } else {
            return 0;
        }
    }

    /**
     * Replaces the list, totals, notes and type together and refreshes every row, which also
     * recomputes the header ids from the new list.
     */
    public void updateData(ArrayList pmsCorpusList, GetCorpusMovementGrandBean grandTotalBean, DynamicNotesBean notesBean, String trans_type) {
        this.mPmsCorpusList = pmsCorpusList;
        this.grandTotalBean = grandTotalBean;
        this.notesBean = notesBean;
        this.trans_type = trans_type;
        portofolioName = "";
        headerId = 0;
        notifyDataSetChanged();
    }

    abstract class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Both layouts use this holder; findViewById returns null for an id absent from the
         * inflated layout, so only fields whose ids exist there are non-null, and each bind branch
         * uses a different set of these fields.
         */
        private TextView lblSubTotalAmountPmsCorpus, lblGrandTotalAmountPmsCorpus, lblGrandTotalAmountTitlePmsCorpus, lblPmsCorpusFooterNote;
        private LinearLayout pmsCorpusCellItem;

        public ViewHolder(View view) {
            super(view);

            lblSubTotalAmountPmsCorpus = view.findViewById(R.id.lblSubTotalAmountPmsCorpus);
            lblGrandTotalAmountPmsCorpus = view.findViewById(R.id.lblGrandTotalAmountPmsCorpus);
            lblGrandTotalAmountTitlePmsCorpus = view.findViewById(R.id.lblGrandTotalAmountTitlePmsCorpus);
            lblPmsCorpusFooterNote = view.findViewById(R.id.lblPmsCorpusFooterNote);
            pmsCorpusCellItem = view.findViewById(R.id.pmsCorpusCellItem);
        }
    }
}
