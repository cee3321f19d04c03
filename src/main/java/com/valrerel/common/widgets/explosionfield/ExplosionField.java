/*
 * Blasts a view's picture into flying, fading tiles drawn on an overlay. attach2Window adds the
 * overlay over the activity's content. Each explode call snapshots a view, gives each tile a
 * random drift, and starts a 600 ms animation that redraws the overlay every frame. When the
 * animation ends the blast is removed and its bitmap recycled. Several blasts can run at once in
 * the blasts list.
 */
package com.valrerel.common.widgets.explosionfield;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Overlay over an activity's content that blows a view's picture apart into flying, fading tiles.
 */
public class ExplosionField extends View {

    /**
     * The picture is cut into an N by N grid, which is 36 tiles.
     */
    private static final int N = 6;

    private final List<Blast> blasts = new ArrayList<>();
    private final Paint paint = new Paint();
    private final Random random = new Random();

    private static class Blast {
        Bitmap bitmap;
        int left, top;
        /**
         * Each tile's full drift is stored here and scaled by fraction as the animation runs.
         */
        float[] dx = new float[N * N], dy = new float[N * N];
        /**
         * Animation progress from 0 to 1. onDraw uses it for both the movement and the fade.
         */
        float fraction;
    }

    public ExplosionField(Context context) {
        super(context);
    }

    public static ExplosionField attach2Window(Activity activity) {
        ViewGroup root = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        ExplosionField field = new ExplosionField(activity);
        // The overlay fills the content root and is added last, so it draws above the other
        // children.
        root.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return field;
    }

    public void explode(View view) {
        final Blast blast = new Blast();
        // The view must already be laid out with a non-zero size, because createBitmap rejects
        // zero dimensions. The view itself is not changed.
        blast.bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(blast.bitmap));
        int[] at = new int[2], me = new int[2];
        view.getLocationOnScreen(at);
        getLocationOnScreen(me);
        // Converts screen positions into this field's coordinates so the tiles start where the
        // view is drawn.
        blast.left = at[0] - me[0];
        blast.top = at[1] - me[1];
        for (int i = 0; i < N * N; i++) {
            // The drift ranges from -width to +width; the same rule for height follows on the next
            // line.
            blast.dx[i] = (random.nextFloat() - 0.5f) * 2 * view.getWidth();
            blast.dy[i] = (random.nextFloat() - 0.5f) * 2 * view.getHeight();
        }
        blasts.add(blast);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(600);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Only the progress is stored; invalidate then makes onDraw redraw the tiles at
                // their new places.
                blast.fraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The bitmap is recycled after the blast is removed from the list, so onDraw never
                // draws a recycled bitmap.
                blasts.remove(blast);
                blast.bitmap.recycle();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect src = new Rect(), dst = new Rect();
        for (Blast b : blasts) {
            // Adding 1 makes the N tiles cover the whole bitmap despite integer division. For
            // width 100, w is 17, and 6 x 17 = 102 covers 100.
            int w = b.bitmap.getWidth() / N + 1, h = b.bitmap.getHeight() / N + 1;
            // Alpha falls from 255 to 0 as fraction goes from 0 to 1. It is set on the shared
            // paint for each blast.
            paint.setAlpha((int) (255 * (1 - b.fraction)));
            for (int i = 0; i < N * N; i++) {
                // Tile i sits in column i % N and row i / N, so i = 7 is column 1, row 1.
                int x = i % N * w, y = i / N * h;
                src.set(x, y, x + w, y + h);
                dst.set(src);
                dst.offset(b.left + (int) (b.dx[i] * b.fraction), b.top + (int) (b.dy[i] * b.fraction));
                canvas.drawBitmap(b.bitmap, src, dst, paint);
            }
        }
    }
}
