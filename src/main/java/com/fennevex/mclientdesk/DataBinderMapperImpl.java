/*
 * Maps layout resource ids to the data binding classes for five layouts. getDataBinder turns a
 * layout id into a small index through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag
 * string, and builds the matching binding. getLayoutId runs the other way, from a tag string to a
 * layout id through InnerLayoutIdLookup. convertBrIdToString turns BR ids into field names. The
 * tables are filled in static initializers when each class loads, and collectDependencies adds the
 * base adapters mapper so ids from that library can be resolved too.
 */
package com.fennevex.mclientdesk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fennevex.mclientdesk.databinding.CardviewMarsAsondateBindingImpl;
import com.fennevex.mclientdesk.databinding.FragmentMarsPerfReportBindingImpl;
import com.fennevex.mclientdesk.databinding.FragmentPmsPerformanceReportBindingImpl;
import com.fennevex.mclientdesk.databinding.FragmentRebalanceDetailsBindingImpl;
import com.fennevex.mclientdesk.databinding.RowPmsPerformanceReportBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Holds indices 1 to 5. SparseIntArray.get returns 0 for an unknown id, so 0 is never used as an
   * index and means the layout is not one of these.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cardview_mars_asondate, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mars_perf_report, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pms_performance_report, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rebalance_details, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_pms_performance_report, 5);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout missing from the table this gives 0, so the switch is skipped and the method
    // returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must name the same layout with the suffix _0. A different tag throws instead
          // of building a binding for the wrong view tree.
          if ("layout/cardview_mars_asondate_0".equals(tag)) {
            return new CardviewMarsAsondateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cardview_mars_asondate is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_mars_perf_report_0".equals(tag)) {
            return new FragmentMarsPerfReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mars_perf_report is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_pms_performance_report_0".equals(tag)) {
            return new FragmentPmsPerformanceReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pms_performance_report is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_rebalance_details_0".equals(tag)) {
            return new FragmentRebalanceDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rebalance_details is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/row_pms_performance_report_0".equals(tag)) {
            return new RowPmsPerformanceReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_pms_performance_report is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A known id only triggers the tag check here. No case builds a binding from several root
    // views, so the result is null either way.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that has no entry in InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 means no layout, the same result as an unknown tag below. For example,
    // "layout/row_pms_performance_report_0" yields R.layout.row_pms_performance_report.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Being a nested class, its table is built only when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.asOnDateDataBean, "asOnDateDataBean");
      sKeys.put(BR.marsPerformance, "marsPerformance");
      sKeys.put(BR.marsPerformanceBean, "marsPerformanceBean");
      sKeys.put(BR.textUtils, "textUtils");
      sKeys.put(BR.viewClick, "viewClick");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/cardview_mars_asondate_0", R.layout.cardview_mars_asondate);
      sKeys.put("layout/fragment_mars_perf_report_0", R.layout.fragment_mars_perf_report);
      sKeys.put("layout/fragment_pms_performance_report_0", R.layout.fragment_pms_performance_report);
      sKeys.put("layout/fragment_rebalance_details_0", R.layout.fragment_rebalance_details);
      sKeys.put("layout/row_pms_performance_report_0", R.layout.row_pms_performance_report);
    }
  }
}
