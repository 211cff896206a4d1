/*
 * Draws one arrow bitmap, scaled from the requested length and rotated about the given center by
 * the direction's angle. The canvas transform is applied between a save and a restore, so the
 * rotation affects only this image.
 */
package app.main;

import app.myradio.background.AdLoader;

import app.util.AppHelpers;

import common.PrefsEditor;

import drawcontext.DrawContext;

import drawing.DrawScope;

import drawtransform.DrawTransform;

import geometry.Offsets;

import graphics.BitmapPainter;
import graphics.Canvas;
import graphics.ColorPalette;

import puzzle.Direction;

import sizes.IntSizes;

import unit.IntOffsets;

public abstract class ArrowRenderer {
    public static final long arrowColor = ColorPalette.color(4280032284L); // opaque #1C1C1C
    public static final int defaultIndex = 0;

    public static final void drawArrow(DrawScope drawScope, float centerX, float centerY, float length, Direction dir, BitmapPainter bitmap) {
        // The arrow image points 36.5 degrees off the direction's angle
        float atan2Angle = (float) Math.toDegrees(
                Math.atan2(dir.dy, dir.dx)
        ) - -36.5F;

        // Image coordinates are scaled from a 469 px reference length
        float f3 = length / 469.0F;
        // Scale example: a length of 42 gives f3 ≈ 0.0896. The image's top-left then sits about 63
        // px left of and 63 px above the center, and its drawn size rounds to 135 by 126 px.
        float left = centerX - 707.0F * f3;
        float top = centerY - 700.0F * f3;

        long pivot = AdLoader.offset(centerX, centerY);

        DrawContext canvas = drawScope.getDrawContext();
        long savedState = canvas.getSize();
        canvas.getCanvas().save();
        try {
            // The rotation is about the pivot: translate the pivot to the origin, rotate, then
            // translate back. For dx=1, dy=0 the angle is 36.5 degrees; for dx=0, dy=1 it is
            // 126.5.
            Canvas mat = ((DrawContext) ((DrawTransform) canvas.transform).drawContext).getCanvas();
            mat.translate(Offsets.getX(pivot), Offsets.getY(pivot));
            mat.rotate(atan2Angle);
            mat.translate(-Offsets.getX(pivot), -Offsets.getY(pivot));

            PrefsEditor.drawImage(
                    drawScope,
                    bitmap,
                    0L,
                    IntOffsets.intOffset(AppHelpers.roundToInt(left), AppHelpers.roundToInt(top)),
                    IntSizes.intSize(AppHelpers.roundToInt(1503.0F * f3), AppHelpers.roundToInt(f3 * 1410.0F)),
                    0.0F,
                    null,
                    998
            );
        } finally {
            // This runs in finally so that the rotation and the saved size are undone even if
            // drawing throws; without it, later draws in the same scope would inherit the
            // rotation.
            canvas.getCanvas().restore();
            canvas.setSize(savedState);
        }
    }
}
