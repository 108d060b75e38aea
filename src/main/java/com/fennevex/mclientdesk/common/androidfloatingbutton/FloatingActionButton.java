/*
 * Draws a circular button filled with the theme's accent colour, with its image centred and an
 * optional bold white label painted on top. The constructor builds the oval background, reads
 * android:text once into title and prepares titlePaint. onMeasure asks for a 56dp square, and
 * onDraw paints the label over what the image button has drawn.
 */
package com.fennevex.mclientdesk.common.androidfloatingbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageButton;

import com.fennevex.mclientdesk.R;

/**
 * A round, raised image button filled with the theme's accent colour (icon from android:src, word from android:text).
 */
public class FloatingActionButton extends ImageButton {

    private final CharSequence title;
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(accentColor(context));
        setBackground(circle);
        setScaleType(ScaleType.CENTER);
        setElevation(dp(6));
        // Only android:text is read; when the attribute is absent, getText returns null and no
        // label is drawn.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        title = a.getText(0);
        a.recycle();
        titlePaint.setColor(Color.WHITE);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setFakeBoldText(true);
        titlePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (title != null) {
            // ascent is negative, so subtracting the half sum moves the baseline down to centre
            // the glyphs: height 168, ascent -30 and descent 8 give 84 + 11 = 95.
            float baseline = getHeight() / 2f - (titlePaint.descent() + titlePaint.ascent()) / 2f;
            canvas.drawText(title, 0, title.length(), getWidth() / 2f, baseline, titlePaint);
        }
    }

    private int dp(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = dp(56);
        // resolveSize keeps 56dp unless the parent fixes an exact size or caps it smaller, e.g.
        // 168px at density 3 under an at-most 100 gives 100.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    private static int accentColor(Context context) {
        TypedValue value = new TypedValue();
        int[] attrs = {R.attr.colorAccent, android.R.attr.colorAccent};
        // Tries the app's colorAccent, then the framework's, and skips any value that does not
        // resolve to a plain colour.
        for (int attr : attrs) {
            if (context.getTheme().resolveAttribute(attr, value, true)
                    && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return value.data;
            }
        }
        // Fixed fallback used when neither theme attribute yields a colour.
        return Color.parseColor("#FF4081");
    }
}
