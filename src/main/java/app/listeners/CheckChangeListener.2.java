// Left out of the build: the library branch of the merged CheckChangeListener (the default mode: Material Chip's checked-state hand-off to its ChipGroup), renamed copies of Material chip internals (u9, n4, hq0); no job of the app constructs it.
import com.google.android.gms.internal.ads.hq0;
import com.google.android.material.chip.Chip;
            default: // Chip
                handleChipCheckedChange((Chip) target, buttonView, isChecked);
                break;

    /**
     * When the chip has a group, a checked chip goes to a() and an unchecked one to f(). e() runs
     * only if that call returned true. The chip's own listener B is then called in either case.
     */
    private void handleChipCheckedChange(Chip chip, CompoundButton buttonView, boolean isChecked) {
        u9.g_2 group = chip.C;
        if (group != null) {
            hq0 delegate = (hq0) ((n4.h_2) group).u;
            boolean changed;
            if (isChecked) {
                changed = delegate.a(chip);
            } else {
                changed = delegate.f(chip, delegate.u);
            }
            if (changed) {
                delegate.e();
            }
        }
        if (chip.B != null) {
            chip.B.onCheckedChanged(buttonView, isChecked);
        }
    }
