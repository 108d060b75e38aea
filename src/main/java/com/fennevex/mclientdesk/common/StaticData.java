/*
 * Caches parts of one server response list in static fields, which other code reads after loadData
 * has run.
 */
package com.fennevex.mclientdesk.common;

import com.lorvelin.utilities.utils.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class StaticData {

    public static String currentDate;
    public static int lastYear;

    public static JSONArray purArray;
    public static JSONArray redArray;
    public static JSONArray groupArray;
    public static JSONArray policyTypeArray;
    public static JSONArray insuranceTypeArray;
    public static JSONArray dpArray;
    public static JSONArray inArray;
    public static JSONArray outArray;

    /**
     * Expects index 1 to hold the date text, index 2 a numeric string, and indices 3 to 10
     * JSONObjects that each hold a "rows" array; index 0 is never read.
     */
    public static void loadData(ArrayList response) {
        try {
            Log.d(response.toString());

            currentDate = response.get(1).toString();
            lastYear = Integer.parseInt(response.get(2).toString());

            purArray = ((JSONObject) response.get(3)).getJSONArray("rows");
            redArray = ((JSONObject) response.get(4)).getJSONArray("rows");
            groupArray = ((JSONObject) response.get(5)).getJSONArray("rows");
            policyTypeArray = ((JSONObject) response.get(6)).getJSONArray("rows");
            insuranceTypeArray = ((JSONObject) response.get(7)).getJSONArray("rows");
            dpArray = ((JSONObject) response.get(8)).getJSONArray("rows");
            inArray = ((JSONObject) response.get(9)).getJSONArray("rows");
            outArray = ((JSONObject) response.get(10)).getJSONArray("rows");

        } catch (Exception e) {
            // Any failure (a short list, a bad cast, a missing "rows" key or a non-numeric year)
            // is only printed, so fields assigned before it keep their new values and later fields
            // keep their old ones.
            e.printStackTrace();
        }
    }
}
