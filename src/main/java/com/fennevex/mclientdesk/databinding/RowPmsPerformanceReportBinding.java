/*
 * Exposes every view of a single performance-report row as a public final field, so callers can
 * write to the text views directly instead of looking each one up by id. It declares no bindable
 * variables. The constructor only hands the binding component, root view and local-field count to
 * ViewDataBinding and stores the views that a subclass has already resolved from the layout.
 */
package com.fennevex.mclientdesk.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class RowPmsPerformanceReportBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat container;
  /**
   * Typed as a plain View, so only View methods such as visibility changes are available on it
   * without a cast.
   */
  @NonNull
  public final View divider;
  @NonNull
  public final LinearLayout parentLinearContainer;
  @NonNull
  public final AppCompatTextView textViewAnnReturn;
  @NonNull
  public final AppCompatTextView textViewBenchmarkAnnRtnValue;
  @NonNull
  public final AppCompatTextView textViewBenchmarkName;
  @NonNull
  public final AppCompatTextView textViewBenchmarkNetGainValue;
  @NonNull
  public final AppCompatTextView textViewCurrentValueValue;
  @NonNull
  public final AppCompatTextView textViewDivReceivedValue;
  @NonNull
  public final AppCompatTextView textViewInvAmtValue;
  @NonNull
  public final AppCompatTextView textViewInvestmentsValue;
  @NonNull
  public final AppCompatTextView textViewNetGainValue;
  @NonNull
  public final AppCompatTextView textViewNetInvestmentValue;
  @NonNull
  public final AppCompatTextView textViewStrategyName;
  @NonNull
  public final AppCompatTextView textViewStrategyNameLabel;
  /**
   * The argument order must match the order in which a subclass casts views out of its binding
   * array. Twelve of the parameters share the type AppCompatTextView, so a swapped argument still
   * compiles and puts a view into the wrong field.
   */
  protected RowPmsPerformanceReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat container, View divider,
      LinearLayout parentLinearContainer, AppCompatTextView textViewAnnReturn,
      AppCompatTextView textViewBenchmarkAnnRtnValue, AppCompatTextView textViewBenchmarkName,
      AppCompatTextView textViewBenchmarkNetGainValue, AppCompatTextView textViewCurrentValueValue,
      AppCompatTextView textViewDivReceivedValue, AppCompatTextView textViewInvAmtValue,
      AppCompatTextView textViewInvestmentsValue, AppCompatTextView textViewNetGainValue,
      AppCompatTextView textViewNetInvestmentValue, AppCompatTextView textViewStrategyName,
      AppCompatTextView textViewStrategyNameLabel) {
    // The superclass call must come first; it records the root and the field count before any view
    // reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.divider = divider;
    this.parentLinearContainer = parentLinearContainer;
    this.textViewAnnReturn = textViewAnnReturn;
    this.textViewBenchmarkAnnRtnValue = textViewBenchmarkAnnRtnValue;
    this.textViewBenchmarkName = textViewBenchmarkName;
    this.textViewBenchmarkNetGainValue = textViewBenchmarkNetGainValue;
    this.textViewCurrentValueValue = textViewCurrentValueValue;
    this.textViewDivReceivedValue = textViewDivReceivedValue;
    this.textViewInvAmtValue = textViewInvAmtValue;
    this.textViewInvestmentsValue = textViewInvestmentsValue;
    this.textViewNetGainValue = textViewNetGainValue;
    this.textViewNetInvestmentValue = textViewNetInvestmentValue;
    this.textViewStrategyName = textViewStrategyName;
    this.textViewStrategyNameLabel = textViewStrategyNameLabel;
  }
}
