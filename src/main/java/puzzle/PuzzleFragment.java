/*
 * Shows the puzzle tab as Compose content: the fragment's view is a ComposeView that runs the
 * app's root composition.
 */
package puzzle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;

import app.main.ComposableSingletons;

/**
 * The puzzle tab: hosts the game's composition (the root with its navigation).
 */
public class PuzzleFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireContext throws when the fragment is not attached; onCreateView runs only while it
        // is.
        ComposeView view = new ComposeView(requireContext());
        view.setContent(ComposableSingletons.appRootContent);
        return view;
    }
}
