/*
 * Holds one chart section: its colour, value and name, plus the angle where the section starts,
 * how many degrees it spans and where it ends.
 */
package com.fennevex.mclientdesk.object;

import android.content.Context;

public class ChartDataBean {
    private int valuationColor;
    private float value;
    private String name;
    private float sectionDegrees;
    private float initialDegree;
    private float finalDegree;

    public ChartDataBean(Context context) {
    }

    public int getValuationColor() {
        return valuationColor;
    }

    public void setValuationColor(int valuationColor) {
        this.valuationColor = valuationColor;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getSectionDegrees() {
        return sectionDegrees;
    }

    public void setSectionDegrees(float sectionDegrees) {
        this.sectionDegrees = sectionDegrees;
    }

    public float getInitialDegree() {
        return initialDegree;
    }

    public void setInitialDegrees(float initialDegree) {
        this.initialDegree = initialDegree;
    }

    /**
     * The end angle is computed from the arguments, not from the stored start and span, so 90 and
     * 45 store 135; callers must pass the same values they set for the end to match.
     */
    public void setFinalDegree(float initialDegree, float sectionDegrees) {
        this.finalDegree = initialDegree + sectionDegrees;
    }
}
