/*
 * Writes one incoming value into the view model's uiState, using kind to choose which
 * LevelsUiState field it replaces. Every other field, isLoading included, is carried over from the
 * current state. Each case builds the replacement with LevelsUiState.copy. When k rejects it, the
 * case rereads the state and rebuilds the copy from the fresh value until k accepts.
 */
package app.levels2;

import java.util.Map;
import java.util.Set;

import flow.internal.v0_2;

public final class LevelsStateUpdater implements ud.j_2 {
    // 0: highest unlocked level, 1: completed levels, otherwise: best times
    public final int kind;
    public final LevelsViewModel viewModel;

    public LevelsStateUpdater(LevelsViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    // Each case retries the compare-and-set until the new state is stored.
    @Override
    public final Object j(Object value, xc.d_2 continuation) {
        switch (this.kind) {
            case 0: {
                int unlocked = ((Number) value).intValue();
                v0_2 stateFlow = this.viewModel.uiState;
                Object current = stateFlow.getValue();
                while (true) {
                    // Mask 29 has bits 1, 4, 8 and 16 set and bit 2 clear, so only highestUnlocked
                    // comes from the argument. The null list, set and map arguments are never
                    // read.
                    if (stateFlow.k(current, LevelsUiState.copy((LevelsUiState) current, null, unlocked, null, null, 29))) {
                        return tc.p_2.a;
                    }
                    current = stateFlow.getValue();
                }
            }
            case 1: {
                Set completed = (Set) value;
                v0_2 stateFlow = this.viewModel.uiState;
                Object current = stateFlow.getValue();
                while (true) {
                    // Mask 27 leaves only bit 4 clear, so completed is taken from the value and
                    // the 0 passed for highestUnlocked is ignored.
                    if (stateFlow.k(current, LevelsUiState.copy((LevelsUiState) current, null, 0, completed, null, 27))) {
                        return tc.p_2.a;
                    }
                    current = stateFlow.getValue();
                }
            }
            default: {
                Map times = (Map) value;
                v0_2 stateFlow = this.viewModel.uiState;
                Object current = stateFlow.getValue();
                while (true) {
                    // Mask 23 leaves only bit 8 clear, so bestTimes is the only field that
                    // changes.
                    if (stateFlow.k(current, LevelsUiState.copy((LevelsUiState) current, null, 0, null, times, 23))) {
                        return tc.p_2.a;
                    }
                    current = stateFlow.getValue();
                }
            }
        }
    }
}
