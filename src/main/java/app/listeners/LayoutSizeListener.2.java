// Left out of the build: the library branch of the merged LayoutSizeListener (every mode but 0: Material CarouselLayoutManager's relayout on a size change, through DispatchRunnable kind 4, also left out), Material carousel internals; no job of the app constructs it.
import com.google.android.material.carousel.CarouselLayoutManager;

import app.video.DispatchRunnable;
            default:
                // target is CarouselLayoutManager — track width/height changes.
                CarouselLayoutManager mgr = (CarouselLayoutManager) target;
                // Only a width or height change counts, not a move. The work is posted so it runs
                // after the current layout pass.
                if ((r - l != oldR - oldL) || (b - t != oldB - oldT)) {
                    v.post(new DispatchRunnable(mgr, 4));
                }
                break;
