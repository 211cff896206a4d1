/*
 * Renders the levels screen body from the state value. When its level list is empty and isLoading
 * is false, it places one localized puzzle_no_levels text inside a box sized to the given padding.
 * Otherwise it lays out a grid with 20 of content padding on every side and 14 of spacing in both
 * directions. Grid items come from a LevelGridBuilder that is kept across calls and rebuilt when
 * the state, the view model or the click callback changes, or when nothing is stored yet.
 */
package app.levels2;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import v0.b2_2;
import v0.s0_2;

/**
 * Content of the levels screen: a message when there are no levels, otherwise the level grid.
 */
public final class LevelsContent implements gd.f_2 {
    public final b2_2 state;
    public final LevelsViewModel viewModel;
    public final gd.c_2 onLevelClick;

    public LevelsContent(s0_2 state, LevelsViewModel viewModel, gd.c_2 onLevelClick) {
        this.state = state;
        this.viewModel = viewModel;
        this.onLevelClick = onLevelClick;
    }

    @Override
    public final Object d(Object p0, Object p1, Object p2) {
        f0.f0_2 padding = (f0.f0_2) p0;
        v0.o_2 $composer = (v0.o_2) p1;
        int changedFlags = ((Number) p2).intValue();

        hd.h_2.f(padding, "padding");

        int normalizedFlags = changedFlags;
        // When bits 1 and 2 of the incoming flags are both clear, a 4 or a 2 is merged in
        // according to $composer.f(padding). Flags that already carry either bit are left as they
        // are.
        if ((changedFlags & 6) == 0) {
            normalizedFlags |= $composer.f(padding) ? 4 : 2;
        }

        // The early exit needs bits 1 and 4 set and bit 0 clear. For incoming flags of 16 with a 2
        // merged in, 18 & 19 is 18, so the path may return. With a 4 merged in, 20 & 19 is 16, so
        // the content is always built.
        if ((normalizedFlags & 19) == 18 && $composer.x()) {
            $composer.L();
            return tc.p_2.a;
        }

        $composer.Q(1565148609);

        // No levels and not loading
        boolean isEmpty = ((LevelsUiState) this.state.getValue()).levels.isEmpty()
                && !((LevelsUiState) this.state.getValue()).isLoading;

        // An empty list that is still loading falls through to the grid branch, so the message
        // appears only after loading ends with no levels.
        if (isEmpty) {
            h1.l emptyModifier = androidx.compose.foundation.layout.a_2.b(androidx.compose.foundation.layout.c_2.b, padding);
            d2.f0_2 measurePolicy = f0.m_2.e(h1.a_2.x, false);
            int compositeKeyHash = $composer.P;
            v0.c1_2 localMap = $composer.m();
            h1.l boxModifier = h1.m_2.b(emptyModifier, $composer);

            f2.j_2.h.getClass();
            f2.n_2 factory = f2.i_2.b;
            $composer.U();
            if ($composer.O) {
                $composer.l(factory);
            } else {
                $composer.d0();
            }
            v0.d_2.O(f2.i_2.e, measurePolicy, $composer);
            v0.d_2.O(f2.i_2.d, localMap, $composer);
            f2.h_2 keyHashSetter = f2.i_2.f;
            // The composite key hash is written again only when O is set or the value returned by
            // G() differs from compositeKeyHash.
            if ($composer.O || !hd.h_2.a($composer.G(), compositeKeyHash)) {
                x2.k_2.l(compositeKeyHash, $composer, compositeKeyHash, keyHashSetter);
            }
            v0.d_2.O(f2.i_2.c, boxModifier, $composer);

            s0.d1_2.b(j6.f_2.L(R.string.puzzle_no_levels, $composer), null,
                    ((s0.p_2) $composer.k(s0.r_2.a)).o, 0L, null, 0L, null,
                    0L, 0, false, 0, 0, null, $composer, 0, 0x1FFFA);

            // Each branch makes its own p calls after the Q call above: p(true) then p(false)
            // here, and a single p(false) before the grid.
            $composer.p(true);
            $composer.p(false);

            return tc.p_2.a;
        }

        $composer.p(false);

        h0.a_2 gridCells = new h0.a_2();
        // The same 20 is used for all four sides of the grid's content padding.
        float contentPadding = 20;
        f0.f0_2 contentPaddingValues = new f0.f0_2(contentPadding, contentPadding, contentPadding, contentPadding);
        f0.b_2 horizontalArrangement = f0.h_2.a;
        // One spacing value of 14 feeds two separate f0.e_2 instances, passed as the fifth and
        // sixth arguments to p8.f_2.d.
        float spacing = 14;
        f0.e_2 mainSpacing = new f0.e_2(spacing);
        f0.e_2 crossSpacing = new f0.e_2(spacing);

        h1.l gridModifier = androidx.compose.foundation.layout.a_2.b(androidx.compose.foundation.layout.c_2.b, padding);

        $composer.Q(1565168898);
        // The non-short-circuit | makes all three checks run on every call, rather than stopping
        // at the first one that is true.
        boolean stateChanged = $composer.f(this.state)
                | $composer.h(this.viewModel)
                | $composer.f(this.onLevelClick);
        Object itemBuilder = $composer.G();
        // The stored builder is reused unless a check reports a change or the stored value is
        // v0.l.a. In that case a new LevelGridBuilder over the current fields is created and
        // handed to a0.
        if (stateChanged || itemBuilder == v0.l.a) {
            itemBuilder = new LevelGridBuilder(this.state, this.viewModel, this.onLevelClick);
            $composer.a0(itemBuilder);
        }
        gd.c_2 build = (gd.c_2) itemBuilder;
        $composer.p(false);

        // gridCells, the padded modifier, the padding values and both spacings go to p8.f_2.d
        // together with the cached builder.
        p8.f_2.d(gridCells, gridModifier, null, contentPaddingValues, crossSpacing, mainSpacing, null, false, build, $composer, 1772544);

        return tc.p_2.a;
    }
}
