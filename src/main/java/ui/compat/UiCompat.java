/*
 * Static helpers for Material text-field end icons, menu items, configuration flags, scroll
 * factors, autofill values and instant-app detection, most of them thin pass-throughs to platform
 * calls. The two tint helpers merge the drawable states of the layout and the icon button, resolve
 * a single colour from them and apply it to a mutated drawable. updateClickState and updateTooltip
 * set a button's focus, click, accessibility and tooltip behaviour from its listeners.
 * isInstantApp2 keeps its answer in two static fields keyed on the application context, so
 * repeated calls for the same app skip the lookup.
 */
package ui.compat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.autofill.AutofillValue;
import android.widget.ImageView;

import autofill.AutofillHost;
import autofill.AutofillNodeTree;
import autofill.AutofillValueHelper;

import com.google.android.material.datepicker.c_2;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;

import kotlin.NotImplementedError;
import platform.PlatformVersion;
import util.ResourceUtils;

public abstract class UiCompat {
    /**
     * Application context that the cached instant-app answer belongs to.
     */
    public static Context appContext;
    /**
     * Cached instant-app answer; null means it has not yet been computed for appContext.
     */
    public static Boolean instantAppCache;

    public static void applyIconTint(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton, ColorStateList colorStateList, PorterDuff.Mode mode) {
        Drawable drawable = checkableImageButton.getDrawable();
        if (drawable != null) {
            // mutate gives this drawable its own state, so the tint does not spread to other
            // drawables that share its constant state.
            drawable = drawable.mutate();
            // A null or stateless list is applied as is, and a null list clears the tint.
            if (colorStateList == null || !colorStateList.isStateful()) {
                drawable.setTintList(colorStateList);
            } else {
                // The layout's states come first and the button's are appended, so the colour
                // matches on both. For example, a focused layout with a checked button can select
                // an entry that needs both states; that colour is then frozen into a single-colour
                // list.
                int[] drawableState = textInputLayout.getDrawableState();
                int[] drawableState2 = checkableImageButton.getDrawableState();
                int length = drawableState.length;
                int[] combinedState = Arrays.copyOf(drawableState, drawableState.length + drawableState2.length);
                System.arraycopy(drawableState2, 0, combinedState, length, drawableState2.length);
                drawable.setTintList(ColorStateList.valueOf(colorStateList.getColorForState(combinedState, colorStateList.getDefaultColor())));
            }
            if (mode != null) {
                drawable.setTintMode(mode);
            }
        }
        // The drawable is reassigned only when mutate returned a different object, which also
        // skips the call when there was no drawable.
        if (checkableImageButton.getDrawable() != drawable) {
            checkableImageButton.setImageDrawable(drawable);
        }
    }

    /**
     * Maps an integer scale-type code to ImageView.ScaleType; 4 and any unlisted value give
     * CENTER.
     */
    public static ImageView.ScaleType toScaleType(int i) {
        switch (i) {
            case 0:
                return ImageView.ScaleType.FIT_XY;
            case 1:
                return ImageView.ScaleType.FIT_START;
            case 2:
                return ImageView.ScaleType.FIT_CENTER;
            case 3:
                return ImageView.ScaleType.FIT_END;
            case 5:
                return ImageView.ScaleType.CENTER_CROP;
            case 6:
                return ImageView.ScaleType.CENTER_INSIDE;
            default:
                return ImageView.ScaleType.CENTER;
        }
    }

    public static Icon createAdaptiveIcon(Bitmap bitmap) {
        return Icon.createWithAdaptiveBitmap(bitmap);
    }

    /**
     * For each of the masks 3 and 12, when the masked c_2.j values of the first two configurations
     * differ, the second's masked bits are ORed into the third's value and passed to c_2.g. For
     * example, 1 versus 2 under mask 3 ORs in 2, and bits already set in the third stay set.
     */
    public static void copyLayoutFlags(Configuration configuration, Configuration configuration2, Configuration configuration3) {
        int maskedBase = c_2.j(configuration) & 3;
        int maskedChanged = c_2.j(configuration2) & 3;
        if (maskedBase != maskedChanged) {
            c_2.g(configuration3, c_2.j(configuration3) | maskedChanged);
        }
        int maskedBaseHigh = c_2.j(configuration) & 12;
        int maskedChangedHigh = c_2.j(configuration2) & 12;
        if (maskedBaseHigh != maskedChangedHigh) {
            c_2.g(configuration3, c_2.j(configuration3) | maskedChangedHigh);
        }
    }

    /**
     * Returns the platform factor that scroll-axis values are multiplied by to get pixels.
     */
    public static float horizontalScrollFactor(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledHorizontalScrollFactor();
    }

    public static float verticalScrollFactor(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledVerticalScrollFactor();
    }

    public static synchronized boolean isInstantApp2(Context context) {
        Context applicationContext = context.getApplicationContext();
        // The cached answer is reused only when it was computed for this same application context.
        if (appContext != null && instantAppCache != null && appContext == applicationContext) {
            return instantAppCache;
        }
        // The cache is cleared before recomputing, so if the lookup throws, the next call sees
        // null and tries again.
        instantAppCache = null;
        // From Android O the package manager answers directly; earlier releases are detected by
        // whether a known runtime class can be loaded.
        if (PlatformVersion.isAtLeastO()) {
            instantAppCache = Boolean.valueOf(applicationContext.getPackageManager().isInstantApp());
        } else {
            try {
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                instantAppCache = Boolean.TRUE;
            } catch (ClassNotFoundException e) {
                instantAppCache = Boolean.FALSE;
            }
        }
        // appContext is recorded only after the answer is set, so the check above always matches
        // both fields together.
        appContext = applicationContext;
        return instantAppCache.booleanValue();
    }

