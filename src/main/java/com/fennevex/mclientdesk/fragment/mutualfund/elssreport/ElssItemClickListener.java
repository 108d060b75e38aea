/*
 * Declares a single callback that hands an implementer one value bean together with a grand-total
 * bean on an item click.
 */
package com.fennevex.mclientdesk.fragment.mutualfund.elssreport;

import com.fennevex.mclientdesk.object.ElssGrandTotalBean;
import com.fennevex.mclientdesk.object.ElssValueBean;

public interface ElssItemClickListener {
    void onElssItemClicked(ElssValueBean schemeBean, ElssGrandTotalBean grandTotalBean);
}
