/*
 * Resolves the row layout's views from the inflated root and hands them to
 * RowPmsPerformanceReportBinding. The static table maps each view id to a slot in the array that
 * mapBindings fills. The private constructor then casts those slots by position into the parent's
 * fields, and slot 0 holds the root LinearLayout. There are no variables or observed fields, so a
 * rebind only clears the dirty flag, and the row's text has to be set from outside this binding.
 */
package com.fennevex.mclientdesk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennevex.mclientdesk.R;

public class RowPmsPerformanceReportBindingImpl extends RowPmsPerformanceReportBinding  {

    /**
     * The layout includes no other layouts, so mapBindings receives null here.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here must agree with the indexes cast in the private constructor. A slot that
     * is reused or skipped leaves a field null or wrongly typed.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.parentLinearContainer, 1);
        sViewsWithIds.put(R.id.textView_strategyName_label, 2);
        sViewsWithIds.put(R.id.textView_strategyName, 3);
        sViewsWithIds.put(R.id.textView_annReturn, 4);
        sViewsWithIds.put(R.id.textView_invAmt_value, 5);
        sViewsWithIds.put(R.id.textView_investments_value, 6);
        sViewsWithIds.put(R.id.textView_div_received_value, 7);
        sViewsWithIds.put(R.id.textView_netInvestment_value, 8);
        sViewsWithIds.put(R.id.textView_currentValue_value, 9);
        sViewsWithIds.put(R.id.textView_net_gain_value, 10);
        sViewsWithIds.put(R.id.divider, 11);
        sViewsWithIds.put(R.id.container, 12);
        sViewsWithIds.put(R.id.textView_benchmark_name, 13);
        sViewsWithIds.put(R.id.textView_benchmark_annRtn_value, 14);
        sViewsWithIds.put(R.id.textView_benchmark_netGain_value, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public RowPmsPerformanceReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 16 is the array size mapBindings allocates: slot 0 for the root plus the fifteen ids
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private RowPmsPerformanceReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which matches the empty switch in
        // onFieldChange.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
            , (android.view.View) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root has no entry in the id table, so it occupies slot 0. Its tag is cleared before
        // setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables. Any nonzero value makes
                // hasPendingBindings report true until executeBindings runs.
                mDirtyFlags = 0x1L;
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
        // Returns true for every variableId and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is ever handled and the method always reports
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flag under the same lock that invalidateAll uses. No view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
