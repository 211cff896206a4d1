package model;

import java.util.List;

import puzzle.Arrow;

/**
 * The bugs left on the board after a move.
 */
public final class QueueState {
    public final List<Arrow> items;

    public QueueState(List<Arrow> items) {
        this.items = items;
    }
}
