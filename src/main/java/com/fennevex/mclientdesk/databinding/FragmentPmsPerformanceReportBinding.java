package com.fennevex.mclientdesk.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.fennevex.mclientdesk.common.CustomTextUtils;
import com.fennevex.mclientdesk.common.CustomViewClickListener;
import com.fennevex.mclientdesk.object.pmsperformance.GetPerformanceDetailBean;

import info.hoang8f.android.segmented.SegmentedGroup;

public abstract class FragmentPmsPerformanceReportBinding extends ViewDataBinding {
  public final ImageView arrowImage;

  public final TextView asOnDateInvestor;

  public final LinearLayout asOnDateLayout;

  public final TextView asOnDateNotesLabel;

  public final LinearLayout asOnDatePicker;

  public final TextView asOnDateTextView;

  public final TextView benchCodeHeader;

  public final TextView finYearLabel;

  public final LinearLayout finYearLayout;

  public final LinearLayout finYearPicker;

  public final RelativeLayout financialYearLayout;

  public final TextView financialYearTextView;

  public final LinearLayout fromDateLayout;

  public final TextView fromDateTextView;

  public final LinearLayout fromToDateLayout;

  public final Button getPMSPerfReportBtn;

  public final TextView invValueLabel;

  public final TextView invValueTextView;

  public final TextView noPmsPerfRecordTextView;

  public final TextView pfCodeHeader;

  public final TextView pmsAnnReturnLabel;

  public final TextView pmsAnnReturnTextView;

  public final TextView pmsAsOnDateBenchLabel;

  public final TextView pmsAsOnDateBenchText;

  public final CardView pmsAsOnDateCardView;

  public final TextView pmsAsOnDateClosedDateLabel;

  public final TextView pmsAsOnDateClosedDateText;

  public final LinearLayout pmsAsOnDateRecordsLayout;

  public final TextView pmsBenchAnnReturnLabel;

  public final TextView pmsBenchAnnReturnTextView;

  public final TextView pmsBenchNetGainLabel;

  public final TextView pmsClosedDateLabel;

  public final TextView pmsClosedDateTextView;

  public final TextView pmsCurrValueLabel;

  public final TextView pmsCurrValueTextView;

  public final TextView pmsFinYearTextView;

  public final TextView pmsIncDateLabel;

  public final TextView pmsIncDateValueText;

  public final TextView pmsInvNameTextView;

  public final TextView pmsNetGainBenchTextView;

  public final TextView pmsNetGainLabel;

  public final TextView pmsNetGainTextView;

  public final RadioButton pmsPerfBothRBtn;

  public final LinearLayout pmsPerfFilterLayout;

  public final RelativeLayout pmsPerfHeaderLayout;

  public final TextView pmsPerfInvTextView;

  public final RadioButton pmsPerfLiveRBtn;

  public final RadioButton pmsPerfNonLiveRBtn;

  public final TextView pmsPerfProviderText;

  public final RadioButton pmsPerfasOnDateRBtn;

  public final RadioButton pmsPerfinYearRBtn;

  public final CardView pmsPerformaceCardView;

  public final RadioButton pmsPerfperiodSpecificRBtn;

  public final TextView pmsProAsOnDateLabel;

  public final TextView pmsProAsOnDateValue;

  public final TextView pmsProviderLabel;

  public final TextView pmsProviderValueTextView;

  public final TextView pmsStrategyAsOnDateLabel;

  public final TextView pmsStrategyAsOnDateValue;

  public final TextView pmsStrategyNameTextView;

  public final TextView pmsStrategyTextView;

  public final SegmentedGroup purInvStatusGroup;

  public final SegmentedGroup purRedemGroup;

  public final TextView readNotesLabel;

  public final TextView retAsOnDateTextView;

  public final View separator;

  public final LinearLayout toDateLayout;

  public final TextView toDateTextView;

  public final TextView totalDivReceivedLabel;

  public final TextView totalDivReceivedValue;

  public final TextView totalInvLabel;

  public final TextView totalInvValueTextView;

  public final TextView totalRedemLabel;

  public final TextView totalRedemValueTextView;

  protected CustomViewClickListener mViewClick;

