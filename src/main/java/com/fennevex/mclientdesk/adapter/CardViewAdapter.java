/*
 * Binds a list of CardViewDataBean rows to report cards in a RecyclerView and supplies sticky
 * section headers from each bean's header id and title. When footerLabel is set, one extra footer
 * row goes after the beans at position dataList.size(). The item count, view type, header id,
 * header binding and row binding all test for "last position with a non-null footerLabel", and
 * header lookups for the footer fall back to the preceding bean. Card text colour comes from each
 * row's colour flag. While colorValue is true, the second column is also recoloured by comparing
 * it numerically with the first. The adapter is its own Html.ImageGetter for footer HTML in
 * recent-transaction mode.
 */
package com.fennevex.mclientdesk.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.object.CardViewDataBean;
import com.fennevex.mclientdesk.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.List;

public class CardViewAdapter extends RecyclerView.Adapter implements StickyRecyclerHeadersAdapter, Html.ImageGetter {

    private Context mContext;
    private List dataList;
    /**
     * Null means no footer row; any non-null value adds exactly one item at the end of the list.
     */
    private String footerLabel = null;
    /**
     * Defaults to true, which turns on the red/green/black comparison colouring of the second
     * column.
     */
    private boolean colorValue = true;
    /**
     * False unless the four-argument constructor sets it. When true, footer HTML is parsed with
     * this adapter as image getter and card backgrounds follow each bean's transaction flag.
     */
    private boolean isRecentTransaction;

    public CardViewAdapter(Context mContext, List dataList) {
        super();
        this.dataList = dataList;
        this.mContext = mContext;
    }

    public CardViewAdapter(Context mContext, List dataList, String footerLabel) {
        super();
        this.dataList = dataList;
        this.mContext = mContext;
        this.footerLabel = footerLabel;
    }

    public CardViewAdapter(Context mContext, List dataList, String footerLabel, boolean isRecentTransaction) {
        super();
        this.dataList = dataList;
        this.mContext = mContext;
        this.footerLabel = footerLabel;
        this.isRecentTransaction = isRecentTransaction;
    }

    /**
     * Resolves img sources in footer HTML. "square" maps to R.drawable.rectangle, which is wrapped
     * at level 0 and bounded to its intrinsic size so Html can lay it out inline.
     */
    @Override
    public Drawable getDrawable(String source) {
        int id = 0;
        if (source.equals("square")) {
            id = R.drawable.rectangle;
        }
        LevelListDrawable d = new LevelListDrawable();
        Drawable empty = mContext.getResources().getDrawable(id);
        d.addLevel(0, 0, empty);
        d.setBounds(0, 0, empty.getIntrinsicWidth(), empty.getIntrinsicHeight());

        return d;
    }

    /**
     * For example, with 3 beans and a footer the count is 4, and position 3 takes bean 2's header
     * id, so the footer stays in the last section.
     */
    @Override
    public long getHeaderId(int position) {
        if (position == getItemCount() - 1 && footerLabel != null) {
            return ((CardViewDataBean) dataList.get(position - 1)).getHeaderId();
        }
        if (position == dataList.size())
            return position;
        return ((CardViewDataBean) dataList.get(position)).getHeaderId();
    }

