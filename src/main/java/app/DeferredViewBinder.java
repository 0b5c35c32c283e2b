/*
 * Runnable that assigns transition names to views in one pass. For each index below the stored
 * count, it pairs the view at that index with the string at the same index, first in the
 * views/texts lists and then in the other lists. The lists are kept by reference, so run applies
 * whatever they hold when it executes, not what they held at construction.
 */
package app;

import android.view.View;

import java.util.ArrayList;

public class DeferredViewBinder implements Runnable {
        public final int mCount;
        public final ArrayList mViews;
        public final ArrayList mTexts;
        public final ArrayList mOtherTexts;
        public final ArrayList mOtherViews;

        /**
         * The transition argument is not stored. The count must not exceed the size of any of the
         * four lists, or ArrayList.get throws IndexOutOfBoundsException during run.
         */
        public DeferredViewBinder(Transition transition, int count, ArrayList views, ArrayList texts, ArrayList otherViews, ArrayList otherTexts) {
            this.mCount = count;
            this.mViews = views;
            this.mTexts = texts;
            this.mOtherViews = otherViews;
            this.mOtherTexts = otherTexts;
        }

        @Override
        public void run() {
            // Elements are cast as they are read. A non-View or non-String entry fails with
            // ClassCastException at its index, after the earlier pairs have already been named.
            for (int i = 0; i < mCount; ++i) {
                ViewBinder.setTransitionName((View)mViews.get(i), (String) mTexts.get(i));
                ViewBinder.setTransitionName((View)mOtherViews.get(i), (String) mOtherTexts.get(i));
            }
        }

        /**
         * The same index-mod-4 char transform as the other helpers, with its own constants.
         */
        private static String decodeString(String s) {
            StringBuilder buffer = new StringBuilder();
            char[] chars = s.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0: buffer.append((char) (chars[i] ^ 0x28a8e)); break;
                    case 1: buffer.append((char) (chars[i] ^ 0x56afc522)); break;
                    case 2: buffer.append((char) (chars[i] ^ 0x7a644dc1)); break;
                    default: buffer.append((char) (~chars[i])); break;
                }
            }
            return buffer.toString();
        }
    }
