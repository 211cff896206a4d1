/*
 * Supplies the content drawn inside four puzzle buttons; one class implements the three-argument
 * function, and the kind chosen at construction picks which body runs. Each call receives the
 * button's receiver scope, a Composer and a change-flag integer. It null-checks the scope, skips
 * the body when the flags and the composer allow, and otherwise emits an optional icon followed by
 * a localized label. The settings and info icons are vector images assembled from path commands on
 * first use and kept in static fields (IconCache.settingsIcon and AppUtils.sharedProvider), so
 * later compositions reuse them instead of rebuilding. Every branch returns UnitResult.INSTANCE.
 */
package puzzle.compose;

import a.IconCache;

import androidx.compose.foundation.layout.a_2;
import androidx.compose.foundation.layout.c_2;

import app.coroutine.PathBuilder;

import app.core.AppUtils;

import app.layout.insets.ButtonScope;

import app.ui.compose.CardDefaults;
import app.ui.compose.TextStyleCard;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import functional.TernaryFunction;

import h1.ModifierCompanion;

import hd.Intrinsics;

import java.util.ArrayList;

import o1.ColorUtils;
import o1.SolidBrush;

import p8.ResourceUtils;

import r2.FontStyle;

import tc.UnitResult;

import u1.ImageVectorBuilder;
import u1.MenuItemClickListener;
import u1.ProviderHolder;
import u1.VideoItem;

import v0.Composer;

import wa.TextUnits;

/**
 * Kind 0, 1 and 2 select the outlined play, filled play and settings bodies; 3 and every other
 * value fall to the default history body, so a new variant needs its own case placed before
 * default.
 */
public final class PuzzleButtons implements TernaryFunction {
    public static final PuzzleButtons OUTLINED_PLAY = new PuzzleButtons(0);
    public static final PuzzleButtons FILLED_PLAY = new PuzzleButtons(1);
    public static final PuzzleButtons OUTLINED_SETTINGS = new PuzzleButtons(2);
    public static final PuzzleButtons TEXT_HISTORY = new PuzzleButtons(3);
    /**
     * Fixed at construction and read on every combine3 call to choose the branch; the four shared
     * constants below are the only instances created here.
     */
    public final int kind;

    public PuzzleButtons(int kind) {
        this.kind = kind;
    }