    @Override
    public ItemViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View vw = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
        return new ItemViewHolder(vw) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindHeaderViewHolder((ItemViewHolder) holder, position);
    }

    /**
     * Header titles are parsed as HTML, and the footer position reads the preceding bean's title
     * to match getHeaderId.
     */
    public void onBindHeaderViewHolder(ItemViewHolder holder, int position) {
        TextView headerTextView = (TextView) holder.itemView.findViewById(R.id.headerTextView);
        if (position == getItemCount() - 1 && footerLabel != null) {
            headerTextView.setText(Html.fromHtml(((CardViewDataBean) dataList.get(position - 1)).getHeaderTittle()));
        } else {
            headerTextView.setText(Html.fromHtml(((CardViewDataBean) dataList.get(position)).getHeaderTittle()));
        }
    }

    @Override
    public int getItemCount() {
        // For example, 5 beans plus a footer give 6 items; with no footer the count is just the
        // list size.
        return dataList.size() + (footerLabel == null ? 0 : 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Type 1 marks the footer and 0 a card; onCreateViewHolder uses this value to pick the layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1 && footerLabel != null)
            return 1;
        return 0;
    }

    public boolean isColorValue() {
        return colorValue;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((ItemViewHolder) holder, position);
    }

    public void onBindViewHolder(ItemViewHolder holder, int position) {
        if (footerLabel != null && position == getItemCount() - 1) {
            ((TextView) holder.itemView).setText(isRecentTransaction ? Html.fromHtml(footerLabel, this, null) : Html.fromHtml(footerLabel));
        } else {
            CardViewDataBean cvdb = (CardViewDataBean) dataList.get(position);
            holder.column1TextView.setText(Utils.toIndianFormat(cvdb.getColumnFirstText()));
            // Values containing "@" are shown as they are; all others go through
            // Utils.toIndianFormat.
            if (cvdb.getColumnSecondText().contains("@")) {
                holder.column2TextView.setText((cvdb.getColumnSecondText()));
            }
            else {
                holder.column2TextView.setText(Utils.toIndianFormat(cvdb.getColumnSecondText()));
            }
            // A missing or unreadable transaction flag throws here. The exception is caught and
            // printed, so binding continues and the background is left as it was.
            try {
                if (isRecentTransaction) {
                    // The flag is lower-cased first, so "TRUE" and "True" also give the purple
                    // background.
                    if (cvdb.getIsNjEwealthTrnx().toLowerCase().matches("true")){
                        holder.rptcardviewlayout.setBackgroundColor(mContext.getResources().getColor(R.color.purple_color));
                    } else {
                        holder.rptcardviewlayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.column3TextView.setText(Utils.toIndianFormat(cvdb.getColumnThirdText()));
            holder.titleTextView.setText(cvdb.getTitle());
            // This base colour is applied to all four texts before the optional comparison below
            // recolours column two.
            int color;
            if (cvdb.isColorRow()) {
                color = R.color.bluecolor;
            } else {
                color = R.color.darkgrey;
            }
            holder.column1TextView.setTextColor(mContext.getResources().getColor(color));
            holder.column2TextView.setTextColor(mContext.getResources().getColor(color));
            holder.column3TextView.setTextColor(mContext.getResources().getColor(color));
            holder.titleTextView.setTextColor(mContext.getResources().getColor(color));
            if (isColorValue()) {
                try {
                    // The raw text is parsed, not the formatted text. For example, "100" against
                    // "120" gives green, "150" against "120" red, and equal values black. Text
                    // that is not a number throws, and the row keeps its base colour.
                    double firstColumnValue = Double.parseDouble(cvdb.getColumnFirstText());
                    double secondColumnValue = Double.parseDouble(cvdb.getColumnSecondText());
                    if (firstColumnValue > secondColumnValue) {
                        holder.column2TextView.setTextColor(mContext.getResources().getColor(R.color.redcolor));
                    } else if (firstColumnValue < secondColumnValue) {
                        holder.column2TextView.setTextColor(mContext.getResources().getColor(R.color.nt_green));
                    } else if (firstColumnValue == secondColumnValue) {
                        holder.column2TextView.setTextColor(mContext.getResources().getColor(R.color.black));
                    }
                } catch (Exception e) {
                }
            }
            // The detail icon is shown per bean; otherwise it is GONE, so it takes no space.
            holder.detailImageView.setVisibility(cvdb.getShowDetailImage() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == 1) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_footer_note, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cardview_report, parent, false);
        }

        return new ItemViewHolder(itemView);
    }

    /**
     * This only affects rows bound after the call, because nothing here refreshes rows already
     * shown.
     */
    public void setColorValue(boolean colorValue) {
        this.colorValue = colorValue;
    }

    /**
     * Setting or clearing the label changes getItemCount by one; this method does not notify the
     * RecyclerView.
     */
    public void setFooterLabel(String footerLabel) {
        this.footerLabel = footerLabel;
    }

    /**
     * Looks up a card's child views once per holder so they can be reused on every rebind; it also
     * wraps the header and footer views.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTextView;
        private TextView column1TextView;
        private TextView column2TextView;
        private TextView column3TextView;
        private ImageView detailImageView;
        private LinearLayout rptcardviewlayout;

        public ItemViewHolder(View itemView) {
            super(itemView);

            titleTextView = (TextView) itemView.findViewById(R.id.titleTextView);
            column1TextView = (TextView) itemView.findViewById(R.id.column1TextView);
            column2TextView = (TextView) itemView.findViewById(R.id.column2TextView);
            column3TextView = (TextView) itemView.findViewById(R.id.column3TextView);
            detailImageView = (ImageView) itemView.findViewById(R.id.detailImageView);
            rptcardviewlayout = itemView.findViewById(R.id.rptcardviewlayout);

        }
    }

}