  protected CustomTextUtils mTextUtils;

  protected GetPerformanceDetailBean mPmsPerformance;

  protected FragmentPmsPerformanceReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrowImage, TextView asOnDateInvestor,
      LinearLayout asOnDateLayout, TextView asOnDateNotesLabel, LinearLayout asOnDatePicker,
      TextView asOnDateTextView, TextView benchCodeHeader, TextView finYearLabel,
      LinearLayout finYearLayout, LinearLayout finYearPicker, RelativeLayout financialYearLayout,
      TextView financialYearTextView, LinearLayout fromDateLayout, TextView fromDateTextView,
      LinearLayout fromToDateLayout, Button getPMSPerfReportBtn, TextView invValueLabel,
      TextView invValueTextView, TextView noPmsPerfRecordTextView, TextView pfCodeHeader,
      TextView pmsAnnReturnLabel, TextView pmsAnnReturnTextView, TextView pmsAsOnDateBenchLabel,
      TextView pmsAsOnDateBenchText, CardView pmsAsOnDateCardView,
      TextView pmsAsOnDateClosedDateLabel, TextView pmsAsOnDateClosedDateText,
      LinearLayout pmsAsOnDateRecordsLayout, TextView pmsBenchAnnReturnLabel,
      TextView pmsBenchAnnReturnTextView, TextView pmsBenchNetGainLabel, TextView pmsClosedDateLabel,
      TextView pmsClosedDateTextView, TextView pmsCurrValueLabel, TextView pmsCurrValueTextView,
      TextView pmsFinYearTextView, TextView pmsIncDateLabel, TextView pmsIncDateValueText,
      TextView pmsInvNameTextView, TextView pmsNetGainBenchTextView, TextView pmsNetGainLabel,
      TextView pmsNetGainTextView, RadioButton pmsPerfBothRBtn, LinearLayout pmsPerfFilterLayout,
      RelativeLayout pmsPerfHeaderLayout, TextView pmsPerfInvTextView, RadioButton pmsPerfLiveRBtn,
      RadioButton pmsPerfNonLiveRBtn, TextView pmsPerfProviderText, RadioButton pmsPerfasOnDateRBtn,
      RadioButton pmsPerfinYearRBtn, CardView pmsPerformaceCardView,
      RadioButton pmsPerfperiodSpecificRBtn, TextView pmsProAsOnDateLabel,
      TextView pmsProAsOnDateValue, TextView pmsProviderLabel, TextView pmsProviderValueTextView,
      TextView pmsStrategyAsOnDateLabel, TextView pmsStrategyAsOnDateValue,
      TextView pmsStrategyNameTextView, TextView pmsStrategyTextView,
      SegmentedGroup purInvStatusGroup, SegmentedGroup purRedemGroup, TextView readNotesLabel,
      TextView retAsOnDateTextView, View separator, LinearLayout toDateLayout,
      TextView toDateTextView, TextView totalDivReceivedLabel, TextView totalDivReceivedValue,
      TextView totalInvLabel, TextView totalInvValueTextView, TextView totalRedemLabel,
      TextView totalRedemValueTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowImage = arrowImage;
    this.asOnDateInvestor = asOnDateInvestor;
    this.asOnDateLayout = asOnDateLayout;
    this.asOnDateNotesLabel = asOnDateNotesLabel;
    this.asOnDatePicker = asOnDatePicker;
    this.asOnDateTextView = asOnDateTextView;
    this.benchCodeHeader = benchCodeHeader;
    this.finYearLabel = finYearLabel;
    this.finYearLayout = finYearLayout;
    this.finYearPicker = finYearPicker;
    this.financialYearLayout = financialYearLayout;
    this.financialYearTextView = financialYearTextView;
    this.fromDateLayout = fromDateLayout;
    this.fromDateTextView = fromDateTextView;
    this.fromToDateLayout = fromToDateLayout;
    this.getPMSPerfReportBtn = getPMSPerfReportBtn;
    this.invValueLabel = invValueLabel;
    this.invValueTextView = invValueTextView;
    this.noPmsPerfRecordTextView = noPmsPerfRecordTextView;
    this.pfCodeHeader = pfCodeHeader;
    this.pmsAnnReturnLabel = pmsAnnReturnLabel;
    this.pmsAnnReturnTextView = pmsAnnReturnTextView;
    this.pmsAsOnDateBenchLabel = pmsAsOnDateBenchLabel;
    this.pmsAsOnDateBenchText = pmsAsOnDateBenchText;
    this.pmsAsOnDateCardView = pmsAsOnDateCardView;
    this.pmsAsOnDateClosedDateLabel = pmsAsOnDateClosedDateLabel;
    this.pmsAsOnDateClosedDateText = pmsAsOnDateClosedDateText;
    this.pmsAsOnDateRecordsLayout = pmsAsOnDateRecordsLayout;
    this.pmsBenchAnnReturnLabel = pmsBenchAnnReturnLabel;
    this.pmsBenchAnnReturnTextView = pmsBenchAnnReturnTextView;
    this.pmsBenchNetGainLabel = pmsBenchNetGainLabel;
    this.pmsClosedDateLabel = pmsClosedDateLabel;
    this.pmsClosedDateTextView = pmsClosedDateTextView;
    this.pmsCurrValueLabel = pmsCurrValueLabel;
    this.pmsCurrValueTextView = pmsCurrValueTextView;
    this.pmsFinYearTextView = pmsFinYearTextView;
    this.pmsIncDateLabel = pmsIncDateLabel;
    this.pmsIncDateValueText = pmsIncDateValueText;
    this.pmsInvNameTextView = pmsInvNameTextView;
    this.pmsNetGainBenchTextView = pmsNetGainBenchTextView;
    this.pmsNetGainLabel = pmsNetGainLabel;
    this.pmsNetGainTextView = pmsNetGainTextView;
    this.pmsPerfBothRBtn = pmsPerfBothRBtn;
    this.pmsPerfFilterLayout = pmsPerfFilterLayout;
    this.pmsPerfHeaderLayout = pmsPerfHeaderLayout;
    this.pmsPerfInvTextView = pmsPerfInvTextView;
    this.pmsPerfLiveRBtn = pmsPerfLiveRBtn;
    this.pmsPerfNonLiveRBtn = pmsPerfNonLiveRBtn;
    this.pmsPerfProviderText = pmsPerfProviderText;
    this.pmsPerfasOnDateRBtn = pmsPerfasOnDateRBtn;
    this.pmsPerfinYearRBtn = pmsPerfinYearRBtn;
    this.pmsPerformaceCardView = pmsPerformaceCardView;
    this.pmsPerfperiodSpecificRBtn = pmsPerfperiodSpecificRBtn;
    this.pmsProAsOnDateLabel = pmsProAsOnDateLabel;
    this.pmsProAsOnDateValue = pmsProAsOnDateValue;
    this.pmsProviderLabel = pmsProviderLabel;
    this.pmsProviderValueTextView = pmsProviderValueTextView;
    this.pmsStrategyAsOnDateLabel = pmsStrategyAsOnDateLabel;
    this.pmsStrategyAsOnDateValue = pmsStrategyAsOnDateValue;
    this.pmsStrategyNameTextView = pmsStrategyNameTextView;
    this.pmsStrategyTextView = pmsStrategyTextView;
    this.purInvStatusGroup = purInvStatusGroup;
    this.purRedemGroup = purRedemGroup;
    this.readNotesLabel = readNotesLabel;
    this.retAsOnDateTextView = retAsOnDateTextView;
    this.separator = separator;
    this.toDateLayout = toDateLayout;
    this.toDateTextView = toDateTextView;
    this.totalDivReceivedLabel = totalDivReceivedLabel;
    this.totalDivReceivedValue = totalDivReceivedValue;
    this.totalInvLabel = totalInvLabel;
    this.totalInvValueTextView = totalInvValueTextView;
    this.totalRedemLabel = totalRedemLabel;
    this.totalRedemValueTextView = totalRedemValueTextView;
  }

  public abstract void setViewClick(CustomViewClickListener viewClick);

  public abstract void setTextUtils(CustomTextUtils textUtils);

  public abstract void setPmsPerformance(GetPerformanceDetailBean pmsPerformance);
}
