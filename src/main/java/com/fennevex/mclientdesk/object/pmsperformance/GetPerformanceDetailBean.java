/*
 * Mutable holder for one portfolio's performance figures. It covers investor and portfolio codes,
 * amounts in and out, from-date and to-date amounts, gains, dividend, xirr values, bench*
 * counterparts and an array of per-period returns. Every figure is a String, so any numeric
 * parsing or formatting belongs to the code that reads it. There are no serialization annotations,
 * so a name-based JSON mapper matches keys to these field names exactly, including bench_purvalue,
 * bench_curvalue and xirr_bench. Each accessor reads or replaces a single field, and toString
 * prints them all.
 */
package com.fennevex.mclientdesk.object.pmsperformance;

public class GetPerformanceDetailBean {
	/**
	 * Amounts are kept as text exactly as given. Blank or non-numeric values are stored unchanged,
	 * because no method here checks them.
	 */
	private String totalAmountOUT;
	private String investorCode;
	private String pfID;
	private String benchname;
	private String investorName;
	private String xirr;
	private String benchnetGain;
	private String providername;
	private String benchcode;
	private String toDateAmount;
	private String clientCode;
	/**
	 * inceptionDate and closeDate are plain Strings too. No date parsing or format rule is applied
	 * here.
	 */
	private String inceptionDate;
	private String netGain;
	private String bench_purvalue;
	private String totalDividend;
	private String xirr_bench;
	private String totalAmountIN;
	private String fromDateAmount;
	private String bench_curvalue;
	/**
	 * May be null. Each element is one period's name, return and bench return.
	 */
	private PeriodReturnBean[] periodReturnBean;
	private String portfolioName;
	private String pfCode;
	private String closeDate;

	public String getTotalAmountOUT ()
	{
		return totalAmountOUT;
	}

	public void setTotalAmountOUT (String totalAmountOUT)
	{
		this.totalAmountOUT = totalAmountOUT;
	}

	public String getInvestorCode ()
	{
		return investorCode;
	}

	public void setInvestorCode (String investorCode)
	{
		this.investorCode = investorCode;
	}

	public String getPfID ()
	{
		return pfID;
	}

	public void setPfID (String pfID)
	{
		this.pfID = pfID;
	}

	public String getBenchname ()
	{
		return benchname;
	}

	public void setBenchname (String benchname)
	{
		this.benchname = benchname;
	}

	public String getInvestorName ()
	{
		return investorName;
	}

	public void setInvestorName (String investorName)
	{
		this.investorName = investorName;
	}

	public String getXirr ()
	{
		return xirr;
	}

	public void setXirr (String xirr)
	{
		this.xirr = xirr;
	}

	public String getBenchnetGain ()
	{
		return benchnetGain;
	}

	public void setBenchnetGain (String benchnetGain)
	{
		this.benchnetGain = benchnetGain;
	}

	public String getProvidername ()
	{
		return providername;
	}

	public void setProvidername (String providername)
	{
		this.providername = providername;
	}

	public String getBenchcode ()
	{
		return benchcode;
	}

	public void setBenchcode (String benchcode)
	{
		this.benchcode = benchcode;
	}

	public String getToDateAmount ()
	{
		return toDateAmount;
	}

	public void setToDateAmount (String toDateAmount)
	{
		this.toDateAmount = toDateAmount;
	}

	public String getClientCode ()
	{
		return clientCode;
	}

	public void setClientCode (String clientCode)
	{
		this.clientCode = clientCode;
	}

	public String getInceptionDate ()
	{
		return inceptionDate;
	}

	public void setInceptionDate (String inceptionDate)
	{
		this.inceptionDate = inceptionDate;
	}

	public String getNetGain ()
	{
		return netGain;
	}

	public void setNetGain (String netGain)
	{
		this.netGain = netGain;
	}

	/**
	 * Accessor names keep the field's underscore, as in getBench_purvalue, getXirr_bench and
	 * getBench_curvalue. Renaming a field therefore also means renaming its getter and setter.
	 */
	public String getBench_purvalue ()
	{
		return bench_purvalue;
	}

	public void setBench_purvalue (String bench_purvalue)
	{
		this.bench_purvalue = bench_purvalue;
	}

	public String getTotalDividend ()
	{
		return totalDividend;
	}

	public void setTotalDividend (String totalDividend)
	{
		this.totalDividend = totalDividend;
	}

	public String getXirr_bench ()
	{
		return xirr_bench;
	}

	public void setXirr_bench (String xirr_bench)
	{
		this.xirr_bench = xirr_bench;
	}

	public String getTotalAmountIN ()
	{
		return totalAmountIN;
	}

	public void setTotalAmountIN (String totalAmountIN)
	{
		this.totalAmountIN = totalAmountIN;
	}

	public String getFromDateAmount ()
	{
		return fromDateAmount;
	}

	public void setFromDateAmount (String fromDateAmount)
	{
		this.fromDateAmount = fromDateAmount;
	}

	public String getBench_curvalue ()
	{
		return bench_curvalue;
	}

	public void setBench_curvalue (String bench_curvalue)
	{
		this.bench_curvalue = bench_curvalue;
	}

	/**
	 * Returns the stored array itself, so changing its elements changes this bean.
	 */
	public PeriodReturnBean[] getPeriodReturnBean ()
	{
		return periodReturnBean;
	}

	/**
	 * Stores the caller's array reference, so later edits to that array show through this bean.
	 */
	public void setPeriodReturnBean (PeriodReturnBean[] periodReturnBean)
	{
		this.periodReturnBean = periodReturnBean;
	}

	public String getPortfolioName ()
	{
		return portfolioName;
	}

	public void setPortfolioName (String portfolioName)
	{
		this.portfolioName = portfolioName;
	}

	public String getPfCode ()
	{
		return pfCode;
	}

	public void setPfCode (String pfCode)
	{
		this.pfCode = pfCode;
	}

	public String getCloseDate ()
	{
		return closeDate;
	}

	public void setCloseDate (String closeDate)
	{
		this.closeDate = closeDate;
	}

	/**
	 * Null fields print as "null". periodReturnBean is an array, so it prints as its type and
	 * identity hash, not through PeriodReturnBean.toString.
	 */
	@Override
	public String toString()
	{
		return "GetPerformanceDetailBean [totalAmountOUT = "+totalAmountOUT+", investorCode = "+investorCode+", pfID = "+pfID+", benchname = "+benchname+", investorName = "+investorName+", xirr = "+xirr+", benchnetGain = "+benchnetGain+", providername = "+providername+", benchcode = "+benchcode+", toDateAmount = "+toDateAmount+", clientCode = "+clientCode+", inceptionDate = "+inceptionDate+", netGain = "+netGain+", bench_purvalue = "+bench_purvalue+", totalDividend = "+totalDividend+", xirr_bench = "+xirr_bench+", totalAmountIN = "+totalAmountIN+", fromDateAmount = "+fromDateAmount+", bench_curvalue = "+bench_curvalue+", periodReturnBean = "+periodReturnBean+", portfolioName = "+portfolioName+", pfCode = "+pfCode+", closeDate = "+closeDate+"]";
	}
}
