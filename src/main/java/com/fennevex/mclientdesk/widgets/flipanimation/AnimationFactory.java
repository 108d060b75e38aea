/*
 * Flips a ViewFlipper to its next child with a pair of rotation animations. The current child
 * turns from flat to edge-on during the first 250 ms, then the next child turns from edge-on on
 * the other side back to flat. FlipAnimation rotates about the Y axis through a Camera and hides a
 * view while it is edge-on, so the two halves never show together.
 */
package com.fennevex.mclientdesk.widgets.flipanimation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.ViewFlipper;

/**
 * Card-flip transition between the children of a ViewFlipper.
 */
public class AnimationFactory {

    private static final long DURATION = 500;

    public enum FlipDirection {
        LEFT_RIGHT, RIGHT_LEFT
    }

    /** Flips the current child away and shows the next one (wrapping after the last child). */
    public static void flipTransition(ViewFlipper viewFlipper, FlipDirection direction) {
        // With fewer than two children there is nothing to flip to.
        if (viewFlipper.getChildCount() < 2) {
            return;
        }
        // Example for LEFT_RIGHT: the outgoing child turns 0 to 90 and the incoming child -90 to
        // 0; RIGHT_LEFT mirrors both signs.
        float sign = direction == FlipDirection.LEFT_RIGHT ? 1f : -1f;

        Animation outAnimation = new FlipAnimation(0f, sign * 90f);
        outAnimation.setDuration(DURATION / 2);
        outAnimation.setInterpolator(new AccelerateInterpolator());

        Animation inAnimation = new FlipAnimation(-sign * 90f, 0f);
        inAnimation.setDuration(DURATION / 2);
        // The offset equals the outgoing duration, so the incoming turn begins once the outgoing
        // child has reached 90.
        inAnimation.setStartOffset(DURATION / 2);
        inAnimation.setInterpolator(new DecelerateInterpolator());

        // Both animations must be set before showNext, which runs them on the outgoing and
        // incoming children.
        viewFlipper.setOutAnimation(outAnimation);
        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.showNext();
    }

    /** Rotates a view around its vertical centre line. */
    private static class FlipAnimation extends Animation {

        private final float fromDegrees;
        private final float toDegrees;
        private final Camera camera = new Camera();
        private float centerX;
        private float centerY;

        FlipAnimation(float fromDegrees, float toDegrees) {
            this.fromDegrees = fromDegrees;
            this.toDegrees = toDegrees;
            setFillAfter(false);
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // The pivot is the centre of the animated view's own size.
            centerX = width / 2f;
            centerY = height / 2f;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
            // hide the view while it is turned edge-on, before the incoming one starts
            t.setAlpha(Math.abs(degrees) >= 89.9f ? 0f : 1f);
            Matrix matrix = t.getMatrix();
            // save and restore keep each frame's rotation from adding to the previous frame's.
            camera.save();
            camera.rotateY(degrees);
            camera.getMatrix(matrix);
            camera.restore();
            // Moving the pivot to the origin before the rotation and back after it turns the view
            // around its centre instead of its top-left corner.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }
    }
}
