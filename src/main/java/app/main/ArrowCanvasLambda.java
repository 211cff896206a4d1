/*
 * A single callback type whose kind picks one of two jobs. Kind 0 treats the stored target as a
 * Context and builds a view model from it. Every other kind treats the target as a bitmap and
 * draws it as four arrows around the center of the given draw area. The invoke argument is ignored
 * for kind 0 and must be a DrawScope otherwise.
 */
package app.main;

import android.content.Context;

import app.levels.PuzzleFlows;
import app.levels2.LevelsViewModel;

import kotlin.collections.ArraysKt;

import base.UnitResult;

import drawing.DrawScope;

import functional.UnaryFunction;

import geometry.Sizes;

import graphics.BitmapPainter;

import puzzle.Direction;

import storage.ContextStore;

/**
 * kind 0 builds a LevelsViewModel, kind 1 draws four arrows.
 */
public final class ArrowCanvasLambda implements UnaryFunction {
    public final int kind;
    public final Object target;

    public ArrowCanvasLambda(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        UnitResult unit = UnitResult.INSTANCE;
        Object target = this.target;
        switch (i) {
            case 0:
                {
                    Context context = (Context) target;
                    // Both collaborators receive the application context rather than the caller's
                    // context.
                    Context applicationContext = context.getApplicationContext();
                    ContextStore store = new ContextStore(applicationContext, 1);
                    Context applicationContext1 = context.getApplicationContext();
                    PuzzleFlows puzzleFlows = new PuzzleFlows(applicationContext1);
                    return new LevelsViewModel(store, puzzleFlows);
                }
            default:
                {
                    BitmapPainter bitmap = (BitmapPainter) target;
                    DrawScope drawScope = (DrawScope) obj;
                    float centerX = Sizes.getWidth(drawScope.getSize()) / 2.0F;
                    float centerY = Sizes.getHeight(drawScope.getSize()) / 2.0F;
                    // Arrow sizes derive from the height alone, while the center uses both width
                    // and height. For a 520 px tall area the radius is 200, each arrow sits 180 px
                    // from the center along its direction's dx/dy, and each is drawn with length
                    // 84.
                    float radius = Sizes.getHeight(drawScope.getSize()) / 2.6F;
                    Iterable directions = ArraysKt.asList(new Direction[]{Direction.UP, Direction.RIGHT, Direction.DOWN, Direction.LEFT});
                    float distance = radius * 0.9F;
                    for (Direction direction : (Iterable<Direction>) directions) {
                        ArrowRenderer.drawArrow(drawScope, direction.dx * distance + centerX, direction.dy * distance + centerY, 0.42F * radius, direction, bitmap);
                    }
                    return unit;
                }
        }
    }
}
