/*
 * Holds the report block whose JSON keys begin with EMP_, as Gson reads it, with getters and
 * setters that store and return values unchanged. Each field is a String, and any key absent from
 * the payload leaves its field null, so readers must check before use.
 */
package com.fennevex.mclientdesk.object.valuation_report;

import com.google.gson.annotations.SerializedName;

public class RelationshipDetails {

	@SerializedName("EMP_ADD")
	private String mEMPADD;

	@SerializedName("EMP_EMAIL")
	private String mEMPEMAIL;

	@SerializedName("EMP_LOC")
	private String mEMPLOC;

	@SerializedName("EMP_MOBILE")
	private String mEMPMOBILE;

	@SerializedName("EMP_NAME")
	private String mEMPNAME;

	@SerializedName("EMP_NO")
	private String mEMPNO;

	/**
	 * The Java name drops the underscores of EMP_OFFICE_ADD; Gson matches the annotation, not the
	 * field name.
	 */
	@SerializedName("EMP_OFFICE_ADD")
	private String mEMPOFFICEADD;

	public String getEMPADD(){
		return mEMPADD;
	}

	public String getEMPEMAIL(){
		return mEMPEMAIL;
	}

	public String getEMPLOC(){
		return mEMPLOC;
	}

	public String getEMPMOBILE(){
		return mEMPMOBILE;
	}

	public String getEMPNAME(){
		return mEMPNAME;
	}

	public String getEMPNO(){
		return mEMPNO;
	}

	public String getEMPOFFICEADD(){
		return mEMPOFFICEADD;
	}

	public void setEMPADD(String EMPADD){
		this.mEMPADD = EMPADD;
	}

	public void setEMPEMAIL(String EMPEMAIL){
		this.mEMPEMAIL = EMPEMAIL;
	}

	public void setEMPLOC(String EMPLOC){
		this.mEMPLOC = EMPLOC;
	}

	public void setEMPMOBILE(String EMPMOBILE){
		this.mEMPMOBILE = EMPMOBILE;
	}

	public void setEMPNAME(String EMPNAME){
		this.mEMPNAME = EMPNAME;
	}

	public void setEMPNO(String EMPNO){
		this.mEMPNO = EMPNO;
	}

	public void setEMPOFFICEADD(String EMPOFFICEADD){
		this.mEMPOFFICEADD = EMPOFFICEADD;
	}
}
