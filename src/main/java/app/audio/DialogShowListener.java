package app.audio;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import androidx.appcompat.app.AlertDialog;

/**
 * Configura el estilo de los botones y asigna el onClick del botón positivo.<br>
 * Se encarga de: recuperar botones positivo/negativo desde el controlador del diálogo,
 * aplicar el fondo drawable correspondiente, reordenarlos si comparten contenedor,
 * centrar horizontalmente los LinearLayout que los contienen
 * y registrar {@link TimerStartListener} en el botón positivo.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AudioTimerDialog owner;        // referencia al fragmento externo
    public final AlertDialog dialog;        // diálogo principal
    public final ChipGroup categoryChips;  // chips de categoría
    public final TextInputEditText audioIdInput; // campo de entrada pasado al TimerStartListener
    public final String            audioUrl;    // URL del audio
    public final String            audioTitle;  // título del audio seleccionado
    public final SwitchMaterial    fadeSwitch;  // toggle pasado al TimerStartListener

    // Constructor
    public DialogShowListener(AudioTimerDialog owner,
                       AlertDialog dialog,
                       ChipGroup categoryChips,
                       TextInputEditText audioIdInput,
                       String audioUrl,
                       String audioTitle,
                       SwitchMaterial fadeSwitch) {
        this.owner        = owner;
        this.dialog       = dialog;
        this.categoryChips = categoryChips;
        this.audioIdInput  = audioIdInput;
        this.audioUrl      = audioUrl;
        this.audioTitle    = audioTitle;
        this.fadeSwitch    = fadeSwitch;
    }

    // Implementación de OnShowListener
    @Override
    public void onShow(DialogInterface dialogInterface) {

        // ── Estilo y centrado de botones ────────────────────────────────────────────
        // 1) Obtenemos los botones del diálogo
        Button positiveBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button negativeBtn = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);

        // 2) Aplicamos fondos
        AudioTimerDialog.styleButton(positiveBtn, R.drawable.timer_dialog_button_green_bg);  // Botón positivo — verde
        AudioTimerDialog.styleButton(negativeBtn, R.drawable.timer_dialog_button_red_bg);   // Botón negativo — rojo

        // 3) Si ambos botones existen y comparten el mismo contenedor, los reordenamos
        if (positiveBtn != null && negativeBtn != null) {
            ViewParent parent = positiveBtn.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup container = (ViewGroup) parent;
                // Reorders only when both buttons share a parent; otherwise their layout is left
                // as the controller built it.
                if (negativeBtn.getParent() == container) {
                    container.removeView(positiveBtn);
                    container.removeView(negativeBtn);
                    // addView appends to the end, so whatever order the controller used, the
                    // positive button ends up before the negative one after the other children.
                    container.addView(positiveBtn);
                    container.addView(negativeBtn);
                }
            }
        }

        // 4) Centra horizontalmente cada LinearLayout entre los contenedores del botón positivo
        if (positiveBtn != null) {
            // Every LinearLayout ancestor is centered, not only the direct parent, so the buttons
            // stay centered inside nested containers.
            ViewParent parent = positiveBtn.getParent();
            // Subimos por todos los niveles de ViewGroup
            while (parent instanceof ViewGroup) {
                if (parent instanceof LinearLayout) {
                    LinearLayout ll = (LinearLayout) parent;
                    ll.setGravity(Gravity.CENTER_HORIZONTAL);
                }
                // Ends at the first parent that is not a ViewGroup, such as the window root.
                parent = parent.getParent();
            }
        }

        // ── Listener manual del botón positivo ────────────────────────────────────────
        positiveBtn.setOnClickListener(new TimerStartListener(
                owner,
                categoryChips, audioIdInput, audioUrl, audioTitle, fadeSwitch));
    }
}
