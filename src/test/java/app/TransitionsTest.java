/*
 * Checks three fragment transition helpers on bare views: the end listener of an exit animation, a
 * deferred binder that gives views their transition names, and a task that reports shared elements
 * to a callback and sets the epicenter. Fragments, managers and transitions are built directly,
 * with no activity and no transition running, and each helper is invoked by hand.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.app.SharedElementCallback;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransitionsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void transitionEndHidesTheFragmentsView() {
        FrameLayout container = new FrameLayout(context);
        View view = new View(context);
        container.addView(view);
        // The view is put into the container's transition state before the end listener runs.
        container.startViewTransition(view);
        Fragment fragment = new Fragment();
        fragment.view = new View(context);
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        TransitionEndListener listener = new TransitionEndListener(new FragmentManager(), container, view, fragment);
        animator.addListener(listener);
        // The listener is called directly instead of by running the animator. It hides the
        // fragment's view and removes itself, and ValueAnimator returns null listeners once the
        // last one is gone.
        listener.onAnimationEnd(animator);
        assertEquals(View.GONE, fragment.view.getVisibility());
        assertNull(animator.getListeners());

        // A second end with no fragment view has to complete without throwing.
        fragment.view = null;
        listener.onAnimationEnd(animator);
    }

    @Test
    public void deferredBinderNamesEachView() {
        View a = new View(context);
        View b = new View(context);
        View c = new View(context);
        View d = new View(context);
        // Views and names are paired by position within each list pair, and one run names all four
        // views.
        new DeferredViewBinder(new Transition(), 2, new ArrayList<>(Arrays.asList(a, b)), new ArrayList<>(Arrays.asList("a", "b")),
                new ArrayList<>(Arrays.asList(c, d)), new ArrayList<>(Arrays.asList("c", "d"))).run();
        assertEquals("a", a.getTransitionName());
        assertEquals("b", b.getTransitionName());
        assertEquals("c", c.getTransitionName());
        assertEquals("d", d.getTransitionName());
    }

    @Test
    public void revealNotifiesSharedElementsAndSetsTheEpicenter() {
        List<String> ended = new ArrayList<>();
        Fragment out = new Fragment();
        Fragment in = new Fragment();
        in.callback = new SharedElementCallback() {
            @Override
            public void onSharedElementEnd(List<String> names, List<View> elements, List<View> snapshots) {
                ended.addAll(names);
                assertEquals(names.size(), elements.size());
            }
        };
        View shared = new View(context);
        SimpleMap<String, View> elements = new ArrayMap<>();
        elements.put("hero", shared);
        View override = new View(context);
        // The layout gives the override view 30 by 20 bounds, and the epicenter takes that size.
        override.layout(0, 0, 30, 20);
        Rect epicenter = new Rect();
        // When not popping, the incoming fragment's callback receives the shared element names,
        // with as many elements as names.
        new ViewRevealTask(out, in, false, elements, override, new FragmentTransitionImpl(), epicenter).run();
        assertEquals(Arrays.asList("hero"), ended);
        assertEquals(30, epicenter.width());
        assertEquals(20, epicenter.height());

        // Popping tells the outgoing fragment, which has no callback; with no override view, no
        // FragmentTransitionImpl is needed.
        new ViewRevealTask(out, in, true, elements, null, null, epicenter).run();
        // With no override view, the epicenter keeps the bounds it got on the first run.
        assertEquals(1, ended.size());
        assertFalse(epicenter.isEmpty());
    }
}
