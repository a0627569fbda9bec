/*
 * Draws the text twice: first as an outline in strokeColor with rounded joins, then filled in the
 * view's own colours.
 */
package com.my.app.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.sdk.R;

/**
 * A TextView whose letters have an outline: strokeColor and strokeWidth (app attributes) draw the
 * text once as a stroke, then the text itself in its own colour on top. A width of 0 draws no
 * outline.
 */
public class StrokeTextView extends TextView {

    /**
     * White unless the strokeColor attribute sets another colour.
     */
    public int strokeColor = Color.WHITE;
    public float strokeWidth;
    /**
     * True only while the outline pass runs; during that time invalidate ignores redraw requests.
     */
    public boolean drawingStroke;

    public StrokeTextView(@NonNull Context context) {
        this(context, null);
    }

    public StrokeTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes the standard text view style as the default, so the view looks like a plain
        // TextView apart from the outline.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public StrokeTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        strokeColor = array.getColor(R.styleable.StrokeTextView_strokeColor, strokeColor);
        // getDimension converts the attribute to pixels; a missing attribute gives 0, which turns
        // the outline off.
        strokeWidth = array.getDimension(R.styleable.StrokeTextView_strokeWidth, 0);
        array.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (strokeWidth > 0) {
            // The full colour list is saved before the stroke colour overwrites it.
            ColorStateList textColors = getTextColors();
            Paint paint = getPaint();
            // Changing the colour asks for a redraw; drawingStroke keeps that from looping.
            drawingStroke = true;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(strokeWidth);
            // Colours the outline pass.
            setTextColor(strokeColor);
            // First pass: the outline.
            super.onDraw(canvas);
            paint.setStyle(Paint.Style.FILL);
            // Restores the full colour list, so colours for pressed, disabled and other states
            // survive, then clears the flag.
            setTextColor(textColors);
            drawingStroke = false;
        }
        // The normal fill pass; it is the only pass when strokeWidth is 0.
        super.onDraw(canvas);
    }

    @Override
    public void invalidate() {
        // Requests made during the outline pass are dropped, because setTextColor would otherwise
        // schedule another draw after every draw.
        if (!drawingStroke) {
            super.invalidate();
        }
    }
}
