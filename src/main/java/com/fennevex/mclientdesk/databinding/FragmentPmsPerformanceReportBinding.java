/*
 * Holds direct, typed references to every widget of a PMS performance report screen, plus
 * variables for a click listener, text helpers and a performance detail object. The constructor
 * receives each view once and stores it in a final public field, so callers reach widgets directly
 * rather than searching the view tree. Date pickers, filter radio buttons, segmented groups, the
 * results list, a progress bar and an empty-record label are all exposed this way. The two
 * abstract setters leave it to a concrete subclass how the listener and text helper are stored and
 * applied to the views.
 */
package com.fennevex.mclientdesk.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fennevex.mclientdesk.common.CustomTextUtils;
import com.fennevex.mclientdesk.common.CustomViewClickListener;
import com.fennevex.mclientdesk.object.pmsperformance.GetPerformanceDetailBean;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Abstract, so it cannot be created directly; a concrete subclass supplies the setter bodies and
 * calls the protected constructor with the inflated views.
 */
public abstract class FragmentPmsPerformanceReportBinding extends ViewDataBinding {
  /**
   * Every view field is public and final: it is assigned exactly once in the constructor and keeps
   * that reference for the life of the binding, so any later change must alter the view's state,
   * not the field.
   */
  public final ImageView arrowImage;

  public final LinearLayout asOnDateLayout;

  public final TextView asOnDateNotesLabel;

  public final LinearLayout asOnDatePicker;

  public final TextView asOnDateTextView;

  public final LinearLayout benchMarkSegment;

  public final TextView benchmarkPrefTextView;

  public final LinearLayout finYearLayout;

  public final LinearLayout finYearPicker;

  public final TextView financialYearTextView;

  public final LinearLayout fromDateLayout;

  public final TextView fromDateTextView;

  public final LinearLayout fromToDateLayout;

  public final Button getPMSPerfReportBtn;

  public final AppCompatTextView noPmsPerfRecordTextView;

  public final LinearLayout otherBenchmarksView;

  public final RadioButton pmsPerfBothRBtn;

  public final LinearLayout pmsPerfFilterLayout;

  public final RelativeLayout pmsPerfHeaderLayout;

  public final TextView pmsPerfInvTextView;

  public final RadioButton pmsPerfLiveRBtn;

  public final RadioButton pmsPerfNonLiveRBtn;

  public final RadioButton pmsPerfinYearRBtn;

  public final RadioButton pmsPerfperiodSpecificRBtn;

  public final TextView pmsStrategyTextView;

  public final ProgressBar progressBar;

  /**
   * Three segmented groups are held next to the individual radio buttons, so code can work with a
   * group as a whole or with one button directly.
   */
  public final SegmentedGroup purInvStatusGroup;

  public final SegmentedGroup purRedemGroup;

  public final RecyclerView recyclerPerformance;

  public final SegmentedGroup segmentBenchmarks;

  public final RadioButton segmentNoneBenchmark;

  public final RadioButton segmentOtherBenchmark;

  public final RadioButton segmentPortfolioBenchmark;

  public final View separator;

  public final AppCompatTextView textViewDisplayHeader;

  public final LinearLayout toDateLayout;

  public final TextView toDateTextView;

  /**
   * Binding variables are protected so that only subclasses, or classes in this package, can read
   * them directly; for the listener and text helper, outside code goes through the setters.
   */
  protected CustomViewClickListener mViewClick;

  protected CustomTextUtils mTextUtils;

  /**
   * Only this variable has no abstract setter declared here, so any way of assigning it must come
   * from a subclass.
   */
  protected GetPerformanceDetailBean mPmsPerformance;

