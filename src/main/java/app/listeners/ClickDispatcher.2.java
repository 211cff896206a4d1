// Left out of the build: the library cases of the merged ClickDispatcher (kinds 2, 3 and 4: Material TextInputLayout end-icon delegates for clear text, dropdown and password toggle), renamed copies of Material textfield internals (fa.*); no job of the app constructs these kinds.
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
            case 4:
                fa.y_2 toggleDelegate = (fa.y_2) this.target;
                if (toggleDelegate.f != null) {
                    // The cursor position is saved before swapping the transformation method and
                    // restored afterwards, so it stays where it was.
                    int selectEnd = toggleDelegate.f.getSelectionEnd();
                    if (toggleDelegate.f != null
                            && toggleDelegate.f.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        toggleDelegate.f.setTransformationMethod(null);
                    } else {
                        toggleDelegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }

                    // A negative value means no selection, so nothing is restored.
                    if (selectEnd >= 0) {
                        toggleDelegate.f.setSelection(selectEnd);
                    }

                    toggleDelegate.p();
                }

                return;
            case 3:
                fa.m_2 dropdownDelegate = (fa.m_2) this.target;
                dropdownDelegate.t();
                return;
            case 2:
                fa.d_2 clearDelegate = (fa.d_2) this.target;
                if (clearDelegate.i != null) {
                    Editable text = clearDelegate.i.getText();
                    // If the clicked view holds focus, focus is handed to the field being cleared.
                    if (view.hasFocus()) {
                        clearDelegate.i.requestFocus();
                    }

                    // The text can be null, so clearing is skipped then, but p() still runs.
                    if (text != null) {
                        text.clear();
                    }

                    clearDelegate.p();
                }

                return;
