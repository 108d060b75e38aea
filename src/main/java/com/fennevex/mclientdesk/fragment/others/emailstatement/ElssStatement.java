/*
 * Collects the options for an ELSS email statement request and sends them to the server through
 * CustomRequest. onViewCreated runs findViews, getInputValues and setListeners in that order:
 * views and dialogs must exist before arguments are applied, and the indices read from arguments
 * must be set before the dialogs pick their initial selections. Selections from the three list
 * dialogs, the recipient checkboxes and addedMailList are kept in fields. getMailStatementParams
 * reads those fields when Send is pressed. The server reply then either resets the form (no
 * arguments) or returns to the previous screen (arguments given).
 */
package com.fennevex.mclientdesk.fragment.others.emailstatement;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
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
import com.lorvelin.utilities.utils.SharedPrefsUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Email Statement.
 */
public class ElssStatement extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, Response.ErrorListener {

    private TextView titleTextView;

    private TextView reportTypeTextview;

    private CheckBox userMailCheckBox, addMailCheckBox;

    private TextView userNameTextView, userMailTextView;

    private TextView addNewEmailTextBtn;

    private EditText addEmailEditText;

    private EditText remarksEditText;

    private TextView investorTextview;

    private FlowLayout mailFlowLayout;

    private RelativeLayout addMailLayout;

    private ListViewDialog reportTypeDialog, investorTypeListDialog;

    private ArrayList reportTypeList;

    private Button sendButton;

    private CardView investorDetailCardView;

    private LinearLayout rptComboLayout;

    private TextView subTypeTextview;

    private LinearLayout subTypeCmbLayout;

    private ListViewDialog subTypeDialog;

    private ArrayList subTypeList;

    private FlowLayout invFlowLayout;

    /**
     * True only when the fragment has no arguments. False locks the report type, limits sub type
     * changes to callers that pass isPnlReport, and makes a finished request go back instead of
     * resetting the form.
     */
    private boolean isDefault = true;

    private ArrayList investorList;

    private String investorName = "";

    private String sipStatus = "All";

    private String swpStatus = "Live";

    private String stpStatus = "All";

    /**
     * Code of the chosen financial year. It is written only by the subTypeDialog select listener
     * and sent as the financialYear parameter.
     */
    private String subType = "";

    private String financialYear = "";

    private String trxnPeriod = "";

    private String asOnDate;

    /**
     * Positions into reportTypeList and the chosen report type's sub type list. They come from
     * arguments when present and setDefaults sets them back to 0.
     */
    private int reportTypeIndex = 0, subTypeIndex = 0;

    /**
     * Code of the selected investor. A value of "All" blocks sending in onClick.
     */
    private String cmbInvestor;

    /**
     * Values shown in the investor detail card, paired by index with the labels in
     * elss_label_array.
     */
    private ArrayList valuesArray = new ArrayList();

    private String elssStatus;

    /**
     * Extra recipient addresses. onClick keeps it to at most five, and isValidEmailId keeps
     * duplicates out.
     */
    private ArrayList addedMailList;


