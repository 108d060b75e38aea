/*
 * Top-level valuation report payload: Gson fills the clientDetails block, the relationshipDetails
 * block and the list of reportList entries from their keys, and callers read them back through the
 * getters.
 */
package com.fennevex.mclientdesk.object.valuation_report;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

	@SerializedName("clientDetails")
	private ClientDetails mClientDetails;

	@SerializedName("relationshipDetails")
	private RelationshipDetails mRelationshipDetails;

	/**
	 * This stays null, not empty, when the key is absent, because nothing initialises it.
	 */
	@SerializedName("reportList")
	private List<ReportList> mReportList;

	public ClientDetails getClientDetails(){
		return mClientDetails;
	}

	public RelationshipDetails getRelationshipDetails(){
		return mRelationshipDetails;
	}

	public List<ReportList> getReportList(){
		return mReportList;
	}

	public void setClientDetails(ClientDetails clientDetails){
		this.mClientDetails = clientDetails;
	}

	public void setRelationshipDetails(RelationshipDetails relationshipDetails){
		this.mRelationshipDetails = relationshipDetails;
	}

	public void setReportList(List<ReportList> reportList){
		this.mReportList = reportList;
	}
}