    public static final void onProvideAutofillVirtualStructure(AutofillHost autofill, SparseArray viewNames) {
        int size = viewNames.size();
        // Walks the autofill values by virtual id. A text value throws ClassCastException when a
        // node is registered under its id; date, list and toggle values throw NotImplementedError.
        for (int i = 0; i < size; i++) {
            int key = viewNames.keyAt(i);
            AutofillValue autofillValue = (AutofillValue) viewNames.get(key);
            if (AutofillValueHelper.INSTANCE.isText(autofillValue)) {
                AutofillNodeTree nodeTree = autofill.nodeTree;
                AutofillValueHelper.INSTANCE.textValue(autofillValue).toString();
                // a node registered under this id is not of the expected type
                if (nodeTree.nodes.get(key) != null) {
                    throw new ClassCastException();
                }
            } else {
                // Non-text values of the date, list or toggle kind each throw; any other kind is
                // passed over.
                if (AutofillValueHelper.INSTANCE.isDate(autofillValue)) {
                    throw new NotImplementedError("An operation is not implemented: b/138604541: Add onFill() callback for date");
                }
                if (AutofillValueHelper.INSTANCE.isList(autofillValue)) {
                    throw new NotImplementedError("An operation is not implemented: b/138604541: Add onFill() callback for list");
                }
                if (AutofillValueHelper.INSTANCE.isToggle(autofillValue)) {
                    throw new NotImplementedError("An operation is not implemented: b/138604541:  Add onFill() callback for toggle");
                }
            }
        }
    }

    /**
     * Unlike applyIconTint, this does nothing unless the button has a drawable and the colour list
     * is stateful, it always resets the button's drawable, and it leaves the tint mode untouched.
     */
    public static void applyStatefulIconTint(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton, ColorStateList colorStateList) {
        Drawable wrap = checkableImageButton.getDrawable();
        if (checkableImageButton.getDrawable() == null || colorStateList == null || !colorStateList.isStateful()) {
            return;
        }
        int[] drawableState = textInputLayout.getDrawableState();
        int[] drawableState2 = checkableImageButton.getDrawableState();
        int length = drawableState.length;
        int[] combinedState = Arrays.copyOf(drawableState, drawableState.length + drawableState2.length);
        System.arraycopy(drawableState2, 0, combinedState, length, drawableState2.length);
        int colorForState = colorStateList.getColorForState(combinedState, colorStateList.getDefaultColor());
        Drawable mutated = wrap.mutate();
        mutated.setTintList(ColorStateList.valueOf(colorForState));
        checkableImageButton.setImageDrawable(mutated);
    }

    /**
     * The int is the meta-key modifier mask that the shortcut requires.
     */
    public static void setAlphabeticShortcut(MenuItem menuItem, char c, int i) {
        menuItem.setAlphabeticShortcut(c, i);
    }

    public static void setMenuContentDescription(MenuItem menuItem, CharSequence charSequence) {
        menuItem.setContentDescription(charSequence);
    }

    public static void updateClickState(CheckableImageButton checkableImageButton, View.OnLongClickListener onLongClickListener) {
        // The button is focusable if it has either a click or a long-click listener, while
        // clickable and pressable follow click listeners alone.
        boolean hasClickListeners = checkableImageButton.hasOnClickListeners();
        boolean hasLongClickListener = onLongClickListener != null;
        boolean focusable = hasClickListeners || hasLongClickListener;
        checkableImageButton.setFocusable(focusable);
        checkableImageButton.setClickable(hasClickListeners);
        checkableImageButton.setPressable(hasClickListeners);
        // Before API 26, long-clickable is left as it is when focus comes only from click
        // listeners; for example, on API 25 a click listener without a long-click listener keeps
        // the current long-click flag.
        if (Build.VERSION.SDK_INT >= 26 || !focusable || hasLongClickListener) {
            checkableImageButton.setLongClickable(hasLongClickListener);
        }
        // 2 and 1 are the platform's important-for-accessibility NO and YES values, so a button
        // that cannot take focus is hidden from accessibility services.
        checkableImageButton.setImportantForAccessibility(!focusable ? 2 : 1);
    }

    public static void setIconTint(MenuItem menuItem, ColorStateList colorStateList) {
        menuItem.setIconTintList(colorStateList);
    }

    public static void setIconTintMode(MenuItem menuItem, PorterDuff.Mode mode) {
        menuItem.setIconTintMode(mode);
    }

    public static void setNumericShortcut(MenuItem menuItem, char c, int i) {
        menuItem.setNumericShortcut(c, i);
    }

    public static void setTooltipText(MenuItem menuItem, CharSequence charSequence) {
        menuItem.setTooltipText(charSequence);
    }

    public static void updateTooltip(CheckableImageButton checkableImageButton, View.OnLongClickListener onLongClickListener, CharSequence charSequence) {
        // The tooltip text is null unless the button is currently focusable, so when
        // updateClickState changes focusability it must run first for the tooltip to match.
        CharSequence contentDescription = checkableImageButton.isFocusable() ? charSequence : null;
        // API 26 and later use the platform tooltip; older releases go through ResourceUtils, and
        // skip it when a long-click listener is set.
        if (Build.VERSION.SDK_INT >= 26) {
            checkableImageButton.setTooltipText(contentDescription);
        } else if (onLongClickListener == null) {
            ResourceUtils.setTooltipText(checkableImageButton, contentDescription);
        }
    }
}
