/*
 * Holds references to two views of an inflated layout and two bindable variables, a click listener
 * and a MarsPerfData bean; a subclass implements the setters that store them and push them into
 * the views.
 */
package com.fennevex.mclientdesk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class FragmentRebalanceDetailsBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final android.widget.LinearLayout reBalanceDetailsLayout;
  @NonNull
  public final android.widget.TextView readNotesLabel;
  @Bindable
  protected com.fennevex.mclientdesk.common.CustomViewClickListener mViewClick;
  @Bindable
  protected com.fennevex.mclientdesk.object.mars.MarsPerfData mMarsPerformanceBean;
  /**
   * Passes the binding component, root view and count of observed local fields to ViewDataBinding,
   * then keeps the two views the caller has already located.
   */
  protected FragmentRebalanceDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount
      , android.widget.LinearLayout reBalanceDetailsLayout
      , android.widget.TextView readNotesLabel
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reBalanceDetailsLayout = reBalanceDetailsLayout;
    this.readNotesLabel = readNotesLabel;
  }
  public abstract void setViewClick(@Nullable com.fennevex.mclientdesk.common.CustomViewClickListener ViewClick);
  public abstract void setMarsPerformanceBean(@Nullable com.fennevex.mclientdesk.object.mars.MarsPerfData MarsPerformanceBean);
  /**
   * Returns whatever a setter last stored, or null before any setter call.
   */
  @Nullable
  public com.fennevex.mclientdesk.object.mars.MarsPerfData getMarsPerformanceBean() {
    return mMarsPerformanceBean;
  }
}
