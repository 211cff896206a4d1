/*
 * Supplies two composable bodies that format a level number into a localized label; kind chooses
 * the body and levelState holds its input. Kind 0 draws a continue button's content: a painter
 * icon, then a puzzle_continue string filled with levelState as an Integer. Any other kind draws a
 * list item's text: levelState is a StateHolder of LevelsUiState whose highestUnlocked fills
 * puzzle_highest_level_reached, styled from the theme's typography and color scheme. Both bodies
 * skip under the same change-flag test used by the puzzle buttons.
 */
package puzzle.compose;

import android.content.Context;

import androidx.compose.foundation.layout.a_2;
import androidx.compose.foundation.layout.c_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.layout.insets.ButtonScope;

import app.levels2.LevelsUiState;

import app.ui.compose.AppColors;
import app.ui.compose.AppTypography;
import app.ui.compose.CardDefaults;
import app.ui.compose.ColorScheme;
import app.ui.compose.TextStyleCard;
import app.ui.compose.TypographyKeys;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import functional.TernaryFunction;

import g0.LazyItemScope;

import h1.ModifierCompanion;

import hd.Intrinsics;

import java.util.Arrays;

import n2.TimeRange;

import p8.ResourceUtils;

import r2.FontStyle;

import tc.UnitResult;

import u1.ProviderHolder;

import v0.Composer;
import v0.StateHolder;

import wa.TextUnits;

public final class PuzzleLevelLambda implements TernaryFunction {
    public final int kind;
    /**
     * Its expected type depends on kind: an Integer for kind 0 and a StateHolder for every other
     * kind; a mismatched pairing throws ClassCastException when the body runs.
     */
    public final Object levelState;

    public PuzzleLevelLambda(Object levelState, int kind) {
        this.kind = kind;
        this.levelState = levelState;
    }

    @Override // functional.TernaryFunction
    public final Object combine3(Object object, Object object2, Object object3) {
        String string;
        switch (this.kind) {
            case 0:
                ButtonScope Button = (ButtonScope) object;
                Composer composer = (Composer) object2;
                int intValue = ((Number) object3).intValue();
                Intrinsics.checkNotNullParameter(Button, "$this$Button");
                // Skip when the inputs are unchanged and the composer allows skipping
                if ((intValue & 17) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ProviderHolder painter = ResourceUtils.getPainter();
                    CardDefaults.Icon(painter, null, c_2.f(ModifierCompanion.INSTANCE, 20), 0L, composer, 432, 8);
                    // For example, a levelState of 7 gives the one-element array {7}, which
                    // becomes the single format argument of puzzle_continue.
                    Object[] objArr = {(Integer) levelState};
                    composer.consume(AndroidCompositionLocals_androidKt.a);
                    // The Context comes from the composer's locals, and Resources.getString with
                    // format arguments puts the array's values into the string's placeholders;
                    // Arrays.copyOf passes a copy of length 1.
                    string = ((Context) composer.consume(AndroidCompositionLocals_androidKt.b)).getResources().getString(R.string.puzzle_continue, Arrays.copyOf(objArr, 1));
                    FontStyle fontStyle = FontStyle.EMPHASIS;
                    long fontSize = TextUnits.sp(15);
                    TextStyleCard.Text(string, a_2.e(ModifierCompanion.INSTANCE, 8, 0.0f, 0.0f, 14), 0L, fontSize, fontStyle, 0L, null, 0L, 0, false, 0, 0, null, composer, 199728, 131028);
                }
                return UnitResult.INSTANCE;
            default:
                LazyItemScope item = (LazyItemScope) object;
                Composer composer2 = (Composer) object2;
                int intValue2 = ((Number) object3).intValue();
                Intrinsics.checkNotNullParameter(item, "$this$item");
                if ((intValue2 & 17) == 16 && composer2.isSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // The level is read from the holder's current value each time this item's body
                    // runs.
                    Object[] objArr2 = {((LevelsUiState) ((StateHolder) levelState).getValue()).highestUnlocked};
                    composer2.consume(AndroidCompositionLocals_androidKt.a);
                    String string2 = ((Context) composer2.consume(AndroidCompositionLocals_androidKt.b)).getResources().getString(R.string.puzzle_highest_level_reached, Arrays.copyOf(objArr2, 1));
                    // Typography and color come from composition locals, so they follow the theme
                    // active where this item is composed rather than fixed values like the button
                    // labels' 15 sp.
                    TimeRange timeRange = ((AppTypography) composer2.consume(TypographyKeys.LocalTypography)).timeRange;
                    long value = ((AppColors) composer2.consume(ColorScheme.LocalColorScheme)).labelColor;
                    // 0L is passed where the button labels pass a font size, so the size is left
                    // to the timeRange style.
                    TextStyleCard.Text(string2, a_2.e(ModifierCompanion.INSTANCE, 0.0f, 0.0f, 6, 7), value, 0L, null, 0L, null, 0L, 0, false, 0, 0, timeRange, composer2, 48, 65528);
                }
                return UnitResult.INSTANCE;
        }
    }
}
