package app.widget;

import com.google.android.material.button.MaterialButtonToggleGroup;

/** A toggle group's listener told only which button changed and whether it is now checked. */
public interface ButtonCheckedListener extends MaterialButtonToggleGroup.OnButtonCheckedListener {
    void onButtonChecked(int checkedId, boolean isChecked);

    @Override
    default void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        onButtonChecked(checkedId, isChecked);
    }
}
