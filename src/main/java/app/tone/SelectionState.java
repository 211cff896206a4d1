package app.tone;

/**
 * What a "next" button opens: the selected value, or null when there is none.
 */
public interface SelectionState {
    Integer selectedValue();
}
