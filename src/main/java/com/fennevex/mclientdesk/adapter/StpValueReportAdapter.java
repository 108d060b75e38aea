/*
 * Shows an STP value report as a RecyclerView list whose last position is a totals footer, and
 * every earlier position is a card for one transfer pairing a "from" scheme with a "to" scheme.
 * Detail rows are grouped under sticky headers keyed by each bean's id, and each header shows the
 * source investor name. getItemViewType picks the card or the footer layout for
 * onCreateViewHolder, and onBindViewHolder fills whichever one was created. The footer builds an
 * HTML note whose embedded square image is resolved by getDrawable, and tapping "Read Notes" opens
 * it in a dialog.
 */
package com.fennevex.mclientdesk.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.common.Constants;
import com.fennevex.mclientdesk.common.GeneralDialogFragment;
import com.fennevex.mclientdesk.common.ObjectClickListener;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.object.StpValueReportBean;
import com.fennevex.mclientdesk.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.fennevex.mclientdesk.stickyheadersrecyclerview.sample.RecyclerArrayAdapter;

/**
 * Items come from RecyclerArrayAdapter as StpValueReportBean objects, and the caller is expected
 * to append a bean carrying the report totals as the final item.
 */
public class StpValueReportAdapter extends RecyclerArrayAdapter implements StickyRecyclerHeadersAdapter, Html.ImageGetter {
    /**
     * Receives the bean and its current adapter position when a detail card is tapped.
     */
    private ObjectClickListener clickListener;
    /**
     * Used for string resources, drawables and the fragment manager that shows the notes dialog.
     */
    private FragmentActivity activity;

    public StpValueReportAdapter(FragmentActivity activity, ObjectClickListener listener) {
        this.activity = activity;
        this.clickListener = listener;
    }

