/*
 * Base binding type for a performance card layout: it holds final references to the card's views
 * and the MarsPerfData variable that a subclass copies into those views.
 */
package com.fennevex.mclientdesk.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fennevex.mclientdesk.object.mars.MarsPerfData;

public abstract class CardviewMarsAsondateBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout asOnDateRecordsLayout;

  @NonNull
  public final TextView asOnDateTextView;

  @NonNull
  public final TextView benchNameAsOnTextView;

  @NonNull
  public final TextView investorNameTextView;

  @NonNull
  public final CardView marsPerformaceCardView;

  @NonNull
  public final TextView pFolioNameTextView;

  @NonNull
  public final TextView readNotesLabel;

  /**
   * Bindable variable that a subclass sets and reads when rebinding; it starts null.
   */
  @Bindable
  protected MarsPerfData mMarsPerformance;

  /**
   * Views must arrive in this parameter order; _localFieldCount tells the base class how many
   * observable fields the subclass tracks.
   */
  protected CardviewMarsAsondateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout asOnDateRecordsLayout, TextView asOnDateTextView, TextView benchNameAsOnTextView,
      TextView investorNameTextView, CardView marsPerformaceCardView, TextView pFolioNameTextView,
      TextView readNotesLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.asOnDateRecordsLayout = asOnDateRecordsLayout;
    this.asOnDateTextView = asOnDateTextView;
    this.benchNameAsOnTextView = benchNameAsOnTextView;
    this.investorNameTextView = investorNameTextView;
    this.marsPerformaceCardView = marsPerformaceCardView;
    this.pFolioNameTextView = pFolioNameTextView;
    this.readNotesLabel = readNotesLabel;
  }
}