    /**
     * Rejects the whole inserted chunk if any character is not a letter, digit, space or one of ,
     * . & ( ) - /. Returning "" drops the entire source span, and null keeps it unchanged. So
     * pasting "a;b" inserts nothing, while "a-b" is accepted.
     */
    InputFilter remarksFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (!Character.isLetterOrDigit(source.charAt(i)) && !Character.toString(source.charAt(i)).equals(" ")
                        && !Character.toString(source.charAt(i)).equals(",") && !Character.toString(source.charAt(i)).equals(".") && !Character.toString(source.charAt(i)).equals("&") && !Character.toString(source.charAt(i)).equals("(") && !Character.toString(source.charAt(i)).equals(")") && !Character.toString(source.charAt(i)).equals("-") && !Character.toString(source.charAt(i)).equals("/")) {
                    return "";
                }
            }
            return null;
        }
    };

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public ElssStatement() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_req_email_statement, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        getInputValues();
        setListeners();
        // The flag and default address live on Constants, so once one fetch succeeds later screens
        // skip the request. findViews has already shown whatever Constants.defaultMail holds.
        if (!Constants.isDefaultEmailExist) {
            getDefaultEmailId();
        }
        Utils.setScreenTracking(getActivity(), getActivity().getString(R.string.elss_title_string));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.addMailCheckBox:
                // Checking shows the entry row and the chip area. Unchecking also empties
                // addedMailList and redraws, so addresses that are hidden are never sent.
                if (isChecked) {
                    addMailLayout.setVisibility(View.VISIBLE);
                    mailFlowLayout.setVisibility(View.VISIBLE);
                } else {
                    addMailLayout.setVisibility(View.GONE);
                    mailFlowLayout.setVisibility(View.GONE);
                    addedMailList = new ArrayList<>();
                    updateNewMails();
                }
                break;
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reportTypeTextview:
                if (isDefault) {
                    reportTypeDialog.show();
                }
                break;
            case R.id.subTypeTextview:
                // In default mode the sub type can always be changed. Otherwise it can change only
                // when the caller set isPnlReport. getArguments is reached only when isDefault is
                // false, which means arguments exist.
                if (isDefault || getArguments().getBoolean("isPnlReport")) {
                    subTypeDialog.show();
                }
                break;

            case R.id.investorTextview:
                investorTypeListDialog.show();
                break;
            case R.id.sendButton:
                // An "All" investor is rejected before recipient validation, so the user sees the
                // investor alert first.
                if (cmbInvestor.equalsIgnoreCase("All")) {
                    new DialogUtils().showalert(getString(R.string.investor_alert_string), getActivity());
                    break;
                }
                if (isValidRequest()) {
                    // Clears any half-typed extra address before the request is built. The address
                    // was never added to addedMailList, so it is not sent.
                    addEmailEditText.setText("");
                    reqMailStatement();
                } else {

                    new DialogUtils().showalert("Atleast one E-Mail Id needed to submit Request.", getActivity());

                }
                break;
            case R.id.addNewEmailTextBtn:
                // The size check comes before validation, so a sixth address shows the limit alert
                // instead of an email error.
                if (addedMailList.size() < 5) {
                    if (isValidEmailId()) {
                        addedMailList.add(addEmailEditText.getText().toString().trim());
                        addEmailEditText.setText("");
                        updateNewMails();
                    }
                } else {
                    new DialogUtils().showalert("Maximum five Email Ids are allowed.", getActivity());
                }
                break;
        }

    }

    /**
     * Init Views.
     *
     * @param view root view of the fragment
     */
    private void findViews(View view) {
        titleTextView = view.findViewById(R.id.titleTextView);
        reportTypeTextview = view.findViewById(R.id.reportTypeTextview);
        subTypeTextview = view.findViewById(R.id.subTypeTextview);
        userMailCheckBox = view.findViewById(R.id.userMailCheckBox);
        userNameTextView = view.findViewById(R.id.userNameTextView);
        userNameTextView.setText(SharedPrefsUtils.getStringPreference(getActivity(), "invCmb"));
        userMailTextView = view.findViewById(R.id.userMailTextView);
        investorTextview = view.findViewById(R.id.investorTextview);
        addMailCheckBox = view.findViewById(R.id.addMailCheckBox);
        addNewEmailTextBtn = view.findViewById(R.id.addNewEmailTextBtn);
        addEmailEditText = view.findViewById(R.id.addEmailEditText);
        remarksEditText = view.findViewById(R.id.remarksEditText);
        // The second setFilters call replaces this array, and only its two filters stay in force:
        // the character filter and a 500 character limit.
        remarksEditText.setFilters(new InputFilter[]{remarksFilter});
        remarksEditText.setFilters(new InputFilter[]{remarksFilter, new InputFilter.LengthFilter(500)});
        addMailLayout = view.findViewById(R.id.addMailLayout);
        mailFlowLayout = view.findViewById(R.id.mailFlowLayout);
        rptComboLayout = view.findViewById(R.id.rptComboLayout);
        subTypeCmbLayout = view.findViewById(R.id.subTypeCmbLayout);
        invFlowLayout = view.findViewById(R.id.invFlowLayout);
        investorDetailCardView = view.findViewById(R.id.investorDetailCardView);
        sendButton = view.findViewById(R.id.sendButton);
        userMailTextView.setText(Constants.defaultMail);
        addedMailList = new ArrayList();
        investorList = new ArrayList();
        addMailLayout.setVisibility(View.GONE);
        mailFlowLayout.setVisibility(View.GONE);
        // Every report type carries its own financial year list. The sub type dialog starts with
        // the list of the first report type.
        reportTypeList = initComboLists();
        subTypeList = (((FillComboBean) reportTypeList.get(0)).getSubTypeList());
        reportTypeDialog = new ListViewDialog(getActivity(), getString(R.string.report_type_string), reportTypeList);
        reportTypeDialog.isMultiSelect(false);
        reportTypeDialog.setAllowDeselect(false);
        subTypeDialog = new ListViewDialog(getActivity(), getString(R.string.sub_type_string), subTypeList);
        subTypeDialog.isMultiSelect(false);
        subTypeDialog.setAllowDeselect(false);
        // With more than one group, setComboList is called with true and a prompt label. With one
        // group, the list holds only the group entries.
        if (StaticData.groupArray.length() > 1) {
            investorList.addAll(Utils.setComboList(StaticData.groupArray, true, getString(R.string.select_inv_string)));
        } else {
            investorList.addAll(Utils.setComboList(StaticData.groupArray, false));
        }
        investorTypeListDialog = new ListViewDialog(getActivity(), getActivity().getString(R.string.recentTransactionInvestor), investorList);
        investorTypeListDialog.isMultiSelect(false);
        investorTypeListDialog.setAllowDeselect(false);
        titleTextView.setText(R.string.req_email_statement);
        // The first investor entry is the starting selection. getInputValues may later replace
        // cmbInvestor and investorName from arguments.
        if (!investorList.isEmpty()) {
            investorTypeListDialog.setSelectedItemPosition((FillComboBean) investorList.get(0));
            investorTextview.setText(((FillComboBean) investorList.get(0)).getName());
            investorName = ((FillComboBean) investorList.get(0)).getName();
            cmbInvestor = ((FillComboBean) investorList.get(0)).getCode();
        }

    }

    /**
     * Get Mail id
     */

    private void getDefaultEmailId() {
        // The only request parameter is the command name.
        HashMap params = new HashMap<>();
        params.put("cmdAction", "getDefaultEmailId");
        new CustomRequest(getActivity(), new MySuccessListener(), ElssStatement.this, params).execute();
    }

    private class MySuccessListener implements Response.Listener {

        @Override
        public void onResponse(Object response) {
            // The reply is read as a list whose first element is a JSON object. Its "data" string
            // becomes the default address, and the flag is set only after that read succeeds.
            ArrayList al = (ArrayList) response;
            JSONObject jo = (JSONObject) al.get(0);
            try {
                Constants.defaultMail = jo.getString("data");
                Constants.isDefaultEmailExist = true;
                userMailTextView.setText(Constants.defaultMail);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Get Input Parameters from Previous Screen.
     */
    private void getInputValues() {

        // With arguments, the report type, sub type, investor and display values come from the
        // caller, and the report type row is dimmed to 0.65 alpha.
        if (getArguments() != null) {
            isDefault = false;
            investorDetailCardView.setVisibility(View.VISIBLE);
            reportTypeIndex = getArguments().getInt("RPT_INDEX");
            subTypeIndex = getArguments().getInt("SUB_TYPE_INDEX");
            investorName = getArguments().getString("INVESTOR_NAME");
            rptComboLayout.setAlpha(0.65f);
            asOnDate = getArguments().getString("asOnDate");
            elssStatus = getArguments().getString("elssStatus");
            // Order matters: setInvestorDetails pairs index 0 with the first label and index 1
            // with the second.
            valuesArray.add(elssStatus);
            valuesArray.add(getArguments().getString("asOnDate"));
            cmbInvestor = getArguments().getString("cmbInv");
            setInvestorDetails();
            if (valuesArray.size() == 0) {
                investorDetailCardView.setVisibility(View.GONE);
            }


        } else {
            investorDetailCardView.setVisibility(View.GONE);
            // Without arguments, the date is today as dd-MM-yyyy and both ELSS statuses are
            // requested.
            asOnDate = new DateUtil().getString(new Date(), "dd-MM-yyyy");
            elssStatus = "both";
            int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
            com.lorvelin.utilities.utils.Log.e("currentMonth", "currentMonth :" + currentMonth);
            // Calendar.MONTH is zero-based, so months below 3 are January to March and still
            // belong to the financial year ending this year. In February 2024 upperYear is 2024,
            // giving "2023-2024". In May 2024 it is 2025, giving "2024-2025".
            int upperYear = Calendar.getInstance().get(Calendar.YEAR) + (currentMonth < 3 ? 0 : 1);
            financialYear = (upperYear - 1) + "-" + upperYear;
            trxnPeriod = "both";
        }
    }

    /**
     * Builds financial years newest first, so index 0 is the current year. Each code is
     * "start-end" and each display name adds "FY - ".
     */
    private ArrayList getELSSYearCombo() {
        ArrayList values = new ArrayList();
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
        Log.e("currentMonth", "currentMonth :" + currentMonth);
        int upperYear = Calendar.getInstance().get(Calendar.YEAR) + (currentMonth < 3 ? 0 : 1);
        // The loop stops after the year ending in 2020. In May 2024 upperYear is 2025, which gives
        // six entries from "2024-2025" down to "2019-2020".
        for (int i = upperYear; i > 2019; i--) {
            String year = (i - 1) + "-" + i;
            values.add(new FillComboBean(year, "FY - " + year));
        }
        return values;
    }

    /**
     * Populate dropdown list with some values.
     */
    private ArrayList initComboLists() {
        ArrayList values = new ArrayList();
        String[] reportTypeArray = getResources().getStringArray(R.array.report_type_elss_statement_array);
        int length = reportTypeArray.length;
        for (int i = 0; i < length; i++) {
            // The code is the array position as a string. The report type listener parses it back
            // into reportTypeIndex, so codes must stay numeric.
            FillComboBean fillComboBean = new FillComboBean(String.valueOf(i), reportTypeArray[i]);
            // Each report type gets a newly built year list and does not share one list object
            // with the others.
            fillComboBean.setSubTypeList(getELSSYearCombo());
            values.add(fillComboBean);
        }
        return values;
    }

    /**
     * Check Valid Email Id.
     *
     * @return true if the entered email id is valid and not yet added
     */
    private boolean isValidEmailId() {
        final String currMailString = addEmailEditText.getText().toString().trim();
        final String emailPattern = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@"
                + "[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

        addEmailEditText.setError(null);
        if ((currMailString.matches(emailPattern)) && (currMailString.length() > 0) && !addedMailList.contains(currMailString)) {
            addEmailEditText.setError(null);
            return true;
        }
        // A duplicate gets its own message. Anything else that failed gets the invalid-address
        // message.
        if (addedMailList.contains(currMailString))
            addEmailEditText.setError("This Email Id is already added.");
        else
            addEmailEditText.setError(getString(R.string.errorOnInvalidEmailID));

        return false;
    }

    /**
     * Email Statement Request Parameters.
     */
    private HashMap getMailStatementParams() {
        ArrayList mailToList = new ArrayList();
        HashMap map = new HashMap();
        // The report type is always sent as FinancialYearWise. The chosen year travels as
        // financialYear, taken from subType.
        map.put("cmdAction", "requestMailForELSS");
        map.put("elssStatus", elssStatus);
        map.put("cmbRptType", "FinancialYearWise");
        map.put("financialYear", subType);
        map.put("cmbInv", cmbInvestor);
        map.put("investorName", investorName);
        // mailTo lists the selected recipient groups, joined with commas. With both boxes checked
        // it becomes "mailToGrpSubGrp,additionalEmailIds".
        if (userMailCheckBox.isChecked())
            mailToList.add("mailToGrpSubGrp");
        if (addMailCheckBox.isChecked())
            mailToList.add("additionalEmailIds");
        map.put("mailTo", TextUtils.join(",", mailToList));
        // An empty list is sent as an empty string, and otherwise the addresses are joined with
        // commas.
        map.put("additionalEmailIds", addedMailList.size() > 0 ? TextUtils.join(",", addedMailList) : "");
        String remarksString = remarksEditText.getText().toString().trim();
        map.put("groupName", SharedPrefsUtils.getStringPreference(getActivity(), "invCmb"));
        map.put("remarks", remarksString);
        Log.d("PARAMS", "getMailStatementParams: " + map.toString());

        return map;
    }

    /**
     * Validate Request.
     *
     * @return isValid
     */
    private boolean isValidRequest() {
        // A request needs at least one recipient group. The own-address option also needs a known
        // default address. Extra addresses alone need a non-empty list.
        if ((userMailCheckBox.isChecked() || addMailCheckBox.isChecked()) == false) return false;
        if (userMailCheckBox.isChecked() && TextUtils.isEmpty(Constants.defaultMail))
            return false;
        if (userMailCheckBox.isChecked() == false && addMailCheckBox.isChecked() && addedMailList.size() == 0)
            return false;
        return true;
    }

    /**
     * Request E-Mail Statement to the Server.
     */
    private void reqMailStatement() {
        new CustomRequest(getActivity(), new MySuccessResponse(), this, getMailStatementParams()).execute();
    }

    private class MySuccessResponse implements Response.Listener {
        @Override
        public void onResponse(Object response) {
            // The reply can arrive after the fragment is detached. Without this check, getActivity
            // could be null in the parsing that follows.
            if (!isAdded()) return;
            try {
                ArrayList al = (ArrayList) response;
                JSONObject jo = (JSONObject) al.get(0);
                parseMailStatementResp(jo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parse the Email Statement Response from the server.
     *
     * @param jo response object
     * @throws JSONException JSONException
     */
    private void parseMailStatementResp(JSONObject jo) throws JSONException {
        // "status" must exist, or a JSONException goes to the caller's catch. "message" is
        // optional.
        String status = jo.getString("status");
        String message = null;
        if (jo.has("message")) {
            message = jo.getString("message");
        }
        // The extra addresses are cleared whatever the status is. The chips are removed only when
        // setDefaults unchecks the extra-address box.
        addedMailList.clear();
        // A missing or empty server message is replaced by a fixed success or error text, chosen
        // by a case-insensitive "success" status.
        if (message == null || message.isEmpty()) {
            message = "success".equalsIgnoreCase(status) ? "Your Request for Email Statement has been received. You will shortly receive email for the same." : "Error occured while processing the MF Statement.";
        }
        new DialogUtils().showalert(message, getActivity());
        // Default mode stays on screen and resets. A screen opened with arguments returns to its
        // caller.
        if (isDefault)
            setDefaults();
        else
            getActivity().onBackPressed();

    }

    /**
     * Clears Fields & Set to Default.
     */
    private void setDefaults() {
        reportTypeIndex = 0;
        subTypeIndex = 0;
        reportTypeDialog.clearSelection();
        // Report type and sub type go back to index 0, so the current financial year is selected
        // again.
        reportTypeDialog.setSelectedItemPosition((FillComboBean) reportTypeList.get(reportTypeIndex));
        subTypeDialog.clearSelection();
        subTypeDialog.setSelectedItemPosition((FillComboBean) ((FillComboBean) reportTypeList.get(reportTypeIndex)).getSubTypeList().get(subTypeIndex));
        investorTypeListDialog.clearSelection();
        investorTypeListDialog.setSelectedItemPosition((FillComboBean) investorList.get(0));
        // setChecked(false) on a checked extra-address box fires onCheckedChanged, which hides the
        // entry row and redraws the empty chip list.
        userMailCheckBox.setChecked(false);
        addMailCheckBox.setChecked(false);
        remarksEditText.setText("");
    }

    private void setInvestorDetails() {
        String[] stringArrLabel = getResources().getStringArray(R.array.elss_label_array);
        FlowLayout.LayoutParams flowParam = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
        // Each value adds a blue label view and a bold value view. Every value except the last
        // gets ", " appended, so two values read "label0 value0, label1 value1". The label array
        // needs at least as many entries as valuesArray.
        int lastItem = valuesArray.size();
        for (int i = 0; i < lastItem; i++) {
            TextView tvLabel = new TextView(getActivity());
            tvLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.bluecolor));
            tvLabel.setText(stringArrLabel[i]);
            tvLabel.setTextSize(14);
            tvLabel.setLayoutParams(flowParam);
            invFlowLayout.addView(tvLabel);
            TextView tvValue = new TextView(getActivity());
            tvValue.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
            tvValue.setText(" " + valuesArray.get(i));
            tvValue.setTypeface(null, Typeface.BOLD);
            tvValue.setTextSize(14);
            if (lastItem > 1)
                if (i < lastItem - 1)
                    tvValue.append(", ");
            tvValue.setLayoutParams(flowParam);
            invFlowLayout.addView(tvValue);
        }
    }

    /**
     * Initialize Listeners.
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
            public void onItemSelected(FillComboBean item) {
                // The index comes from the numeric code that initComboLists assigned. Changing the
                // report type swaps in its year list and selects the first, newest year.
                reportTypeIndex = Integer.parseInt(item.getCode());
                reportTypeTextview.setText(item.getName());
                subTypeList = item.getSubTypeList();
                subTypeDialog.notifyDataSetChanged(subTypeList);
                subTypeDialog.setSelectedItemPosition((FillComboBean) subTypeList.get(0));
            }
        });

        reportTypeDialog.setSelectedItemPosition((FillComboBean) reportTypeList.get(reportTypeIndex));
        // Called after the click listener is set, so the report type row cannot be used and the
        // report type stays at the index chosen above.
        reportTypeTextview.setClickable(false);
        reportTypeTextview.setEnabled(false);

        investorTypeListDialog.setOnItemSelectListener(new ListViewDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(FillComboBean item) {
                investorTextview.setText(item.getName());
                cmbInvestor = item.getCode();
                // For the "All" code the name sent is "All" itself. For any other code it is the
                // display name.
                investorName = (item.getCode().equals("All") ? item.getCode() : item.getName());
            }
        });

        int size = investorList.size();
        // Selects the dialog entry whose code matches cmbInvestor, which may have come from
        // arguments. If nothing matches, the dialog keeps its earlier selection.
        for (int i = 0; i < size; i++) {
            FillComboBean investor = (FillComboBean) investorList.get(i);
            if (investor.getCode().equals(cmbInvestor)) {
                investorTypeListDialog.setSelectedItemPosition(investor);
                break;
            }
        }

        subTypeDialog.setOnItemSelectListener(new ListViewDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(FillComboBean item) {
                subType = item.getCode();
                subTypeTextview.setText(item.getName());

            }
        });
        // With arguments, the passed report type's year list is loaded and the passed subTypeIndex
        // is selected, and that index must fall within that list. Without arguments, the newest
        // year is selected.
        if (getArguments() != null) {
            subTypeList = (((FillComboBean) reportTypeList.get(reportTypeIndex)).getSubTypeList());
            subTypeDialog.notifyDataSetChanged(subTypeList);
            subTypeDialog.setSelectedItemPosition((FillComboBean) subTypeList.get(subTypeIndex));
        } else {
            subTypeDialog.setSelectedItemPosition((FillComboBean) subTypeList.get(0));
        }

    }

    /**
     * Updates MailList with new Email Address Added.
     */
    private void updateNewMails() {
        // Rebuilds every chip from addedMailList on each call, so the chips always mirror the
        // list.
        FlowLayout.LayoutParams lparam = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
        lparam.setMargins(0, 8, 8, 8);
        int mailCount = addedMailList.size();
        mailFlowLayout.removeAllViews();
        int i = 0;
        while (i < mailCount) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.layout_mail_tag, null);
            view.setLayoutParams(lparam);
            TextView mailtxt = view.findViewById(R.id.mailTextView);
            mailtxt.setText((String) addedMailList.get(i));
            // Each close icon captures its own position. Removing an item redraws all chips, so
            // later chips get new positions and stay aligned with the list.
            final int pos = i;
            ImageView imgClose = view.findViewById(R.id.closeIcon);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addedMailList.remove(pos);
                    updateNewMails();
                }
            });
            mailFlowLayout.addView(view);
            i++;
        }
    }


}
