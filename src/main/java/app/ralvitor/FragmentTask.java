/*
 * Runnable run on the UI thread. Mode 0 redraws the fragment's current rows and tolerates an
 * adapter that is not yet created. Any other mode rebuilds the whole list from RalviTorStore
 * through refreshList.
 */
package app.ralvitor;

import androidx.recyclerview.widget.RecyclerView;

public final class FragmentTask implements Runnable {

    public final int mode;
    public final RalviTorFragment fragment;

    public FragmentTask(RalviTorFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                RecyclerView.Adapter adapter = this.fragment.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                this.fragment.refreshList();
                break;
        }
    }
}
