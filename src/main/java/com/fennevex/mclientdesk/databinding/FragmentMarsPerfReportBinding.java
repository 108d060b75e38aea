/*
 * Base binding type for a performance report screen. It holds final references to every view in
 * the layout, from filter controls and date pickers to the totals text views. It also holds three
 * bindable variables: a click listener, a MarsPerfData and an AsOnDateDataBean. A subclass
 * supplies the views through the constructor and implements the three setters, and the getters
 * return whatever was last stored.
 */
package com.fennevex.mclientdesk.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fennevex.mclientdesk.common.CustomViewClickListener;
import com.fennevex.mclientdesk.object.mars.AsOnDateDataBean;
import com.fennevex.mclientdesk.object.mars.MarsPerfData;

import info.hoang8f.android.segmented.SegmentedGroup;

public abstract class FragmentMarsPerfReportBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final TextView amountTextView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final CardView asOnDateCardView;

  @NonNull
  public final LinearLayout asOnDateLayout;

  @NonNull
  public final TextView asOnDateNotesLabel;

  @NonNull
  public final LinearLayout asOnDatePicker;

  /**
   * asOnDateRBtn, finYearRBtn and periodSpecificRBtn are three RadioButtons held apart from the
   * two SegmentedGroup fields; this class does not tie them to each other.
   */
  @NonNull
  public final RadioButton asOnDateRBtn;

  /**
   * asOnDateRecordsLayout, asOnDateTextView, investorNameTextView, marsPerformaceCardView,
   * pFolioNameTextView and readNotesLabel share names and types with the card binding's fields,
   * but here they are separate references into this layout.
   */
  @NonNull
  public final LinearLayout asOnDateRecordsLayout;

  @NonNull
  public final TextView asOnDateTextView;

  @NonNull
  public final TextView closedDateValueLabelText;

  @NonNull
  public final TextView closedDateValueTextView;

  @NonNull
  public final TextView currValueLabelText;

  @NonNull
  public final TextView currValueTextView;

  @NonNull
  public final LinearLayout finYearLayout;

  @NonNull
  public final LinearLayout finYearPicker;

  @NonNull
  public final RadioButton finYearRBtn;

  @NonNull
  public final TextView finYearTextView;

  @NonNull
  public final TextView financialYearTextView;

  @NonNull
  public final LinearLayout fromDateLayout;

  @NonNull
  public final TextView fromDateTextView;

  @NonNull
  public final LinearLayout fromToDateLayout;

  /**
   * The only Button among these views; the binding just holds it, and any click handling is set up
   * outside this class.
   */
  @NonNull
  public final Button getMarsPerfReportBtn;

  @NonNull
  public final TextView inceptionDateValueLabelText;

  @NonNull
  public final TextView inceptionValueTextView;

  @NonNull
  public final TextView invValueLabelText;

  @NonNull
  public final TextView investValueTextView;

  @NonNull
  public final TextView investorNameTextView;

  /**
   * Layout containers are held as their concrete types, so LinearLayout or RelativeLayout methods
   * can be called on them without casts.
   */
  @NonNull
  public final LinearLayout marsFilterLayout;

  @NonNull
  public final RelativeLayout marsHeaderLayout;

  /**
   * SegmentedGroup comes from the segmented-control library imported above and is held as a typed
   * reference, so callers can use its group methods without casting.
   */
  @NonNull
  public final SegmentedGroup marsInvStatusGroup;

  /**
   * marsPerfBothRBtn, marsPerfLiveRBtn and marsPerfNonLiveRBtn are further RadioButtons; their
   * grouping comes from the layout, not from this class.
   */
  @NonNull
  public final RadioButton marsPerfBothRBtn;

  @NonNull
  public final TextView marsPerfInvTextView;

  @NonNull
  public final RadioButton marsPerfLiveRBtn;

  @NonNull
  public final RadioButton marsPerfNonLiveRBtn;

  @NonNull
  public final TextView marsPerfPortFolioTextView;

  @NonNull
  public final CardView marsPerformaceCardView;

  @NonNull
  public final TextView netGainTextView;

  @NonNull
  public final TextView noMarsPerfRecordTextView;

  @NonNull
  public final TextView pFolioNameTextView;

  @NonNull
  public final RadioButton periodSpecificRBtn;

  /**
   * Second SegmentedGroup in the layout, typed the same way as marsInvStatusGroup.
   */
  @NonNull
  public final SegmentedGroup purRedemGroup;

  @NonNull
  public final TextView reBalLabelText;

  @NonNull
  public final TextView reBalValueTextView;

  @NonNull
  public final TextView readNotesLabel;

  /**
   * Typed as a plain View, so only generic View methods apply without a cast.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final LinearLayout toDateLayout;

  @NonNull
  public final TextView toDateTextView;

  @NonNull
  public final TextView totalDivLabelText;

  /**
   * Label and value text views come in pairs, for example totalDivLabelText with
   * totalDivValueTextView; this class keeps them as independent fields.
   */
  @NonNull
  public final TextView totalDivValueTextView;

  @NonNull
  public final TextView totalInvLabelText;

  @NonNull
  public final TextView totalInvValueTextView;

  @NonNull
  public final TextView totalRedemLabelText;

  @NonNull
  public final TextView totalRedemValueTextView;

  @NonNull
  public final LinearLayout trxnDateLayout;

  /**
   * Listener variable with no getter in this class; only the abstract setter exposes it.
   */
  @Bindable
  protected CustomViewClickListener mViewClick;

  /**
   * Read by getMarsPerformance; null until a subclass stores a value.
   */
  @Bindable
  protected MarsPerfData mMarsPerformance;

  /**
   * Read by getAsOnDateDataBean; also null until set.
   */
  @Bindable
  protected AsOnDateDataBean mAsOnDateDataBean;

  /**
   * The subclass must pass views in exactly this order. Most wrong orders fail to compile because
   * the types differ, but swapping two TextViews would compile and bind data into the wrong view.
   */
  protected FragmentMarsPerfReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout amountLayout, TextView amountTextView,
      ImageView arrowImage, CardView asOnDateCardView, LinearLayout asOnDateLayout,
      TextView asOnDateNotesLabel, LinearLayout asOnDatePicker, RadioButton asOnDateRBtn,
      LinearLayout asOnDateRecordsLayout, TextView asOnDateTextView,
      TextView closedDateValueLabelText, TextView closedDateValueTextView,
      TextView currValueLabelText, TextView currValueTextView, LinearLayout finYearLayout,
      LinearLayout finYearPicker, RadioButton finYearRBtn, TextView finYearTextView,
      TextView financialYearTextView, LinearLayout fromDateLayout, TextView fromDateTextView,
      LinearLayout fromToDateLayout, Button getMarsPerfReportBtn,
      TextView inceptionDateValueLabelText, TextView inceptionValueTextView,
      TextView invValueLabelText, TextView investValueTextView, TextView investorNameTextView,
      LinearLayout marsFilterLayout, RelativeLayout marsHeaderLayout,
      SegmentedGroup marsInvStatusGroup, RadioButton marsPerfBothRBtn, TextView marsPerfInvTextView,
      RadioButton marsPerfLiveRBtn, RadioButton marsPerfNonLiveRBtn,
      TextView marsPerfPortFolioTextView, CardView marsPerformaceCardView,
      TextView netGainTextView, TextView noMarsPerfRecordTextView, TextView pFolioNameTextView,
      RadioButton periodSpecificRBtn, SegmentedGroup purRedemGroup, TextView reBalLabelText,
      TextView reBalValueTextView, TextView readNotesLabel, View separator,
      LinearLayout toDateLayout, TextView toDateTextView, TextView totalDivLabelText,
      TextView totalDivValueTextView, TextView totalInvLabelText, TextView totalInvValueTextView,
      TextView totalRedemLabelText, TextView totalRedemValueTextView,
      LinearLayout trxnDateLayout) {
    // The base ViewDataBinding keeps the root and binding component, and sizes its tracking of
    // observable fields by _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.amountLayout = amountLayout;
    this.amountTextView = amountTextView;
    this.arrowImage = arrowImage;
    this.asOnDateCardView = asOnDateCardView;
    this.asOnDateLayout = asOnDateLayout;
    this.asOnDateNotesLabel = asOnDateNotesLabel;
    this.asOnDatePicker = asOnDatePicker;
    this.asOnDateRBtn = asOnDateRBtn;
    this.asOnDateRecordsLayout = asOnDateRecordsLayout;
    this.asOnDateTextView = asOnDateTextView;
    this.closedDateValueLabelText = closedDateValueLabelText;
    this.closedDateValueTextView = closedDateValueTextView;
    this.currValueLabelText = currValueLabelText;
    this.currValueTextView = currValueTextView;
    this.finYearLayout = finYearLayout;
    this.finYearPicker = finYearPicker;
    this.finYearRBtn = finYearRBtn;
    this.finYearTextView = finYearTextView;
    this.financialYearTextView = financialYearTextView;
    this.fromDateLayout = fromDateLayout;
    this.fromDateTextView = fromDateTextView;
    this.fromToDateLayout = fromToDateLayout;
    this.getMarsPerfReportBtn = getMarsPerfReportBtn;
    this.inceptionDateValueLabelText = inceptionDateValueLabelText;
    this.inceptionValueTextView = inceptionValueTextView;
    this.invValueLabelText = invValueLabelText;
    this.investValueTextView = investValueTextView;
    this.investorNameTextView = investorNameTextView;
    this.marsFilterLayout = marsFilterLayout;
    this.marsHeaderLayout = marsHeaderLayout;
    this.marsInvStatusGroup = marsInvStatusGroup;
    this.marsPerfBothRBtn = marsPerfBothRBtn;
    this.marsPerfInvTextView = marsPerfInvTextView;
    this.marsPerfLiveRBtn = marsPerfLiveRBtn;
    this.marsPerfNonLiveRBtn = marsPerfNonLiveRBtn;
    this.marsPerfPortFolioTextView = marsPerfPortFolioTextView;
    this.marsPerformaceCardView = marsPerformaceCardView;
    this.netGainTextView = netGainTextView;
    this.noMarsPerfRecordTextView = noMarsPerfRecordTextView;
    this.pFolioNameTextView = pFolioNameTextView;
    this.periodSpecificRBtn = periodSpecificRBtn;
    this.purRedemGroup = purRedemGroup;
    this.reBalLabelText = reBalLabelText;
    this.reBalValueTextView = reBalValueTextView;
    this.readNotesLabel = readNotesLabel;
    this.separator = separator;
    this.toDateLayout = toDateLayout;
    this.toDateTextView = toDateTextView;
    this.totalDivLabelText = totalDivLabelText;
    this.totalDivValueTextView = totalDivValueTextView;
    this.totalInvLabelText = totalInvLabelText;
    this.totalInvValueTextView = totalInvValueTextView;
    this.totalRedemLabelText = totalRedemLabelText;
    this.totalRedemValueTextView = totalRedemValueTextView;
    this.trxnDateLayout = trxnDateLayout;
  }

  /**
   * Setters are abstract: the subclass stores the value and decides how the change triggers a
   * rebind.
   */
  public abstract void setViewClick(@Nullable CustomViewClickListener viewClick);

  public abstract void setMarsPerformance(@Nullable MarsPerfData marsPerformance);

  @Nullable
  public MarsPerfData getMarsPerformance() {
    return mMarsPerformance;
  }

  public abstract void setAsOnDateDataBean(@Nullable AsOnDateDataBean asOnDateDataBean);

  @Nullable
  public AsOnDateDataBean getAsOnDateDataBean() {
    return mAsOnDateDataBean;
  }
}
