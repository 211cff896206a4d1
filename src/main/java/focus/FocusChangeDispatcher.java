package focus;

import android.view.View;

import com.google.android.material.chip.ChipGroup;

/**
 * Focus listener of the timer dialog's custom-minutes field. Kind 2: when the field gains focus,
 * the chip group's choice is cleared, so the typed minutes are the ones the start button reads.
 */
public final class FocusChangeDispatcher implements View.OnFocusChangeListener {
    public final ChipGroup chips;
    public final int kind;

    public FocusChangeDispatcher(ChipGroup chips, int kind) {
        this.chips = chips;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            chips.clearCheck();
        }
    }
}
