/*
 * Shows a full-screen dialog that pages through images. newInstance packs URL and title lists plus
 * a start index into the arguments. onCreate unpacks them into urls and titles, and onViewCreated
 * wires up the pager, the page listener and the buttons. urls and titles are parallel lists read
 * at the pager's current index, and a title is shown only when one exists for that index.
 * ViewerClickListener codes 0 and 1 close the dialog, 2 shares and 3 downloads the current image.
 */
package app.gallery;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import app.adapter.CallbackAdapter;
import ads.BannerLoader;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.util.ArrayList;

public class GalleryViewerFragment extends DialogFragment {

    public ViewPager pager;
    public TextView titleView;
    public ArrayList urls = new ArrayList();
    public ArrayList titles = new ArrayList();

    /**
     * Registered in onCreate because AndroidX requires registration before the fragment starts.
     * Below Android 10, the download button launches it when the storage permission is missing.
     */
    public ActivityResultLauncher permissionLauncher;

    public static GalleryViewerFragment newInstance(ArrayList fileNames, ArrayList titles, int startIndex) {
        GalleryViewerFragment f = new GalleryViewerFragment();
        Bundle b = new Bundle();
        b.putStringArrayList("urls", fileNames);
        b.putStringArrayList("titles", titles);
        // These three keys must match the ones read in onCreate and onViewCreated.
        b.putInt("start", startIndex);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Theme_MyRadio_Fullscreen);
        if (getArguments() != null) {
            ArrayList file = getArguments().getStringArrayList("urls");
            ArrayList title = getArguments().getStringArrayList("titles");
            if (file != null) {
                // If the arguments are missing, the lists stay empty and the pager shows no pages.
                urls = file;
            }
            if (title != null) {
                titles = title;
            }
        }

        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new CallbackAdapter(this, 25));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gallery_viewer, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pager = view.findViewById(R.id.viewer_pager);
        titleView = view.findViewById(R.id.viewer_title);

        pager.setAdapter(new ViewerPagerAdapter(this));
        pager.addOnPageChangeListener(new ViewerPageListener(this));

        final int startIndex = (getArguments() != null) ? getArguments().getInt("start", 0) : 0;
        // Index 0 is already the pager's default, and an out-of-range start is ignored. For
        // example, start 5 with three URLs stays on the first image.
        if (startIndex > 0 && startIndex < urls.size()) {
            pager.setCurrentItem(startIndex, false);
        }
        // Called directly so the first page's title shows even when no page change occurs.
        updateTitle();

        view.findViewById(R.id.viewer_close).setOnClickListener(new ViewerClickListener(this, 0));
        BannerLoader.showBanner(getActivity(), (ViewGroup) view.findViewById(R.id.viewer_banner), null);
        view.findViewById(R.id.viewer_root).setOnClickListener(new ViewerClickListener(this, 1));
        view.findViewById(R.id.viewer_share).setOnClickListener(new ViewerClickListener(this, 2));
        view.findViewById(R.id.viewer_download).setOnClickListener(new ViewerClickListener(this, 3));
    }

    @Override
    public void onResume() {
        super.onResume();
        View view = getView();
        if (view != null) {
            View banner = view.findViewById(R.id.viewer_banner);
            if (banner != null) {
                // This brings back the banner hidden by the share action when the user returns.
                banner.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // -1 is MATCH_PARENT for both sides, which stretches the dialog window to the full
            // screen.
            dialog.getWindow().setLayout(-1, -1);
        }
    }

    public final String getCurrentUrl() {
        int i10;
        // Before onViewCreated there is no pager, so index 0 is used.
        if (pager == null) {
            i10 = 0;
        } else {
            i10 = pager.getCurrentItem();
        }
        // An index outside urls gives an empty string instead of an exception.
        return (i10 < 0 || i10 >= urls.size()) ? "" : (String) urls.get(i10);
    }

    public final String getCurrentTitle() {
        int i10;
        if (pager == null) {
            i10 = 0;
        } else {
            i10 = pager.getCurrentItem();
        }
        // titles may be shorter than urls. With two titles and index 3 the result is empty, and
        // updateTitle hides the label.
        return (i10 < 0 || i10 >= titles.size()) ? "" : (String) titles.get(i10);
    }

    public final void updateTitle() {
        String s = getCurrentTitle();
        // Needs titleView, so this can only run after onViewCreated.
        if (s == null || s.isEmpty()) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(s);
        }
    }

}
