package roulette;

import app.util.ToolPageFragment;

/**
 * The wheel tab: the page spins a wheel of the user's options and shows where it stops.
 */
public class RouletteFragment extends ToolPageFragment {
    public RouletteFragment() {
        super("ruleta");
    }
}
