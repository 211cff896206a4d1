package app.listeners;

import belnolix.com.myradio.MyApplication;

/**
 * Holds the application instance in a final field.
 */
public final class ApplicationHolder {

    public final MyApplication application;

    public ApplicationHolder(MyApplication application) {
        this.application = application;
    }
}
