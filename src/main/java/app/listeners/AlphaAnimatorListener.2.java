// Left out of the build: the library branch of the merged AlphaAnimatorListener (every kind but 0: a parent invalidate on each animation frame), renamed copies of AndroidX appcompat/core internals (k.m0_2, ec.c_2); no job of the app constructs it.
import android.view.View;
import android.view.ViewParent;
            default:
                ViewParent parent = ((k.m0_2) ((ec.c_2) this.first).u).e.getParent();
                View parentView = (View)parent;
                parentView.invalidate();
                return;
