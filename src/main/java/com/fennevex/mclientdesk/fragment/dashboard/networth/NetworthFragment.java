/*
 * Shows the dashboard's net-worth tab: a list of asset-class cards and an insurance policy-count
 * table on one side of a flipper, and a pie chart on the other. Server responses from
 * CustomRequest are kept in networthObject and insuranceObject, cached in shared preferences as
 * JSON strings, and drawn by the reload methods. onCreateView draws any cached data at once and
 * posts a delayed runnable that calls getData for fresh data. Swipe-to-refresh is switched on and
 * off by scroll listeners so that it is enabled only while the visible scroll view is at its top.
 * Nearly every call goes through getParentFragment().getActivity(), so the fragment must be hosted
 * inside a parent fragment that has an activity.
 */
package com.fennevex.mclientdesk.fragment.dashboard.networth;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fennevex.mclientdesk.HelpNetworthActivity;
import com.fennevex.mclientdesk.MainActivity;
import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.adapter.CardViewAdapter;
import com.fennevex.mclientdesk.adapter.InsuranceAdapter;
import com.fennevex.mclientdesk.common.BannerNotifyListener;
import com.fennevex.mclientdesk.common.CustomRequest;
import com.fennevex.mclientdesk.common.StaticData;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.fragment.dashboard.DashboardFragment;
import com.fennevex.mclientdesk.fragment.directequity.InvestorFragment;
import com.fennevex.mclientdesk.fragment.insuarance.MyPoliciesFragment;
import com.fennevex.mclientdesk.fragment.mutualfund.valuationreport.ValuationFragment;
import com.fennevex.mclientdesk.fragment.pmsreport.PMSValuationReport;
import com.fennevex.mclientdesk.object.CardViewDataBean;
import com.fennevex.mclientdesk.object.HelpObject;
import com.fennevex.mclientdesk.stickyheadersrecyclerview.sample.RecyclerItemClickListener;
import com.fennevex.mclientdesk.widgets.MyLinearLayoutManager;
import com.fennevex.mclientdesk.widgets.MyScrollView;
import com.fennevex.mclientdesk.widgets.PieChart;
import com.fennevex.mclientdesk.widgets.flipanimation.AnimationFactory;
import com.lorvelin.utilities.device.ApplicationInfo;
import com.lorvelin.utilities.dialog.DialogUtils;
import com.lorvelin.utilities.utils.BaseFragmentUtil;
import com.lorvelin.utilities.utils.DateUtil;
import com.lorvelin.utilities.utils.SharedPrefsUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the one error listener for all three requests it sends, and as the click listener for
 * the flip icon.
 */
