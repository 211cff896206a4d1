package model;

/**
 * The game's phase: IDLE while the level is played, NONE once the board is empty.
 */
public enum ToneKind {
    IDLE,
    NONE
}
