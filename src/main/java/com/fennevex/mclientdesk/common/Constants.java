/*
 * Central settings for the client app: server base URLs that can be overridden through JVM system
 * properties, endpoint URLs built from them, key names for reading valuation report responses, and
 * mutable process-wide flags. The derived URLs are computed once, when the class initializes, in
 * the order the fields appear, so reassigning BASE_URL or MEMPDESK_URL later leaves them
 * unchanged. Every field is public and static, and all but UPLOADED_IMAGE_URL can be reassigned by
 * any caller.
 */
package com.fennevex.mclientdesk.common;

public abstract class Constants {
    /**
     * Reads the "mclientdesk.baseUrl" property if it is set, otherwise uses the default. The
     * trailing "?" lets each derived URL start straight away with a query parameter.
     */
    public  static  String BASE_URL = System.getProperty("mclientdesk.baseUrl", "https://www.clientdesk.example/mclientdesk/mobapp4.fin?");
    public static String MEMPDESK_URL = System.getProperty("mclientdesk.mempdeskUrl", "https://www.partnerdesk.example/mempdesk/mecomm.fin?");
    public static String VALUATION_VALUE = "valuation_value";
    public static String VALUATION_VALUE_FOR_TOTAL = "valuation_value_for_total";
    /**
     * With the default base this becomes "...mobapp4.fin?cmdAction=getFileLink&fileName=", and
     * callers append the file name. It is final, so it keeps the base URL it was built with at
     * class load.
     */
    public static final String UPLOADED_IMAGE_URL = "" + BASE_URL + "cmdAction=getFileLink" + "&fileName=";
    public static String URL_NOTIFICATION_IMAGE = "" + MEMPDESK_URL + "cmdAction=getPushImage&file=";
    public static String URL_NOTIFICATIONURL = "" + MEMPDESK_URL + "cmdAction=redirectToUrl&urlID=";
    /**
     * Ends in "process=", so callers append a process name to choose the server action.
     */
    public static String URL = BASE_URL + "process=";
    public static String SIP_STATUS_VALUE = "live";//live or all
    //valuation report keys
    public static String KEY_ACCODE_VR = "ACCODE";
    public static String KEY_SCHNAME_VR = "SCHNAME";
    public static String KEY_SCHTYPE_VR = "SCHTYPE";
    public static String KEY_SCHDESC_VR = "SCHDESC";
    public static String KEY_SUBDESC_VR = "SUBDESC";
    public static String KEY_SUBTYPE_VR = "SUBTYPE";
    public static String KEY_AMOUNT_VR = "AMOUNT";
    public static String KEY_NO_OF_UNIT_VR = "NO_OF_UNIT";
    public static String KEY_ABS_RETURN_VR = "ABS_RETURN";
    public static String KEY_CURVALUE_VR = "CURVALUE";
    public static String KEY_DIVP_VR = "DIVP";
    public static String KEY_DIVR_VR = "DIVR";
    public static String KEY_XIRR_VR = "XIRR";
    public static String KEY_TENURE_VR = "TENURE";
    public static String KEY_GRAND_AMOUNT_VR = "GRAND_AMOUNT";
    public static String KEY_GRAND_ABS_RETURN_VR = "GRAND_ABS_RETURN";
    public static String KEY_GRAND_NO_OF_UNIT_VR = "GRAND_NO_OF_UNIT";
    public static String KEY_GRAND_CURVALUE_VR = "GRAND_CURVALUE";
    public static String KEY_GRAND_DIVP_VR = "GRAND_DIVP";
    public static String KEY_GRAND_DIVR_VR = "GRAND_DIVR";
    public static String KEY_GRAND_DIV_REINV="GRAND_DIVREINVEST";
    public static String KEY_DIVREINVEST="DIVREINVEST";
    public static String KEY_GRAND_GAIN_LOSS_VR = "GRAND_GAIN_LOSS";
    public static String KEY_GRAND_XIRR_VR = "GRAND_XIRR";
    //segregated segment keys
    public static String KEY_SEGREGATED_RECORD_VR = "SegregatedRecord";
    public static String KEY_SEGREGATED_NOTE_VR = "SEGNOTE";
    public static String KEY_SEGREGATED_ROW_COLOR_VR = "SEGSCHFONTCOLOR";
    //valuation report response keys
    public static String KEY_REPORTLIST="reportList";
    public static String KEY_INVESTOR_NAME_VR = "INVESTOR_NAME";
    //pie chart keys
    public static String KEY_PIE_CHART_JSON_ASSET_VR = "PIE_CHART_JSON_ASSET";
    public static String KEY_PIE_CHART_JSON_TYPE_VR = "PIE_CHART_JSON_TYPE";
    public static String KEY_PIE_CHART_JSON_SUBTYPE_VR = "PIE_CHART_JSON_SUBTYPE";
    public static String VALUATIONTYPE_STATUS="schemeWiseReport";
    public static String URL_WEALTH_WATCH="http://www.wealthwatch.example/wealthwatch/index.php?utm_source=CDMobApp&utm_medium=MenuLink&utm_campaign=CDMobApp_MenuLink";
    /**
     * These flags start false, and whichever class sets them changes the value seen everywhere in
     * the process.
     */
    public static boolean loadNetworthData = false;
    public static boolean isNetworkConnected = false;
    public static boolean isDefaultEmailExist = false;
    public static String STP_STATUS_VALUE = "Live";//Live or All
    public static String serverRegId = "NA";
    public static int NOTIFICATION_LIMIT=25;//pagination count for notifications
    public static String defaultMail = "";

    /**
     * The value is in milliseconds: 300000 / 1000 = 300 seconds, which is 5 minutes.
     */
    public static int REPORT_REQUEST_TIMEOUT = 300000; // 5 min

    /**
     * Like the other derived URLs, this is fixed when the class initializes.
     */
    public static String URL_App_Config = BASE_URL + "cmdAction=getAppConfig";

    public static String modulusConfig = "";

}
