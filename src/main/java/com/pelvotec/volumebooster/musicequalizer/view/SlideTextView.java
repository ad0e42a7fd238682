/*
 * Draws one line of text with a bright band sweeping across it, repeating after a pause. A
 * background thread advances a shared tick counter and posts a message to a handler, which
 * invalidates the view. onDraw then turns the tick into the band's position within a linear
 * gradient set on the paint. Text, size, font and padding strings are fixed in the constructor,
 * and onMeasure sizes the view to the text plus its padding.
 */
package com.pelvotec.volumebooster.musicequalizer.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.pelvotec.volumebooster.musicequalizer.R;

import unnamed.TypefaceCache;

/**
 * 滑动动画
 */
@SuppressLint("DrawAllocation")
public class SlideTextView extends View {

    /**
     * Converts dip or sp to pixels using the system display metrics rather than the view's own
     * resources. For example, 1 dip at density 2.0 rounds to 2 px.
     */
    enum DimenUnit {
        dip {
            @Override
            public int toPx(float value) {
                return Math.round(value * displayMetrics.density);
            }
        },

        sp {
            @Override
            public int toPx(float value) {
                return Math.round(value * displayMetrics.scaledDensity);
            }
        };

        public static DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();

        public abstract int toPx(float value);
    }

    private String slideText = "Slide to Unlock";

    /**
     * Written by the animation thread and read by onDraw on the handler's thread.
     */
    private int animTick = 0;
    private int textOffsetY = 0;
    private int strokeWidth = DimenUnit.dip.toPx(1);

    private int textSizePx = DimenUnit.sp.toPx(18);
    private int textColor = Color.WHITE;
    private int animPeriod = 30;

    private Paint paint;
    private Matrix gradientMatrix;
    private int textWidth;
    private int textHeight;
    private float shimmerWidth;
    private float gradientSpread;
    private String displayText;
    private String paddingText;
    private int paddingWidth;
    private int highlightColor;
    private ShimmerThread shimmerThread;

    public SlideTextView(Context context) {
        this(context, null);
    }

    public SlideTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(textColor);
        paint.setTextSize(textSizePx);
        paint.setTextAlign(Paint.Align.LEFT);

        paint.setTypeface(TypefaceCache.getTypeface(context, "font/Uniform-Condensed.otf"));

        Rect bounds = new Rect();
        paint.getTextBounds("A", 0, 1, bounds);
        // For a capital letter the bounds top is negative and the bottom is near zero, so height
        // minus bottom gives the cap height. Using it as the baseline puts the letter tops at the
        // top padding, plus one stroke width.
        textOffsetY = bounds.height() - bounds.bottom + strokeWidth;

        slideText = context.getString(R.string.slide_to_unlock);
        textWidth = (int) paint.measureText(slideText);
        // Height is taken as the text size, not the measured glyph height.
        textHeight = textSizePx;

        // Spaces on both sides let the band start and end beyond the visible text. Their width is
        // later subtracted from the draw x, so only the middle part falls inside the view.
        paddingText = "            ";
        paddingWidth = (int) paint.measureText(paddingText);

        // Band half-width as a fraction of the gradient length. With text 300 px and padding 60
        // px, 300 / 420 / 3 gives about 0.238.
        shimmerWidth = textWidth / (float) (textWidth + paddingWidth * 2) / 3f;
        displayText = paddingText + slideText + paddingText;
        // Distance the band centre travels per cycle, from one band width before the start to one
        // past the end. With 0.238 this is 1.476.
        gradientSpread = 1 + shimmerWidth * 2;
        highlightColor = Color.parseColor("#AAFFFFFF");

        gradientMatrix = new Matrix();
        // The gradient is built along the y axis from 0 to textWidth. Rotating by -90 degrees maps
        // (0, y) to (y, 0), so the gradient runs along the text.
        gradientMatrix.setRotate(-90);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The animation thread starts only when the view is inflated from XML. A view built in
        // code stays static. The thread ends when the view is detached.
        shimmerThread = new ShimmerThread();
        shimmerThread.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (shimmerThread != null) shimmerThread.interrupt();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With the default period the tick runs from 1 to 30: animTick 0 gives 1, 29 gives 30, and
        // 30 wraps back to 1.
        int tick = animTick % animPeriod + 1;
        // With shimmerWidth 0.238 and spread 1.476, tick 1 puts the centre at about -0.189 and
        // tick 30 at about 1.238, so the band crosses the text from left to right.
        float start = -shimmerWidth + (tick * gradientSpread / animPeriod);

        @SuppressWarnings("SuspiciousNameCombination")
        Shader shader = new LinearGradient(
                0, 0, 0, textWidth,
                new int[]{highlightColor, highlightColor, Color.WHITE, highlightColor, highlightColor},
                new float[]{-1f, start - shimmerWidth, start, start + shimmerWidth, 2f},
                Shader.TileMode.CLAMP);

        shader.setLocalMatrix(gradientMatrix);
        paint.setShader(shader);

        // Shifting left by the padding width hides the leading spaces, so the visible text begins
        // at the left padding.
        canvas.drawText(displayText, -paddingWidth + getPaddingLeft(), getPaddingTop() + textOffsetY, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size super stores is replaced by the text size plus padding, whatever limits the
        // parent passed.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(textWidth + getPaddingLeft() + getPaddingRight(),
                textHeight + getPaddingTop() + getPaddingBottom());
    }

    class ShimmerThread extends Thread {
        public ShimmerThread() {
            // Runs on the creating thread, so the tick restarts from zero before the new thread
            // begins.
            animTick = 0;
        }

        public void run() {
            try {
                while (true) {
                    // Each tick takes about 40 ms, and after every full period the thread waits an
                    // extra 1200 ms. This gives a sweep of roughly 1.2 s followed by a 1.2 s
                    // pause.
                    Thread.sleep(40);
                    if ((animTick > 0) && (animTick % animPeriod == 0)) Thread.sleep(1200);

                    Message message = animHandler.obtainMessage();
                    animTick++;
                    message.sendToTarget();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the view. invalidate is therefore called there rather than on the animation thread.
     */
    private Handler animHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            SlideTextView.this.invalidate();
        }
    };
}
