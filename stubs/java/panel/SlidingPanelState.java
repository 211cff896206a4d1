package panel;

import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

/**
 * Stand-in: the states of the sliding-up panel library (com.sothree.slidinguppanel, served) under
 * the name the app's listeners use. Each constant is the library's own PanelState value, so
 * SlidingUpPanelLayout.setPanelState and its listener take them as they are.
 */
public final class SlidingPanelState {
    public static final PanelState EXPANDED = PanelState.EXPANDED;
    public static final PanelState COLLAPSED = PanelState.COLLAPSED;
    public static final PanelState ANCHORED = PanelState.ANCHORED;
    public static final PanelState HIDDEN = PanelState.HIDDEN;

    private SlidingPanelState() {}
}
