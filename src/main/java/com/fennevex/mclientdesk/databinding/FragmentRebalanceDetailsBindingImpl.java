/*
 * Binds a rebalance-details layout to a MarsPerfData bean and a click handler. The bean's investor
 * and portfolio names go into two text views, and a notes label gets underlined resource text and
 * one click listener. Setters record changes as bits in mDirtyFlags (0x1 for the bean, 0x2 for the
 * handler, 0x4 for a full rebind) and request a rebind. executeBindings then clears the bits and
 * updates only the views whose bits were set. A click on the label goes to the handler held at
 * click time.
 */
package com.fennevex.mclientdesk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennevex.mclientdesk.BR;
import com.fennevex.mclientdesk.R;

public class FragmentRebalanceDetailsBindingImpl extends FragmentRebalanceDetailsBinding implements com.fennevex.mclientdesk.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only one view is mapped by id, to slot 4; slots 0 to 3 hold the views whose tags the
     * constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.reBalanceDetailsLayout, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback22;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentRebalanceDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has five slots, indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentRebalanceDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.readNotesLabel.setTag(null);
        setRootTag(root);
        // listeners
        mCallback22 = new com.fennevex.mclientdesk.generated.callback.OnClickListener(this, 1);
        // Replaces the initial -1 with 0x4, so the first pass sets both texts, underlines the
        // label and attaches its listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Two variable ids are handled; any other id changes nothing and makes this return false.
        if (BR.viewClick == variableId) {
            setViewClick((com.fennevex.mclientdesk.common.CustomViewClickListener) variable);
        }
        else if (BR.marsPerformanceBean == variableId) {
            setMarsPerformanceBean((com.fennevex.mclientdesk.object.mars.MarsPerfData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewClick(@Nullable com.fennevex.mclientdesk.common.CustomViewClickListener ViewClick) {
        // executeBindings never tests bit 0x2, so a new handler takes effect only through the
        // field read in _internalCallbackOnClick.
        this.mViewClick = ViewClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewClick);
        super.requestRebind();
    }
    @Override
    public void setMarsPerformanceBean(@Nullable com.fennevex.mclientdesk.object.mars.MarsPerfData MarsPerformanceBean) {
        // Bit 0x1 makes the next pass re-read both names. A null bean leaves both locals null, and
        // those nulls are written into the views.
        this.mMarsPerformanceBean = MarsPerformanceBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.marsPerformanceBean);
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fennevex.mclientdesk.object.mars.MarsPerfData marsPerformanceBean = mMarsPerformanceBean;
        java.lang.String marsPerformanceBeanPortfolioName = null;
        java.lang.String marsPerformanceBeanInvestorName = null;

        // 0x5 combines the bean bit and the full-rebind bit. Example: after setMarsPerformanceBean
        // alone the flags are 0x1, so 0x1 & 0x5 is 1 and the names refresh, while 0x1 & 0x4 is 0
        // and the listener is left alone.
        if ((dirtyFlags & 0x5L) != 0) {



                if (marsPerformanceBean != null) {
                    // read marsPerformanceBean.portfolioName
                    marsPerformanceBeanPortfolioName = marsPerformanceBean.getPortfolioName();
                    // read marsPerformanceBean.investorName
                    marsPerformanceBeanInvestorName = marsPerformanceBean.getInvestorName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, marsPerformanceBeanInvestorName);
            // The portfolio name is written through the static MarsPerfData.setUnderLinedText
            // rather than the plain setText adapter used for the investor name.
            com.fennevex.mclientdesk.object.mars.MarsPerfData.setUnderLinedText(this.mboundView2, marsPerformanceBeanPortfolioName);
        }
        // Runs only on the first pass or after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            this.readNotesLabel.setOnClickListener(mCallback22);
            com.fennevex.mclientdesk.object.mars.MarsPerfData.setUnderLinedText(this.readNotesLabel, this.readNotesLabel.getResources().getString(R.string.read_notes_string));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewClick != null
        boolean viewClickJavaLangObjectNull = false;
        // viewClick
        com.fennevex.mclientdesk.common.CustomViewClickListener viewClick = mViewClick;



        // With only one listener there is no switch on the source id; any click on the label is
        // forwarded when a handler is set.
        viewClickJavaLangObjectNull = (viewClick) != (null);
        if (viewClickJavaLangObjectNull) {



            viewClick.onViewClick(callbackArg_0);
        }
    }
}
