/*
 * Installs a CrashHandler on the application as soon as the Application is created.
 */
package app;

import android.app.Application;

import app.context.CrashHandler;

public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        new CrashHandler().init(this);
    }
}
