/*
 * Holds the levels screen state in a mutable uiState created by m0_2.b, which is also exposed
 * wrapped as uiStateFlow. Construction starts four jobs in the scope from s0_2.h: one
 * ViewModelTask and three LevelsCollectJob instances numbered 0 to 2. isUnlocked reads the current
 * state to decide whether a level may be opened.
 */
package app.levels2;

import androidx.lifecycle.s0_2;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

import data.LevelRepository;

import puzzle.Level;

import app.levels.PuzzleFlows;

import app.coroutines2.x_2;

import tasks.ViewModelTask;

import flow.internal.h0_2;
import flow.internal.m0_2;
import flow.internal.v0_2;

public final class LevelsViewModel extends ViewModel {
    public final LevelRepository repository;
    public final PuzzleFlows eventBus;
    public final v0_2 uiState;
    public final h0_2 uiStateFlow;

    public LevelsViewModel(LevelRepository repository, PuzzleFlows eventBus) {
        this.repository = repository;
        this.eventBus = eventBus;

        Map emptyMap = MapsKt.emptyMap();
        List emptyList = CollectionsKt.emptyList();
        Set emptySet = SetsKt.emptySet();

        // The initial state has no levels, highestUnlocked 1, nothing completed, no best times and
        // isLoading true. Because of this, LevelsContent does not show the empty message before
        // the first update.
        v0_2 stateUiStateFlow = m0_2.b(new LevelsUiState(emptyList, 1, emptySet, emptyMap, true));
        this.uiState = stateUiStateFlow;
        this.uiStateFlow = new h0_2(stateUiStateFlow);

        x_2.q(s0_2.h(this), null, null, new ViewModelTask(this, null, 3), 3);
        int index = 0;
        // index++ yields 0, 1 and 2 for the three jobs in turn.
        x_2.q(s0_2.h(this), null, null, new LevelsCollectJob(this, null, index++), 3);
        x_2.q(s0_2.h(this), null, null, new LevelsCollectJob(this, null, index++), 3);
        x_2.q(s0_2.h(this), null, null, new LevelsCollectJob(this, null, index++), 3);
    }

    /**
     * Compares the level id, not its position, with highestUnlocked. With ids [1, 2, 3] and
     * highestUnlocked 2, id 3 sits at index 2 and 2 >= 3 fails, so it is locked; id 2 passes.
     */
    public final boolean isUnlocked(int levelId) {
        v0_2 stateFlow = this.uiState;
        List levelsList = ((LevelsUiState) stateFlow.getValue()).levels;

        // The id list is presized to the level count, or 10 when the size is unknown, before each
        // Level's id is copied in.
        ArrayList ids = new ArrayList(CollectionsKt.collectionSizeOrDefault(levelsList, 10));
        for (Object element : levelsList) {
            ids.add(((Level) element).id);
        }

        int indexOfLevel = CollectionsKt.toMutableList(ids).indexOf(levelId);

        // The first level, and one not in the list, counts as unlocked.
        return indexOfLevel <= 0 || ((LevelsUiState) stateFlow.getValue()).highestUnlocked >= levelId;
    }
}
