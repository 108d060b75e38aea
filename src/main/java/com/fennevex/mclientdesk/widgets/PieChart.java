/*
 * Parses a JSON reply into named positive values and turns each into a slice angle and a colour.
 * It draws the slices as a pie of pieChartSize pixels and fills a TableLayout with one legend row
 * per slice. The constructor does all the parsing and legend building, so the parallel lists
 * names, values, colors and degrees are filled once and share one index per slice. onDraw only
 * reads them. A row is skipped when its value does not parse, is zero or negative, or its name
 * reads total.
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

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Pie chart of the networth asset classes: one slice per row of the networth reply
 * ({@code rows[i].data[1]} = asset class, {@code data[3]} = current value), with a legend
 * row (colour, name, share in %) per slice in the given TableLayout.
 */
public class PieChart extends View {

    /**
     * Slice colours are used in order; the eleventh slice wraps round to the first.
     */
    private static final String[] COLORS = {"#1F77B4", "#FF7F0E", "#2CA02C", "#D62728", "#9467BD",
            "#8C564B", "#E377C2", "#7F7F7F", "#BCBD22", "#17BECF"};

    private final ArrayList<String> names = new ArrayList<>();
    private final ArrayList<Float> values = new ArrayList<>();
    private final ArrayList<Integer> colors = new ArrayList<>();
    /**
     * Sweep angle in degrees for each slice; the angles sum to 360 whenever any slice exists.
     */
    private final ArrayList<Float> degrees = new ArrayList<>();
    private Context context;
    private TableLayout tblLayout;
    private boolean showTitle;
    private String title;
    private int pieChartSize;

    public PieChart(Context context, TableLayout tblLayout, boolean showTitle, String title, String json, int pieChartSize) {
        super(context);
        this.context = context;
        this.tblLayout = tblLayout;
        this.showTitle = showTitle;
        this.title = title;
        this.pieChartSize = pieChartSize;
        readSections(json);
        fillLegend();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a pieChartSize square; the parent's spec may shrink the view, but onDraw still
        // draws at pieChartSize.
        setMeasuredDimension(resolveSize(pieChartSize, widthMeasureSpec), resolveSize(pieChartSize, heightMeasureSpec));
    }

    @Override
    public void onDraw(Canvas canvas) {
        final Paint mPaint = new Paint();
        // Arc angles run clockwise from the 3 o'clock position, so 270 starts the first slice at
        // the top.
        float mStartDegrees = 270f;

        for (int i = 0; i < degrees.size(); i++) {
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(colors.get(i));

            ArcShape as = new ArcShape(mStartDegrees, degrees.get(i));
            as.resize(pieChartSize, pieChartSize);
            as.draw(canvas, mPaint);

            // Each slice is drawn a second time as a thin black outline over its fill; the style
            // goes back to FILL at the top of the next pass.
            mPaint.setStrokeWidth(0.1f);
            mPaint.setColor(Color.BLACK);
            mPaint.setStyle(Paint.Style.STROKE);
            ArcShape as1 = new ArcShape(mStartDegrees, degrees.get(i));
            as1.resize(pieChartSize, pieChartSize);
            as1.draw(canvas, mPaint);
            mStartDegrees = mStartDegrees + degrees.get(i);
        }

        if (showTitle && title != null) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.WHITE);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(pieChartSize / 12f);
            // ascent is negative and descent positive, so subtracting half their sum centres the
            // text vertically on the middle of the pie.
            canvas.drawText(title, pieChartSize / 2f, pieChartSize / 2f - (mPaint.ascent() + mPaint.descent()) / 2f, mPaint);
        }
    }

    private void readSections(String json) {
        try {
            JSONArray rows = new JSONObject(json).getJSONArray("rows");
            for (int i = 0; i < rows.length(); i++) {
                JSONArray data = rows.getJSONObject(i).getJSONArray("data");
                String name = data.getString(1);
                float value;
                try {
                    // Thousands separators are stripped first, so "1,250.50" parses as 1250.5; any
                    // other parse failure drops only this row.
                    value = Float.parseFloat(data.getString(3).replace(",", "").trim());
                } catch (NumberFormatException e) {
                    continue;
                }
                if (value <= 0 || "total".equalsIgnoreCase(name.trim())) {
                    continue;
                }
                names.add(name);
                values.add(value);
                // The colour index comes from the count of accepted slices, not the row index, so
                // skipped rows leave no gaps in the palette.
                colors.add(Color.parseColor(COLORS[(names.size() - 1) % COLORS.length]));
            }
        } catch (Exception e) {
            Log.e("PieChart", "Invalid networth data", e);
        }

        float total = 0;
        for (Float value : values) {
            total += value;
        }
        for (Float value : values) {
            // total is positive whenever this loop runs, because only values above zero are kept.
            // Example: values 300 and 100 give 270 and 90 degrees.
            degrees.add((value * 360) / total);
        }
    }

    private void fillLegend() {
        // Clears rows left from an earlier chart that shares the same table.
        tblLayout.removeAllViews();
        float total = 0;
        for (Float value : values) {
            total += value;
        }
        int iconSize = context.getResources().getDimensionPixelSize(R.dimen.chartListIconSize);
        float textSize = context.getResources().getDimensionPixelSize(R.dimen.allCardViewValueFS);
        DecimalFormat decimalFormat = new DecimalFormat("##.##");
        for (int i = 0; i < names.size(); i++) {
            TableRow tblRow = new TableRow(context);
            tblRow.setGravity(Gravity.CENTER_VERTICAL);
            tblRow.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
            tblRow.setPadding(0, 0, 0, 5);

            View iconLayout = new View(context);
            iconLayout.setLayoutParams(new TableRow.LayoutParams(iconSize, iconSize, 0f));
            ShapeDrawable ovalDrawable = new ShapeDrawable(new OvalShape());
            ovalDrawable.getPaint().setColor(colors.get(i));
            iconLayout.setBackground(ovalDrawable);

            TextView nameTextView = new TextView(context);
            nameTextView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT, 10f));
            nameTextView.setPadding(10, 0, 0, 0);
            nameTextView.setText(names.get(i));
            nameTextView.setTextColor(Color.BLACK);
            nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            nameTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

            TextView labelTextView = new TextView(context);
            labelTextView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 10f));
            labelTextView.setText(" : ");
            labelTextView.setTextColor(Color.BLACK);
            labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            labelTextView.setGravity(Gravity.CENTER);

            TextView valueTextView = new TextView(context);
            valueTextView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT, 10f));
            // The share uses the same total as the angles; "##.##" keeps at most two decimals, so
            // 100 / 3 shows as "33.33 %".
            valueTextView.setText(decimalFormat.format(values.get(i) * 100 / total) + " %");
            valueTextView.setTextColor(Color.BLACK);
            valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            valueTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

            tblRow.addView(iconLayout);
            tblRow.addView(nameTextView);
            tblRow.addView(labelTextView);
            tblRow.addView(valueTextView);
            tblLayout.addView(tblRow);
        }
        // With no slices, the legend table is hidden.
        tblLayout.setVisibility(names.isEmpty() ? GONE : VISIBLE);
    }
}
