/*
 * Defines one click callback for report items; the default valuation handler forwards to it with
 * both flags false.
 */
package com.fennevex.mclientdesk.fragment.pmsreport.utils;

import com.fennevex.mclientdesk.object.ValuationBean;

public interface PmsItemClickListener {
    public default void onPmsItemClicked(ValuationBean investedAmountBean) { onItemClicked(investedAmountBean, false, false); }

    public void onItemClicked(Object obj, boolean isInvestorWise, boolean isTail);

}
