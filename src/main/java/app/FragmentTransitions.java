package app;

import android.app.SharedElementCallback;
import android.view.View;

import java.util.ArrayList;

public class FragmentTransitions {
    /**
     * Tells the entering fragment's callback (the outgoing one's when popping) that its shared
     * elements, names to views, start or end.
     */
    public static void notifySharedElements(Fragment firstOut, Fragment lastIn, boolean isPop, SimpleMap sharedElements, boolean isStart) {
        SharedElementCallback callback = isPop ? firstOut.callback : lastIn.callback;
        if (callback == null) {
            return;
        }
        ArrayList<String> names = new ArrayList<>();
        ArrayList<View> views = new ArrayList<>();
        for (int i = 0; i < sharedElements.size; i++) {
            names.add((String) sharedElements.keyAt(i));
            views.add((View) sharedElements.valueAt(i));
        }
        if (isStart) {
            callback.onSharedElementStart(names, views, null);
        } else {
            callback.onSharedElementEnd(names, views, null);
        }
    }
}
