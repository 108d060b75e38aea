/*
 * Draws its own checked state instead of using a button drawable. A rounded track is filled with
 * the theme accent colour when checked or grey when not, and a white round thumb sits at the right
 * or left end. Toggling on click comes from CompoundButton, and setChecked triggers the redraw.
 */
package com.fennevex.mclientdesk.widgets.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CompoundButton;

/**
 * A checkable on/off switch drawn as a rounded track with a round thumb; a click toggles it.
 */
public class SwitchButton extends CompoundButton {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private int onColor;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setFocusable(true);
        // Removing the default check mark and background leaves onDraw as the only painting.
        setButtonDrawable(null);
        setBackground(null);
        TypedValue value = new TypedValue();
        // colorAccent is used only when it resolves to a colour value; otherwise a fixed colour
        // applies.
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true) && value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            onColor = value.data;
        } else {
            onColor = Color.parseColor("#009688");
        }
    }

    private int dp(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default size is 48 x 28 dp plus padding, which the parent's spec can override.
        int width = dp(48) + getPaddingLeft() + getPaddingRight();
        int height = dp(28) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Capping the height at half the width keeps the track at least twice as long as it is
        // tall. Example at the default 48 x 28 dp: the track is 48 x 24 dp and set 2 dp down, with
        // radius 12 dp and thumb radius 10 dp.
        float trackHeight = Math.min(height, width / 2f);
        float trackTop = top + (height - trackHeight) / 2f;
        track.set(left, trackTop, left + width, trackTop + trackHeight);
        float radius = trackHeight / 2f;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isChecked() ? onColor : Color.parseColor("#BDBDBD"));
        if (!isEnabled()) {
            // This dims only the track, because the setColor call for the thumb below sets a fully
            // opaque colour again.
            paint.setAlpha(120);
        }
        canvas.drawRoundRect(track, radius, radius, paint);

        float inset = dp(2);
        float thumbRadius = radius - inset;
        // The thumb sits one track radius in from the end it rests at.
        float cx = isChecked() ? track.right - radius : track.left + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, track.centerY(), thumbRadius, paint);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Repaints so the thumb moves and the track colour changes.
        invalidate();
    }
}
