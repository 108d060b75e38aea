/*
 * Binds the performance report layout to three variables: a click listener, a performance record
 * and an as-on-date record. Each setter stores its variable, sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings later snapshots and clears the flags, then copies values only
 * from the record whose bit is set into its text views. The eleven click listeners are fixed
 * objects built in the constructor and attached only on a full invalidate. Each listener reports
 * its numeric id to _internalCallbackOnClick, which forwards the click to whichever listener is
 * set at click time. The flag word is read and written under the instance lock.
 */
package com.fennevex.mclientdesk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennevex.mclientdesk.BR;
import com.fennevex.mclientdesk.R;

/**
 * Implements the callback listener interface so the eleven click proxies can route back here by
 * id.
 */
public class FragmentMarsPerfReportBindingImpl extends FragmentMarsPerfReportBinding implements com.fennevex.mclientdesk.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are bound, so mapBindings is given null.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 30 to 63 of the bindings array; mapBindings finds these views by id,
     * while slots 0 to 29 are found through the binding tags the constructor later clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, arrowImage lands in slot 30, which the constructor passes to the base class
        // as its ImageView argument.
        sViewsWithIds.put(R.id.arrowImage, 30);
        sViewsWithIds.put(R.id.marsFilterLayout, 31);
        sViewsWithIds.put(R.id.marsInvStatusGroup, 32);
        sViewsWithIds.put(R.id.marsPerfLiveRBtn, 33);
        sViewsWithIds.put(R.id.marsPerfNonLiveRBtn, 34);
        sViewsWithIds.put(R.id.marsPerfBothRBtn, 35);
        sViewsWithIds.put(R.id.purRedemGroup, 36);
        sViewsWithIds.put(R.id.finYearRBtn, 37);
        sViewsWithIds.put(R.id.periodSpecificRBtn, 38);
        sViewsWithIds.put(R.id.asOnDateRBtn, 39);
        sViewsWithIds.put(R.id.finYearLayout, 40);
        sViewsWithIds.put(R.id.financialYearTextView, 41);
        sViewsWithIds.put(R.id.fromToDateLayout, 42);
        sViewsWithIds.put(R.id.fromDateTextView, 43);
        sViewsWithIds.put(R.id.toDateTextView, 44);
        sViewsWithIds.put(R.id.asOnDateLayout, 45);
        sViewsWithIds.put(R.id.asOnDateTextView, 46);
        sViewsWithIds.put(R.id.separator, 47);
        sViewsWithIds.put(R.id.noMarsPerfRecordTextView, 48);
        sViewsWithIds.put(R.id.marsPerformaceCardView, 49);
        sViewsWithIds.put(R.id.finYearTextView, 50);
        sViewsWithIds.put(R.id.trxnDateLayout, 51);
        sViewsWithIds.put(R.id.inceptionDateValueLabelText, 52);
        sViewsWithIds.put(R.id.closedDateValueLabelText, 53);
        sViewsWithIds.put(R.id.amountLayout, 54);
        sViewsWithIds.put(R.id.amountTextView, 55);
        sViewsWithIds.put(R.id.invValueLabelText, 56);
        sViewsWithIds.put(R.id.totalInvLabelText, 57);
        sViewsWithIds.put(R.id.totalRedemLabelText, 58);
        sViewsWithIds.put(R.id.totalDivLabelText, 59);
        sViewsWithIds.put(R.id.currValueLabelText, 60);
        sViewsWithIds.put(R.id.reBalLabelText, 61);
        sViewsWithIds.put(R.id.asOnDateCardView, 62);
        // The highest slot is 63, which is why mapBindings is asked for 64 slots.
        sViewsWithIds.put(R.id.asOnDateRecordsLayout, 63);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 0 is the root layout; slots 20 to 23 and 25 to 28 are text views with bound values that
     * are held only here, not in the base class.
     */
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final android.widget.TextView mboundView23;
    /**
     * Slots 25 to 28 show the as-on-date record, while 20 to 23 show the annual return, bench
     * name, bench annual return and bench net gain of the performance record.
     */
    @NonNull
    private final android.widget.TextView mboundView25;
    @NonNull
    private final android.widget.TextView mboundView26;
    @NonNull
    private final android.widget.TextView mboundView27;
    @NonNull
    private final android.widget.TextView mboundView28;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Each callback carries a fixed id from 1 to 11, and the id alone tells
     * _internalCallbackOnClick which view was clicked.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback11;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view tree and fills a 64-slot array with the views it finds by
     * tag or by id; the private constructor then unpacks that array.
     */
    public FragmentMarsPerfReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 64, sIncludes, sViewsWithIds));
    }
    private FragmentMarsPerfReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional, so each slot index must stay paired with the base constructor
        // parameter that holds that view. The 0 means no observable fields are tracked, which
        // matches the empty onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.TextView) bindings[55]
            , (android.widget.ImageView) bindings[30]
            , (androidx.cardview.widget.CardView) bindings[62]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RadioButton) bindings[39]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RadioButton) bindings[37]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[41]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[43]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[1]
            , (info.hoang8f.android.segmented.SegmentedGroup) bindings[32]
            , (android.widget.RadioButton) bindings[35]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RadioButton) bindings[33]
            , (android.widget.RadioButton) bindings[34]
            , (android.widget.TextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[49]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RadioButton) bindings[38]
            , (info.hoang8f.android.segmented.SegmentedGroup) bindings[36]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[24]
            , (android.view.View) bindings[47]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[51]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the binding marker that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.TextView) bindings[28];
        this.mboundView28.setTag(null);
        // Base-class views that carry bound values or listeners get their markers cleared too;
        // views found by id had no marker to clear.
        this.asOnDateNotesLabel.setTag(null);
        this.asOnDatePicker.setTag(null);
        this.closedDateValueTextView.setTag(null);
        this.currValueTextView.setTag(null);
        this.finYearPicker.setTag(null);
        this.fromDateLayout.setTag(null);
        this.getMarsPerfReportBtn.setTag(null);
        this.inceptionValueTextView.setTag(null);
        this.investValueTextView.setTag(null);
        this.investorNameTextView.setTag(null);
        this.marsHeaderLayout.setTag(null);
        this.marsPerfInvTextView.setTag(null);
        this.marsPerfPortFolioTextView.setTag(null);
        this.netGainTextView.setTag(null);
        this.pFolioNameTextView.setTag(null);
        this.reBalValueTextView.setTag(null);
        this.readNotesLabel.setTag(null);
        this.toDateLayout.setTag(null);
        this.totalDivValueTextView.setTag(null);
        this.totalInvValueTextView.setTag(null);
        this.totalRedemValueTextView.setTag(null);
        // Attaches this binding to the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // listeners
        mCallback1 = new com.fennevex.mclientdesk.generated.callback.OnClickListener(this, 1);
        // All listeners are created before invalidateAll, so the first binding pass has non-null
        // callbacks to attach.
        mCallback2 = new com.fennevex.mclientdesk.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.fennevex.mclientdesk.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.fennevex.mclientdesk.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.fennevex.mclientdesk.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.fennevex.mclientdesk.generated.callback.OnClickListener(this, 6);
        mCallback7 = new com.fennevex.mclientdesk.generated.callback.OnClickListener(this, 7);
        mCallback8 = new com.fennevex.mclientdesk.generated.callback.OnClickListener(this, 8);
        mCallback9 = new com.fennevex.mclientdesk.generated.callback.OnClickListener(this, 9);
        mCallback10 = new com.fennevex.mclientdesk.generated.callback.OnClickListener(this, 10);
        mCallback11 = new com.fennevex.mclientdesk.generated.callback.OnClickListener(this, 11);
        // Sets the full-rebind bit, so the first pass fills every view and attaches every
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x8 alone makes executeBindings run all three
                // blocks, because both masks 0xa and 0xc include it, so any other bits would add
                // nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means some view still has to be updated; executeBindings resets the word
            // to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false, so the caller can tell the variable does not belong to this
        // layout. A value of the wrong type fails the cast with ClassCastException, while null is
        // passed on to the setter.
        if (BR.viewClick == variableId) {
            setViewClick((com.fennevex.mclientdesk.common.CustomViewClickListener) variable);
        }
        else if (BR.marsPerformance == variableId) {
            setMarsPerformance((com.fennevex.mclientdesk.object.mars.MarsPerfData) variable);
        }
        else if (BR.asOnDateDataBean == variableId) {
            setAsOnDateDataBean((com.fennevex.mclientdesk.object.mars.AsOnDateDataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewClick(@Nullable com.fennevex.mclientdesk.common.CustomViewClickListener ViewClick) {
        this.mViewClick = ViewClick;
        synchronized(this) {
            // No executeBindings block tests bit 0x1. A new listener still takes effect because
            // the click path reads mViewClick when a click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewClick);
        // requestRebind schedules executeBindings instead of running it now, so several setter
        // calls in a row are applied in one pass.
        super.requestRebind();
    }
    @Override
    public void setMarsPerformance(@Nullable com.fennevex.mclientdesk.object.mars.MarsPerfData MarsPerformance) {
        this.mMarsPerformance = MarsPerformance;
        synchronized(this) {
            // Bit 0x2 selects the performance block. With the flags at exactly 0x2, 0x2 & 0xa is
            // nonzero and 0x2 & 0xc is zero, so only the report views change.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.marsPerformance);
        super.requestRebind();
    }
    @Override
    public void setAsOnDateDataBean(@Nullable com.fennevex.mclientdesk.object.mars.AsOnDateDataBean AsOnDateDataBean) {
        this.mAsOnDateDataBean = AsOnDateDataBean;
        synchronized(this) {
            // Bit 0x4 selects the as-on-date block: 0x4 & 0xc is nonzero and 0x4 & 0xa is zero.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.asOnDateDataBean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every field change is reported as not handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags in one locked step means a setter called during this
            // pass sets bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals, so a setter on another thread cannot swap a
        // record halfway through the pass.
        com.fennevex.mclientdesk.object.mars.MarsPerfData marsPerformance = mMarsPerformance;
        com.fennevex.mclientdesk.object.mars.AsOnDateDataBean asOnDateDataBean = mAsOnDateDataBean;
        // Every value starts as null, so a null record still reaches the setters below and its
        // views are passed null instead of being skipped.
        java.lang.String marsPerformanceInvestorName = null;
        java.lang.String marsPerformancePortfolioName = null;
        java.lang.String marsPerformanceInceptionDate = null;
        java.lang.String marsPerformanceClosedDate = null;
        java.lang.String marsPerformanceBenchName = null;
        java.lang.String marsPerformanceInvValue = null;
        java.lang.String marsPerformanceTotalInv = null;
        java.lang.String marsPerformanceTotalRed = null;
        java.lang.String marsPerformanceTotalDivi = null;
        java.lang.String marsPerformanceCurrentValue = null;
        java.lang.String marsPerformanceNetGain = null;
        java.lang.String marsPerformanceRebalRatio = null;
        java.lang.String marsPerformanceAnnualReturn = null;
        java.lang.String marsPerformanceBenchAnnualReturn = null;
        java.lang.String marsPerformanceBenchNetGain = null;
        java.lang.String asOnDateDataBeanInvestorName = null;
        java.lang.String asOnDateDataBeanPortfolioName = null;
        java.lang.String asOnDateDataBeanBenchName = null;
        java.lang.String asOnDateDataBeanAsOnDate = null;

        // 0xa is the performance bit 0x2 plus the full-rebind bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {



                // A null performance record leaves all fifteen of its values null.
                if (marsPerformance != null) {
                    // read marsPerformance.investorName
                    marsPerformanceInvestorName = marsPerformance.getInvestorName();
                    // read marsPerformance.portfolioName
                    marsPerformancePortfolioName = marsPerformance.getPortfolioName();
                    // read marsPerformance.inceptionDate
                    marsPerformanceInceptionDate = marsPerformance.getInceptionDate();
                    // read marsPerformance.closedDate
                    marsPerformanceClosedDate = marsPerformance.getClosedDate();
                    // read marsPerformance.benchName
                    marsPerformanceBenchName = marsPerformance.getBenchName();
                    // read marsPerformance.invValue
                    marsPerformanceInvValue = marsPerformance.getInvValue();
                    // read marsPerformance.totalInv
                    marsPerformanceTotalInv = marsPerformance.getTotalInv();
                    // read marsPerformance.totalRed
                    marsPerformanceTotalRed = marsPerformance.getTotalRed();
                    // read marsPerformance.totalDivi
                    marsPerformanceTotalDivi = marsPerformance.getTotalDivi();
                    // read marsPerformance.currentValue
                    marsPerformanceCurrentValue = marsPerformance.getCurrentValue();
                    // read marsPerformance.netGain
                    marsPerformanceNetGain = marsPerformance.getNetGain();
                    // read marsPerformance.rebalRatio
                    marsPerformanceRebalRatio = marsPerformance.getRebalRatio();
                    // read marsPerformance.annualReturn
                    marsPerformanceAnnualReturn = marsPerformance.getAnnualReturn();
                    // read marsPerformance.benchAnnualReturn
                    marsPerformanceBenchAnnualReturn = marsPerformance.getBenchAnnualReturn();
                    // read marsPerformance.benchNetGain
                    marsPerformanceBenchNetGain = marsPerformance.getBenchNetGain();
                }
        }
        // 0xc is the as-on-date bit 0x4 plus the full-rebind bit 0x8.
        if ((dirtyFlags & 0xcL) != 0) {



                // A null as-on-date record leaves all four of its values null.
                if (asOnDateDataBean != null) {
                    // read asOnDateDataBean.investorName
                    asOnDateDataBeanInvestorName = asOnDateDataBean.getInvestorName();
                    // read asOnDateDataBean.portfolioName
                    asOnDateDataBeanPortfolioName = asOnDateDataBean.getPortfolioName();
                    // read asOnDateDataBean.benchName
                    asOnDateDataBeanBenchName = asOnDateDataBean.getBenchName();
                    // read asOnDateDataBean.asOnDate
                    asOnDateDataBeanAsOnDate = asOnDateDataBean.getAsOnDate();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            // Plain strings go through the library text adapter; the amount fields further down go
            // through static helpers on MarsPerfData.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.investorNameTextView, marsPerformanceInvestorName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pFolioNameTextView, marsPerformancePortfolioName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inceptionValueTextView, marsPerformanceInceptionDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.closedDateValueTextView, marsPerformanceClosedDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, marsPerformanceBenchName);
            // the number helpers format the values; a null report clears them like the text fields
            com.fennevex.mclientdesk.object.mars.MarsPerfData.setFormattedText(this.investValueTextView, marsPerformanceInvValue);
            com.fennevex.mclientdesk.object.mars.MarsPerfData.setFormattedText(this.totalInvValueTextView, marsPerformanceTotalInv);
            com.fennevex.mclientdesk.object.mars.MarsPerfData.setFormattedText(this.totalRedemValueTextView, marsPerformanceTotalRed);
            com.fennevex.mclientdesk.object.mars.MarsPerfData.setFormattedText(this.totalDivValueTextView, marsPerformanceTotalDivi);
            com.fennevex.mclientdesk.object.mars.MarsPerfData.setFormattedText(this.currValueTextView, marsPerformanceCurrentValue);
            com.fennevex.mclientdesk.object.mars.MarsPerfData.setFormattedText(this.netGainTextView, marsPerformanceNetGain);
            // The rebalance ratio uses the underline helper, and this same view is the click
            // target for callback 9, which hands the record to the listener.
            com.fennevex.mclientdesk.object.mars.MarsPerfData.setUnderLinedText(this.reBalValueTextView, marsPerformanceRebalRatio);
            // Both annual return values use the percent helper; the other amounts use the
            // formatting helper.
            com.fennevex.mclientdesk.object.mars.MarsPerfData.setPercentText(this.mboundView20, marsPerformanceAnnualReturn);
            com.fennevex.mclientdesk.object.mars.MarsPerfData.setPercentText(this.mboundView22, marsPerformanceBenchAnnualReturn);
            com.fennevex.mclientdesk.object.mars.MarsPerfData.setFormattedText(this.mboundView23, marsPerformanceBenchNetGain);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // These four views show the as-on-date record's fields one to one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView25, asOnDateDataBeanInvestorName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView26, asOnDateDataBeanPortfolioName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView27, asOnDateDataBeanBenchName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView28, asOnDateDataBeanAsOnDate);
        }
        // Listeners are fixed objects, so they are attached only on a full invalidate, and a
        // variable change never re-attaches them.
        if ((dirtyFlags & 0x8L) != 0) {
            // Callback ids by view: 1 the header, 2 and 3 the investor and portfolio text, 4 to 7
            // the year and date pickers and layouts, 8 the report button, 9 the rebalance value,
            // 10 and 11 the notes labels.
            this.asOnDateNotesLabel.setOnClickListener(mCallback11);
            this.asOnDatePicker.setOnClickListener(mCallback7);
            this.finYearPicker.setOnClickListener(mCallback4);
            this.fromDateLayout.setOnClickListener(mCallback5);
            this.getMarsPerfReportBtn.setOnClickListener(mCallback8);
            this.marsHeaderLayout.setOnClickListener(mCallback1);
            this.marsPerfInvTextView.setOnClickListener(mCallback2);
            this.marsPerfPortFolioTextView.setOnClickListener(mCallback3);
            this.reBalValueTextView.setOnClickListener(mCallback9);
            this.readNotesLabel.setOnClickListener(mCallback10);
            this.toDateLayout.setOnClickListener(mCallback6);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewClick
        com.fennevex.mclientdesk.common.CustomViewClickListener viewClick = mViewClick;
        // marsPerformance
        com.fennevex.mclientdesk.object.mars.MarsPerfData marsPerformance = mMarsPerformance;

        // With no listener set, every click is dropped without any effect.
        if (viewClick == null) {
            return;
        }
        switch(sourceId) {
            // Id 9 is the rebalance value view. It also receives the current performance record,
            // which is null if none has been set.
            case 9: {
                viewClick.onRebalanceClick(callbackArg_0, marsPerformance);
                break;
            }
            // Every other id is forwarded with only the clicked view, so the listener has to tell
            // those views apart itself.
            default: {
                viewClick.onViewClick(callbackArg_0);
                break;
            }
        }
    }
}
