package com.fennevex.mclientdesk.common;

/**
 * Listener to make bannerView visible from different fragments
 */

public interface BannerNotifyListener {
    void visibleBannerView();
}
