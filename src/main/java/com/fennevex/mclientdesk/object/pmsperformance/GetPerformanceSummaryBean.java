/*
 * Grand totals of a performance report, held as Strings with plain getters, setters and a toString
 * for logging. No arithmetic happens here. The totals arrive already computed.
 */
package com.fennevex.mclientdesk.object.pmsperformance;

public class GetPerformanceSummaryBean
{
	/**
	 * The name gardnNetGain is spelled this way in the field, getter and setter alike. A
	 * name-based mapper would therefore bind it only to a key spelled exactly "gardnNetGain".
	 */
	private String gardnNetGain;
	private String grandAmountIN;
	private String grandAmountOUT;
	private String grandDividend;
	private String grandFromDateAmount;
	private String grandToDateAmount;

	public String getGardnNetGain ()
	{
		return gardnNetGain;
	}

	public void setGardnNetGain (String gardnNetGain)
	{
		this.gardnNetGain = gardnNetGain;
	}

	public String getGrandAmountIN ()
	{
		return grandAmountIN;
	}

	public void setGrandAmountIN (String grandAmountIN)
	{
		this.grandAmountIN = grandAmountIN;
	}

	public String getGrandAmountOUT ()
	{
		return grandAmountOUT;
	}

	public void setGrandAmountOUT (String grandAmountOUT)
	{
		this.grandAmountOUT = grandAmountOUT;
	}

	public String getGrandDividend ()
	{
		return grandDividend;
	}

	public void setGrandDividend (String grandDividend)
	{
		this.grandDividend = grandDividend;
	}

	public String getGrandFromDateAmount ()
	{
		return grandFromDateAmount;
	}

	public void setGrandFromDateAmount (String grandFromDateAmount)
	{
		this.grandFromDateAmount = grandFromDateAmount;
	}

	public String getGrandToDateAmount ()
	{
		return grandToDateAmount;
	}

	public void setGrandToDateAmount (String grandToDateAmount)
	{
		this.grandToDateAmount = grandToDateAmount;
	}

	/**
	 * The toString order differs from the declaration order: grandToDateAmount comes first and
	 * grandAmountIN last. Any null field appears as "null".
	 */
	@Override
	public String toString()
	{
		return "GetPerformanceSummaryBean [grandToDateAmount = "+grandToDateAmount+", " +
				"grandAmountOUT = "+grandAmountOUT+", " +
				"grandFromDateAmount = "+grandFromDateAmount+", " +
				"gardnNetGain = "+gardnNetGain+", " +
				"grandDividend = "+grandDividend+", " +
				"grandAmountIN = "+grandAmountIN+"]";
	}
}
