/*
 * One click listener shared by many screens: the kind given at construction picks a branch, and
 * the target is cast to the type that branch expects before it is dismissed, finished, asked to
 * show the mixer or asked to refresh. A kind paired with the wrong target type throws
 * ClassCastException at click time, so callers must match the two. Kinds without their own case
 * fall to the default branch, which treats the target as a gallery category fragment.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import app.audio.AllAudioFragment;
import app.audio.AudioActionListener;
import app.audio.AudioCategoryFragment;
import app.audio.AudioListAdapter;
import app.audio.AudioMixerSheet;
import app.audio.AudioTimerDialog;
import app.audio.AudiosFragment;
import app.gallery.CategoryImagesFragment;
import app.video.VideoCategoryFragment;

import categories.CategoriesFragment;

import belnolix.com.myradio.MainActivity;
import belnolix.com.myradio.WebViewActivity;
import belnolix.com.myradio.audios.AudioCategoryActivity;
import belnolix.com.myradio.gallery.ImageCategoryActivity;
import belnolix.com.myradio.video.VideoCategoryActivity;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * The target comes first and the kind second here, while the alpha animator listener takes its
     * kind first.
     */
    public ClickDispatcher(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 13:
                // Kind 13 expects a categories fragment as its target and calls its r method.
                CategoriesFragment fragment = (CategoriesFragment) this.target;
                fragment.r();
                return;
            case 0:
                Dialog dialog = (Dialog) this.target;
                dialog.dismiss();
                return;
            case 1:
                WebViewActivity webViewActivity = (WebViewActivity) this.target;
                webViewActivity.onBackPressed();
                return;
            case 15:
                Activity imageCategoryActivity = (ImageCategoryActivity) this.target;
                int defaultValue = ImageCategoryActivity.DEFAULT_VALUE;
                imageCategoryActivity.finish();
                return;
            case 14:
                ((View)target).performClick();
                return;
            case 5:
                Activity videoCategoryActivity = (VideoCategoryActivity) this.target;
                videoCategoryActivity.finish();
                return;
            case 7:
                AllAudioFragment allAudioFragment = (AllAudioFragment) this.target;
                // A new mixer sheet is built on each click and shown with the tag "mixer" in the
                // fragment's child fragment manager, so it belongs to that fragment.
                new AudioMixerSheet()
                    .show(allAudioFragment
                        .getChildFragmentManager(), "mixer");
                return;
            case 8:
                Activity audioCategoryActivity = (AudioCategoryActivity) this.target;
                audioCategoryActivity.finish();
                return;
            case 12:
                AudiosFragment audiosFragment = (AudiosFragment) this.target;
                audiosFragment.onMixerShown();
                return;
            case 10:
                AudioTimerDialog timerDialog = (AudioTimerDialog) this.target;
                timerDialog.dismiss();
                return;
            case 11:
                AudioListAdapter ada = (AudioListAdapter) this.target;
                // The adapter's owner must implement AudioActionListener; the mixer request goes
                // to the owner, not the adapter.
                AudioActionListener listener = (AudioActionListener) ada.owner;
                listener.onMixerShown();
                return;
            case 6:
                VideoCategoryFragment videoFragment = (VideoCategoryFragment) this.target;
                // The refresh branches (6, 9 and default) do nothing when the fragment is detached
                // or hosted elsewhere, because getActivity then returns null or fails the
                // instanceof test.
                if (videoFragment.getActivity() instanceof MainActivity) {
                    ((MainActivity) videoFragment.getActivity()).refreshUi();
                }
                return;
            case 9:
                AudioCategoryFragment audioCategoryFragment = (AudioCategoryFragment) this.target;
                if (audioCategoryFragment.getActivity() instanceof MainActivity) {
                    ((MainActivity) audioCategoryFragment.getActivity()).refreshUi();
                }
                return;
            default:
                CategoryImagesFragment galleryFragment = (CategoryImagesFragment) this.target;
                if (galleryFragment.getActivity() instanceof MainActivity) {
                    ((MainActivity) galleryFragment.getActivity()).refreshUi();
                }
                return;
        }
    }
}
