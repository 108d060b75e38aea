/*
 * Groups one performance response, holding an array of detail rows, a single summary and a
 * GetdynamicNotesBean. Each setter stores the given reference as is. isEmpty is true only when all
 * three references are null. For example, with only the summary set it returns false.
 */
package com.fennevex.mclientdesk.object.pmsperformance;

public class PMSPerfDataBean
{
    private GetPerformanceDetailBean[] getPerformanceDetailBean;
    private GetPerformanceSummaryBean getPerformanceSummaryBean;
    private GetdynamicNotesBean getdynamicNotesBean;

    public GetPerformanceDetailBean[] getGetPerformanceDetailBean ()
    {
        return getPerformanceDetailBean;
    }

    /**
     * The parameter shares its name with the GetPerformanceDetailBean type. Inside this method the
     * name means the parameter, and the array is stored without copying.
     */
    public void setGetPerformanceDetailBean (GetPerformanceDetailBean[] GetPerformanceDetailBean)
    {
        this.getPerformanceDetailBean = GetPerformanceDetailBean;
    }

    public GetPerformanceSummaryBean getGetPerformanceSummaryBean(){return getPerformanceSummaryBean;}

    public void setGetPerformanceSummaryBean(GetPerformanceSummaryBean getPerformanceSummaryBean){
        this.getPerformanceSummaryBean = getPerformanceSummaryBean;
    }

    public GetdynamicNotesBean getGetdynamicNotesBean ()
    {
        return getdynamicNotesBean;
    }

    public void setGetdynamicNotesBean (GetdynamicNotesBean getdynamicNotesBean)
    {
        this.getdynamicNotesBean = getdynamicNotesBean;
    }

    /**
     * An empty but non-null detail array still counts as present, so isEmpty returns false for it.
     */
    public boolean isEmpty(){
        return (getdynamicNotesBean == null && getPerformanceDetailBean == null && getPerformanceSummaryBean == null);
    }

    @Override
    public String toString()
    {
        // Labels itself "ClassPojo". It prints the detail array by identity hash rather than by
        // its elements.
        return "ClassPojo [getdynamicNotesBean = "+getdynamicNotesBean+", getPerformanceDetailBean = "+getPerformanceDetailBean+", getPerformanceSummaryBean = "+getPerformanceSummaryBean+"]";
    }
}
