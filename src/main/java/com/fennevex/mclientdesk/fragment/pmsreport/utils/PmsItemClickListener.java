package com.fennevex.mclientdesk.fragment.pmsreport.utils;

import com.fennevex.mclientdesk.object.ValuationBean;

public interface PmsItemClickListener {
    public void onPmsItemClicked(ValuationBean investedAmountBean);

}
