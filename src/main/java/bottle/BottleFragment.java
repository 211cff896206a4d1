package bottle;

import app.util.ToolPageFragment;

/**
 * The spin-the-bottle tab: the page spins a bottle among the players' names and shows who it points at.
 */
public class BottleFragment extends ToolPageFragment {
    public BottleFragment() {
        super("botella");
    }
}
