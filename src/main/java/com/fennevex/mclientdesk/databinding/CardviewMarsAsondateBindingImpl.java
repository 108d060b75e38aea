/*
 * Shows a MarsPerfData object's names in the card's text views. The setter stores the variable,
 * sets a dirty bit and requests a rebind. executeBindings then takes and clears the bits under the
 * object lock and, if bit 0x1 or 0x4 is set, reads the names and writes them to the views. The
 * constructor finds seven views and forces a full first bind.
 */
package com.fennevex.mclientdesk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennevex.mclientdesk.BR;
import com.fennevex.mclientdesk.R;

public class CardviewMarsAsondateBindingImpl extends CardviewMarsAsondateBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.asOnDateRecordsLayout, 5);
        sViewsWithIds.put(R.id.readNotesLabel, 6);
    }

    public CardviewMarsAsondateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a seven-slot array from the view tree, and the private constructor
        // casts it slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private CardviewMarsAsondateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.asOnDateTextView.setTag(null);
        this.benchNameAsOnTextView.setTag(null);
        this.investorNameTextView.setTag(null);
        this.marsPerformaceCardView.setTag(null);
        this.pFolioNameTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is outside the data bit but inside the 0x5 mask, so a full invalidation
                // rewrites every text even if the variable is unchanged.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id, which tells the caller that this layout has no such
        // variable.
        if (BR.marsPerformance == variableId) {
            setMarsPerformance((com.fennevex.mclientdesk.object.mars.MarsPerfData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMarsPerformance(@Nullable com.fennevex.mclientdesk.object.mars.MarsPerfData MarsPerformance) {
        this.mMarsPerformance = MarsPerformance;
        synchronized(this) {
            // 0x1 & 0x5 = 0x1, which is nonzero, so the next executeBindings pass rewrites the
            // texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.marsPerformance);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the flags together, so a setter racing with this bind sets fresh bits
        // for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String marsPerformanceGetPortfolioName = null;
        java.lang.String marsPerformanceGetInvestorName = null;
        com.fennevex.mclientdesk.object.mars.MarsPerfData marsPerformance = mMarsPerformance;
        java.lang.String marsPerformanceGetBenchName = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null variable the names stay null, so the text views are set to null.
                if (marsPerformance != null) {
                    // read marsPerformance.portfolioName
                    marsPerformanceGetPortfolioName = marsPerformance.getPortfolioName();
                    // read marsPerformance.investorName
                    marsPerformanceGetInvestorName = marsPerformance.getInvestorName();
                    // read marsPerformance.benchName
                    marsPerformanceGetBenchName = marsPerformance.getBenchName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.asOnDateTextView, marsPerformanceGetBenchName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.benchNameAsOnTextView, marsPerformanceGetBenchName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.investorNameTextView, marsPerformanceGetInvestorName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pFolioNameTextView, marsPerformanceGetPortfolioName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
