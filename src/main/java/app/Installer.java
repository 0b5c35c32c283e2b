package app;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs actions on the objects the app has loaded, found by name.
 */
public final class Installer {
    public static final String TAG = "Installer";
    public static final Map<String, Object> objects = new HashMap<>();

    /** Hands the object named name to handler, or reports it when there is no such object of type. */
    public static void runAction(ActionInvoker handler, String name, Class type) {
        Object object = objects.get(name);
        if (!type.isInstance(object)) {
            Log.w(TAG, "No " + type.getSimpleName() + " named " + name);
            return;
        }
        handler.handle(object);
    }
}
