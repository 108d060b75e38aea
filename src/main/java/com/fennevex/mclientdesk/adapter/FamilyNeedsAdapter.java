/*
 * Shows one card per family need followed by a single totals card. Whether anything appears
 * depends on the totals list: when it is non-empty the count is the number of needs plus one,
 * otherwise it is zero even if there are needs. The last position is the totals card and reads
 * only the first totals bean. Need cards alternate background colours, fill text and status from
 * the bean, set a progress bar, move a target marker depending on whether the projection passes
 * the target, and load a logo through Glide or fall back to a placeholder chosen by need type.
 */
package com.fennevex.mclientdesk.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.common.Constants;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.gcm.GlideConfiguration;
import com.fennevex.mclientdesk.object.FamilyNeedDataBean;
import com.fennevex.mclientdesk.object.TotalValDataBean;

import java.util.ArrayList;

public class FamilyNeedsAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Raw lists: need items are cast to FamilyNeedDataBean, and only index 0 of the totals list is
     * read, cast to TotalValDataBean.
     */
    private ArrayList mFamilyNeedsList, mTotalDataList;

    public FamilyNeedsAdapter(Context context, ArrayList familyNeedsList, ArrayList totalDataList) {
        this.mContext = context;
        this.mFamilyNeedsList = familyNeedsList;
        this.mTotalDataList = totalDataList;
    }

    @Override
    public int getItemCount() {
        // Example: 4 needs and 1 totals bean give 5 items, with positions 0 to 3 as need cards and
        // 4 as the totals card. 4 needs with an empty totals list give 0 items.
        if (mTotalDataList.size() > 0) {
            return mFamilyNeedsList.size() + 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder returns an ItemViewHolder for both view types.
        onBindViewHolder((ItemViewHolder) holder, position);
    }

    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        switch (holder.getItemViewType()) {
            case 0: {
                // Even positions get naval_blue and odd positions get semi_grey, so position 0 is
                // blue and position 1 is grey.
                if ((position % 2) == 0) {
                    holder.mainCardLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.naval_blue));
                } else {
                    holder.mainCardLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.semi_grey));
                }
                // The totals card comes last, so a need card's position is also its index in the
                // needs list.
                FamilyNeedDataBean bean = (FamilyNeedDataBean) mFamilyNeedsList.get(position);

                holder.needTitleText.setText(bean.getNeedTitle());
                holder.companyNameText.setText(bean.getCompanyName());
                holder.timeRemainingText.setText(bean.getTimeRemaining());
                holder.curStatusText.setText(Html.fromHtml(Utils.getStatus(bean.getStatus())));
                // Target and current values are shown as the bean's strings with a rupee sign in
                // front, without number formatting here.
                holder.targetValueText.setText("\u20B9 " + bean.getTarget());
                holder.currValueText.setText("\u20B9 " + bean.getInvCurValue());
                holder.targetLabelText.setText("Target (" + bean.getTargetMonthYear() + ")");
                holder.statusImage.setImageResource(Utils.getStatusImg(bean.getStatus()));
                holder.progressBar.setProgress(Utils.getProjValue(bean.getProjectedBar(), bean.getTarBar()));
                // Both branches build new layout params from the marker's current ones on every
                // bind, so a recycled holder does not keep rules left by another need. When the
                // projection is ahead, the right and end alignments are cleared (an anchor of 0
                // removes a rule) and the marker is aligned to the start of the visible gap view
                // with zero margins. Otherwise the gap view is hidden and the marker is pinned to
                // the parent's right and end edge with a -1 left margin.
                if (bean.getProjectedBar() > bean.getTarBar()) {
                    holder.gapInProgressView.setVisibility(View.VISIBLE);
                    ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(holder.targetView.getLayoutParams());
                    marginParams.setMargins(0, 0, 0, 0);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(marginParams);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, 0);
                    layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.gap_in_progressview);
                    layoutParams.addRule(RelativeLayout.ALIGN_START, R.id.gap_in_progressview);
                    holder.targetView.setLayoutParams(layoutParams);
                } else {
                    holder.gapInProgressView.setVisibility(View.GONE);
                    ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(holder.targetView.getLayoutParams());
                    marginParams.setMargins(-1, 0, 0, 0);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(marginParams);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    holder.targetView.setLayoutParams(layoutParams);
                }

                // Registers the components from GlideConfiguration with the app's Glide instance
                // before the logo load below.
                GlideConfiguration glideConfiguration = new GlideConfiguration();
                glideConfiguration.registerComponents(mContext, Glide.get(mContext));

                // A null or empty logo name shows the placeholder for the need type. Otherwise the
                // image loads from Constants.UPLOADED_IMAGE_URL plus the name, shows the same
                // placeholder while loading, and caches both the original and transformed data on
                // disk.
                if (TextUtils.isEmpty(bean.getUploadedLogo())) {
                    holder.needImageView.setImageResource(Utils.getPlaceHolderImage(bean.getNeedTypeId()));
                } else {
                    Glide.with(mContext)
                            .load(Constants.UPLOADED_IMAGE_URL + bean.getUploadedLogo())
                            .placeholder(Utils.getPlaceHolderImage(bean.getNeedTypeId()))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(holder.needImageView);
                    // Clips the loaded image to the view's outline.
                    holder.needImageView.setClipToOutline(true);
                }
                break;
            }

            case 1: {
                TotalValDataBean bean = (TotalValDataBean) mTotalDataList.get(0);
                holder.mappedInvText.setText("\u20B9 " + bean.getMappedInv());
                holder.unMappedInvText.setText("\u20B9 " + bean.getUnMappedInv());

                double monthlyVal = 0;
                // An empty or "NIL" value (in any case) is shown as it is. Otherwise commas are
                // removed and the value is parsed: "1,500" becomes 1500 and shows as "₹ 1,500",
                // while "0" shows as "NIL". Any other non-numeric text makes parseDouble throw.
                if (!TextUtils.isEmpty(bean.getAddSip()) && !"NIL".equalsIgnoreCase(bean.getAddSip())) {
                    monthlyVal = Double.parseDouble(bean.getAddSip().replace(",", ""));
                    if (monthlyVal <= 0) {
                        holder.monthlySIPText.setText("NIL");
                    } else {
                        holder.monthlySIPText.setText("\u20B9 " + bean.getAddSip());
                    }
                } else {
                    holder.monthlySIPText.setText(bean.getAddSip());
                }

                double lumpsumVal = 0;
                // Same rule as the SIP value, applied to the additional lumpsum.
                if (!TextUtils.isEmpty(bean.getAddLumpsum()) && !("NIL").equalsIgnoreCase(bean.getAddLumpsum())) {
                    lumpsumVal = Double.parseDouble(bean.getAddLumpsum().replace(",", ""));
                    if (lumpsumVal <= 0) {
                        holder.addLumpsumReqText.setText("NIL");
                    } else {
                        holder.addLumpsumReqText.setText("\u20B9 " + bean.getAddLumpsum());
                    }
                } else {
                    holder.addLumpsumReqText.setText(bean.getAddLumpsum());
                }
                break;
            }
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.familyneed_total_cell, parent, false);
                return new ItemViewHolder(view);
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.familyneeds_cell, parent, false);
                return new ItemViewHolder(view);
        }
    }

    /**
     * One holder serves both layouts. Fields whose ids are missing from the inflated layout stay
     * null, and bind only touches the fields for the holder's view type.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mainCardLayout;
        private ImageView needImageView, statusImage;
        private TextView needTitleText, companyNameText, timeRemainingText,
                curStatusText, targetLabelText, targetValueText, currValueText,
                mappedInvText, unMappedInvText, monthlySIPText, addLumpsumReqText;
        private ProgressBar progressBar;
        private View targetView, gapInProgressView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mainCardLayout = (RelativeLayout) itemView.findViewById(R.id.mainCardLayout);
            needImageView = (ImageView) itemView.findViewById(R.id.needImageView);
            statusImage = (ImageView) itemView.findViewById(R.id.statusImage);
            needTitleText = (TextView) itemView.findViewById(R.id.needTitleText);
            companyNameText = (TextView) itemView.findViewById(R.id.companyNameText);
            timeRemainingText = (TextView) itemView.findViewById(R.id.timeRemainingText);
            curStatusText = (TextView) itemView.findViewById(R.id.currentStatusText);
            targetLabelText = (TextView) itemView.findViewById(R.id.targetLabelText);
            targetValueText = (TextView) itemView.findViewById(R.id.targetValueText);
            currValueText = (TextView) itemView.findViewById(R.id.currValueText);
            mappedInvText = (TextView) itemView.findViewById(R.id.mappedInvText);
            monthlySIPText = (TextView) itemView.findViewById(R.id.monthlySIPText);
            unMappedInvText = (TextView) itemView.findViewById(R.id.unMappedInvText);
            addLumpsumReqText = (TextView) itemView.findViewById(R.id.addLumpsumReqText);
            progressBar = (ProgressBar) itemView.findViewById(R.id.need_progress);
            targetView = itemView.findViewById(R.id.target_view);
            gapInProgressView = itemView.findViewById(R.id.gap_in_progressview);
        }
    }
}
