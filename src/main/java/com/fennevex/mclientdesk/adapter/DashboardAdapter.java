package com.fennevex.mclientdesk.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.common.BannerNotifyListener;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.fragment.dashboard.familyneeds.FamilyNeedsFragment;
import com.fennevex.mclientdesk.fragment.dashboard.networth.NetworthFragment;
import com.fennevex.mclientdesk.widgets.tabhost.PagerSlidingTabStrip;

public class DashboardAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.CustomTabProvider {
    private String mTabsArray[];
    private Context mContext;
    private BannerNotifyListener bannerNotifyListener;


    public DashboardAdapter(Context context, FragmentManager fm, String[] tabsArray,
                            BannerNotifyListener bannerNotifyListener) {
        super(fm);
        this.mContext = context;
        this.mTabsArray = tabsArray;
        this.bannerNotifyListener = bannerNotifyListener;
    }

    @Override
    public int getCount() {
        return mTabsArray.length;
    }

    @Override
    public Fragment getItem(int pos) {
        switch (pos) {
            case 0:
                return new NetworthFragment(bannerNotifyListener);
            case 1:
                return new FamilyNeedsFragment();
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabsArray[position];
    }

    /**
     * Apply width, background, bold style and text color on selected tab
     *
     * @param view:     There is a view of type TextView to apply on it
     * @param position: position of current tab
     */
    @Override
    public void tabSelected(View view, int position) {

        view.setMinimumWidth(Utils.getScreenWidthBy2(mContext));
        view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.lightgrey_1));
        ((TextView) view).setTypeface(((TextView) view).getTypeface(), Typeface.BOLD);
        ((TextView) view).setTextColor(ContextCompat.getColor(mContext, R.color.newBlueColor));
    }

    /**
     * Apply width, background, bold style and text color on unselected tab
     * See {@link #tabSelected} for more detail
     *
     * @param view     Text View to apply text color
     * @param position Position of current tab
     */
    @Override
    public void tabUnselected(View view, int position) {

        view.setMinimumWidth(Utils.getScreenWidthBy2(mContext));
        view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.lightgrey_1));
        ((TextView) view).setTypeface(((TextView) view).getTypeface(), Typeface.BOLD);
        ((TextView) view).setTextColor(ContextCompat.getColor(mContext, R.color.black));
    }

}
