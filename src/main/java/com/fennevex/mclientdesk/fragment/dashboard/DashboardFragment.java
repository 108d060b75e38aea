/*
 * Shows the dashboard, which is a tabbed pager of detail pages with a row of banner buttons loaded
 * from the server. On creation the fragment takes one of two paths. If it is not already
 * auto-logged-in and the device is online, it re-runs auto-login first. Otherwise it goes straight
 * to fetching banners, checking for a popup and building the pager, and after a successful
 * auto-login the same three steps run from the response callback. Login results are saved to
 * SharedPreferences, and later requests and setAdapter read them back, so the saving must come
 * before those calls. selectedTab is shared by the startup choice and both page-change listeners.
 */
package com.fennevex.mclientdesk.fragment.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fennevex.mclientdesk.LoginActivity;
import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.adapter.DashboardAdapter;
import com.fennevex.mclientdesk.common.BannerNotifyListener;
import com.fennevex.mclientdesk.common.CustomRequest;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.object.BannerResponseBean;
import com.fennevex.mclientdesk.widgets.onReceiveShowPopup;
import com.fennevex.mclientdesk.widgets.tabhost.PagerSlidingTabStrip;
import com.lorvelin.utilities.device.ApplicationInfo;
import com.lorvelin.utilities.utils.Log;
import com.lorvelin.utilities.utils.SharedPrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DashboardFragment extends Fragment implements Response.ErrorListener, BannerNotifyListener {

    private ViewPager dashBoardPager;
    /**
     * Index of the current dashboard tab. It is set from DEFAULT_DASHBOARD (1 when true, else 0)
     * and updated by the page listeners, but only the swipeable pager in setAdapter opens at it.
     */
    public int selectedTab = 0;
    /**
     * Stays null until setAdapter runs. The auto-login error path uses this to build the pager
     * only if nothing has been built yet.
     */
    DashboardAdapter dashboardAdapter;
    private PagerSlidingTabStrip dashboardTab;
    private Activity baseActivity;
    /**
     * Used in place of dashBoardPager when the stored isSubGroup flag is true, and the tab strip
     * is hidden in that case.
     */
    private ViewPager dashBoardDetailNonSwipePager;
    private LinearLayout llBannerLayout;
    /**
     * Refilled by setBanners on each banner response, and its size decides the button widths in
     * setBannerViews.
     */
    private ArrayList<BannerResponseBean> bannerList= new ArrayList<>();
    /**
     * The host activity, cast when the fragment attaches. It receives the popup JSON from
     * checkNewCDeskIsAvailable.
     */
    onReceiveShowPopup receiveShowPopup;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        baseActivity = activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity){
            baseActivity = (Activity) context;
            // The cast throws ClassCastException if the hosting activity does not implement
            // onReceiveShowPopup.
            receiveShowPopup = (onReceiveShowPopup) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        initViews(view);


        boolean autoLoginStatus = false;
        // The arguments come from newInstance. A fragment created without arguments is treated as
        // not auto-logged-in.
        if (getArguments()!=null)
            autoLoginStatus = getArguments().getBoolean("autoLoginStatus");

        // The initial tab is chosen before any adapter exists, so that setAdapter on the direct
        // path opens the saved default.
        if(SharedPrefsUtils.getBooleanPreference(baseActivity,"DEFAULT_DASHBOARD",false)){
            selectedTab=1;
        }else{
            selectedTab=0;
        }

        // This branch runs when the fragment is not auto-logged-in and the device is online, and
        // checkForAutoLogin then builds the dashboard from its callback. When already logged in,
        // or offline, the dashboard is built straight from saved preferences.
        if (!autoLoginStatus && ApplicationInfo.isConnectingToInternet(baseActivity)) {
            checkForAutoLogin();

        } else {
            // Shows the update dialog from certificate values cached by an earlier login. Both
            // stored strings must equal "true", ignoring case.
            if("true".equalsIgnoreCase(SharedPrefsUtils.getStringPreference(baseActivity, "certficateFlagKey")) && "true".equalsIgnoreCase(SharedPrefsUtils.getStringPreference(baseActivity, "isCloseUpdate"))){
                Utils.showUpdateDialog(baseActivity, SharedPrefsUtils.getStringPreference(baseActivity, "certificateMsgKey"));
            }
            getBannerDetails();
            checkNewCDeskIsAvailable();
            setAdapter();
        }
        // Listeners are attached on both paths, even while the pager still has no adapter.
        setListeners();
        return view;
    }


    /**
     * Runs Utils.attemptAutoLogin, saves the positional fields of the server's reply into
     * preferences, and on success fetches banners, checks for a popup and builds the pager.
     * Nothing happens unless the autoLoginStatus preference is true.
     */
    private void checkForAutoLogin() {
        if (SharedPrefsUtils.getBooleanPreference(baseActivity, "autoLoginStatus", false)) {

            Utils.attemptAutoLogin(baseActivity, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    // The reply can arrive after the fragment is detached, when baseActivity and
                    // getActivity would be stale or null.
                    if (!isAdded()) return;
                    String status;
                    try {
                        // The response is a list. Index 0 is a JSON object, and index 1 is either
                        // "NA" or a message that is shown in a web-view alert instead of
                        // continuing.
                        List responseList = (List) response;

                        if (!responseList.get(1).equals("NA")) {
                            Utils.showWebViewAlert(baseActivity, responseList.get(1).toString());
                        } else {

                            // Reads rows[0].data as a positional array: 0 is the status, 1 the
                            // group code, 2 the session id, 6 the default-dashboard flag, 7 to 10
                            // the certificate values, 11 an optional sub-group and 12 an optional
                            // delay.
                            String jsonResponse = ((JSONObject) responseList.get(0)).getJSONArray("rows").getJSONObject(0).getJSONArray("data").toString();
                            JSONArray resultArray = new JSONArray(jsonResponse);

                            status = resultArray.getString(0);
                            String subGroupNo = "";

                            // Index 11 is read only when present, so an array of 11 or fewer
                            // entries clears the sub-group state.
                            if (resultArray.length() > 11) {

                                subGroupNo = resultArray.getString(11);
                            }

                            // Sub-group state is written before setAdapter, which reads isSubGroup
                            // to pick the pager.
                            if (!TextUtils.isEmpty(subGroupNo)) {
                                SharedPrefsUtils.setBooleanPreference(baseActivity, "isSubGroup", true);
                                SharedPrefsUtils.setStringPreference(baseActivity, "subGroupCode", subGroupNo);
                            } else {
                                SharedPrefsUtils.setBooleanPreference(baseActivity, "isSubGroup", false);
                                SharedPrefsUtils.setStringPreference(baseActivity, "subGroupCode", "");
                            }


                            // The certificate fields are read in their own try block, so a missing
                            // index skips the rest of them without aborting the login handling
                            // below. Entries already saved stay saved.
                            try {
                                SharedPrefsUtils.setStringPreference(getActivity(), "certficateFlagKey", resultArray.getString(7));
                                String certificateDate = resultArray.getString(9);
                                SharedPrefsUtils.setStringPreference(getActivity(), "certificateDateKey", certificateDate);
                                SharedPrefsUtils.setStringPreference(getActivity(), "isCloseUpdate", resultArray.getString(8));
                                SharedPrefsUtils.setStringPreference(getActivity(), "certificateMsgKey", resultArray.getString(10));
                                // When index 8 is "true", the update dialog is shown now, with
                                // index 10 as its message.
                                if ("true".equalsIgnoreCase(resultArray.getString(8))) {
                                    Utils.showUpdateDialog(baseActivity, resultArray.getString(10));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // A status other than "success" or "fail" leads to no further action.
                            if ("success".equals(status)) {

                                String groupCode = resultArray.getString(1);
                                String sessionID = resultArray.getString(2);
                                String strdefaultDashboard = resultArray.getString(6);
                                SharedPrefsUtils.setStringPreference(baseActivity, "groupCode", groupCode);
                                SharedPrefsUtils.setStringPreference(baseActivity, "sessionId", sessionID);
                                // A flag of "1" makes the second tab (index 1) the default.
                                SharedPrefsUtils.setBooleanPreference(baseActivity, "DEFAULT_DASHBOARD", (strdefaultDashboard.equals("1")) ? true : false);
                                // Index 12 is optional and is stored as a float.
                                if (resultArray.length() > 12) {
                                    SharedPrefsUtils.setFloatPreference(baseActivity, "dashboardDelayTime", (float) resultArray.getDouble(12));
                                }

                                // The tab is recomputed from the fresh flag, because onCreateView
                                // chose it from the older stored value.
                                if(SharedPrefsUtils.getBooleanPreference(baseActivity,"DEFAULT_DASHBOARD",false)){
                                    selectedTab=1;
                                }else{
                                    selectedTab=0;
                                }

                                getBannerDetails();

                                /*To check if new CDesk is available- use below function*/
                                checkNewCDeskIsAvailable();



                                setAdapter();
                            } else if ("fail".equals(status)) {
                                // The login was rejected, so the code opens the login screen and
                                // finishes the host activity.
                                startActivity(new Intent(baseActivity, LoginActivity.class));
                                baseActivity.finish();
                                return;
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    //If dashboard is null always Render a new dashboard
                    if (dashboardAdapter == null && isAdded()) {
                        getBannerDetails(); // banner
                        setAdapter();
                    }
                }
            });
        }
    }

    /**
     * Asks the server (cmdAction mshowPopup) whether to show a popup. When the first array element
     * has status "success" and RESULT "true", the whole element is passed to the host as JSON
     * text. No loading indicator is shown, and errors go to this fragment's onErrorResponse.
     */
    private void checkNewCDeskIsAvailable() {

        Log.e("CDESK API Call","API Call");
        CustomRequest customRequest = new CustomRequest(requireActivity(), new Response.Listener() {
            @Override
            public void onResponse(Object response) {

                JSONArray responseArray;
                try {
                    responseArray = new JSONArray(response.toString());
                    JSONObject popupObject = responseArray.getJSONObject(0);

                    if(popupObject.getString("status").equals("success") &&popupObject.getString("RESULT").equals("true")){
                        receiveShowPopup.onReceiveShowPopup(popupObject.toString());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, DashboardFragment.this, getRequestParams());
        customRequest.setLoading(false);
        customRequest.execute();
    }
    /**
     * Fetches banners (cmdAction getBannerDetails) for the stored group code. The first element of
     * the response list is the JSON text that is handed to setBanners.
     */
    private void getBannerDetails() {
        CustomRequest customRequest = new CustomRequest(getActivity(), new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                if (!isAdded()) return;
                ArrayList bannerResList = (ArrayList) response;

                setBanners(bannerResList.get(0).toString());
            }
        }, DashboardFragment.this, getBannerParams());
        customRequest.setLoading(false);
        customRequest.execute();
    }

    private HashMap getBannerParams() {
        HashMap<String, String> bannerDetailsParams = new HashMap<>();
        bannerDetailsParams.put("cmdAction", "getBannerDetails");
        // The group code comes from preferences, so on the auto-login path it holds the value that
        // was just saved.
        bannerDetailsParams.put("groupCode",SharedPrefsUtils.getStringPreference(requireActivity(), "groupCode"));
        return bannerDetailsParams;

    }

    private HashMap getRequestParams() {
        HashMap<String, String> popupParams = new HashMap();
        popupParams.put("cmdAction", "mshowPopup");
        popupParams.put("groupCode",SharedPrefsUtils.getStringPreference(requireActivity(), "groupCode"));
        Log.e("CDESK API Call","PARAM :"+popupParams.toString());
        return popupParams;
    }

    private void initViews(View view) {
        dashboardTab = view.findViewById(R.id.dashboard_tab_layout);
        llBannerLayout = view.findViewById(R.id.llBannerLayout);
        dashboardTab.setIndicatorColorResource(R.color.newBlueColor);
        dashBoardPager = view.findViewById(R.id.dashBoardDetailPager);
        dashBoardDetailNonSwipePager = view.findViewById(R.id.dashBoardDetailNonSwipePager);
    }

    /**
     * Factory that stores the flag read in onCreateView; true skips re-running auto-login.
     */
    public static DashboardFragment newInstance(boolean autoLoginStatus) {
        DashboardFragment fragment = new DashboardFragment();
        Bundle args = new Bundle();
        args.putBoolean("autoLoginStatus", autoLoginStatus);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds one button per banner to llBannerLayout, sized from the screen width. For a width of
     * 1080 px, one banner gets 1080-40 = 1040, two get 1080/2-30 = 510 each, and three or more get
     * 1080/3-30 = 330 each. Each button also gets 10 px margins on every side.
     */
    private void setBannerViews() {
        // Banner button width depends on screen width and banner count
        float screenWidth=0;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth =  displayMetrics .widthPixels;
        llBannerLayout.setPadding(5,5,5,5);

        List<View> views = new ArrayList<View>(bannerList.size());

        Drawable drawable ;
        // One drawable instance is set as the background of every button.
        drawable = getResources().getDrawable(R.drawable.banner_item_shape);
        for (int i = 0; i < bannerList.size(); i++) {
            final BannerResponseBean bannerResponseBean = bannerList.get(i);

            Button btn = new Button (getActivity());
            btn.setMaxLines(2);
            btn.setEllipsize(TextUtils.TruncateAt.END);
            btn.setText(bannerResponseBean.getBannerName());
            btn.setTextColor(Color.parseColor("#007DC7"));
            btn.setAllCaps(false);
            btn.setBackground(drawable);
            btn.setPadding(10,10,10,10);
            btn.setTextSize(13);
            final Drawable icon = DrawableCompat.wrap(getContext().getResources().getDrawable(R.drawable.side_blue));
            DrawableCompat.setTint(icon, getResources().getColor(R.color.newBlueColor));
            // The bounds are set by hand because setCompoundDrawables, unlike its
            // WithIntrinsicBounds variant, uses the drawable's bounds as they are.
            icon.setBounds(0, 0, 40,40);
            btn.setCompoundDrawables(null, null, icon, null);
            if(bannerList.size() == 1) {   // Only one Button
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                params.setMargins( 10, 10, 10, 10 );
                params.width= Math.round(screenWidth-40);
                btn.setLayoutParams(params);
            }else{
                if(bannerList.size() == 2) {   // 2 Button in a row
                    float singlebtnwidth = (screenWidth / 2) - 30;

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    params.setMargins( 10, 10, 10, 10 );
                    params.width= Math.round(singlebtnwidth);
                    btn.setLayoutParams(params);
                }else{
                    float singlebtnwidth =0;
                    if (bannerList.size() == 3){ // 3 Button in row
                        singlebtnwidth = (screenWidth / 3) - 30;
                    }else{  // 4 or more Button in row
                        singlebtnwidth = ((screenWidth / 3)) - 30;
                    }
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    params.setMargins( 10, 10, 10, 10 );
                    params.width= Math.round(singlebtnwidth);
                    btn.setLayoutParams(params);
                }
            }


            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the banner's URL in NJLoadEligibilityActivity, with postData appended
                    // as a param query parameter. The separator added is always '&'.
                    String url = bannerResponseBean.getUrl()+"&param="+bannerResponseBean.getPostData();
                    android.util.Log.d("LOAN rl => ",url);
                    Intent mLocalIntent = new Intent (getActivity(), NJLoadEligibilityActivity.class);
                    mLocalIntent.putExtra("WEBURL", url);
                    startActivity(mLocalIntent);
                }
            });
            llBannerLayout.addView(btn);//Add view to the layout
            views.add(btn);
        }
    }
    /**
     * Parses {"data":[...]} into bannerList, reading every field as a string. A missing key in any
     * banner throws, which stops parsing before any views are built.
     */
    private void setBanners(String response){
        try{
            JSONObject jsonData = new JSONObject(response);

            JSONArray jsonDataArray = jsonData.getJSONArray("data");
            // The list is cleared before filling so that a repeated response does not duplicate
            // entries.
            bannerList.clear();
            for (int i=0;i<jsonDataArray.length();i++){
                JSONObject bannerObject = jsonDataArray.getJSONObject(i);
                BannerResponseBean banner = new BannerResponseBean();
                banner.setBannerId(bannerObject.getString("bannerId"));
                banner.setBannerName(bannerObject.getString("bannerName"));
                banner.setBannerImg(bannerObject.getString("bannerImg"));
                banner.setUrl(bannerObject.getString("url"));
                banner.setProjectId(bannerObject.getString("prjId"));
                banner.setPositionId(bannerObject.getString("positionId"));
                banner.setCategory(bannerObject.getString("category"));
                banner.setUserCode(bannerObject.getString("userCode"));
                banner.setStartDate(bannerObject.getString("startdate"));
                banner.setEndDate(bannerObject.getString("enddate"));
                banner.setPostData(bannerObject.getString("postData"));
                bannerList.add(banner);
            }
            // An empty data array hides the banner row entirely.
            if (bannerList.size() > 0){
                setBannerViews();
            }else{
                llBannerLayout.setVisibility(View.GONE);
            }

        }catch (JSONException e){
            e.printStackTrace();
        }

    }

    /**
     * Both the tab strip and the swipe pager write page changes into selectedTab. A later
     * setAdapter on the swipeable path therefore reopens the last viewed tab.
     */
    private void setListeners() {
        dashboardTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectedTab = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        dashBoardPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectedTab = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Error listener shared by the banner and popup requests. Failures leave the screen as it is.
     */
    @Override
    public void onErrorResponse(VolleyError error) {

    }
    /**
     * Creates a new DashboardAdapter and shows it in one of two pagers, chosen by the stored
     * isSubGroup flag. For a sub-group, the non-swipe pager opens at page 0 with no tabs.
     * Otherwise, the swipe pager is linked to the tab strip and opens at selectedTab. Passing this
     * gives the adapter the BannerNotifyListener.
     */
    public void setAdapter() {
        dashboardAdapter = new DashboardAdapter(baseActivity, getChildFragmentManager(), getResources().getStringArray(R.array.dashboard_header_array), this);

        boolean isSubgroup = SharedPrefsUtils.getBooleanPreference(baseActivity, "isSubGroup", false);

        if (isSubgroup) {
            dashBoardDetailNonSwipePager.setAdapter(dashboardAdapter);
            dashBoardDetailNonSwipePager.setOffscreenPageLimit(1);
            dashboardTab.setVisibility(View.GONE);
            dashBoardPager.setVisibility(View.GONE);
            dashBoardDetailNonSwipePager.setVisibility(View.VISIBLE);
            dashBoardDetailNonSwipePager.setCurrentItem(0);
        } else {
            dashBoardPager.setAdapter(dashboardAdapter);
            dashboardTab.setViewPager(dashBoardPager);
            dashBoardPager.setCurrentItem(selectedTab);

            dashboardTab.setVisibility(View.VISIBLE);
            dashBoardPager.setVisibility(View.VISIBLE);
            dashBoardDetailNonSwipePager.setVisibility(View.GONE);

        }
    }

    /**
     * Called through BannerNotifyListener. It plays the slide-down animation on the banner row and
     * makes the row visible 100 ms later on the calling thread's looper.
     */
    @Override
    public void visibleBannerView() {
        final Animation slideDown = AnimationUtils.loadAnimation(getActivity(),R.anim.slide_down);
        llBannerLayout.startAnimation(slideDown);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                llBannerLayout.setVisibility(View.VISIBLE);
            }
        }, 100);
    }
}
