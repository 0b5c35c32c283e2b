package app;

import android.graphics.Rect;
import android.view.View;

/**
 * Runs the shared element callback and, when a view is given, applies the epicenter to it.
 */
public final class ViewRevealTask implements Runnable {

    public final Fragment firstOut;
    public final Fragment lastIn;
    public final boolean isPop;
    public final SimpleMap nonExistentViews;
    public final View nameOverrideView;
    public final FragmentTransitionImpl revealContents;
    public final Rect lastInEpicenter;
    
    private static String decode(String val) {
        StringBuilder builder = new StringBuilder();
        char[] data = val.toCharArray();
        for(int index = 0; index < data.length; ++index) {
            char chr = data[index];
            switch(index % 4) {
                case 0:
                    builder.append((char) (chr ^ 0x249fe));
                    break;

                case 1:
                    builder.append((char) (chr ^ 0x569ee047));
                    break;

                case 2:
                    builder.append((char) (chr ^ 0x43c6042a));
                    break;

                default:
                    builder.append((char) ~chr);
                    break;
            }
        }
        return builder.toString();
    }
    /**
     * Only references are stored, so later changes to nonExistentViews or lastInEpicenter are seen
     * when run() executes.
     */
    public ViewRevealTask(Fragment firstOut, Fragment lastIn, boolean isPop, SimpleMap nonExistentViews, View nameOverrideView, FragmentTransitionImpl revealContents, Rect lastInEpicenter) {
        this.firstOut = firstOut;
        this.lastIn = lastIn;
        this.isPop = isPop;
        this.nonExistentViews = nonExistentViews;
        this.nameOverrideView = nameOverrideView;
        this.revealContents = revealContents;
        this.lastInEpicenter = lastInEpicenter;
    }

    @Override
    public void run() {
        // The shared element notification always runs, with its last argument fixed to false,
        // before the optional epicenter step.
        FragmentTransitions.notifySharedElements(this.firstOut, this.lastIn, this.isPop, this.nonExistentViews, false);
        // revealContents is used only when nameOverrideView is non-null, so it may be null when no
        // override view is given.
        if (this.nameOverrideView != null) {
            this.revealContents.getBoundsOnScreen(this.nameOverrideView, this.lastInEpicenter);
        }

    }
}
