/*
 * Lets the user ask for a statement to be emailed, picking a report type, a sub type, an investor
 * and the recipients, then posting the request with CustomRequest. It runs in two modes: with
 * fragment arguments the report settings come from the calling screen, the report combos are
 * dimmed and locked, and the chosen filters are listed in a card; without arguments the combos are
 * open and start from computed defaults. onViewCreated must call findViews, then getInputValues,
 * then setListeners, because each step reads fields the one before it set. The default address is
 * fetched once and cached in the static Constants fields, which later instances reuse. A
 * successful reply resets the form in default mode and leaves the screen otherwise.
 */
package com.fennevex.mclientdesk.fragment.others.emailstatement;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.common.Constants;
import com.fennevex.mclientdesk.common.CustomRequest;
import com.fennevex.mclientdesk.common.FillComboBean;
import com.fennevex.mclientdesk.common.ListViewDialog;
import com.fennevex.mclientdesk.common.StaticData;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.widgets.FlowLayout;
import com.lorvelin.utilities.dialog.DialogUtils;
import com.lorvelin.utilities.utils.DateUtil;
import com.lorvelin.utilities.utils.Log;
import com.lorvelin.utilities.utils.SharedPrefsUtils;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ReqEmailStatement extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, Response.ErrorListener {

    private TextView reportTypeTextview,subTypeTextview,userNameTextView,userMailTextView,investorTextview,addNewEmailTextBtn;
    private CheckBox userMailCheckBox,addMailCheckBox;
    private Button sendButton;
    private EditText addEmailEditText,remarksEditText;
    private RelativeLayout addMailLayout;
    private CardView investorDetailCardView;
    private LinearLayout rptComboLayout,subTypeCmbLayout;
    private FlowLayout invFlowLayout,mailFlowLayout;
    /**
     * Each report bean carries its own sub type list; the bean code is its position in this list.
     */
    private ArrayList reportTypeList;
    private ArrayList subTypeList;
    private ArrayList investorList;
    private String asOnDate;
    private String elssStatus;
    private String cmbInvestor;
    /**
     * Each of the three dialogs is single-select and refuses deselection, so once it has a
     * selection it always keeps one.
     */
    private ListViewDialog reportTypeDialog, subTypeDialog,investorTypeListDialog;
    /**
     * Extra recipient addresses, at most five, kept in the order they were added.
     */
    private ArrayList addedMailList;
    /**
     * True only when no arguments were passed; it decides which combos can open and what happens
     * after a successful send.
     */
    private boolean isDefault = true;
    private String investorName = "All";
    private String sipStatus = "All";
    private String swpStatus ="Live";
    private String stpStatus = "All";
    private String subType = "";
    private String financialYear = "";
    private String trxnPeriod = "";
    private int reportTypeIndex = 0;
    private int subTypeIndex = 0;
    /**
     * Filter values shown in the card; the order must match the label array that
     * setInvestorDetails picks, since labels and values are paired by index.
     */
    private ArrayList valuesArray = new ArrayList<>();
    // Allows only letters, digits and a few punctuation characters in remarks
    InputFilter remarksFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // If any character in the inserted range is not allowed, returning "" drops the whole
            // insertion, so pasting "a#b" adds nothing rather than "ab"; returning null keeps the
            // input as typed.
            for (int i = start; i < end; i++) {
                if (!Character.isLetterOrDigit(source.charAt(i))
                        && !Character.toString(source.charAt(i)).equals(" ")
                        && !Character.toString(source.charAt(i)).equals(",")
                        && !Character.toString(source.charAt(i)).equals(".")
                        && !Character.toString(source.charAt(i)).equals("&")
                        && !Character.toString(source.charAt(i)).equals("(")
                        && !Character.toString(source.charAt(i)).equals(")")
                        && !Character.toString(source.charAt(i)).equals("-")
                        && !Character.toString(source.charAt(i)).equals("/")) {
                    return "";
                }
            }
            return null;
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: getInputValues writes into views found here, and setListeners uses the
        // indices and investor code that getInputValues sets.
        findViews(view);
        getInputValues();
        setListeners();
        // The default address is fetched only once per process; later instances read the cached
        // Constants value.
        if (!Constants.isDefaultEmailExist) {
            getDefaultEmailId();
        }
        Utils.setScreenTracking(getActivity(), getActivity().getString(R.string.req_email_statement));
    }

    private void findViews(View view) {
        reportTypeTextview = view.findViewById(R.id.reportTypeTextview);
        subTypeTextview = view.findViewById(R.id.subTypeTextview);
        userMailCheckBox = view.findViewById(R.id.userMailCheckBox);
        userNameTextView = view.findViewById(R.id.userNameTextView);
        // The same "invCmb" preference is later sent as groupName in the request.
        userNameTextView.setText(SharedPrefsUtils.getStringPreference(getActivity(), "invCmb"));
        userMailTextView = view.findViewById(R.id.userMailTextView);
        investorTextview = view.findViewById(R.id.investorTextview);
        addMailCheckBox = view.findViewById(R.id.addMailCheckBox);
        addNewEmailTextBtn = view.findViewById(R.id.addNewEmailTextBtn);
        addEmailEditText = view.findViewById(R.id.addEmailEditText);
        remarksEditText = view.findViewById(R.id.remarksEditText);
        // Input passes the character filter first, then the 500-character length cap.
        remarksEditText.setFilters(new InputFilter[]{remarksFilter, new InputFilter.LengthFilter(500)});
        addMailLayout = view.findViewById(R.id.addMailLayout);
        mailFlowLayout = view.findViewById(R.id.mailFlowLayout);
        rptComboLayout = view.findViewById(R.id.rptComboLayout);
        subTypeCmbLayout = view.findViewById(R.id.subTypeCmbLayout);
        invFlowLayout = view.findViewById(R.id.invFlowLayout);
        investorDetailCardView = view.findViewById(R.id.investorDetailCardView);
        sendButton = view.findViewById(R.id.sendButton);

        // May still be empty here if the default address request has not replied yet;
        // getDefaultEmailId fills the view when it does.
        userMailTextView.setText(Constants.defaultMail);
        addedMailList = new ArrayList();
        investorList = new ArrayList();
        addMailLayout.setVisibility(View.GONE);
        mailFlowLayout.setVisibility(View.GONE);
        reportTypeList = initComboLists();
        // Until a report type is chosen, the sub types of the first report type are offered.
        subTypeList = ((FillComboBean) reportTypeList.get(0)).getSubTypeList();
        //REPORT TYPE DIALOG
        reportTypeDialog = new ListViewDialog(getActivity(), getString(R.string.report_type_string), reportTypeList);
        reportTypeDialog.isMultiSelect(false);
        reportTypeDialog.setAllowDeselect(false);
        //SUB TYPE DIALOG
        subTypeDialog = new ListViewDialog(getActivity(), getString(R.string.sub_type_string), subTypeList);
        subTypeDialog.isMultiSelect(false);
        subTypeDialog.setAllowDeselect(false);

        investorList.addAll(Utils.setComboList(StaticData.groupArray, true));
        investorTypeListDialog = new ListViewDialog(getActivity(), getActivity().getString(R.string.recentTransactionInvestor), investorList);
        investorTypeListDialog.isMultiSelect(false);
        investorTypeListDialog.setAllowDeselect(false);
    }

    /**
     * Reads the calling screen's choices when arguments exist; otherwise sets the defaults a fresh
     * request starts from.
     */
    private void getInputValues() {
        if (getArguments() != null) {
            isDefault = false;

            investorDetailCardView.setVisibility(View.VISIBLE);
            reportTypeIndex = getArguments().getInt("RPT_INDEX");
            subTypeIndex = getArguments().getInt("SUB_TYPE_INDEX");
            investorName= getArguments().getString("INVESTOR_NAME");
            // Dims the report combo to show it is locked; the sub type combo stays usable only for
            // the P&L report.
            rptComboLayout.setAlpha(0.65f);
            if (getArguments().getBoolean("isPnlReport") == false) {
                subTypeCmbLayout.setAlpha(0.65f);
            }
            // Values are appended in a fixed order: transaction type, then the fields of the
            // chosen report, then ELSS status and as-on date. For report index 3 with no TRXN_TYPE
            // the card shows [financialYear, trxnPeriod], paired with labels 0 and 1 of
            // pnl_label_array.
            if (getArguments().getString("TRXN_TYPE") != null) {
                valuesArray.add(getArguments().getString("TRXN_TYPE"));
            }
            if (reportTypeIndex == 2) {
                sipStatus = getArguments().getString("sipStatus");
                valuesArray.add(sipStatus);
            }
            if(reportTypeIndex == 3){
                financialYear = getArguments().getString("financialYear");
                trxnPeriod = getArguments().getString("transactionPeriod");
                valuesArray.add(financialYear);
                valuesArray.add(trxnPeriod);
            }
            if (reportTypeIndex == 4){
                swpStatus = getArguments().getString("swpStatus");
                valuesArray.add(swpStatus);
            }
            if (reportTypeIndex == 5){
                stpStatus = getArguments().getString("stpStatus");
                valuesArray.add(stpStatus);
            }
            if (getArguments().getString("elssStatus") != null) {
                asOnDate = getArguments().getString("asOnDate");
                elssStatus = getArguments().getString("elssStatus");
                valuesArray.add(elssStatus);
                valuesArray.add(getArguments().getString("asOnDate"));
            }
            cmbInvestor = getArguments().getString("cmbInv");
            setInvestorDetails();
            // With no values to show, the card is hidden again after being made visible above.
            if(valuesArray.size() == 0){
                investorDetailCardView.setVisibility(View.GONE);
            }
        } else {
            investorDetailCardView.setVisibility(View.GONE);
            // The as-on date defaults to today, formatted as dd-MM-yyyy.
            asOnDate = new DateUtil().getString(new Date(), "dd-MM-yyyy");
            elssStatus = "both";
            cmbInvestor = "All";
            sipStatus = "All";
            swpStatus = "Live";

            int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
            Log.e("currentMonth", "currentMonth :" + currentMonth);
            int currentYear = 0;
            // Calendar.MONTH is zero-based, so 3 is April, the first month of the financial year.
            // In June of year Y the month is 5, currentYear becomes Y+1 and the string is
            // "Y-(Y+1)"; in February of year Y it stays Y, giving "(Y-1)-Y".
            currentYear = Calendar.getInstance().get(Calendar.YEAR) + (currentMonth >= 3 ? 1 : 0);
            financialYear = (currentYear - 1) + "-" + (currentYear);
            trxnPeriod = "both";
        }
    }

    /**
     * Asks the server for the user's default address and caches it in Constants so that
     * isValidRequest and later instances can use it. A failed request goes to this fragment's
     * onErrorResponse.
     */
    private void getDefaultEmailId() {
        HashMap params = new HashMap();
        params.put("cmdAction", "getDefaultEmailId");

        new CustomRequest(getActivity(), new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                ArrayList responseList = (ArrayList) response;
                // Only the first element of the response list is read; its "data" field holds the
                // address.
                JSONObject object = (JSONObject) responseList.get(0);
                try {
                    Constants.defaultMail = object.getString("data");
                    Constants.isDefaultEmailExist = true;
                    userMailTextView.setText(Constants.defaultMail);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }, this, params).execute();
    }

    /**
     * Builds the sub type maps for all six report types and returns the one for key, or null for
     * any other key. LinkedHashMap keeps insertion order, so sub type positions are stable; for
     * key 0, position 4 is "TypeWise" and 5 is "TransactionDateWise". Map keys are the codes sent
     * to the server, and values are display names.
     */
    private LinkedHashMap getMap(int key) {
        LinkedHashMap<Integer, AbstractMap<String, String>> reportTypeLinkedMap = new LinkedHashMap<Integer, AbstractMap<String, String>>();

        AbstractMap<String, String> MainMap0 = new LinkedHashMap<>();
        MainMap0.put("SchemeWiseSummary", "Scheme Wise Summary");
        MainMap0.put("TypeWiseSummary","Type Wise Summary");
        MainMap0.put("SubTypeWiseSummary", "SubType Wise Summary");
        MainMap0.put("SchemeWise", "Scheme Wise");
        MainMap0.put("TypeWise", "Type Wise");
        MainMap0.put("TransactionDateWise", "Transaction Date Wise");
        MainMap0.put("ClientWiseSchemeWiseSummary", "Investor Wise Scheme Summary");
        reportTypeLinkedMap.put(0, MainMap0);

        AbstractMap<String, String> MainMap1 = new LinkedHashMap<>();
        MainMap1.put("SchemeWiseSummary", "Scheme Wise Summary");
        MainMap1.put("ClientWiseSummary", "Investor Wise Summary");
        MainMap1.put("SchemeWise", "Scheme Wise");
        MainMap1.put("ClientWise", "Investor Wise");
        reportTypeLinkedMap.put(1, MainMap1);

        AbstractMap<String, String> MainMap2 = new LinkedHashMap<>();
        MainMap2.put("SIPValuationSummary", "SIP Valuation Summary");
        reportTypeLinkedMap.put(2, MainMap2);

        AbstractMap<String, String> MainMap3 = new LinkedHashMap<>();
        MainMap3.put("TypeWiseSummary", "Type Wise Summary");
        MainMap3.put("SchemeWiseSummary", "Scheme Wise Summary");
        MainMap3.put("ClientWise", "Investor Wise");
        MainMap3.put("SchemeWise", "Scheme Wise");
        reportTypeLinkedMap.put(3, MainMap3);

        AbstractMap<String, String> MainMap4 = new LinkedHashMap<>();
        MainMap4.put("SWPValuationSummary", "SWP Valuation Summary");
        reportTypeLinkedMap.put(4, MainMap4);

        AbstractMap<String, String> MainMap5 = new LinkedHashMap<>();
        MainMap5.put("STPValuationSummary", "STP Valuation Summary");
        reportTypeLinkedMap.put(5, MainMap5);

        return (LinkedHashMap) reportTypeLinkedMap.get(key);
    }

    /**
     * Turns the report_type_array resource into beans whose code is the list position as a string.
     * That code is parsed back into reportTypeIndex on selection and also picks the sub type map,
     * so entry i of the array must line up with key i in getMap.
     */
    private ArrayList initComboLists() {
        ArrayList reportTypeMainList = new ArrayList();
        ArrayList<String> reportTypeList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.report_type_array)));

        // For sub-group users the STP valuation entry is dropped before positions are assigned.
        if (SharedPrefsUtils.getBooleanPreference(getActivity(), "isSubGroup", false)) {
            reportTypeList.remove(getResources().getString(R.string.stp_valuation));
        }

        int rpt_count = reportTypeList.size();
        for (int i = 0; i < rpt_count; i++) {
            FillComboBean reportTypeBean = new FillComboBean(String.valueOf(i), reportTypeList.get(i));
            reportTypeBean.setSubTypeList(getSubTypeList(getMap(i)));
            reportTypeMainList.add(reportTypeBean);
        }
        return reportTypeMainList;
    }

    /**
     * Keys become codes and values become names, in the map's iteration order, which for the
     * LinkedHashMaps from getMap is insertion order.
     */
    private ArrayList getSubTypeList(HashMap map) {
        ArrayList<FillComboBean> subTypes = new ArrayList<>();
        Set<String> codes = map.keySet();
        for (String code : codes) {
            subTypes.add(new FillComboBean(code, (String) map.get(code)));
        }
        return subTypes;
    }

    /**
     * Puts the form back to its starting state after a successful send in default mode: first
     * report type, its first sub type, first investor, both recipient boxes unchecked and empty
     * remarks.
     */
    private void setDefaults() {
        reportTypeIndex = 0;
        subTypeIndex = 0;

        reportTypeDialog.clearSelection();
        reportTypeDialog.setSelectedItemPosition((FillComboBean) reportTypeList.get(reportTypeIndex));

        subTypeDialog.clearSelection();
        subTypeDialog.setSelectedItemPosition((FillComboBean) ((FillComboBean) reportTypeList.get(reportTypeIndex)).getSubTypeList().get(subTypeIndex));

        investorTypeListDialog.clearSelection();
        investorTypeListDialog.setSelectedItemPosition((FillComboBean) investorList.get(0));

        userMailCheckBox.setChecked(false);
        // If the box was checked, unchecking it fires onCheckedChanged, which hides the address
        // inputs and empties the address chips.
        addMailCheckBox.setChecked(false);
        remarksEditText.setText("");
    }

    /**
     * Adds a blue label and a bold value for each entry of valuesArray to the card, choosing the
     * label set by report type and, for report 0, by sub type. The chosen array needs at least as
     * many labels as there are values.
     */
    private void setInvestorDetails(){
        String[] labelArray;
        if (reportTypeIndex == 1) {
            labelArray = getResources().getStringArray(R.array.elss_label_array);
        }else if (reportTypeIndex == 3) {
            labelArray = getResources().getStringArray(R.array.pnl_label_array);
        }else if (reportTypeIndex == 4) {
            labelArray = getResources().getStringArray(R.array.swp_label_array);
        }else if (reportTypeIndex == 5) {
            labelArray = getResources().getStringArray(R.array.stp_label_array);
        }else if (reportTypeIndex == 0 && subTypeIndex == 4) {
            labelArray = getResources().getStringArray(R.array.trxn_label_array);
        } else {
            labelArray = getResources().getStringArray(R.array.label_array);
        }
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int length = valuesArray.size();
        for (int i = 0; i < length; i++) {

            TextView labelView = new TextView(getActivity());
            labelView.setTextColor(ContextCompat.getColor(getActivity(), R.color.bluecolor));
            labelView.setText(labelArray[i]);
            labelView.setTextSize(14);
            labelView.setLayoutParams(params);
            invFlowLayout.addView(labelView);

            TextView valuesView = new TextView(getActivity());
            valuesView.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
            valuesView.setText(" " + valuesArray.get(i));
            valuesView.setTypeface(null, Typeface.BOLD);
            valuesView.setTextSize(14);
            // Every value except the last gets a trailing comma; with two values the card reads
            // "label0 v0, label1 v1".
            if (length > 1 && i < length - 1) {
                valuesView.append(", ");
            }
            valuesView.setLayoutParams(params);
            invFlowLayout.addView(valuesView);
        }
    }

    /**
     * Connects the views and dialogs to their handlers and preselects each dialog from the state
     * set by getInputValues.
     */
    private void setListeners() {
        sendButton.setOnClickListener(this);
        addNewEmailTextBtn.setOnClickListener(this);
        addMailCheckBox.setOnCheckedChangeListener(this);
        reportTypeTextview.setOnClickListener(this);
        subTypeTextview.setOnClickListener(this);
        investorTextview.setOnClickListener(this);

        reportTypeDialog.setOnItemSelectListener(new ListViewDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(FillComboBean selectedItem) {
                // The bean code is the report's list position, so parsing it gives the index that
                // getMailStatementParams switches on.
                reportTypeIndex = Integer.parseInt(selectedItem.getCode());
                reportTypeTextview.setText(selectedItem.getName());
                subTypeList = selectedItem.getSubTypeList();
                subTypeDialog.notifyDataSetChanged(subTypeList);
                // Changing report type swaps in that report's sub types and moves the selection to
                // the first one.
                subTypeDialog.setSelectedItemPosition((FillComboBean) subTypeList.get(0));
            }
        });
        // Preselects the report given by the arguments, or the first one in default mode.
        reportTypeDialog.setSelectedItemPosition((FillComboBean) reportTypeList.get(reportTypeIndex));

        investorTypeListDialog.setOnItemSelectListener(new ListViewDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(FillComboBean selectedItem) {
                investorTextview.setText(selectedItem.getName());
                cmbInvestor = selectedItem.getCode();
                // The literal "All" is kept for the all-investors entry; any other choice sends
                // its display name as investorName.
                investorName = selectedItem.getCode().equals("All") ? selectedItem.getCode() : selectedItem.getName();
            }
        });

        FillComboBean fillBean;
        int length = investorList.size();
        // Preselects the investor whose code matches cmbInvestor; if none matches, no investor is
        // preselected.
        for (int i = 0; i < length; i++) {
            fillBean = (FillComboBean) investorList.get(i);
            if (fillBean.getCode().equals(cmbInvestor)) {
                investorTypeListDialog.setSelectedItemPosition(fillBean);
                break;
            }
        }

        subTypeDialog.setOnItemSelectListener(new ListViewDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(FillComboBean selectedItem) {
                subType = selectedItem.getCode();
                subTypeTextview.setText(selectedItem.getName());
            }
        });
        // With arguments, the sub type list of the passed report type is loaded and the passed
        // subTypeIndex is selected; otherwise the first sub type of the first report is used.
        if (getArguments() != null) {
            subTypeList = ((FillComboBean) reportTypeList.get(reportTypeIndex)).getSubTypeList();
            subTypeDialog.notifyDataSetChanged(subTypeList);
            subTypeDialog.setSelectedItemPosition((FillComboBean) subTypeList.get(subTypeIndex));
        } else
            subTypeDialog.setSelectedItemPosition((FillComboBean) subTypeList.get(0));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_req_email_statement, container, false);
    }

    @Override
    public void onClick(View v) {
        // Routes clicks on the combos, the add-address button and the send button.
        switch (v.getId()) {
            case R.id.reportTypeTextview:
                if (isDefault)
                    reportTypeDialog.show();
                break;
            case R.id.subTypeTextview:
                // isDefault is false only when arguments exist, so getArguments() is never null
                // when the second test runs.
                if (isDefault || getArguments().getBoolean("isPnlReport"))
                    subTypeDialog.show();
                break;
            case R.id.investorTextview:
                investorTypeListDialog.show();
                break;
            case R.id.addNewEmailTextBtn:
                // Up to five extra addresses; a valid one is added, the input is cleared and the
                // chips are rebuilt.
                if (addedMailList.size() < 5) {
                    if (isValidEmailId()) {
                        addedMailList.add(addEmailEditText.getText().toString().trim());
                        addEmailEditText.setText("");
                        updateNewMails();
                    }
                } else
                    new DialogUtils().showalert("Maximum five Email Ids are allowed.", getActivity());

                break;
            case R.id.sendButton:
                // The request goes out only if at least one usable recipient exists; the address
                // input is cleared first.
                if (isValidRequest()) {
                    addEmailEditText.setText("");

                    reqMailStatement();
                } else {
                    new DialogUtils().showalert("Atleast one E-Mail Id needed to submit Request.", getActivity());
                }
                break;
        }
    }

    /**
     * Builds the request parameters. The report index selects the server action and its fields,
     * with 0 and any unknown index both using the valuation action, and the shared investor,
     * recipient, group and remarks fields are then added.
     */
    private HashMap getMailStatementParams() {
        ArrayList mailToList = new ArrayList();

        HashMap params = new HashMap();
        switch (reportTypeIndex) {
            case 0:
            default:
                params.put("cmdAction", "requestMailForValuation");
                // In default mode the chosen sub type code is sent; otherwise the calling screen's
                // REPORT_TYPE argument is used.
                params.put("cmbRptType", isDefault ? subType : getArguments().getString("REPORT_TYPE"));
                break;

            case 1:
                params.put("cmdAction", "requestMailForELSS");
                params.put("asOnDate", asOnDate);
                params.put("elssStatus", elssStatus);
                params.put("cmbRptType", isDefault ? subType : getArguments().getString("REPORT_TYPE"));
                break;

            case 2:
                params.put("cmdAction", "requestMailForSIPValuation");
                params.put("sipStatus", sipStatus);
                break;

            case 3:
                params.put("cmdAction", "requestMailForPnL");
                params.put("cmbRptType", subType);
                params.put("financialYear", financialYear);
                params.put("transactionPeriod", trxnPeriod);
                break;
            case 4:
                params.put("cmdAction", "requestMailForSWPValuation");
                params.put("swpStatus", swpStatus);
                break;
            case 5:
                params.put("cmdAction", "requestMailForSTPValuation");
                params.put("stpStatus", stpStatus);
                break;
        }
        // The investor filter is left out when it is empty or "All", in any letter case.
        if (!TextUtils.isEmpty(cmbInvestor) && !cmbInvestor.equalsIgnoreCase("All")) {
            params.put("cmbInv", cmbInvestor);
        }

        params.put("investorName", investorName);
        // Recipient flags are joined with commas; with both boxes checked mailTo is
        // "mailToGrpSubGrp,additionalEmailIds".
        if (userMailCheckBox.isChecked())
            mailToList.add("mailToGrpSubGrp");

        if (addMailCheckBox.isChecked())
            mailToList.add("additionalEmailIds");

        params.put("mailTo", TextUtils.join(",", mailToList));

        // Extra addresses go as one comma-separated string, or "" when none were added.
        params.put("additionalEmailIds", addedMailList.size() > 0 ? TextUtils.join(",", addedMailList) : "");

        params.put("groupName", SharedPrefsUtils.getStringPreference(getActivity(), "invCmb"));
        params.put("remarks", remarksEditText.getText().toString().trim());
        return params;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }

    /**
     * Only addMailCheckBox has this listener. Unchecking it hides the address inputs and replaces
     * the list with an empty one, so addresses entered earlier are not sent.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.addMailCheckBox:
                if (isChecked) {
                    addMailLayout.setVisibility(View.VISIBLE);
                    mailFlowLayout.setVisibility(View.VISIBLE);
                } else {
                    addMailLayout.setVisibility(View.GONE);
                    mailFlowLayout.setVisibility(View.GONE);
                    addedMailList = new ArrayList();
                    updateNewMails();
                }
                break;
        }
    }

    private boolean isValidEmailId() // USED to validate email id
    {

        String email = addEmailEditText.getText().toString().trim();
        addEmailEditText.setError(null);
        String emailPattern = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+"
                + "(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        // The duplicate test uses exact string equality, so addresses differing only in letter
        // case both count as new.
        if (email.matches(emailPattern) && email.length() > 0 && !addedMailList.contains(email)) {
            addEmailEditText.setError(null);
            return true;
        } else {
            String errorMessage = addedMailList.contains(email) ?
                    "This Email Id is already added." : getString(R.string.errorOnInvalidEmailID);
            addEmailEditText.setError(errorMessage);
            return false;
        }

    }

    /**
     * Valid only when at least one recipient box is checked. A checked default box also needs a
     * cached default address, and a checked extra box on its own needs at least one added address.
     * With both boxes checked and a default address present, an empty extra list still passes.
     */
    private boolean isValidRequest() {
        boolean isValid = false;
        if (userMailCheckBox.isChecked() || addMailCheckBox.isChecked()) {
            isValid = true;
            if (userMailCheckBox.isChecked() && TextUtils.isEmpty(Constants.defaultMail))
                isValid = false;
            else if (!userMailCheckBox.isChecked() && addMailCheckBox.isChecked() && addedMailList.size() == 0)
                isValid = false;
        }

        return isValid;
    }

    /**
     * Rebuilds every address chip from addedMailList, each with 8 px margins on top, right and
     * bottom.
     */
    private void updateNewMails() {
        int margin = 8;
        ViewGroup.MarginLayoutParams params = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, margin, margin, margin);
        int length = addedMailList.size();

        mailFlowLayout.removeAllViews();
        for (int i = 0; i < length; i++) {
            View mailView = getActivity().getLayoutInflater().inflate(R.layout.layout_mail_tag, null);
            mailView.setLayoutParams(params);

            TextView emailView = mailView.findViewById(R.id.mailTextView);
            emailView.setText((String) addedMailList.get(i));

            ImageView closeIcon = mailView.findViewById(R.id.closeIcon);
            // Each close icon removes the position captured when it was built; because every
            // removal rebuilds all chips, positions are captured again after each change.
            final int finalI = i;
            closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addedMailList.remove(finalI);
                    updateNewMails();
                }
            });
            mailFlowLayout.addView(mailView);
        }
    }

    /**
     * Sends the request built by getMailStatementParams; errors go to this fragment's
     * onErrorResponse.
     */
    private void reqMailStatement() {
        new CustomRequest(getActivity(), new Response.Listener() {

            @Override
            public void onResponse(Object response) {
                // The reply can arrive after the fragment has left its activity, when
                // getActivity() would be null, so such replies are ignored.
                if (!isAdded()) return;
                ArrayList responseList = (ArrayList) response;
                JSONObject object = null;
                try {
                    object = (JSONObject) responseList.get(0);
                    parseMailStatementResp(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }, this, getMailStatementParams()).execute();
    }

    /**
     * Reads status and an optional message from the reply and shows the message, or a fallback
     * chosen by status when it is missing or empty. It then resets the form in default mode or
     * goes back to the calling screen. Added addresses are cleared whatever the status.
     */
    private void parseMailStatementResp(JSONObject object) throws JSONException {
        String status = object.getString("status");
        String msg = object.has("message") ? object.getString("message") : null;
        addedMailList.clear();
        if (msg == null || msg.isEmpty()) {
            msg = "success".equalsIgnoreCase(status) ? "Your Request for Email Statement has been received. You will shortly receive email for the same." : "Error occured while processing the MF Statement.";
        }

        new DialogUtils().showalert(msg, getActivity());
        if (isDefault) {
            setDefaults();
        } else {
            getActivity().onBackPressed();
        }
    }
}
