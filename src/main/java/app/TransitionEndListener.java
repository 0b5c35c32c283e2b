/*
 * Acts on a view and its fragment when an animation finishes. It ends the container's view
 * transition for the view, detaches itself from the animator, and hides the fragment's view if one
 * exists.
 */
package app;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class TransitionEndListener extends AnimatorListenerAdapter {

    public final ViewGroup container;
    public final View view;
    public final Fragment fragment;

    public TransitionEndListener(FragmentManager fragmentManager, ViewGroup container, View view, Fragment fragment) {
        this.container = container;
        this.view = view;
        this.fragment = fragment;
    }

    /**
     * Each char is XORed with a key chosen by index mod 4, and chars at remainder 3 are
     * complemented instead.
     */
    private static String decodeString(String in) {
        StringBuilder out = new StringBuilder();
        char[] chars = in.toCharArray();
        int key;
        for (int i=0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    key = 256651;
                    out.append((char)(chars[i]^key));
                    break;
                case 1:
                    key = 0x58568a1f;
                    out.append((char)(chars[i]^key));
                    break;
                case 2:
                    key = 0x43297f9e;
                    out.append((char)(chars[i]^key));
                    break;
                default:
                    out.append((char)(~chars[i]));
            }
        }
        return out.toString();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Removing itself means that if the same Animator object is started again later, this
        // listener is not called a second time.
        this.container.endViewTransition(this.view);
        animation.removeListener(this);
        // Visibility is left alone when the fragment has no view.
        if (this.fragment.view != null) {
            this.fragment.view.setVisibility(View.GONE);
        }
    }

}
