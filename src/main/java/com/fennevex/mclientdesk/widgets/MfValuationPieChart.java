/*
 * Draws a pie chart from a JSON array and fills a table legend from the same array, where each
 * element supplies KEY, VALUE and COLOR strings. The constructor builds the legend rows once. Each
 * onDraw reparses the array into sections, turns each VALUE into a sweep proportional to the
 * total, and paints the wedges clockwise from the top. Both parsing passes make the table visible
 * when they finish, even after a parse error.
 */
package com.fennevex.mclientdesk.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.ArcShape;
import android.graphics.drawable.shapes.OvalShape;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.fennevex.mclientdesk.R;
import com.fennevex.mclientdesk.object.ChartDataBean;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MfValuationPieChart extends View {

    /**
     * Rebuilt from the JSON on every draw, so entries added here from outside are discarded at the
     * next onDraw.
     */
    public ArrayList<ChartDataBean> sections = new ArrayList<>();
    /**
     * Used as both width and height of the arc bounds, so the pie is a circle anchored at the
     * view's top-left corner.
     */
    public int pieChartSize;
    private Context context;
    private JSONArray valuationTypeData;
    private boolean isValuationType;
    private TableLayout tblLayout;

    public MfValuationPieChart(Context context, TableLayout tblLayout, JSONArray valuationTypeData, int pieChartWidth, boolean isValuationType) {
        super(context);
        this.context = context;
        this.tblLayout = tblLayout;
        this.valuationTypeData = valuationTypeData;
        this.pieChartSize = pieChartWidth;
        this.isValuationType = isValuationType;
        // Legend rows are built only here, while the slices are recomputed on every draw.
        fillValuationTypeChartData();
    }

    @Override
    public void onDraw(Canvas canvas) {

        final Paint mPaint = new Paint();

        // Reparses the JSON and recomputes every sweep before painting, so each frame reflects the
        // array's current contents.
        fillValuationPieChart();

        // In Android's angle convention 0 is three o'clock and angles grow clockwise, so 270
        // starts the first slice at twelve o'clock. With values 30 and 90 the sweeps are 90 and
        // 270: the first runs from 270 to 360 and the second from 360 to 630.
        float mStartDegrees = 270f;

        for (ChartDataBean section : sections) {
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Paint.Style.FILL);

            mPaint.setColor(section.getValuationColor());
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(25);

            // ArcShape paints a wedge through the centre, spanning the given start and sweep and
            // filled with the section colour.
            ArcShape as = new ArcShape(mStartDegrees, section.getSectionDegrees());
            as.resize(pieChartSize, pieChartSize);
            as.draw(canvas, mPaint);

            // Hands the slice's start angle and sweep to the bean before mStartDegrees is
            // advanced, so the bean receives this slice's own start.
            section.setInitialDegrees(mStartDegrees);
            section.setFinalDegree(section.getInitialDegree(), section.getSectionDegrees());

            // Redraws the same wedge as a thin black stroke so that neighbouring slices are
            // outlined. The paint style is set back to FILL at the top of the next iteration.
            mPaint.setAntiAlias(true);
            mPaint.setStrokeWidth(0.1f);
            mPaint.setColor(Color.BLACK);
            mPaint.setStyle(Paint.Style.STROKE);
            ArcShape as1 = new ArcShape(mStartDegrees, section.getSectionDegrees());
            as1.resize(pieChartSize, pieChartSize);
            as1.draw(canvas, mPaint);
            mStartDegrees = mStartDegrees + section.getSectionDegrees();

        }

    }

    private void fillValuationPieChart() {
        // Clearing first keeps repeated draws from piling up duplicate sections.
        sections.clear();
        try {
            if (valuationTypeData.length() > 0) {
                for (int i = 0; i < valuationTypeData.length(); i++) {
                    JSONObject sectionObject = valuationTypeData.getJSONObject(i);
                    String key = sectionObject.getString("KEY");
                    // VALUE arrives as a string, so a non-numeric value throws and ends the loop.
                    // Sections parsed before the failing entry are kept.
                    float value = Float.parseFloat(sectionObject.getString("VALUE"));

                    ChartDataBean sectionAUM = new ChartDataBean(context);
                    sectionAUM.setValuationColor(Color.parseColor(sectionObject.getString("COLOR")));
                    sectionAUM.setValue(value);
                    sectionAUM.setName(key);
                    sections.add(sectionAUM);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tblLayout.setVisibility(VISIBLE);

        // With an empty array the list stays empty, the loop below does no division, and nothing
        // is drawn.
        float mTotalValue = sumSectionsValues();
        for (ChartDataBean section : sections) {
            section.setSectionDegrees(calculateDegreesSection(section.getValue(), mTotalValue));
        }
    }

    private void fillValuationTypeChartData() {
        // Clears earlier rows so a rebuilt legend does not repeat entries.
        tblLayout.removeAllViews();
        try {
            if (valuationTypeData.length() > 0) {
                for (int i = 0; i < valuationTypeData.length(); i++) {
                    JSONObject sectionObject = valuationTypeData.getJSONObject(i);
                    String key = sectionObject.getString("KEY");
                    float value = Float.parseFloat(sectionObject.getString("VALUE"));

                    TableRow tblRow = new TableRow(context);
                    tblRow.setGravity(Gravity.CENTER_VERTICAL);
                    tblRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT, 10f));

                    View iconLayout = new View(context);
                    // The colour dot has weight 0 and a fixed dimension-based size, while the text
                    // columns share the remaining width through weight 10.
                    iconLayout.setLayoutParams(new TableRow.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.chartListIconSize), context.getResources().getDimensionPixelSize(R.dimen.chartListIconSize), 0f));
                    tblRow.setPadding(0, 0, 0, 5);

                    ShapeDrawable rectShapeDrawable = new ShapeDrawable();
                    OvalShape ovalShape = new OvalShape();

                    rectShapeDrawable.setShape(ovalShape);
                    rectShapeDrawable.getPaint().setColor(Color.parseColor(sectionObject.getString("COLOR")));
                    iconLayout.setBackgroundDrawable(rectShapeDrawable);


                    TextView remarkNTextView = new TextView(context);
                    remarkNTextView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT, 10f));
                    remarkNTextView.setPadding(10, 0, 0, 0);
                    remarkNTextView.setText("" + key);
                    remarkNTextView.setTextColor(Color.BLACK);
                    remarkNTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.allCardViewValueFS));
                    remarkNTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

                    TextView lableTextView = new TextView(context);
                    lableTextView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 10f));
                    lableTextView.setText(" : ");
                    lableTextView.setTextColor(Color.BLACK);
                    lableTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.allCardViewValueFS));
                    lableTextView.setGravity(Gravity.CENTER);


                    // Prints at most two fraction digits and drops trailing zeros, so 33.3333
                    // shows as "33.33" and 5.0 shows as "5".
                    DecimalFormat decimalFormat = new DecimalFormat("##.##");
                    TextView remarkValTextView = new TextView(context);
                    remarkValTextView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT, 10f));
                    remarkValTextView.setPadding(0, 0, 0, 0);
                    // Shows the raw VALUE with a percent sign, while the chart slice uses that
                    // value's share of the sum.
                    remarkValTextView.setText(decimalFormat.format(value) + " %");
                    remarkValTextView.setTextColor(Color.BLACK);
                    remarkValTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.allCardViewValueFS));
                    remarkValTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

                    tblRow.addView(iconLayout);
                    tblRow.addView(remarkNTextView);
                    tblRow.addView(lableTextView);
                    tblRow.addView(remarkValTextView);
                    tblLayout.addView(tblRow);
                }
            } else {
                tblLayout.removeAllViews();
            }
        } catch (Exception e) {
            Log.e("", "Catch in paichart ");
        }
        tblLayout.setVisibility(VISIBLE);

    }

    private float calculateDegreesSection(float value, float totalValue) {
        // Scales a value to its share of a full circle. For example, 25 out of a total of 200
        // gives 25 × 360 / 200 = 45 degrees.
        return (value * 360) / totalValue;

    }

    /**
     * Adds up all parsed values, giving the total that every sweep is divided by.
     */
    private float sumSectionsValues() {
        float result = 0;

        for (ChartDataBean bean : sections) {
            result += bean.getValue();
        }
        return result;

    }

}