  /**
   * The view parameters arrive in the same order as the fields they fill; swapping two parameters
   * of the same type, such as two LinearLayouts, would compile but wire the wrong widget to a
   * field.
   */
  protected FragmentPmsPerformanceReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrowImage, LinearLayout asOnDateLayout,
      TextView asOnDateNotesLabel, LinearLayout asOnDatePicker, TextView asOnDateTextView,
      LinearLayout benchMarkSegment, TextView benchmarkPrefTextView, LinearLayout finYearLayout,
      LinearLayout finYearPicker, TextView financialYearTextView, LinearLayout fromDateLayout,
      TextView fromDateTextView, LinearLayout fromToDateLayout, Button getPMSPerfReportBtn,
      AppCompatTextView noPmsPerfRecordTextView, LinearLayout otherBenchmarksView,
      RadioButton pmsPerfBothRBtn, LinearLayout pmsPerfFilterLayout,
      RelativeLayout pmsPerfHeaderLayout, TextView pmsPerfInvTextView, RadioButton pmsPerfLiveRBtn,
      RadioButton pmsPerfNonLiveRBtn, RadioButton pmsPerfinYearRBtn,
      RadioButton pmsPerfperiodSpecificRBtn, TextView pmsStrategyTextView, ProgressBar progressBar,
      SegmentedGroup purInvStatusGroup, SegmentedGroup purRedemGroup,
      RecyclerView recyclerPerformance, SegmentedGroup segmentBenchmarks,
      RadioButton segmentNoneBenchmark, RadioButton segmentOtherBenchmark,
      RadioButton segmentPortfolioBenchmark, View separator,
      AppCompatTextView textViewDisplayHeader, LinearLayout toDateLayout, TextView toDateTextView) {
    // Must run first: ViewDataBinding keeps the binding component, the root view and the count of
    // locally tracked fields before any view reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowImage = arrowImage;
    this.asOnDateLayout = asOnDateLayout;
    this.asOnDateNotesLabel = asOnDateNotesLabel;
    this.asOnDatePicker = asOnDatePicker;
    this.asOnDateTextView = asOnDateTextView;
    this.benchMarkSegment = benchMarkSegment;
    this.benchmarkPrefTextView = benchmarkPrefTextView;
    this.finYearLayout = finYearLayout;
    this.finYearPicker = finYearPicker;
    this.financialYearTextView = financialYearTextView;
    this.fromDateLayout = fromDateLayout;
    this.fromDateTextView = fromDateTextView;
    this.fromToDateLayout = fromToDateLayout;
    this.getPMSPerfReportBtn = getPMSPerfReportBtn;
    this.noPmsPerfRecordTextView = noPmsPerfRecordTextView;
    this.otherBenchmarksView = otherBenchmarksView;
    this.pmsPerfBothRBtn = pmsPerfBothRBtn;
    this.pmsPerfFilterLayout = pmsPerfFilterLayout;
    this.pmsPerfHeaderLayout = pmsPerfHeaderLayout;
    this.pmsPerfInvTextView = pmsPerfInvTextView;
    this.pmsPerfLiveRBtn = pmsPerfLiveRBtn;
    this.pmsPerfNonLiveRBtn = pmsPerfNonLiveRBtn;
    this.pmsPerfinYearRBtn = pmsPerfinYearRBtn;
    this.pmsPerfperiodSpecificRBtn = pmsPerfperiodSpecificRBtn;
    this.pmsStrategyTextView = pmsStrategyTextView;
    this.progressBar = progressBar;
    this.purInvStatusGroup = purInvStatusGroup;
    this.purRedemGroup = purRedemGroup;
    this.recyclerPerformance = recyclerPerformance;
    this.segmentBenchmarks = segmentBenchmarks;
    this.segmentNoneBenchmark = segmentNoneBenchmark;
    this.segmentOtherBenchmark = segmentOtherBenchmark;
    this.segmentPortfolioBenchmark = segmentPortfolioBenchmark;
    this.separator = separator;
    this.textViewDisplayHeader = textViewDisplayHeader;
    this.toDateLayout = toDateLayout;
    this.toDateTextView = toDateTextView;
  }

  /**
   * Declared abstract so that each concrete binding decides how the listener reaches the clickable
   * views.
   */
  public abstract void setViewClick(CustomViewClickListener viewClick);

  /**
   * Abstract for the same reason as the click-listener setter; the subclass applies the text
   * helper to its views.
   */
  public abstract void setTextUtils(CustomTextUtils textUtils);
}