public class NetworthFragment extends Fragment implements Response.ErrorListener,
		View.OnClickListener {
	/**
	 * Card beans rebuilt by reloadNetworthData, one per response row in row order; the networth
	 * click listener relies on that order to map an adapter position back to a row.
	 */
	ArrayList list = new ArrayList();
	private TextView headerTextView;
	public MyScrollView networthScrollView, chartScrollView;
	private SwipeRefreshLayout refreshLayout;
	private ViewFlipper viewFlipper;
	private ImageView flipImageView;
	private LinearLayout insuranceLayout, chartLayout;
	private Activity parentActivity;
	private RecyclerView networthRecyclerView, insuranceRecyclerView;
	/**
	 * Hold the last parsed responses and stay null until a cache is restored or a fetch succeeds;
	 * a null networthObject is what makes getNetworthData show a blocking loader.
	 */
	JSONObject networthObject, insuranceObject;
	/**
	 * Pie chart side length in pixels, set in findViews and passed to PieChart.
	 */
	int chartSize;
	private TextView syncTimeTextView, syncTimeChartTextView, noRecordsTextView;
	private TableLayout chartTableLayout;
	private boolean isNetworthLoaded = false;
	private Dialog loader;
	/**
	 * Delay in seconds before the first automatic fetch, read in onCreateView from the float
	 * preference "dashboardDelayTime" (default 3) and forced to 0 when nothing is cached.
	 */
	long interval = 3;
	/**
	 * Binds the views and installs their listeners. parentActivity must already be set, because
	 * the layout managers and the display metrics read it.
	 */
	private void findViews(View view) {
		headerTextView = (TextView) view.findViewById(R.id.headerTextView);
		refreshLayout = (SwipeRefreshLayout) view
				.findViewById(R.id.refreshLayout);
		viewFlipper = (ViewFlipper) view.findViewById(R.id.viewFlipper);
		flipImageView = (ImageView) view.findViewById(R.id.flipImageView);
		// Networth View
		LinearLayout syncTimeLayout = (LinearLayout) view
				.findViewById(R.id.syncTimeLayout);
		syncTimeTextView = (TextView) view
				.findViewById(R.id.syncTimeTextView);
		networthRecyclerView = (RecyclerView) view.findViewById(R.id.newtworthRecyclerView);
		TextView networthBottomView = (TextView) view
				.findViewById(R.id.networthBottomView);

		// Insurance View
		insuranceLayout = (LinearLayout) view
				.findViewById(R.id.insuranceLayout);
		TextView insuranceHeaderView = (TextView) view
				.findViewById(R.id.insuranceHeader);
		View insuranceView = view.findViewById(R.id.insuranceView);
		insuranceRecyclerView = (RecyclerView) view.findViewById(R.id.insuranceRecyclerView);
		TextView insuranceBottomView = (TextView) view
				.findViewById(R.id.insuranceBottomView);

		// Chart View
		LinearLayout syncTimeChartLayout = (LinearLayout) view
				.findViewById(R.id.syncTimeChartLayout);
		syncTimeChartTextView = (TextView) view
				.findViewById(R.id.syncTimeChartTextView);
		chartLayout = (LinearLayout) view
				.findViewById(R.id.chartLayout);
		chartTableLayout = (TableLayout) view
				.findViewById(R.id.chartTableLayout);
		networthScrollView = (MyScrollView) view
				.findViewById(R.id.networthScrollView);
		chartScrollView = (MyScrollView) view
				.findViewById(R.id.chartScrollView);
		noRecordsTextView = (TextView) view
				.findViewById(R.id.noRecordsTextView);

		flipImageView.setOnClickListener(this);
		insuranceRecyclerView.setHasFixedSize(true);
		insuranceRecyclerView.setLayoutManager(new MyLinearLayoutManager(parentActivity,LinearLayoutManager.VERTICAL, false));
		networthRecyclerView.setHasFixedSize(true);
		networthRecyclerView.setLayoutManager(new MyLinearLayoutManager(parentActivity,LinearLayoutManager.VERTICAL, false));
		// Other settings
		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,android.R.color.holo_green_light,android.R.color.holo_orange_light,android.R.color.holo_red_light);

		// A swipe triggers only the net-worth fetch; the combo list and the insurance count are
		// fetched only through getData.
		refreshLayout
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						getNetworthData();
					}
				});
		setScrollViewListeners();
		setRecyclerViewListeners();
		// Sizes the chart area from the screen width. For example, a width of 1080 gives chartSize
		// 648, a side margin of (1080-648)/2 = 216 and paddingV 216/4 = 54, so the layout gets
		// left padding 216, top padding 54 and a height of 648+30+54 = 732 with weight 10.
		DisplayMetrics dm = new DisplayMetrics();
		parentActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		chartSize = (width * 60) / 100;
		int paddingV = ((width - chartSize) / 2) / 4;
		chartLayout.setPadding(((width - chartSize) / 2), paddingV, 0,
				0);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, chartSize + 30 + paddingV, 10);
		chartLayout.setLayoutParams(params);

		// Pairs each displayed child with a scroll view in the same way onClick does: refresh is
		// enabled for child 1 when networthScrollView's getYaxis is 0, and for child 0 when
		// chartScrollView's is 0.
		if ((viewFlipper.getDisplayedChild() == 1 && networthScrollView
				.getYaxis() == 0.0f)
				|| (viewFlipper.getDisplayedChild() == 0 && chartScrollView
						.getYaxis() == 0.0f)) {
			refreshLayout.setEnabled(true);
		} else {
			refreshLayout.setEnabled(false);
		}
		// Turns off the list's own nested scrolling so that the enclosing scroll view handles
		// scrolling.
		networthRecyclerView.setNestedScrollingEnabled(false);
	}

	/**
	 * Null when the no-argument constructor is used; it is only called after the first blocking
	 * net-worth load.
	 */
	private BannerNotifyListener bannerNotifyListener;
	/**
	 * The framework recreates fragments through this constructor, and a fragment rebuilt that way
	 * has no banner listener.
	 */
	public NetworthFragment() {}
	public NetworthFragment(BannerNotifyListener bannerNotifyListener) {
		this.bannerNotifyListener = bannerNotifyListener;
	}

	/**
	 * Sends getCmbList with the groupCode and sessionId stored in preferences and passes the
	 * returned list to StaticData.loadData. Because it first reports screen tracking with the
	 * header text, headerTextView must already be bound.
	 */
	private void getComboList() {
		Utils.setScreenTracking(getActivity(),headerTextView.getText().toString());
		Map<String, String> params = new HashMap<>();
		params.put("cmdAction", "getCmbList");
		params.put("groupCode", SharedPrefsUtils.getStringPreference(getParentFragment().getActivity(),
				"groupCode"));
		params.put("sessionId", SharedPrefsUtils.getStringPreference(getParentFragment().getActivity(),
				"sessionId"));
		CustomRequest request = new CustomRequest(getParentFragment().getActivity(),
				new Response.Listener() {
					@Override
					public void onResponse(Object object) {
						StaticData.loadData((ArrayList) object);
					}

				}, NetworthFragment.this, params);
		request.execute();
	}

	/**
	 * Sends getInsPolicyCnt and treats the first element of the response list as the result JSON.
	 * It draws the result, then caches it under "InsuranceArray" for setInsuranceData. An empty
	 * list or an unexpected type is caught by the broad catch and only printed.
	 */
	private void getInsuranceCount() {
		Map<String, String> params = new HashMap<>();
		params.put("cmdAction", "getInsPolicyCnt");
		CustomRequest request = new CustomRequest(getParentFragment().getActivity(),
				new Response.Listener() {
					@Override
					public void onResponse(Object object) {
						try {
							ArrayList list = (ArrayList) object;
							insuranceObject = (JSONObject) list.get(0);
							reloadInsuranceData();
							SharedPrefsUtils.setStringPreference(getParentFragment()
									.getActivity(), "InsuranceArray",
									insuranceObject.toString());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				}, NetworthFragment.this, params);
		request.setLoading(false);
		request.execute();
	}

	private Handler handler = new Handler();
	/**
	 * Auto-fetch task. It calls getData only while the activity's content fragment is a
	 * DashboardFragment and either "DEFAULT_DASHBOARD" is false or "isSubGroup" is true.
	 * onCreateView posts it, and onDestroyView and every getNetworthData call remove it.
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			Fragment fragementHeader = MainActivity.getInstance().getSupportFragmentManager().findFragmentById(R.id.fragment_content);
			if(fragementHeader!=null && fragementHeader.getClass().equals(DashboardFragment.class) && (!SharedPrefsUtils.getBooleanPreference(getActivity(),"DEFAULT_DASHBOARD",false) || SharedPrefsUtils.getBooleanPreference(getActivity(),"isSubGroup",false)))
				getData();
		}
	};

	/**
	 * Fetches net worth with getNetworthNew. With no connection it stops the spinner and shows an
	 * alert. Otherwise it shows a syncing notification and either a blocking loader (nothing shown
	 * yet) or the swipe spinner (data already shown).
	 */
	private void getNetworthData() {
		// Removing the pending task makes a manual refresh cancel the scheduled automatic getData,
		// so one refresh does not trigger a second full load.
		handler.removeCallbacks(runnable);
		if (ApplicationInfo.isConnectingToInternet(getParentFragment().getActivity())) {
			Utils.createNotification(getParentFragment().getActivity(),
					"Client Desk", getParentFragment().getActivity().getString(
							R.string.notifySyncing), 1);
			// Captured by the response callback, so the loader is dismissed and the banner shown
			// only by the request that actually opened the loader.
			final boolean isLoading = (networthObject == null);
			if (isLoading) {
				// Dismisses any earlier loader before the field is overwritten, so an older dialog
				// is not left on screen with no reference to it.
				if(loader!=null){
					loader.dismiss();
				}
				loader = Utils.createLoader(getParentFragment().getActivity());
				loader.show();
			}

			Map<String, String> params = new HashMap<String, String>();
			params.put("cmdAction", "getNetworthNew");
			CustomRequest request = new CustomRequest(getParentFragment().getActivity(),
					new Response.Listener() {
						@Override
						public void onResponse(Object object) {
							try {
								// The response can arrive after the fragment has lost its
								// activity; in that case nothing is parsed, stored or drawn, but
								// the spinner is still stopped below.
								if(getParentFragment().getActivity() != null) {
									ArrayList list = (ArrayList) object;
									networthObject = (JSONObject) list.get(0);
									// Stamps the sync time with the pattern "dd MMM yy, h:mm a":
									// day, short month name, two-digit year and 12-hour time with
									// AM/PM.
									String text = getParentFragment().getActivity().getString(
											R.string.last_updated_on)
											+ new DateUtil().getString(new Date(),
											"dd MMM yy, h:mm a");
									SharedPrefsUtils.setStringPreference(getParentFragment()
											.getActivity(), "LastUpdatedOn", text);
									// Caches the raw response under "NetworthArray" so the next
									// onCreateView can draw it without waiting for the network.
									SharedPrefsUtils.setStringPreference(getParentFragment()
											.getActivity(), "NetworthArray", networthObject
											.toString());
									setLastUpdatedString();
									reloadNetworthData();
									stopNotification();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							// Stops the spinner whether or not parsing succeeded.
							refreshLayout.post(new Runnable() {
								@Override
								public void run() {
									refreshLayout.setRefreshing(false);
								}
							});
							if (isLoading) {
								loader.dismiss();
								if(bannerNotifyListener != null)
								bannerNotifyListener.visibleBannerView();
							}
						}
					}, NetworthFragment.this, params);
			request.setTimeout(120);
			request.setLoading(false);
			// When data is already shown, the swipe spinner replaces the blocking loader as the
			// only progress sign.
			if (!isLoading) {
				refreshLayout.post(new Runnable() {
					@Override
					public void run() {
						refreshLayout.setRefreshing(true);
					}
				});
			}
			request.execute();
		} else {
			// Offline case: no request is sent and no syncing notification is created.
			refreshLayout.setRefreshing(false);
			DialogUtils dialog = new DialogUtils();
			dialog.showalert(parentActivity.getResources().getString(
					R.string.checkInternet), parentActivity);
		}
	}

	/**
	 * Fills the insurance table. Each row's data[0] is the policy label and data[1] its count as a
	 * string. A final "Total" row holds the sum; for example, counts "2" and "3" give Total "5".
	 */
	private void reloadInsuranceData() {
		if (insuranceObject != null) {
			insuranceLayout.setVisibility(View.VISIBLE);
			try {
				ArrayList list = new ArrayList();
				JSONArray rows = insuranceObject.getJSONArray("rows");
				int rowSize = rows.length();
				// An empty rows array hides the whole insurance section instead of showing only a
				// Total of 0.
				if (rowSize > 0) {
					int count = 0;
					for (int i = 0; i < rowSize; i++) {
						JSONObject dataObject = rows.getJSONObject(i);
						JSONArray dataArray = dataObject.getJSONArray("data");
						HelpObject object = new HelpObject(
								dataArray.getString(0), dataArray.getString(1));

						list.add(object);
						count += Integer.parseInt(dataArray.getString(1));
					}
					// Total is appended last, so its adapter position equals rows.length(), which
					// the insurance click listener uses to ignore it.
					HelpObject object = new HelpObject("Total", count + "");

					list.add(object);
					InsuranceAdapter insuranceAdapter = new InsuranceAdapter(list);
					insuranceRecyclerView.setAdapter(insuranceAdapter);
					insuranceLayout.setVisibility(View.VISIBLE);
				} else {
					insuranceLayout.setVisibility(View.GONE);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			insuranceLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Rebuilds the cards from networthObject. data[1] is the asset name, and data[1] to data[4]
	 * fill each CardViewDataBean. A row whose name matches the Mutual Funds, Direct Equity or PMS
	 * header string is marked as navigable and also turns on its side-menu entry.
	 */
	private void reloadNetworthData() {
		if (networthObject != null) {
			try {
				// The shared list is cleared in place, and each reload hands it to a new adapter.
				list.clear();
				JSONArray rows = networthObject.getJSONArray("rows");
				int rowSize = rows.length();
				if (rowSize > 0) {
					boolean isMF=false, isDE=false, isPMS=false;
					for (int i = 0; i < rowSize; i++) {
						JSONObject dataObject = rows.getJSONObject(i);
						JSONArray dataArray = dataObject.getJSONArray("data");
						boolean isNavigation = false;
						if(dataArray.get(1).equals(getParentFragment().getString(R.string.MutualFundsHeader))){
							isNavigation = true;
							isMF = true;
						}
						if(dataArray.get(1).equals(getParentFragment().getString(R.string.DirectEquityHeader))){
							isNavigation = true;
							isDE = true;
						}
						if(dataArray.get(1).equals(getParentFragment().getString(R.string.PMSHeader))){
							isNavigation = true;
							isPMS = true;
						}
						CardViewDataBean cardViewDataBean = new CardViewDataBean(
								dataArray.getString(1),dataArray.getString(2),dataArray.getString(3),dataArray.getString(4),isNavigation);

						list.add(cardViewDataBean);

					}
					// i is a running index passed to the MainActivity menu methods, so only the
					// classes that are present take consecutive positions in the fixed order MF,
					// DE, PMS, MARS. For example, MF and PMS with no sub group give MF 1, PMS 2,
					// MARS 3.
					int i=0;
					if(isMF){
						i++;
						MainActivity.getInstance().addMutualFundMenu(i);
					}
					if(isDE){
						i++;
						MainActivity.getInstance().addDirectEquityMenu(i);
					}
					if(isPMS){
						i++;
						MainActivity.getInstance().addPMSMenu(i);
					}

					//MARS menu is added when mutual funds are present and the login is not a sub group
					if(isMF && !SharedPrefsUtils.getBooleanPreference(getActivity(),"isSubGroup",false)) {
						i++;
						MainActivity.getInstance().addMARSMenu(i);
					}

					// The adapter is created and attached in a task posted to the RecyclerView's
					// queue.
					networthRecyclerView.post(new Runnable() {
						@Override
						public void run() {
							CardViewAdapter cardViewAdapter = new CardViewAdapter(getParentFragment().getActivity(),list);
							networthRecyclerView.setAdapter(cardViewAdapter);
							networthRecyclerView.setVisibility(View.VISIBLE);
							noRecordsTextView.setVisibility(View.GONE);
						}
					});

				} else {
					// No rows replaces the list with the no-records text.
					networthRecyclerView.setVisibility(View.GONE);
					noRecordsTextView.setVisibility(View.VISIBLE);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Runs even when rows were empty or parsing failed part way through. The old chart is
			// removed first, so only the newest PieChart stays in chartLayout.
			flipImageView.setVisibility(View.VISIBLE);
			PieChart pieChart = new PieChart(getParentFragment().getActivity(),
					chartTableLayout, false, "Networth",
					networthObject.toString(), chartSize);
			chartLayout.removeAllViews();
			chartLayout.addView(pieChart);

		}
	}

	/**
	 * Restores the cached insurance JSON. An empty preference means nothing is cached, and then
	 * the section keeps its current state.
	 */
	private void setInsuranceData() {
		String insuranceArray = SharedPrefsUtils.getStringPreference(
				getParentFragment().getActivity(), "InsuranceArray");
		if (!"".equals(insuranceArray)) {
			try {
				insuranceObject = new JSONObject(insuranceArray);
				reloadInsuranceData();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Uses the stored "LastUpdatedOn" text; when none is stored it falls back to the current time,
	 * so the label is never blank. Both sides of the flipper show the same text.
	 */
	private void setLastUpdatedString() {
		String lastUpdatedString = SharedPrefsUtils.getStringPreference(
				getParentFragment().getActivity(), "LastUpdatedOn");
		if (lastUpdatedString.equals("")) {
			lastUpdatedString = getString(R.string.last_updated_on)
					+ new DateUtil().getString(new Date(),
							"dd MMM yy, h:mm a");
		}
		syncTimeTextView.setText(lastUpdatedString);
		syncTimeChartTextView.setText(lastUpdatedString);
	}

	/**
	 * Restores and draws the cached net-worth JSON and its timestamp. A JSON parse failure leaves
	 * networthObject as it was.
	 */
	private void setNetworthData() {
		String networthArray = SharedPrefsUtils.getStringPreference(
				getParentFragment().getActivity(), "NetworthArray");
		if (!"".equals(networthArray)) {
			try {
				networthObject = new JSONObject(networthArray);
				reloadNetworthData();
				setLastUpdatedString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Card clicks index networthObject's rows by adapter position. Only Mutual Funds, Direct
	 * Equity and PMS rows navigate: each clears the activity's back stack and then adds its report
	 * fragment into fragment_content. Any other row returns without doing anything.
	 */
	private void setRecyclerViewListeners() {
		networthRecyclerView
				.addOnItemTouchListener(new RecyclerItemClickListener(
						getParentFragment().getActivity(),
						new RecyclerItemClickListener.OnItemClickListener() {

							@Override
							public void onItemClick(View view, int position) {
								try {
									JSONArray networthDataArray = networthObject.getJSONArray("rows");
									JSONObject object = networthDataArray.getJSONObject(position);
									JSONArray dataArray = object.getJSONArray("data");
									FragmentManager fm;
									Fragment fragment;
									if(dataArray.get(1).equals(getString(R.string.MutualFundsHeader))){
										BaseFragmentUtil.clearBackStack(getParentFragment().getActivity().getSupportFragmentManager());
										fm = getParentFragment().getActivity().getSupportFragmentManager();
										fragment = new ValuationFragment();
									}else if(dataArray.get(1).equals(getString(R.string.DirectEquityHeader))){
										BaseFragmentUtil.clearBackStack(getParentFragment().getActivity().getSupportFragmentManager());
										fm = getParentFragment().getActivity().getSupportFragmentManager();
										fragment = new InvestorFragment();
									}else if(dataArray.get(1).equals(getString(R.string.PMSHeader))){
										BaseFragmentUtil.clearBackStack(getParentFragment().getActivity().getSupportFragmentManager());
										fm = getParentFragment().getActivity().getSupportFragmentManager();
										fragment = new PMSValuationReport();
									}else{
										return;
									}
									BaseFragmentUtil.addFragment(fm, R.id.fragment_content, fragment);

								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}));

		// Insurance clicks open MyPoliciesFragment for the clicked row's label. For example, with
		// 3 policy types positions 0 to 2 navigate, while position 3 is the Total row and is
		// ignored.
		insuranceRecyclerView
				.addOnItemTouchListener(new RecyclerItemClickListener(
						getParentFragment().getActivity(),
						new RecyclerItemClickListener.OnItemClickListener() {

							@Override
							public void onItemClick(View view, int position) {
								try {
									JSONArray rows = insuranceObject.getJSONArray("rows");
									if (position != rows.length()) {
										JSONObject dataObject = rows.getJSONObject(position);
										JSONArray dataArray = dataObject.getJSONArray("data");
										BaseFragmentUtil.clearBackStack(getParentFragment()
												.getActivity().getSupportFragmentManager());
										Fragment fragment = MyPoliciesFragment
												.newInstance(dataArray.getString(0));
										BaseFragmentUtil.addFragment(getParentFragment()
												.getActivity().getSupportFragmentManager(),
												R.id.fragment_content, fragment);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}));

	}

	/**
	 * Keeps swipe-to-refresh from firing while the content is not at the top. Lifting a finger
	 * starts the scroll view's scroller task, any scrolling disables refresh, and the stop
	 * callback re-enables it only when getYaxis is 0. The touch listeners return false so the
	 * scroll views still receive the touch.
	 */
	private void setScrollViewListeners() {
		chartScrollView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					chartScrollView.startScrollerTask();
				}
				return false;
			}
		});
		chartScrollView
				.setOnScrollStoppedListener(new MyScrollView.OnScrollStoppedListener() {
					public void onScrollStopped() {
						refreshLayout
								.setEnabled(chartScrollView.getYaxis() == 0);
					}
				});
		chartScrollView.setOnScrollingListener(new MyScrollView.OnScrollingListener() {
			public void onScrolling() {
				refreshLayout.setEnabled(false);
			}
		});
		networthScrollView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					networthScrollView.startScrollerTask();
				}
				return false;
			}
		});
		networthScrollView
				.setOnScrollStoppedListener(new MyScrollView.OnScrollStoppedListener() {
					public void onScrollStopped() {
						refreshLayout.setEnabled(networthScrollView
								.getYaxis() == 0);
					}
				});
		networthScrollView.setOnScrollingListener(new MyScrollView.OnScrollingListener() {
			public void onScrolling() {
				refreshLayout.setEnabled(false);
			}
		});
		// The net-worth side also follows raw scroll changes through getScrollY, so refresh is
		// enabled again whenever that view returns to its top.
		networthScrollView.getViewTreeObserver().addOnScrollChangedListener(
				new ViewTreeObserver.OnScrollChangedListener() {
					@Override
					public void onScrollChanged() {
						refreshLayout.setEnabled(networthScrollView
								.getScrollY() == 0);
					}
				});
	}

	/**
	 * Opens HelpNetworthActivity once. Storing "NetworthHelp" as "yes" makes every later call skip
	 * it.
	 */
	private void showHelpScreen() {
		if (SharedPrefsUtils
				.getStringPreference(getParentFragment().getActivity(),
						"NetworthHelp").equals("")) {
			Intent i = new Intent(getParentFragment().getActivity(),
					HelpNetworthActivity.class);
			startActivity(i);
			SharedPrefsUtils.setStringPreference(getParentFragment()
					.getActivity(), "NetworthHelp", "yes");
		}
	}

	/**
	 * After a successful sync: if the dashboard is the current content fragment and MainActivity
	 * is visible, it cancels the sync notification and shows a toast, but only when the
	 * dashboard's selectedTab is 0. Otherwise it posts a success notification instead. The parent
	 * fragment is cast to DashboardFragment here.
	 */
	private void stopNotification() {
		NotificationManager mNotificationManager = (NotificationManager) getParentFragment()
				.getActivity().getSystemService(
						getParentFragment().getActivity().NOTIFICATION_SERVICE);
		Fragment fragementHeader = getParentFragment().getActivity().getSupportFragmentManager()
				.findFragmentById(R.id.fragment_content);
		if (fragementHeader.getClass().equals(DashboardFragment.class)
				&& MainActivity.getInstance().isVisible()) {
			mNotificationManager.cancel(Utils.SYNC_NOTIFICATION_ID);
			if(((DashboardFragment)getParentFragment()).selectedTab == 0) {
				Toast.makeText(getParentFragment().getActivity(), getParentFragment().getActivity().getString(
						R.string.notifySuccessSynchronised), Toast.LENGTH_SHORT).show();
			}

		} else {
			Utils.createNotification(getParentFragment().getActivity(),
					"Client Desk", getParentFragment().getActivity().getString(
							R.string.notifySuccessSynchronised), 2);
		}
	}

	/**
	 * Full load. The requests are asynchronous, so the cached net worth and insurance data are
	 * drawn first and the server responses redraw over them later. Insurance is skipped for sub
	 * groups, and "isSubGroup" defaults to true here, so a missing preference also skips it unless
	 * the activity is null.
	 */
	public void getData() {
		getComboList();
		getNetworthData();
		if(getActivity()==null || !SharedPrefsUtils.getBooleanPreference(getActivity(),"isSubGroup",true))
			getInsuranceCount();
		setNetworthData();
		if(getActivity()==null || !SharedPrefsUtils.getBooleanPreference(getActivity(),"isSubGroup",true))
			setInsuranceData();
		showHelpScreen();
		isNetworthLoaded = true;
	}

	@Override
	public void onClick(View view) {
		// Child 1 is the side currently shown, so the header, icon and refresh state are set for
		// the side the flip brings in, using that side's scroll position.
		if (view == flipImageView) {
			if (viewFlipper.getDisplayedChild() == 1) {
				headerTextView.setText(getParentFragment().getActivity().getResources().getString(R.string.networthMainHeader));
				flipImageView.setImageResource(R.drawable.chart);
				if (networthScrollView.getYaxis() != 0.0f) {
					refreshLayout.setEnabled(false);
				} else {
					refreshLayout.setEnabled(true);
				}
			} else {
				headerTextView.setText(getParentFragment().getActivity().getResources().getString(R.string.networthChartMainHeader));
				flipImageView.setImageResource(R.drawable.net_report);
				if (chartScrollView.getYaxis() != 0.0f) {
					refreshLayout.setEnabled(false);
				} else {
					refreshLayout.setEnabled(true);
				}
			}
			AnimationFactory.flipTransition(viewFlipper,
					AnimationFactory.FlipDirection.RIGHT_LEFT);
		}

	}

	/**
	 * parentActivity is set before findViews, which needs it. When cached data exists it is drawn
	 * at once and the fetch waits interval seconds; otherwise interval is 0 and the fetch is
	 * scheduled immediately.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_networth, container,
				false);
		parentActivity = getParentFragment().getActivity();
		findViews(view);

		String networthArray = SharedPrefsUtils.getStringPreference(
				getParentFragment().getActivity(), "NetworthArray");
		// The float preference is truncated to a whole number of seconds and then multiplied by
		// 1000; for example, 2.5 becomes 2, which is 2000 ms.
		interval = (long)SharedPrefsUtils.getFloatPreference(getActivity(),"dashboardDelayTime", 3.0f);
		if(networthArray!=null && !networthArray.equalsIgnoreCase("")){
			setNetworthData();
		}else{
			interval=0;
		}
		handler.postAtTime(runnable,SystemClock.uptimeMillis()+interval*1_000);
		handler.postDelayed(runnable, interval*1_000);
		// The header text is shown only for sub-group logins.
		if(SharedPrefsUtils.getBooleanPreference(getActivity(),"isSubGroup",false)){
			headerTextView.setVisibility(View.VISIBLE);
		}
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Removes the pending fetch so it cannot run after the views are gone.
		handler.removeCallbacks(runnable);
	}

	/**
	 * Shared by all three requests. A failure notification is posted only when the swipe spinner
	 * is refreshing or the loader is showing, so a failed background insurance or combo request
	 * stays silent. Then the spinner is stopped, the sync notification is cancelled and any
	 * visible loader is dismissed.
	 */
	@Override
	public void onErrorResponse(VolleyError volley) {
		if (!refreshLayout.isRefreshing()) {
			if (loader != null) {
				if (loader.isShowing()) {
					Utils.createNotification(getParentFragment().getActivity(),
							"Client Desk", getParentFragment().getActivity().getString(
									R.string.notifySyncFailed), 0);
				}
			}
		}else{
			Utils.createNotification(getParentFragment().getActivity(),
					"Client Desk", getParentFragment().getActivity()
							.getString(R.string.notifySyncFailed), 0);
		}
		refreshLayout.setRefreshing(false);

		NotificationManager mNotificationManager = (NotificationManager) getParentFragment()
				.getActivity().getSystemService(
						getParentFragment().getActivity().NOTIFICATION_SERVICE);
		mNotificationManager.cancel(Utils.SYNC_NOTIFICATION_ID);
		if (loader != null) {
			if (loader.isShowing()) {
				loader.dismiss();
			}
		}
	}


	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		getView();
	}

}
