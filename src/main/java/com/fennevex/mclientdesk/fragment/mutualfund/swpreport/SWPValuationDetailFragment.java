/*
 * Shows one systematic withdrawal plan record as a read-only detail screen. newInstance stores the
 * SwpDetail and a live flag in the fragment arguments. After the layout is inflated, onViewCreated
 * first binds every view to a field and then fills them from those arguments. The live flag
 * decides which rows stay visible: balance units, current NAV and current value for a live plan,
 * or closed date and closed reason otherwise.
 */
package com.fennevex.mclientdesk.fragment.mutualfund.swpreport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.common.Utils;
import com.fennevex.mclientdesk.object.swp.SwpDetail;

public class SWPValuationDetailFragment extends Fragment {
    private TextView investorNameTextView;
    private TextView schemeNameTextView;
    private TextView swpNoTextView;
    private TextView startDateTextView;
    private TextView endDateTextView;
    private TextView instlAmtFreqText;
    private TextView noOfInstTextView;
    private TextView statusTextView;
    private TextView closedDateTextView;
    private TextView closedReasonTextView;
    private TextView totalInvTextView;
    /**
     * Row containers such as this one are hidden or shown as a whole by setValues, so their label
     * and value disappear together.
     */
    private LinearLayout balUnitsLayout;
    private TextView balUnitsTextView;
    private TextView totalRedemTextView;
    private LinearLayout curNAVLayout;
    private TextView curNAVTextView;
    private TextView divRTextView;
    private TextView annRetTextView;
    private TextView divPTextView;
    private TextView absReturnTextView;
    private LinearLayout curVALLayout;
    private RelativeLayout closedDateLayout;
    private RelativeLayout closedReasonLayout;
    private TextView curValTextView;

/**
 * The argument keys written here must match the ones setValues reads back. Storing the data in
 * arguments, not fields, lets it survive the fragment being recreated.
 */
public static SWPValuationDetailFragment newInstance(SwpDetail swpDetail,boolean isLive){
    SWPValuationDetailFragment swpValuationDetailFragment =new SWPValuationDetailFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("SWP_DETAIL_BEAN",swpDetail);
    bundle.putBoolean("IS_LIVE_SWP",isLive);
    swpValuationDetailFragment.setArguments(bundle);
    return swpValuationDetailFragment;
}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_swpdetails, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before setValues, which writes into the fields that findViews assigns;
        // reversing the order would dereference null fields.
        findViews(view);
        setValues();
    }

    /**
     * Each id must exist in fragment_swpdetails, or the matching field stays null and setValues
     * fails when it uses it.
     */
    private void findViews(View view){
        investorNameTextView = view.findViewById(R.id.investorNameTextView);
        schemeNameTextView = view.findViewById(R.id.schemeNameTextView);
        swpNoTextView = view.findViewById(R.id.swpNoTextView);
        startDateTextView = view.findViewById(R.id.startDateTextView);
        endDateTextView = view.findViewById(R.id.endDateTextView);
        instlAmtFreqText = view.findViewById(R.id.instlAmtFreqText);
        noOfInstTextView = view.findViewById(R.id.noOfInstTextView);
        statusTextView = view.findViewById(R.id.statusTextView);
        closedDateTextView = view.findViewById(R.id.closedDateTextView);
        closedReasonTextView = view.findViewById(R.id.closedReasonTextView);
        totalInvTextView = view.findViewById(R.id.totalInvTextView);
        balUnitsLayout = view.findViewById(R.id.balUnitsLayout);
        balUnitsTextView = view.findViewById(R.id.balUnitsTextView);
        totalRedemTextView = view.findViewById(R.id.totalRedemTextView);
        curNAVLayout = view.findViewById(R.id.curNAVLayout);
        curNAVTextView = view.findViewById(R.id.curNAVTextView);
        divRTextView = view.findViewById(R.id.divRTextView);
        annRetTextView = view.findViewById(R.id.annRetTextView);
        divPTextView = view.findViewById(R.id.divPTextView);
        absReturnTextView = view.findViewById(R.id.absReturnTextView);
        curVALLayout = view.findViewById(R.id.curVALLayout);
        closedDateLayout = view.findViewById(R.id.closedDateLayout);
        closedReasonLayout = view.findViewById(R.id.closedReasonLayout);
        curValTextView = view.findViewById(R.id.curValTextView);
    }

    private void setValues(){
        // Assumes the fragment was built through newInstance; without arguments, getArguments()
        // returns null and this line throws.
        SwpDetail swpDetail = (SwpDetail)getArguments().getSerializable("SWP_DETAIL_BEAN");
        boolean isLive = getArguments().getBoolean("IS_LIVE_SWP");

        // When no detail was passed, every view keeps its layout defaults and no visibility is
        // changed.
        if(swpDetail != null){
            // Joins name and client code with " - ", so a name A and code B display as "A - B".
            investorNameTextView.setText(swpDetail.getNAME()+" - "+swpDetail.getUCC());
            schemeNameTextView.setText(swpDetail.getSCHNAME());
            swpNoTextView.setText("SWP No : "+swpDetail.getSWPNO());
            startDateTextView.setText(swpDetail.getSTARTDATE());
            endDateTextView.setText(swpDetail.getENDDATE());
            // Shows the installment amount, formatted with decimals, then " / " and the frequency
            // text on one line.
            instlAmtFreqText.setText(Utils.getRupeeFormattedValueWithDecimal(swpDetail.getINSTAMT())+" / "+swpDetail.getFREQ());
            noOfInstTextView.setText(swpDetail.getINSTALL());
            statusTextView.setText(swpDetail.getSWPSTATUS());
            closedDateTextView.setText(swpDetail.getCANCDATE());
            closedReasonTextView.setText(swpDetail.getREMARKS());
            totalInvTextView.setText(Utils.getRupeeFormattedValue(swpDetail.getINVAMT()));
            totalRedemTextView.setText(Utils.getRupeeFormattedValue(swpDetail.getREDAMT()));
            // Units use three decimals and NAV uses four, while money totals go through the rupee
            // formatter.
            balUnitsTextView.setText(Utils.getThreeDecimalValue(swpDetail.getBALUNIT()));
            curNAVTextView.setText(Utils.getFourDecimalValue(swpDetail.getCURNAV()));
            divRTextView.setText(Utils.getRupeeFormattedValue(swpDetail.getDIVR()));
            divPTextView.setText(Utils.getRupeeFormattedValue(swpDetail.getDIVP()));
            annRetTextView.setText(Utils.getPercentValue(swpDetail.getCAGR()));
            absReturnTextView.setText(Utils.getPercentValue(swpDetail.getABSRETURN()));
            curValTextView.setText(Utils.getRupeeFormattedValue(swpDetail.getCURRVALUE()));

            // Every value is written whatever the flag; only visibility differs, so a closed plan
            // still holds NAV and value text in hidden rows.
            if(isLive){
                balUnitsLayout.setVisibility(View.VISIBLE);
                curNAVLayout.setVisibility(View.VISIBLE);
                curVALLayout.setVisibility(View.VISIBLE);
                closedDateLayout.setVisibility(View.GONE);
                closedReasonLayout.setVisibility(View.GONE);
            }else{
                balUnitsLayout.setVisibility(View.GONE);
                curNAVLayout.setVisibility(View.GONE);
                curVALLayout.setVisibility(View.GONE);
                closedDateLayout.setVisibility(View.VISIBLE);
                closedReasonLayout.setVisibility(View.VISIBLE);
            }
        }
    }

}
