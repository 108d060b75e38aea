/*
 * Runs the app's main screen: a navigation drawer holding an expandable menu of report groups, a
 * single content container where the chosen screen is shown as a fragment, and a toolbar bell with
 * an unread-notification badge. onCreate builds the menu model from string arrays, shows the
 * dashboard, and wires group and child click handlers. These handlers pick a fragment by group
 * title and child position and swap it into the container. While the activity is resumed, a
 * Handler runnable asks the server for the notification count every ten minutes, and onResponse
 * turns the reply into the badge text. The activity keeps itself in a static field for
 * getInstance, and public add*Menu methods insert further product groups into the shared menu
 * list.
 */
package com.fennevex.mclientdesk;

import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fennevex.mclientdesk.adapter.MenuAdapter;
import com.fennevex.mclientdesk.common.AppController;
import com.fennevex.mclientdesk.common.Constants;
import com.fennevex.mclientdesk.common.CustomRequest;
import com.fennevex.mclientdesk.common.StaticData;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.fragment.dashboard.DashboardFragment;
import com.fennevex.mclientdesk.fragment.directequity.DERecentTransFragment;
import com.fennevex.mclientdesk.fragment.directequity.InvestorFragment;
import com.fennevex.mclientdesk.fragment.insuarance.MyPoliciesFragment;
import com.fennevex.mclientdesk.fragment.insuarance.PremiumReminderFragment;
import com.fennevex.mclientdesk.fragment.mars.MarsCorpReport;
import com.fennevex.mclientdesk.fragment.mars.marsperformancereport.MarsPerfReport;
import com.fennevex.mclientdesk.fragment.mutualfund.NAVReportFragment;
import com.fennevex.mclientdesk.fragment.mutualfund.PLFragment;
import com.fennevex.mclientdesk.fragment.mutualfund.RecentTransFragment;
import com.fennevex.mclientdesk.fragment.mutualfund.SipValuationFragment;
import com.fennevex.mclientdesk.fragment.mutualfund.elssreport.ElssStatusReportFragment;
import com.fennevex.mclientdesk.fragment.mutualfund.stpreport.STPValuationFragment;
import com.fennevex.mclientdesk.fragment.mutualfund.swpreport.SWPValuation;
import com.fennevex.mclientdesk.fragment.mutualfund.valuationreport.ValuationFragment;
import com.fennevex.mclientdesk.fragment.others.AboutUsFragment;
import com.fennevex.mclientdesk.fragment.others.ChangePasswordFragment;
import com.fennevex.mclientdesk.fragment.others.HelpFragment;
import com.fennevex.mclientdesk.fragment.others.NotificationFragment;
import com.fennevex.mclientdesk.fragment.others.PdeskNotificationsFragment;
import com.fennevex.mclientdesk.fragment.others.emailstatement.ElssStatement;
import com.fennevex.mclientdesk.fragment.others.emailstatement.ReqEmailStatement;
import com.fennevex.mclientdesk.fragment.pmsreport.PMSPerformanceReport;
import com.fennevex.mclientdesk.fragment.pmsreport.PMSValuationReport;
import com.fennevex.mclientdesk.fragment.pmsreport.PmsCorpReport;
import com.fennevex.mclientdesk.object.GroupItem;
import com.fennevex.mclientdesk.widgets.AnimatedExpandableListView;
import com.fennevex.mclientdesk.widgets.onReceiveShowPopup;
import com.lorvelin.utilities.device.ApplicationInfo;
import com.lorvelin.utilities.dialog.DialogUtils;
import com.lorvelin.utilities.utils.BaseFragmentUtil;
import com.lorvelin.utilities.utils.Log;
import com.lorvelin.utilities.utils.SharedPrefsUtils;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own Volley success and error listener for the notification-count request, and as the
 * popup receiver that reveals the explorer button.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, Response.ErrorListener, Response.Listener, onReceiveShowPopup {

    /**
     * Set in onCreate and cleared when the logout or exit confirmation from the Others menu runs,
     * so getInstance returns null before creation and after that point.
     */
    public static MainActivity activity;
    /**
     * The same list instance is handed to MenuAdapter, so changes here appear in the drawer after
     * notifyDataSetChanged. Group positions in the click callbacks index into this list, so
     * inserting a group shifts the positions of the groups after it.
     */
    public List<GroupItem> menuItems = new ArrayList<>();
    /**
     * Unread-count badge beside the bell; onResponse shows and sizes it, and addFragment hides it.
     */
    public TextView notificationCountText;
    /**
     * Together with selectedSection, records the last child and group opened from the drawer so
     * tapping the same entry again does not rebuild the screen.
     */
    public int selectedRow = 0;
    /**
     * Static, so every instance shares one flag; it is true between onResume and onPause.
     */
    public static boolean isVisible;
    /**
     * Read from the launching intent with a default of true and passed on to DashboardFragment.
     */
    boolean isLoggedIn = true;
    /**
     * Bundle key that carries consumedIntent across activity recreation.
     */
    private final String SAVED_INSTANCE_STATE_CONSUMED_INTENT = "SAVED_INSTANCE_STATE_CONSUMED_INTENT";
    private DrawerLayout drawer;
    private MenuAdapter adapter;
    private AnimatedExpandableListView listView;
    /**
     * Makes sure the launch intent is handled once per launch, even if the activity is recreated
     * after a rotation.
     */
    private boolean consumedIntent;
    private TextView investerNameTextView;
    private ImageView backImageView;
    /**
     * Screen height in pixels, taken from the display metrics in onCreate.
     */
    private int deviceHeight;
    /**
     * Runs the notification poll on the thread that created the activity.
     */
    private Handler mHandler;
    /**
     * Poll period in milliseconds: 600000 ms is 10 minutes.
     */
    private final int mInterval = 600000;
    private int selectedSection = 0;
    /**
     * Stays hidden until onReceiveShowPopup makes it visible.
     */
    private CardView btnExplorer;

    /**
     * Clears the back stack before adding, so the new screen is the only one above the root entry.
     * The badge is hidden until the next poll reply shows it again.
     */
    private void addFragment(Fragment fragment) {
        BaseFragmentUtil.clearBackStack(getSupportFragmentManager());
        BaseFragmentUtil.addFragment(getSupportFragmentManager(), R.id.fragment_content, fragment);
        notificationCountText.setVisibility(View.INVISIBLE);

    }

    /**
     * Returns without change when a group with the same resolved title already exists, so repeated
     * calls are harmless. index is a list position: if the menu holds three groups, index 1 puts
     * the new group second and moves the old second and third groups to positions 2 and 3. An
     * index larger than the list size makes List.add throw.
     */
    private void addMenuItem(int title, int items, int index) {
        for (GroupItem item : menuItems) {
            if (item.getTitle().equals(getString(title))) {
                return;
            }
        }

        GroupItem item = new GroupItem();
        item.setTitle(getString(title));
        // The group's child labels come from the given string array, copied into a mutable
        // ArrayList.
        item.setItems(new ArrayList<>(Arrays.asList(getResources().getStringArray(items))));
        menuItems.add(index, item);
        // Without this the expandable list keeps drawing the old group set.
        adapter.notifyDataSetChanged();
    }

    public static MainActivity getInstance() {
        return activity;
    }

    /**
     * Parses the cached "COMBO_DATA" preference and loads StaticData only when the parse gives a
     * non-empty list; a null or empty result leaves StaticData untouched.
     */
    private void loadStaticData() {
        ArrayList respList = Utils.parseResponse(SharedPrefsUtils.getStringPreference(this, "COMBO_DATA"));
        if (respList != null && respList.size() > 0)
            StaticData.loadData(respList);
    }

    /**
     * Handles two kinds of extras. When neither "notificationSubText" nor a non-zero "id" is
     * present, the "price" extra is read as JSON and a link is opened from it. Otherwise the
     * notification list screen is shown. An intent with no extras does nothing.
     */
    private void processIntent(Intent intent) {
        super.onResumeFragments();
        Bundle bundle = intent.getExtras();
        String notificationText;
        int notificationId;
        if (bundle != null) {
            notificationText = bundle.getString("notificationSubText");
            notificationId = bundle.getInt("id");

            // getInt returns 0 for a missing key, so an id of 0 counts as no id.
            if (notificationText == null && notificationId == 0) {
                // Any failure here is caught and only printed: a missing "price" extra, JSON that
                // does not parse, or an empty "rows" array.
                try {
                    String marketPrice = bundle.getString("price");
                    JSONObject jsonObject = new JSONObject(marketPrice);
                    JSONArray dataArray = (JSONArray) jsonObject.get("rows");
                    // Only the first row is read; its "data" array holds the value at index 6 that
                    // is appended to Constants.URL_NOTIFICATIONURL.
                    JSONObject object = dataArray.getJSONObject(0);
                    JSONArray jsonArray = object.getJSONArray("data");
                    // The length check guards the read at index 6; a shorter array or an empty
                    // value opens nothing.
                    if (jsonArray.length() > 6) {
                        if (!TextUtils.isEmpty(jsonArray.getString(6))) {
                            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.URL_NOTIFICATIONURL + jsonArray.getString(6)));
                            // Starting the view intent only when an activity resolves it avoids
                            // ActivityNotFoundException when nothing can handle the URI.
                            if (in.resolveActivity(getPackageManager()) != null) {
                                startActivity(in);
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {

                Log.e("MAin activity ", " id " + notificationId + " ===   data  :- " + notificationText);
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_content);
                // Nothing happens when the container is empty or already shows
                // NotificationFragment; otherwise the back stack is cleared and the notification
                // screen added.
                if (fragment != null) {
                    Class<?> fragmentClass = fragment.getClass();
                    if (!fragmentClass.equals(NotificationFragment.class)) {
                        NotificationFragment notificationFragment = new NotificationFragment();
                        BaseFragmentUtil.clearBackStack(MainActivity.getInstance().getSupportFragmentManager());
                        BaseFragmentUtil.addFragment(MainActivity.getInstance().getSupportFragmentManager(), R.id.fragment_content, notificationFragment);

                    }
                }
            }
        }

    }

    /**
     * The help activity opens only while the stored "ReportHelp" value equals the empty string.
     * After it opens, "yes" is written, so later report taps skip it.
     */
    private void showReportHelpScreen() {
        if (SharedPrefsUtils.getStringPreference(this, "ReportHelp").equals(""))

        {
            startActivity(new Intent(this, HelpReportActivity.class));
            SharedPrefsUtils.setStringPreference(this, "ReportHelp", "yes");

        }
    }

    /**
     * Each add*Menu method passes its header string and item array to addMenuItem, so a product
     * group is added at most once.
     */
    public void addDirectEquityMenu(int index) {
        addMenuItem(R.string.DirectEquityHeader, R.array.menu_direct_equity, index);
    }

    public void addInsuranceMenu(int index) {
        addMenuItem(R.string.InsuranceHeader, R.array.menu_insurance, index);
    }

    public void addMARSMenu(int index) {
        addMenuItem(R.string.mars_string, R.array.menu_mars, index);
    }

    public void addMutualFundMenu(int index) {
        addMenuItem(R.string.MutualFundsHeader, R.array.menu_mutual_funds, index);
    }

    /**
     * Unlike addFragment, keeps the back stack and the badge, so Back returns to the previous
     * screen.
     */
    public void addNewFragment(Fragment fragment) {
        BaseFragmentUtil.addFragment(getSupportFragmentManager(), R.id.fragment_content, fragment);
    }

    public void addPMSMenu(int index) {
        addMenuItem(R.string.PMSHeader, R.array.menu_pms, index);
    }

    /**
     * Skipped for sub-group logins, which also hide the bell in onCreate. The request sends the
     * stored group code and investor name. Because this activity is passed as both listeners, the
     * reply arrives in onResponse or onErrorResponse.
     */
    public void alertNotificationFunc() {
        boolean isSubGroup = SharedPrefsUtils.getBooleanPreference(this, "isSubGroup", false);
        if (!isSubGroup)
        {
        String groupCode = SharedPrefsUtils.getStringPreference(this, "groupCode");

            String invCmb = SharedPrefsUtils.getStringPreference(this, "invCmb");
            HashMap params = new HashMap();
            params.put("cmdAction", "getPdeskNotificationCount");
            params.put("projectId", "14");
            params.put("projectName", "Client Desk");
            params.put("participantCode", groupCode);
            params.put("participantName", invCmb);
            new CustomRequest(this, Constants.BASE_URL, this, this, params).execute();
        }
    }

    /**
     * Returns the first fragment in the manager's list that is currently visible, or null if there
     * is none.
     */
    public Fragment getVisibleFragment() {
        FragmentManager fragmentManager = MainActivity.this.getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible())
                return fragment;
        }
        return null;
    }

    /**
     * Reads the static flag, so it reports the visibility of the most recently resumed or paused
     * instance.
     */
    public boolean isVisible() {
        return isVisible;
    }

    /**
     * Back is handled in this order: an open drawer is closed first. With exactly one back-stack
     * entry, the user is asked to confirm exit. Otherwise the notifications web view steps back
     * through its own history before the fragment stack is popped.
     */
    @Override
    public void onBackPressed() {

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            runOnUiThread(new Runnable() {
                public void run() {
                    new DialogUtils().showConfirmationAlert(MainActivity.this, getString(R.string.wantToExit), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(Utils.SYNC_NOTIFICATION_ID);
                            finish();
                        }
                    }).show();
                }
            });
        } else  {
            // The web view reference is static on PdeskNotificationsFragment, so it is
            // null-checked before use.
            if (PdeskNotificationsFragment.webView != null && PdeskNotificationsFragment.webView.canGoBack()) {
                PdeskNotificationsFragment.webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView adds content, or Android throws.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The static reference is published before any view wiring, so getInstance works for
        // fragments created in this method.
        this.activity = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mHandler = new Handler();

        // Restoring the flag stops a recreated activity from handling the launch intent a second
        // time in onResume.
        if (savedInstanceState != null) {
            consumedIntent = savedInstanceState.getBoolean(SAVED_INSTANCE_STATE_CONSUMED_INTENT);
        }

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        deviceHeight = metrics.heightPixels;

        isLoggedIn = getIntent().getBooleanExtra("isLoggedIn", true);

        drawer = findViewById(R.id.drawer_layout);
        // Opening the drawer hides the soft keyboard so it does not cover the menu.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                Utils.hideKeyboard(MainActivity.this, drawer);
                getSupportActionBar().setDisplayUseLogoEnabled(true);
            }
        };

        drawer.setDrawerListener(toggle);
        // Matches the toolbar's drawer icon to the current open or closed state.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        String[] menus = getResources().getStringArray(R.array.menu_list);
        // Parallel to the menu_list array: 0 means a group with no children, and only the third
        // group gets children from menu_others. For this reason menu_list must have no more than
        // three entries, or subMenus[i] goes out of bounds. Groups without children act as direct
        // links in the group click handler.
        int[] subMenus = new int[]{0, 0, R.array.menu_others};

        int length = menus.length;

        for (int i = 0; i < length; i++) {
            GroupItem item = new GroupItem();
            String title = menus[i];
            item.setTitle(title);
            if (subMenus[i] != 0) {
                item.setItems(new ArrayList<>(Arrays.asList(getResources().getStringArray(subMenus[i]))));
            }

            menuItems.add(item);
        }

        // The dashboard is put in the container first; later drawer choices are added on top of
        // it.
        DashboardFragment dashboardFragment = DashboardFragment.newInstance(isLoggedIn);
        BaseFragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.fragment_content, dashboardFragment);

        // The adapter is given the same list that the add*Menu methods change later.
        adapter = new MenuAdapter(this);
        adapter.setData(menuItems);

        loadStaticData();



        investerNameTextView = findViewById(R.id.investerName);
        backImageView = findViewById(R.id.backImageView);
        notificationCountText = findViewById(R.id.txtalertcount);
        ImageView imageViewBell = findViewById(R.id.imageViewBell);

        btnExplorer = findViewById(R.id.btnExplorer);
        // get the corresponding background and set the color
        btnExplorer.getBackground().mutate().setColorFilter(Color.parseColor("#00000000"), PorterDuff.Mode.SRC_ATOP);

        // Hidden at start; onReceiveShowPopup shows it.
        btnExplorer.setVisibility(View.GONE);
        // Opens FlutterEngineNativeActivity with the "module" extra set to "openClientDesk".
        btnExplorer.setOnClickListener(v -> {

            Intent intent = new Intent(getApplicationContext(), FlutterEngineNativeActivity.class);
            intent.putExtra("module", "openClientDesk");
            startActivity(intent);
        });

        // Sub-group logins get no bell, matching the skipped poll in alertNotificationFunc.
        boolean isSubGroup = SharedPrefsUtils.getBooleanPreference(this, "isSubGroup", false);
        if (isSubGroup) {
            imageViewBell.setVisibility(View.GONE);
        }
        imageViewBell.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                /** show notification screen */
                if (ApplicationInfo.isConnectingToInternet(MainActivity.this)) {
                    // Runs only when a network connection is available, and does not re-add the
                    // notifications screen when it is already in the container.
                    Class<?> fragmentClass = MainActivity.this.getSupportFragmentManager().findFragmentById(R.id.fragment_content).getClass();
                    if (!fragmentClass.equals(PdeskNotificationsFragment.class)) {
                        PdeskNotificationsFragment fragment = new PdeskNotificationsFragment();
                        addFragment(fragment);
                    }
                } else {
                    // Without a connection, only an alert is shown and the screen stays as it is.
                    new DialogUtils().showalert(getApplicationContext().getResources().getString(R.string.checkInternet), MainActivity.this);
                }

            }
        });



        // Shows the cached investor name stored under "invCmb".
        investerNameTextView.setText(SharedPrefsUtils.getStringPreference(MainActivity.this, "invCmb"));
        // The toolbar back image behaves like the hardware Back key, after hiding the keyboard.
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(MainActivity.this, drawer);
                onBackPressed();
            }
        });

        listView = findViewById(R.id.expanded_menu);
        listView.setAdapter(adapter);
        // Returning true consumes the click, so the list never expands or collapses a group on its
        // own; this handler does all of it. An expanded group is collapsed. Otherwise every open
        // group is collapsed first, and after 250 ms either the tapped group expands or, if it has
        // no children, its link action runs.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, final int groupPosition, long id) {

                if (listView.isGroupExpanded(groupPosition)) {
                    listView.collapseGroupWithAnimation(groupPosition);
                } else {
                    int index = 0;
                    // index walks menuItems in step with the group positions, so every open group
                    // is collapsed.
                    for (Object menuItem : menuItems) {
                        if (listView.isGroupExpanded(index)) {
                            listView.collapseGroupWithAnimation(index);
                        }
                        index++;
                    }

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            String selectedGroupTitle = menuItems.get(groupPosition).getTitle();
                            if (menuItems.get(groupPosition).getItems() != null && menuItems.get(groupPosition).getItems().size() > 0) {
                                listView.expandGroupWithAnimation(groupPosition);
                            } else if (selectedGroupTitle.equals(getString(R.string.networthMainHeader))) {
                                drawer.closeDrawer(GravityCompat.START);
                                if (getSupportFragmentManager().findFragmentById(R.id.fragment_content).getClass() != DashboardFragment.class) {
                                    BaseFragmentUtil.clearBackStack(getSupportFragmentManager());
                                }
                            } else if (selectedGroupTitle.equals(getString(R.string.WealthWatchHeader))) {
                                drawer.closeDrawer(GravityCompat.START);
                                // The wealth-watch group opens Constants.URL_WEALTH_WATCH in a
                                // browser instead of a fragment.
                                Utils.openUrlInBrowser(MainActivity.this, Constants.URL_WEALTH_WATCH);
                            }
                        }
                    }, 250);

                }
                return true;
            }
        });

        listView.setGroupIndicator(null);
        // Picks a screen from the group title and child position. For example, under Mutual Funds
        // child 1 gives RecentTransFragment.newInstance(true) and child 2 gives
        // newInstance(false). showHelp stays true only for the product report groups.
        listView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            drawer.closeDrawer(GravityCompat.START);
            boolean showHelp = true;
            Fragment fragment = null;
            String selectedGroupTitle = menuItems.get(groupPosition).getTitle();
            // Children come from the group's string array, so each case number is an array
            // position; reordering the array changes which screen an item opens.
            if (selectedGroupTitle.equals(getString(R.string.MutualFundsHeader))) {
                switch (childPosition) {
                    case 0:
                        fragment = new ValuationFragment();
                        break;

                    case 1:
                        fragment = RecentTransFragment.newInstance(true);
                        break;

                    case 2:
                        fragment = RecentTransFragment.newInstance(false);
                        break;

                    case 3:
                        fragment = new ElssStatusReportFragment();
                        break;

                    case 4:
                        fragment = new PLFragment();
                        break;

                    case 5:
                        fragment = new SipValuationFragment();
                        break;

                    case 6:
                        fragment = new SWPValuation();
                        break;

                    case 7:
                        fragment = new STPValuationFragment();
                        break;
                    case 8:
                        fragment = new ElssStatement();
                        break;
                    case 9:
                        fragment = new NAVReportFragment();
                        break;
                    case 10:
                        fragment = new ReqEmailStatement();
                        break;
                    default:
                        break;
                }
            } else if (selectedGroupTitle.equalsIgnoreCase(getString(R.string.mars_string))) {
                switch (childPosition) {
                    case 0:
                        fragment = new MarsCorpReport();
                        break;

                    case 1:
                        fragment = new MarsPerfReport();
                        break;

                }
            } else if (selectedGroupTitle.equals(getString(R.string.DirectEquityHeader))) {
                switch (childPosition) {
                    case 0:
                        fragment = new InvestorFragment();
                        break;
                    case 1:
                        fragment = DERecentTransFragment.newInstance(true);
                        break;
                    case 2:
                        fragment = DERecentTransFragment.newInstance(false);
                        break;
                }
            } else if (selectedGroupTitle.equals(getString(R.string.PMSHeader))) {
                switch (childPosition) {
                    case 0:
                        fragment = PMSValuationReport.newInstance(true);
                        break;
                    case 1:
                        fragment = new PMSPerformanceReport();
                        break;
                    case 2:
                        fragment = new PmsCorpReport();
                        break;
                }
            } else if (selectedGroupTitle.equals(getString(R.string.InsuranceHeader))) {
                switch (childPosition) {
                    case 0:
                        fragment = new MyPoliciesFragment();
                        break;
                    case 1:
                        fragment = new PremiumReminderFragment();
                        break;
                }
            } else {
                // The help screen is only shown for report menus
                if (selectedGroupTitle.equals(getString(R.string.othersHeader))) {
                    // Under Others, children 0, 1, 4 and 5 open screens, and children 2 and 3 ask
                    // for confirmation before leaving.
                    switch (childPosition) {
                        case 0:
                            fragment = new ChangePasswordFragment();
                            break;

                        case 1:
                            fragment = new NotificationFragment();
                            break;



                        case 2:
                        case 3:
                            // Child 2 is logout and child 3 is exit; they share one confirmation
                            // dialog and differ only in its message and in the logout clean-up.
                            int confirmMsg = childPosition == 2 ? R.string.wantToLogout : R.string.wantToExit;
                            new DialogUtils().showConfirmationAlert(MainActivity.this, getString(confirmMsg), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Logout clears the session through Utils.doLogout, resets the
                                    // stored login and dashboard preferences, and opens
                                    // LoginActivity. Both choices then finish this activity and
                                    // clear the static reference.
                                    if (childPosition == 2) {
                                        Constants.isDefaultEmailExist = false;
                                        Utils.doLogout(MainActivity.this);
                                        SharedPrefsUtils.setBooleanPreference(MainActivity.this, "DEFAULT_DASHBOARD", false);
                                        SharedPrefsUtils.setBooleanPreference(MainActivity.this, "autoLoginStatus", false);
                                        SharedPrefsUtils.setBooleanPreference(MainActivity.this, "upcoming", true);
                                        SharedPrefsUtils.setBooleanPreference(MainActivity.this, "mature", false);
                                        SharedPrefsUtils.setBooleanPreference(MainActivity.this, "isFirstCall", true);
                                        SharedPrefsUtils.setStringPreference(MainActivity.this, "InsuranceArray", "");
                                        SharedPrefsUtils.setStringPreference(MainActivity.this, "NetworthArray", "");
                                        SharedPrefsUtils.setStringPreference(MainActivity.this, "SELECTED_NEED", "");

                                        startActivity(new Intent(MainActivity.this, LoginActivity.class));

                                    }
                                    finish();
                                    activity = null;
                                }
                            });
                            // Returns at once, so the fragment swap and the help screen below are
                            // skipped for these two items.
                            return false;
                        case 4:
                            fragment = new AboutUsFragment();
                            break;
                        case 5:
                            fragment = new HelpFragment();
                            break;

                    }
                }
                // Covers Others and any title that matches no group, so these never trigger the
                // report help screen.
                showHelp = false;
            }
            Fragment currentFrag = getSupportFragmentManager().findFragmentById(R.id.fragment_content);
            // The screen is swapped only when something changed. Example: tapping Mutual Funds
            // child 1 twice leaves the class, row and section the same, so the second tap does
            // nothing. Tapping child 2 next gives the same class but a different row, so the
            // screen is rebuilt with the other argument.
            if (fragment != null && (!currentFrag.getClass().equals(fragment.getClass()) || selectedRow != childPosition || selectedSection != groupPosition)) {
                BaseFragmentUtil.clearBackStack(getSupportFragmentManager());
                BaseFragmentUtil.addFragment(getSupportFragmentManager(), R.id.fragment_content, fragment);

                // Recorded only when a swap happened, so the comparison above always uses the
                // screen actually shown.
                selectedRow = childPosition;
                selectedSection = groupPosition;
            }
            // Runs even when no swap happened, but the preference flag limits it to one showing.
            if (showHelp) {
                showReportHelpScreen();
            }

            return false;
        });
    }

    /**
     * A failed count request leaves the badge as it was; the next poll tries again.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
    }

    /**
     * Every drawer navigation item closes the drawer and is reported as handled.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_camara) {

        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * The new intent is processed directly; getIntent still returns the launch intent because
     * setIntent is not called.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        processIntent(intent);
    }

    /**
     * Stops the poll while the activity is in the background and clears the shared visibility
     * flag.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopRepeatingTask();
        setIsVisible(false);
    }

    /**
     * The string argument is not used; the explorer button appears one second after the call.
     */
    @Override
    public void onReceiveShowPopup(final String s) {
        try {
            Handler handler=new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                     btnExplorer.setVisibility(View.VISIBLE);
                }
            },1000);


        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Takes the first element of the response list as text, removes an HTML doctype marker and
     * newlines, and posts the badge update to the UI thread.
     */
    @Override
    public void onResponse(Object response) {
        final String finalRespString = ((List) response).get(0).toString().trim().replace("<!DOCTYPE html>", "").replace("\n","");

        runOnUiThread(new Runnable() {
            public void run() {
                ViewGroup.LayoutParams params = notificationCountText.getLayoutParams();

                try {
                    // A reply that is not an integer lands in the catch and hides the badge.
                    int responseInInteger = Integer.parseInt(finalRespString);
                    // Example: "0" hides the badge. "7" shows "7". "125" widens the badge to 50 px
                    // and shows "125". "1250" widens it and shows "1 .. ".
                    if (responseInInteger == 0) {
                        notificationCountText.setVisibility(View.INVISIBLE);
                    } else {
                        if (finalRespString.length() == 3) {
                            params.width = 50;
                            notificationCountText.setLayoutParams(params);
                        }
                        if (finalRespString.length() >= 4) {
                            notificationCountText.setVisibility(View.VISIBLE);
                            params.width = 50;
                            notificationCountText.setLayoutParams(params);
                            notificationCountText.setText(finalRespString.substring(0, 1) + " .. ");

                        } else {
                            notificationCountText.setVisibility(View.VISIBLE);
                            notificationCountText.setText(finalRespString + "");

                        }
                    }
                } catch (Exception e) {
                    notificationCountText.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Starting the poll runs the first request at once, then every 10 minutes. The launch intent
     * is handled here only once and not when the activity was reopened from recents, so an old
     * notification is not replayed. It also registers this activity as the current context in
     * AppController.
     */
    @Override
    protected void onResume() {
        super.onResume();
        startRepeatingTask();
        Intent intent = getIntent();
        // FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY is set when the task is restarted from the recents
        // list.
        if (intent == null || (intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
            if (!consumedIntent) {
                consumedIntent = true;
                processIntent(getIntent());
            }
        }
        setIsVisible(true);

        AppController.getInstance().setContext(MainActivity.this);
    }

    /**
     * Calls the checker on the current thread, which sends a request and schedules the next run.
     */
    void startRepeatingTask() {
        mStatusChecker.run();
    }

    /**
     * Removes the pending run so polling stops. Start and stop must stay paired, because each
     * start begins its own chain of posts.
     */
    void stopRepeatingTask() {
        mHandler.removeCallbacks(mStatusChecker);
    }

    /**
     * Schedules itself again after each request, so one start gives a request every mInterval
     * milliseconds until removed.
     */
    Runnable mStatusChecker = new Runnable() {
        @Override
        public void run() {
            alertNotificationFunc();
            mHandler.postDelayed(mStatusChecker, mInterval);
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists consumedIntent so onCreate can restore it after recreation.
        outState.putBoolean(SAVED_INSTANCE_STATE_CONSUMED_INTENT, consumedIntent);
    }

    /**
     * Writes the static field through the instance, so the value is shared by all instances.
     */
    public void setIsVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

}
