/*
 * Displays a list of corpus entries with sticky section headers, where the list's position decides
 * the row type: the last entry renders as an HTML note, the one before it as a grand-total row,
 * and every earlier entry as a block of transaction rows. The `isPurchase` flag set through
 * `updateData` chooses both the total's label and whether each block shows the purchase or the
 * redemption transactions. `onCreateViewHolder` and `getItemViewType` must agree on the same three
 * type codes, and `getHeaderId` and `onBindHeaderViewHolder` apply the same "last two positions
 * have no header" rule.
 */
package com.fennevex.mclientdesk.fragment.mars.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.object.mars.MarsCorpusBean;
import com.fennevex.mclientdesk.object.mars.PurTrxnDetailBean;
import com.fennevex.mclientdesk.object.mars.RedTrxnDetailBean;
import com.fennevex.mclientdesk.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;

public class MarsCorpusAdapter extends RecyclerView.Adapter implements
        StickyRecyclerHeadersAdapter {
    private Context mContext;
    /**
     * Holds the caller's list itself rather than a copy, so `clear()` also empties the list the
     * caller passed in.
     */
    private ArrayList mMarsCorpusList;

    /**
     * Defaults to false (redemption) until `updateData` is called; the constructor never sets it.
     */
    private boolean isPurchase;

    public MarsCorpusAdapter(Context context, ArrayList corpusList) {
        mContext = context;
        mMarsCorpusList = corpusList;
    }

    /**
     * Empties the shared list in place and redraws, leaving zero rows and therefore no note or
     * total row either.
     */
    public void clear() {
        mMarsCorpusList.clear();
        notifyDataSetChanged();
    }

    /**
     * Detail rows group under their bean's id, while the total and note rows both get 0. With five
     * entries, positions 0–2 return their own ids and positions 3 and 4 return 0. A detail bean
     * whose id is itself 0 also ends up with a hidden header.
     */
    @Override
    public long getHeaderId(int position) {
        if (position < getItemCount() - 2) {
            return ((MarsCorpusBean) mMarsCorpusList.get(position)).getId();
        } else {
            return 0L;
        }
    }

    @Override
    public int getItemCount() {
        return mMarsCorpusList.size();
    }

    /**
     * Type comes only from the distance to the end of the list: 2 for the note, 1 for the total, 0
     * otherwise. A one-entry list is therefore only a note, and a two-entry list is a total
     * followed by a note.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return 2;
        } else if (position == getItemCount() - 2) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder,
                                       int position) {
        TextView textView = (TextView) holder.itemView
                .findViewById(R.id.pmsCellHeaderText);
        int visibility = View.VISIBLE;
        // Hides the header text both for the trailing total and note positions and for any detail
        // row whose header id is 0, so those rows show an empty header view.
        if (position >= getItemCount() - 2 || getHeaderId(position) == 0) {
            visibility = View.GONE;
        } else {
            textView.setText(((MarsCorpusBean) mMarsCorpusList.get(position))
                    .getHeader());
        }
        textView.setVisibility(visibility);
    }

    /**
     * The cast holds because `onCreateViewHolder` only ever creates `MyViewHolder` instances.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((MyViewHolder) holder, position);
    }

    /**
     * Each case reads the bean at the holder's adapter position rather than the passed index, and
     * touches only the holder fields its own layout supplies.
     */
    public void onBindViewHolder(MyViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 1:
                String totalAmount = ((MarsCorpusBean) mMarsCorpusList
                        .get(holder.getAdapterPosition())).getTotalAmount();
                // The label is always reset before the empty check so that a recycled total row
                // never keeps the other mode's label.
                String subTotalLable = "Total Redemption";
                if (isPurchase) {
                    subTotalLable = "Total Purchase";
                }
                holder.subTotalLabel.setText(subTotalLable);
                // Clearing first means an empty total leaves the amount blank instead of showing a
                // stale value when the early return below skips formatting.
                holder.grandTotalTextView.setText("");
                if (TextUtils.isEmpty(totalAmount))
                    return;
                // The amount string is parsed as a double and passed to the rupee formatter.
                holder.grandTotalTextView.setText(Utils
                        .getRupeeFormattedValueWithDecimal(Double
                                .parseDouble(totalAmount)));
                break;
            case 2:
                MarsCorpusBean marsCorpusBean = (MarsCorpusBean) mMarsCorpusList
                        .get(holder.getAdapterPosition());
                // The note string is interpreted as HTML, so tags in it render as formatting
                // rather than literal text.
                holder.marsNoteTextView.setText(Html.fromHtml(marsCorpusBean
                        .getNoteString()));
                break;
            default:
                MarsCorpusBean corpusBean = (MarsCorpusBean) mMarsCorpusList
                        .get(holder.getAdapterPosition());
                // Counts the rows added so far so that the last transaction can be recognised and
                // its separator hidden.
                int i=0;
                if (isPurchase) {
                    // Recycled holders still contain the rows from their previous bind, and
                    // without this call rows would pile up on every rebind.
                    holder.marsDetailLayout.removeAllViews();
                    for (PurTrxnDetailBean trxnDetailBean : corpusBean
                            .getPurTrxnList()) {
                        LayoutInflater inflater = (LayoutInflater) mContext
                                .getSystemService(
                                        Context.LAYOUT_INFLATER_SERVICE);
                        View view = inflater.inflate(
                                R.layout.mars_corpus_cell_item, null);
                        TextView trxnNatureTextView = (TextView) view
                                .findViewById(R.id.trxnNatureTextView);
                        trxnNatureTextView.setText(trxnDetailBean
                                .getTrxnNature()
                                + " ("
                                + trxnDetailBean.getTrxnMode()
                                + ")");

                        View separateView = view
                                .findViewById(R.id.separatorview);

                        TextView trxnDateTextView = (TextView) view
                                .findViewById(R.id.trxnDateTextView);
                        trxnDateTextView.setText(trxnDetailBean.getProcDate());

                        TextView amountTextView = (TextView) view
                                .findViewById(R.id.amountTextView);
                        amountTextView.setText(Utils
                                .getRupeeFormattedValueWithDecimal(Double
                                        .parseDouble(trxnDetailBean.getAmount())));

                        // Hides the divider under the final row only. With three transactions, `i`
                        // runs 0, 1, 2, and only the row where `i` equals 2 loses its separator.
                        if(i==corpusBean
                                .getPurTrxnList().size()-1){
                            separateView.setVisibility(View.GONE);
                        }
                        view.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v) {
                            }
                        });

                        holder.marsDetailLayout.addView(view);

                        i++;
                    }
                } else {
                    // Mirrors the purchase branch for redemption transactions, including the reset
                    // of recycled rows and hiding the last separator.
                    holder.marsDetailLayout.removeAllViews();
                    for (RedTrxnDetailBean trxnDetailBean : corpusBean
                            .getRedTrxnList()) {
                        LayoutInflater inflater = (LayoutInflater) mContext
                                .getSystemService(
                                        Context.LAYOUT_INFLATER_SERVICE);
                        View view = inflater.inflate(
                                R.layout.mars_corpus_cell_item, null);
                        TextView trxnNatureTextView = (TextView) view
                                .findViewById(R.id.trxnNatureTextView);
                        trxnNatureTextView.setText(trxnDetailBean
                                .getTrxnNature()
                                + " ("
                                + trxnDetailBean.getTrxnMode()
                                + ")");


                        TextView trxnDateTextView = (TextView) view
                                .findViewById(R.id.trxnDateTextView);
                        trxnDateTextView.setText(trxnDetailBean.getProcDate());

                        TextView amountTextView = (TextView) view
                                .findViewById(R.id.amountTextView);

                        View separateView = view
                                .findViewById(R.id.separatorview);
                        if(i==corpusBean
                                .getRedTrxnList().size()-1){
                            separateView.setVisibility(View.GONE);
                        }
                        amountTextView.setText(Utils
                                .getRupeeFormattedValueWithDecimal(Double
                                        .parseDouble(trxnDetailBean.getAmount())));


                        view.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v) {
                            }
                        });

                        holder.marsDetailLayout.addView(view);
                        i++;
                    }
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.pms_cell_header, parent, false);
        // Uses an empty anonymous subclass because the header needs no fields beyond `itemView`,
        // from which the bind method looks up its text view.
        return new RecyclerView.ViewHolder(view) {

        };
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate;
        switch (viewType) {
            case 1:
                inflate = LayoutInflater.from(mContext).inflate(
                        R.layout.pms_trxn_grand_total_item, parent, false);
                break;
            case 2:
                inflate = LayoutInflater.from(mContext).inflate(
                        R.layout.mars_cell_note, parent, false);
                break;
            default:
                inflate = LayoutInflater.from(mContext).inflate(
                        R.layout.mars_trxn_detail_item, parent, false);
                break;
        }

        return new MyViewHolder(inflate);
    }

    /**
     * Replaces the list reference rather than copying its contents, and sets the mode before
     * redrawing so that every visible row is re-bound with the new flag.
     */
    public void updateData(boolean isPurchase, ArrayList corpusList) {
        this.isPurchase = isPurchase;
        mMarsCorpusList = corpusList;
        notifyDataSetChanged();
    }

    /**
     * Looks up every view id in every layout; an id that is absent from the inflated layout leaves
     * its field null, which is why each bind case uses only its own fields.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout marsDetailLayout;
        TextView grandTotalTextView, subTotalLabel, marsNoteTextView;

        MyViewHolder(View v) {
            super(v);
            marsDetailLayout = (LinearLayout) v
                    .findViewById(R.id.marsDetailLayout);
            grandTotalTextView = (TextView) v.findViewById(R.id.grandTotalTextView);
            subTotalLabel = (TextView) v.findViewById(R.id.subTotalLabel);
            marsNoteTextView = (TextView) v.findViewById(R.id.marsNoteTextView);
        }
    }
}
