package app.aleatorio;

import app.util.ToolPageFragment;

/**
 * The random pick tab: the page draws one of the options the user writes, or a number in a range.
 */
public class AleatorioFragment extends ToolPageFragment {
    public AleatorioFragment() {
        super("aleatorio");
    }
}
