/*
 * Binds a performance-report fragment layout to a click handler. It finds the layout's views, then
 * on the first binding pass gives each of ten clickable views its own listener and underlines the
 * notes label. Each listener carries a numeric source id and sends clicks back through
 * _internalCallbackOnClick, which hands the clicked view to whichever CustomViewClickListener is
 * stored at that moment. mDirtyFlags is guarded by synchronizing on this: setters and
 * invalidateAll set bits and request a rebind, and executeBindings takes and clears the bits
 * before acting on them. Changing the handler never requires re-attaching listeners, because the
 * handler is read at click time.
 */
package com.fennevex.mclientdesk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennevex.mclientdesk.BR;
import com.fennevex.mclientdesk.R;

public class FragmentPmsPerformanceReportBindingImpl extends FragmentPmsPerformanceReportBinding implements com.fennevex.mclientdesk.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views without binding expressions to their slots in the bindings array, here
     * 11 through 37. Slots 0 to 10 hold the views whose tags the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.arrowImage, 11);
        sViewsWithIds.put(R.id.pmsPerfFilterLayout, 12);
        sViewsWithIds.put(R.id.purInvStatusGroup, 13);
        sViewsWithIds.put(R.id.pmsPerfLiveRBtn, 14);
        sViewsWithIds.put(R.id.pmsPerfNonLiveRBtn, 15);
        sViewsWithIds.put(R.id.pmsPerfBothRBtn, 16);
        sViewsWithIds.put(R.id.purRedemGroup, 17);
        sViewsWithIds.put(R.id.pmsPerfinYearRBtn, 18);
        sViewsWithIds.put(R.id.pmsPerfperiodSpecificRBtn, 19);
        sViewsWithIds.put(R.id.fromToDateLayout, 20);
        sViewsWithIds.put(R.id.fromDateTextView, 21);
        sViewsWithIds.put(R.id.toDateTextView, 22);
        sViewsWithIds.put(R.id.asOnDateLayout, 23);
        sViewsWithIds.put(R.id.asOnDateTextView, 24);
        sViewsWithIds.put(R.id.finYearLayout, 25);
        sViewsWithIds.put(R.id.financialYearTextView, 26);
        sViewsWithIds.put(R.id.benchMarkSegment, 27);
        sViewsWithIds.put(R.id.segment_benchmarks, 28);
        sViewsWithIds.put(R.id.segment_none_benchmark, 29);
        sViewsWithIds.put(R.id.segment_other_benchmark, 31);
        sViewsWithIds.put(R.id.segment_portfolio_benchmark, 30);
        sViewsWithIds.put(R.id.other_benchmarks_view, 32);
        sViewsWithIds.put(R.id.separator, 33);
        sViewsWithIds.put(R.id.noPmsPerfRecordTextView, 34);
        sViewsWithIds.put(R.id.textViewDisplayHeader, 35);
        sViewsWithIds.put(R.id.progressBar, 36);
        sViewsWithIds.put(R.id.recyclerPerformance, 37);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Each callback gets its own source id in the constructor, and the field number does not match
     * that id. For example, mCallback20 carries id 9 and mCallback12 carries id 1.
     */
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback18;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills an array of 38 slots, indices 0 to 37, which the
     * private constructor casts to typed view fields.
     */
    public FragmentPmsPerformanceReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private FragmentPmsPerformanceReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view arguments are positional, so each slot index must hold a view of the type cast
        // here. A mismatch throws ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.Button) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioButton) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[36]
            , (info.hoang8f.android.segmented.SegmentedGroup) bindings[13]
            , (info.hoang8f.android.segmented.SegmentedGroup) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[37]
            , (info.hoang8f.android.segmented.SegmentedGroup) bindings[28]
            , (android.widget.RadioButton) bindings[29]
            , (android.widget.RadioButton) bindings[31]
            , (android.widget.RadioButton) bindings[30]
            , (android.view.View) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[22]
            );
        // The tags these views carried for lookup are cleared now that each view is held in a
        // field.
        this.asOnDateNotesLabel.setTag(null);
        this.asOnDatePicker.setTag(null);
        this.benchmarkPrefTextView.setTag(null);
        this.finYearPicker.setTag(null);
        this.fromDateLayout.setTag(null);
        this.getPMSPerfReportBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pmsPerfHeaderLayout.setTag(null);
        this.pmsPerfInvTextView.setTag(null);
        this.pmsStrategyTextView.setTag(null);
        this.toDateLayout.setTag(null);
        // Stores this binding on the root view so the binding can later be retrieved from the
        // view.
        setRootTag(root);
        // listeners
        mCallback15 = new com.fennevex.mclientdesk.generated.callback.OnClickListener(this, 4);
        // Source ids 1 to 10 are the values _internalCallbackOnClick switches on. The id, not the
        // field name, links a view's listener to its case.
        mCallback19 = new com.fennevex.mclientdesk.generated.callback.OnClickListener(this, 8);
        mCallback16 = new com.fennevex.mclientdesk.generated.callback.OnClickListener(this, 5);
        mCallback12 = new com.fennevex.mclientdesk.generated.callback.OnClickListener(this, 1);
        mCallback17 = new com.fennevex.mclientdesk.generated.callback.OnClickListener(this, 6);
        mCallback13 = new com.fennevex.mclientdesk.generated.callback.OnClickListener(this, 2);
        mCallback21 = new com.fennevex.mclientdesk.generated.callback.OnClickListener(this, 10);
        mCallback20 = new com.fennevex.mclientdesk.generated.callback.OnClickListener(this, 9);
        mCallback14 = new com.fennevex.mclientdesk.generated.callback.OnClickListener(this, 3);
        mCallback18 = new com.fennevex.mclientdesk.generated.callback.OnClickListener(this, 7);
        // Replaces the initial -1 flag value with 0x8, so the first executeBindings attaches all
        // the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit executeBindings tests, and it means a full rebind.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending work until executeBindings clears it, including
            // the 0x1 left by setViewClick.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for the two variable ids handled here; any other id changes nothing and
     * returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewClick == variableId) {
            setViewClick((com.fennevex.mclientdesk.common.CustomViewClickListener) variable);
        }
        else if (BR.textUtils == variableId) {
            setTextUtils((com.fennevex.mclientdesk.common.CustomTextUtils) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the handler and sets bit 0x1. Because listeners are re-attached only on 0x8, the new
     * handler takes effect through the field read at click time. Example: a handler set after the
     * first pass leaves the flags at 0x1, and 0x1 & 0x8 is 0, so no setOnClickListener call runs.
     */
    public void setViewClick(@Nullable com.fennevex.mclientdesk.common.CustomViewClickListener ViewClick) {
        this.mViewClick = ViewClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewClick);
        super.requestRebind();
    }
    /**
     * Stores the value without setting a dirty bit or requesting a rebind, unlike setViewClick.
     */
    public void setTextUtils(@Nullable com.fennevex.mclientdesk.common.CustomTextUtils TextUtils) {
        this.mTextUtils = TextUtils;
    }

    /**
     * No observable fields are tracked, so the empty switch always reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A setter that runs while binding is in
        // progress sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs on the first pass and after any invalidateAll. Example: the constructor leaves 0x8,
        // and 0x8 & 0x8 is nonzero, so all ten listeners attach once.
        if ((dirtyFlags & 0x8L) != 0) {
            this.asOnDateNotesLabel.setOnClickListener(mCallback21);
            // The label text comes from a string resource passed through
            // CustomTextUtils.setUnderLinedText, so it is rewritten on every full rebind.
            com.fennevex.mclientdesk.common.CustomTextUtils.setUnderLinedText(this.asOnDateNotesLabel, this.asOnDateNotesLabel.getResources().getString(R.string.read_notes_string));
            this.asOnDatePicker.setOnClickListener(mCallback17);
            this.benchmarkPrefTextView.setOnClickListener(mCallback19);
            this.finYearPicker.setOnClickListener(mCallback18);
            this.fromDateLayout.setOnClickListener(mCallback15);
            this.getPMSPerfReportBtn.setOnClickListener(mCallback20);
            this.pmsPerfHeaderLayout.setOnClickListener(mCallback12);
            this.pmsPerfInvTextView.setOnClickListener(mCallback13);
            this.pmsStrategyTextView.setOnClickListener(mCallback14);
            this.toDateLayout.setOnClickListener(mCallback16);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewClick
        com.fennevex.mclientdesk.common.CustomViewClickListener viewClick = mViewClick;

        // Every case does the same thing: if a handler is set, the clicked view is passed to it.
        // Ids outside 1 to 10 match no case and do nothing, and the handler tells views apart only
        // by the View argument. Example: tapping getPMSPerfReportBtn fires mCallback20, which was
        // built with id 9, so case 9 forwards the button.
        switch(sourceId) {
            case 4: {
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;
                // viewClick

                viewClickJavaLangObjectNull = (viewClick) != (null);
                // The null test and the call use the same local copy. A setViewClick(null) on
                // another thread after that read cannot make this call throw.
                if (viewClickJavaLangObjectNull) {



                    viewClick.onViewClick(callbackArg_0);
                }
                break;
            }
            // Id 8 belongs to benchmarkPrefTextView.
            case 8: {
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;
                // viewClick

                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {



                    viewClick.onViewClick(callbackArg_0);
                }
                break;
            }
            // Id 5 belongs to toDateLayout.
            case 5: {
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;
                // viewClick

                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {



                    viewClick.onViewClick(callbackArg_0);
                }
                break;
            }
            // Id 1 belongs to pmsPerfHeaderLayout.
            case 1: {
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;
                // viewClick

                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {



                    viewClick.onViewClick(callbackArg_0);
                }
                break;
            }
            // Id 6 belongs to asOnDatePicker.
            case 6: {
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;
                // viewClick

                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {



                    viewClick.onViewClick(callbackArg_0);
                }
                break;
            }
            // Id 2 belongs to pmsPerfInvTextView.
            case 2: {
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;
                // viewClick

                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {



                    viewClick.onViewClick(callbackArg_0);
                }
                break;
            }
            // Id 10 belongs to asOnDateNotesLabel, the underlined label.
            case 10: {
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;
                // viewClick

                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {



                    viewClick.onViewClick(callbackArg_0);
                }
                break;
            }
            // Id 9 belongs to getPMSPerfReportBtn.
            case 9: {
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;
                // viewClick

                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {



                    viewClick.onViewClick(callbackArg_0);
                }
                break;
            }
            // Id 3 belongs to pmsStrategyTextView.
            case 3: {
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;
                // viewClick

                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {



                    viewClick.onViewClick(callbackArg_0);
                }
                break;
            }
            // Id 7 belongs to finYearPicker, the last of the ten ids.
            case 7: {
                // viewClick != null
                boolean viewClickJavaLangObjectNull = false;
                // viewClick

                viewClickJavaLangObjectNull = (viewClick) != (null);
                if (viewClickJavaLangObjectNull) {



                    viewClick.onViewClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