    @Override // functional.TernaryFunction
    public final Object combine3(Object object, Object object2, Object object3) {
        String stringResource;
        switch (this.kind) {
            case 0:
                ButtonScope OutlinedButton = (ButtonScope) object;
                Composer composer = (Composer) object2;
                // The flags are tested next: 16 & 17 = 16, so flags of 16 let the body be skipped
                // when the composer is skipping, while 17 or 0 never equal 16, so the body runs.
                int intValue = ((Number) object3).intValue();
                Intrinsics.checkNotNullParameter(OutlinedButton, "$this$OutlinedButton");
                // Skip when the inputs are unchanged and the composer allows skipping
                if ((intValue & 17) == 16 && composer.isSkipping()) {
                    // Skipping jumps to the end of this group, leaving what was emitted before in
                    // place instead of emitting the label again.
                    composer.skipToGroupEnd();
                } else {
                    // Same puzzle_play text as case 1, but shown without an icon, without a
                    // modifier and with the default font style, at 15 sp.
                    stringResource = AppUtils.getStringResource(R.string.puzzle_play, composer);
                    TextStyleCard.Text(stringResource, null, 0L, TextUnits.sp(15), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 131062);
                }
                return UnitResult.INSTANCE;
            case 1:
                ButtonScope Button = (ButtonScope) object;
                Composer composer2 = (Composer) object2;
                int intValue2 = ((Number) object3).intValue();
                Intrinsics.checkNotNullParameter(Button, "$this$Button");
                if ((intValue2 & 17) == 16 && composer2.isSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // The filled variant emits a painter from ResourceUtils first, ahead of the
                    // label.
                    ProviderHolder painter = ResourceUtils.getPainter();
                    CardDefaults.Icon(painter, null, c_2.f(ModifierCompanion.INSTANCE, 20), 0L, composer2, 432, 8);
                    String stringResource2 = AppUtils.getStringResource(R.string.puzzle_play, composer2);
                    // EMPHASIS sets this label apart from the plain outlined play label in case 0;
                    // both are 15 sp.
                    FontStyle fontStyle = FontStyle.EMPHASIS;
                    long fontSize = TextUnits.sp(15);
                    TextStyleCard.Text(stringResource2, a_2.e(ModifierCompanion.INSTANCE, 8, 0.0f, 0.0f, 14), 0L, fontSize, fontStyle, 0L, null, 0L, 0, false, 0, 0, null, composer2, 199728, 131028);
                }
                return UnitResult.INSTANCE;
            case 2:
                ButtonScope OutlinedButton2 = (ButtonScope) object;
                Composer composer3 = (Composer) object2;
                int intValue3 = ((Number) object3).intValue();
                Intrinsics.checkNotNullParameter(OutlinedButton2, "$this$OutlinedButton");
                if ((intValue3 & 17) == 16 && composer3.isSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    // A non-null cached value skips the whole build below and goes straight to the
                    // Icon call.
                    ProviderHolder settingsIcon = IconCache.settingsIcon;
                    // Build the settings icon once and cache it
                    if (settingsIcon == null) {
                        // The vector is named "Filled.Settings" and its path is painted with the
                        // solid black brush created just below.
                        ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Filled.Settings", false);
                        int fillType = MenuItemClickListener.defaultFillType;
                        SolidBrush solidBrush = new SolidBrush(ColorUtils.BLACK);
                        PathBuilder pathBuilder = new PathBuilder(2);
                        // Outer outline subpath: absolute and relative commands alternate, and
                        // each relative one is an offset from the previous point, so removing or
                        // reordering any step shifts every later point.
                        pathBuilder.moveTo(19.14f, 12.94f);
                        pathBuilder.relativeCurveTo(0.04f, -0.3f, 0.06f, -0.61f, 0.06f, -0.94f);
                        pathBuilder.relativeCurveTo(0.0f, -0.32f, -0.02f, -0.64f, -0.07f, -0.94f);
                        pathBuilder.relativeLineTo(2.03f, -1.58f);
                        pathBuilder.relativeCurveTo(0.18f, -0.14f, 0.23f, -0.41f, 0.12f, -0.61f);
                        pathBuilder.relativeLineTo(-1.92f, -3.32f);
                        pathBuilder.relativeCurveTo(-0.12f, -0.22f, -0.37f, -0.29f, -0.59f, -0.22f);
                        pathBuilder.relativeLineTo(-2.39f, 0.96f);
                        pathBuilder.relativeCurveTo(-0.5f, -0.38f, -1.03f, -0.7f, -1.62f, -0.94f);
                        pathBuilder.lineTo(14.4f, 2.81f);
                        pathBuilder.relativeCurveTo(-0.04f, -0.24f, -0.24f, -0.41f, -0.48f, -0.41f);
                        pathBuilder.relativeHorizontalLineTo(-3.84f);
                        pathBuilder.relativeCurveTo(-0.24f, 0.0f, -0.43f, 0.17f, -0.47f, 0.41f);
                        pathBuilder.lineTo(9.25f, 5.35f);
                        pathBuilder.curveTo(8.66f, 5.59f, 8.12f, 5.92f, 7.63f, 6.29f);
                        pathBuilder.lineTo(5.24f, 5.33f);
                        pathBuilder.relativeCurveTo(-0.22f, -0.08f, -0.47f, 0.0f, -0.59f, 0.22f);
                        pathBuilder.lineTo(2.74f, 8.87f);
                        pathBuilder.curveTo(2.62f, 9.08f, 2.66f, 9.34f, 2.86f, 9.48f);
                        pathBuilder.relativeLineTo(2.03f, 1.58f);
                        pathBuilder.curveTo(4.84f, 11.36f, 4.8f, 11.69f, 4.8f, 12.0f);
                        pathBuilder.relativeQuadTo(0.02f, 0.64f, 0.07f, 0.94f);
                        pathBuilder.relativeLineTo(-2.03f, 1.58f);
                        pathBuilder.relativeCurveTo(-0.18f, 0.14f, -0.23f, 0.41f, -0.12f, 0.61f);
                        pathBuilder.relativeLineTo(1.92f, 3.32f);
                        pathBuilder.relativeCurveTo(0.12f, 0.22f, 0.37f, 0.29f, 0.59f, 0.22f);
                        pathBuilder.relativeLineTo(2.39f, -0.96f);
                        pathBuilder.relativeCurveTo(0.5f, 0.38f, 1.03f, 0.7f, 1.62f, 0.94f);
                        pathBuilder.relativeLineTo(0.36f, 2.54f);
                        pathBuilder.relativeCurveTo(0.05f, 0.24f, 0.24f, 0.41f, 0.48f, 0.41f);
                        pathBuilder.relativeHorizontalLineTo(3.84f);
                        pathBuilder.relativeCurveTo(0.24f, 0.0f, 0.44f, -0.17f, 0.47f, -0.41f);
                        pathBuilder.relativeLineTo(0.36f, -2.54f);
                        pathBuilder.relativeCurveTo(0.59f, -0.24f, 1.13f, -0.56f, 1.62f, -0.94f);
                        pathBuilder.relativeLineTo(2.39f, 0.96f);
                        pathBuilder.relativeCurveTo(0.22f, 0.08f, 0.47f, 0.0f, 0.59f, -0.22f);
                        pathBuilder.relativeLineTo(1.92f, -3.32f);
                        pathBuilder.relativeCurveTo(0.12f, -0.22f, 0.07f, -0.47f, -0.12f, -0.61f);
                        // Returns to the starting point 19.14, 12.94 before close, so the outline
                        // ends where it began.
                        pathBuilder.lineTo(19.14f, 12.94f);
                        pathBuilder.close();
                        // A second subpath begins here at 12.0, 15.6, separate from the outline.
                        pathBuilder.moveTo(12.0f, 15.6f);
                        pathBuilder.relativeCurveTo(-1.98f, 0.0f, -3.6f, -1.62f, -3.6f, -3.6f);
                        pathBuilder.relativeQuadTo(1.62f, -3.6f, 3.6f, -3.6f);
                        pathBuilder.relativeQuadTo(3.6f, 1.62f, 3.6f, 3.6f);
                        // This node goes straight into the builder's nodes list rather than
                        // through a builder method; its last pair, 12.0, 15.6, equals this
                        // subpath's start point, and it is added before close so it belongs to
                        // this subpath.
                        VideoItem node = new VideoItem(13.98f, 15.6f, 12.0f, 15.6f);
                        ArrayList arrayList = pathBuilder.nodes;
                        arrayList.add(node);
                        pathBuilder.close();
                        // addPath receives the same nodes list the builder filled, including the
                        // node added directly above.
                        ImageVectorBuilder.addPath(imageVectorBuilder, arrayList, solidBrush);
                        settingsIcon = imageVectorBuilder.build();
                        // Written back so the next composition finds it non-null; the static field
                        // is shared by all PuzzleButtons instances.
                        IconCache.settingsIcon = settingsIcon;
                    }
                    // The Icon gets the same vector whether it was built just now or read from the
                    // cache.
                    CardDefaults.Icon(settingsIcon, null, c_2.f(ModifierCompanion.INSTANCE, 18), 0L, composer3, 432, 8);
                    String stringResource3 = AppUtils.getStringResource(R.string.puzzle_settings, composer3);
                    long fontSize3 = TextUnits.sp(15);
                    // Label uses puzzle_settings at 15 sp with no font style given, unlike the
                    // emphasized play label.
                    TextStyleCard.Text(stringResource3, a_2.e(ModifierCompanion.INSTANCE, 8, 0.0f, 0.0f, 14), 0L, fontSize3, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 3120, 131060);
                }
                return UnitResult.INSTANCE;
            // Any kind other than 0, 1 or 2 lands here, which includes TEXT_HISTORY (3).
            default:
                ButtonScope TextButton = (ButtonScope) object;
                Composer composer4 = (Composer) object2;
                int intValue4 = ((Number) object3).intValue();
                Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
                if ((intValue4 & 17) == 16 && composer4.isSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    // The info icon is cached in AppUtils.sharedProvider; the build below runs
                    // only while that field is null.
                    ProviderHolder infoIcon = AppUtils.sharedProvider;
                    // Build the info icon once and cache it
                    if (infoIcon == null) {
                        ImageVectorBuilder imageVectorBuilder2 = new ImageVectorBuilder("Filled.Info", false);
                        int fillType2 = MenuItemClickListener.defaultFillType;
                        SolidBrush solidBrush2 = new SolidBrush(ColorUtils.BLACK);
                        PathBuilder pathBuilder2 = new PathBuilder(2);
                        // First subpath traces the outer shape from the point 12.0, 2.0; the node
                        // appended below ends at that same point before close.
                        pathBuilder2.moveTo(12.0f, 2.0f);
                        pathBuilder2.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f);
                        pathBuilder2.relativeQuadTo(4.48f, 10.0f, 10.0f, 10.0f);
                        pathBuilder2.relativeQuadTo(10.0f, -4.48f, 10.0f, -10.0f);
                        VideoItem node2 = new VideoItem(17.52f, 2.0f, 12.0f, 2.0f);
                        ArrayList arrayList2 = pathBuilder2.nodes;
                        arrayList2.add(node2);
                        pathBuilder2.close();
                        // Second subpath, from 13,17: to 11,17, to 11,11, to 13,11, and back to
                        // 13,17, a 2 by 6 rectangle.
                        pathBuilder2.moveTo(13.0f, 17.0f);
                        pathBuilder2.relativeHorizontalLineTo(-2.0f);
                        pathBuilder2.relativeVerticalLineTo(-6.0f);
                        pathBuilder2.relativeHorizontalLineTo(2.0f);
                        pathBuilder2.relativeVerticalLineTo(6.0f);
                        pathBuilder2.close();
                        // Third subpath, from 13,9: to 11,9, absolute 11,7, then 13,7 and back to
                        // 13,9, a 2 by 2 square.
                        pathBuilder2.moveTo(13.0f, 9.0f);
                        pathBuilder2.relativeHorizontalLineTo(-2.0f);
                        pathBuilder2.lineTo(11.0f, 7.0f);
                        pathBuilder2.relativeHorizontalLineTo(2.0f);
                        pathBuilder2.relativeVerticalLineTo(2.0f);
                        pathBuilder2.close();
                        ImageVectorBuilder.addPath(imageVectorBuilder2, arrayList2, solidBrush2);
                        infoIcon = imageVectorBuilder2.build();
                        AppUtils.sharedProvider = infoIcon;
                    }
                    CardDefaults.Icon(infoIcon, null, a_2.e(c_2.f(ModifierCompanion.INSTANCE, 18), 0.0f, 2, 0.0f, 11), 0L, composer4, 432, 8);
                    String stringResource4 = AppUtils.getStringResource(R.string.puzzle_history, composer4);
                    // The history label is 14 sp, one step smaller than the 15 sp used by the
                    // other three labels.
                    long fontSize4 = TextUnits.sp(14);
                    TextStyleCard.Text(stringResource4, a_2.e(ModifierCompanion.INSTANCE, 6, 0.0f, 0.0f, 14), 0L, fontSize4, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 3120, 131060);
                }
                return UnitResult.INSTANCE;
        }
    }
}
