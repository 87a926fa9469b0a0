/*
 * Draws a translucent overlay over the whole view except for a rectangular scan window. Each
 * onDraw call recomputes the window from the display width and two dimension resources. It clips
 * that rectangle out of the canvas and fills the rest with a colour. The window's bottom edge is
 * stored in scanRectBottom.
 */
package com.samsung.android.samsungsure.presentation.view.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.samsung.android.samsungsure.R;

import unnamed.Logger;

public class FinderView extends View {

    public Paint paint;
    public Context context;
    public RectF scanRect;
    public int windowWidth;
    /**
     * Bottom edge of the scan window in pixels, refreshed on every draw.
     */
    public int scanRectBottom;
    /**
     * Both sizes are captured once in the constructor from the display metrics.
     */
    public int screenWidth;
    public int screenHeight;

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        int leftOffset = 0;
        int rightOffset = 0;
        int topOffset = 0;
        int scanHeight = 0;
        canvas.save();

        scanRect = new RectF();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display disp = wm.getDefaultDisplay();
        windowWidth = disp.getWidth();
        scanHeight = getResources().getDimensionPixelSize(R.dimen.qrcode_scan_height);

        // The scan height is used as the window width too. Example: width 1080 and scan height 600
        // give offsets of 240, so the window spans 240 to 840. With an odd width of 1081, integer
        // division gives 240 and the window spans 240 to 841.
        leftOffset = (windowWidth - getResources().getDimensionPixelSize(
                R.dimen.qrcode_scan_height)) / 2;
        rightOffset = (windowWidth - getResources().getDimensionPixelSize(
                R.dimen.qrcode_scan_height)) / 2;
        topOffset = getResources().getDimensionPixelSize(R.dimen.qrcode_scan_margin_top);

        scanRect = new RectF(leftOffset, topOffset, windowWidth
                - rightOffset, topOffset + scanHeight);
        Logger.debug("FinderView", "leftoffset: " + leftOffset + "rightOffset: " + rightOffset
                + "topOffset: " + topOffset);
        scanRectBottom = topOffset + scanHeight;

        Path path = new Path();
        path.addRect(scanRect, Path.Direction.CW);
        // DIFFERENCE removes the window from the clip, so the drawColor below fills only the area
        // around it and leaves the window clear.
        canvas.clipPath(path, Region.Op.DIFFERENCE);
        canvas.drawColor(
                getResources().getColor(R.color.preview_background_white_opacity_60));
        // Undoes the clip set up after the save at the start of the draw.
        canvas.restore();
    }

    public FinderView(Context context) {
        this(context, null);
    }

    public FinderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FinderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        this.context = context;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
    }
}