    @Override
    public long getHeaderId(int position) {
        // The sticky-header library can ask about positions past the end, so those get id 0 rather
        // than an out-of-range getItem call.
        if (position >= getItemCount())
            return 0;
        // Consecutive items that return the same id share one header, so the bean id decides which
        // cards are grouped together.
        return ((StpValueReportBean) (getItem(position))).getId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.stp_value_header, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only detail rows get header text; the last position is the totals footer, so its header
        // view is left untouched.
        if (position < getItemCount() - 1) {
            StpValueReportBean stpValueReportBean = (StpValueReportBean) getItem(position);
            TextView txtViewHeaderStp = holder.itemView.findViewById(R.id.homescreen_txtviewHeaderStp);
            txtViewHeaderStp.setText(stpValueReportBean.getInvNameFrom());
            txtViewHeaderStp.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The final position always uses view type 1, the totals footer; every other position is
        // type 0, a detail card.
        if (position == (getItemCount() - 1)) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {

        View view = null;
        // View type 0 inflates the transfer card and type 1 the totals card, matching the values
        // from getItemViewType.
        switch (viewType) {
            case 0:
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                view = inflater.inflate(R.layout.cardview_stp_report, parent, false);
                break;
            case 1:
                LayoutInflater inflaterFooter = LayoutInflater.from(parent.getContext());
                view = inflaterFooter.inflate(R.layout.cardview_stp_total, parent, false);
                break;

        }
        return new RecyclerView.ViewHolder(view) {
        };
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is read through the holder's adapter position rather than the position
        // parameter.
        final StpValueReportBean stpValueReportBean = (StpValueReportBean) getItem(holder.getAdapterPosition());
        int itemViewType = holder.getItemViewType();

        switch (itemViewType) {

            case 0:
                LinearLayout llStpLayoutItem = holder.itemView.findViewById(R.id.llStpLayoutItem_Stp);
                TextView lblSchemeNameFrom = holder.itemView.findViewById(R.id.lblSchemeNameFrom_Stp);
                TextView lblFrequencyFrom = holder.itemView.findViewById(R.id.lblFrequencyFrom_Stp);
                TextView lblAmountFrom = holder.itemView.findViewById(R.id.lblAmountFrom_Stp);
                TextView lblAmtTransfOutFrom = holder.itemView.findViewById(R.id.lblAmtTransfOutFrom_Stp);
                TextView lblUnitsRemainingFrom = holder.itemView.findViewById(R.id.lblUnitsRemainingFrom_Stp);
                TextView lblCurValueFrom = holder.itemView.findViewById(R.id.lblCurValueFrom_Stp);
                TextView lblAnnRetFrom = holder.itemView.findViewById(R.id.lblAnnRetFrom_Stp);

                // Rows whose trans mode is "P" get the lavender background that the footer note
                // describes as marking physical STPs, and all other rows are reset to white so
                // recycled views don't keep the highlight.
                llStpLayoutItem.setBackgroundColor(Color.parseColor("P".equals(stpValueReportBean.getTransMode()) ? "#e2d8fb" : "#ffffff"));
                lblSchemeNameFrom.setText(stpValueReportBean.getSchemeNameFrom());
                lblFrequencyFrom.setText(stpValueReportBean.getFrequencyFrom());
                lblAmountFrom.setText(Utils.getRupeeFormattedValue(stpValueReportBean.getStpAmountFrom()));
                lblAmtTransfOutFrom.setText(Utils.getRupeeFormattedValue(stpValueReportBean.getAmountTranfsOutFrom()));
                // Unit counts use the three-decimal formatter, while amounts and current values
                // use the plain rupee format.
                lblUnitsRemainingFrom.setText(Utils.getRupeeFormattedValueWithThreeDecimal(stpValueReportBean.getUnitsRemainingFrom()));
                lblCurValueFrom.setText(Utils.getRupeeFormattedValue(stpValueReportBean.getCurValueFrom()));
                lblAnnRetFrom.setText(Utils.getTwoDecimalValueWithPercentageAppend(stpValueReportBean.getAnnRetFrom()));

                TextView lblSchemeNameTo = holder.itemView.findViewById(R.id.lblSchemeNameTo_Stp);
                TextView lblFolioNoTo = holder.itemView.findViewById(R.id.lblFolioNoTo_Stp);
                TextView lblStarValue = holder.itemView.findViewById(R.id.lblStarValue_Stp);
                TextView lblUnitsAccumTo = holder.itemView.findViewById(R.id.lblUnitsAccumTo_Stp);
                TextView lblAmtTransfInTo = holder.itemView.findViewById(R.id.lblAmtTransfInTo_Stp);
                TextView lblBalanceUnitsTo = holder.itemView.findViewById(R.id.lblBalanceUnitsTo_Stp);
                TextView lblCurValueTo = holder.itemView.findViewById(R.id.lblCurValueTo_Stp);
                TextView lblAnnRetTo = holder.itemView.findViewById(R.id.lblAnnRetTo_Stp);

                lblSchemeNameTo.setText(stpValueReportBean.getSchemeNameTo());

                // A "*" in the folio number is stripped from the text and shown as a separate star
                // label instead, so "1234*" displays "1234" with the star visible. Both branches
                // set the star's visibility because card views are recycled.
                if (stpValueReportBean.getFolioNoTo().contains("*")) {
                    String formatedText = stpValueReportBean.getFolioNoTo().replace("*", "");
                    lblStarValue.setVisibility(View.VISIBLE);
                    lblFolioNoTo.setText(formatedText);
                } else {
                    lblStarValue.setVisibility(View.GONE);
                    lblFolioNoTo.setText(stpValueReportBean.getFolioNoTo());
                }

                lblUnitsAccumTo.setText(Utils.getRupeeFormattedValueWithThreeDecimal(stpValueReportBean.getUnitsAccumTo()));
                lblAmtTransfInTo.setText(Utils.getRupeeFormattedValue(stpValueReportBean.getAmountTranfsInTo()));
                lblBalanceUnitsTo.setText(Utils.getRupeeFormattedValueWithThreeDecimal(stpValueReportBean.getBalUnitsTo()));
                lblCurValueTo.setText(Utils.getRupeeFormattedValue(stpValueReportBean.getCurvalueTo()));
                lblAnnRetTo.setText(Utils.getTwoDecimalValueWithPercentageAppend(stpValueReportBean.getAnnRetTo()));

                llStpLayoutItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read when the click happens, so it reflects any list
                        // changes since binding.
                        clickListener.onItemClick(stpValueReportBean, holder.getAdapterPosition());
                    }
                });
                break;

            case 1:

                TextView lblTotStpsSTP = holder.itemView.findViewById(R.id.lblTotStpsSTP);
                TextView lblStpInstAmtSTP = holder.itemView.findViewById(R.id.lblStpInstAmtSTP);
                TextView lblAnnRetSTP = holder.itemView.findViewById(R.id.lblAnnRetSTP);
                TextView lblAmtTransfrOutSTP = holder.itemView.findViewById(R.id.lblAmtTransfrOutSTP);
                TextView lblAmtTransfrInSTP = holder.itemView.findViewById(R.id.lblAmtTransfrInSTP);
                TextView lblAbsRetSTP = holder.itemView.findViewById(R.id.lblAbsRetSTP);
                TextView lblStpNoteTextView = holder.itemView.findViewById(R.id.lblStpNoteTextView);

                // In the footer, the bean holds report-wide totals rather than a single transfer.
                lblTotStpsSTP.setText(String.valueOf(stpValueReportBean.getSTPsTot()));
                lblStpInstAmtSTP.setText(Utils.getRupeeFormattedValue(stpValueReportBean.getSTPInstAmountTot()));
                lblAmtTransfrOutSTP.setText(Utils.getRupeeFormattedValue(stpValueReportBean.getAmountTransfOutTot()));
                lblAmtTransfrInSTP.setText(Utils.getRupeeFormattedValue(stpValueReportBean.getAmountTransfInTot()));
                lblAnnRetSTP.setText(Utils.getTwoDecimalValueWithPercentageAppend(stpValueReportBean.getAnnRetTot()));
                lblAbsRetSTP.setText(Utils.getTwoDecimalValueWithPercentageAppend(stpValueReportBean.getAbsRetTot()));

                final StringBuilder strStpNote = new StringBuilder();
                // The square image tag is drawn by getDrawable when this adapter serves as the
                // Html.ImageGetter. The double line break separates this point from the
                // status-specific note appended next.
                strStpNote.append(" 1) Highlighted with " + " <img src ='square'/> " + " are Physical STP. <br /><br />");

                // The rest of the note depends on the globally selected status filter; a value
                // other than the three listed adds nothing.
                switch (Constants.STP_STATUS_VALUE) {

                    case "All":
                        strStpNote.append(activity.getString(R.string.stp_note_for_all));
                        break;

                    case "Live":
                        strStpNote.append(activity.getString(R.string.stp_note_for_live));
                        break;

                    case "Non Live":
                        strStpNote.append(activity.getString(R.string.stp_note_for_nonlive));
                        break;
                }
                // The footer shows an underlined "Read Notes" label in place of the full note.
                SpannableString spannableString = new SpannableString("Read Notes");
                spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
                lblStpNoteTextView.setText(spannableString);
                lblStpNoteTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The note text is built during binding and captured by this listener, so
                        // the dialog shows the note for the filter that was active at the last
                        // bind.
                        GeneralDialogFragment.newInstance(true, strStpNote.toString()).show(activity.getSupportFragmentManager(), "dialog");

                    }
                });
                break;
        }
    }

    @Override
    public Drawable getDrawable(String source) {

        // Only the "square" source is mapped, to the rectangle drawable.
        int drawableId = 0;
        if (source.equals("square")) {
            drawableId = R.drawable.rectangle;
        }
        // The drawable is wrapped as level 0 of a LevelListDrawable, which is returned in place of
        // the raw resource.
        LevelListDrawable d = new LevelListDrawable();
        Drawable empty = activity.getResources().getDrawable(drawableId);
        d.addLevel(0, 0, empty);
        // Html needs bounds on the returned drawable to lay it out, so they are set to the
        // resource's intrinsic size.
        d.setBounds(0, 0, empty.getIntrinsicWidth(), empty.getIntrinsicHeight());

        return d;
    }
}
