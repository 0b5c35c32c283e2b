/*
 * Checks a loader manager that keeps its loaders in a view model held by a ViewModelStore,
 * together with the small live-data LoaderInfo and the sorted int-keyed RecycledList. Managers
 * built on one store share the model kept under a single key, and a manager on a fresh store gets
 * its own. A model of another type found under that key is cleared and replaced. Clearing the
 * loader model resets its loaders and empties their list, and dump prints each loader after its
 * key.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

import org.junit.Test;

public class LoaderTest {
    private final LifecycleOwner host = new LifecycleOwner() {};
    private final ViewModelStore store = new ViewModelStore();

    @Test
    public void managersOfOneStoreShareTheirModel() {
        LoaderManagerImpl first = new LoaderManagerImpl(host, store);
        LoaderManagerImpl second = new LoaderManagerImpl(host, store);
        assertSame(first.loaderModel, second.loaderModel);
        // The store holds one entry after two managers are built, so the second reused the first's
        // model instead of adding one.
        assertEquals(1, store.map.size());
        assertNotSame(first.loaderModel, new LoaderManagerImpl(host, new ViewModelStore()).loaderModel);

        assertTrue(first.toString().contains(Integer.toHexString(System.identityHashCode(first))));
        assertTrue(first.toString().contains(Integer.toHexString(System.identityHashCode(host))));
        StringWriter out = new StringWriter();
        // With no loaders, dump writes nothing at all, not even the prefix.
        first.dump("  ", null, new PrintWriter(out), new String[0]);
        assertEquals("", out.toString());
    }

    @Test
    public void aForeignModelUnderTheKeyIsReplacedAndCleared() {
        boolean[] cleared = new boolean[1];
        new LoaderManagerImpl(host, store);
        // The key is read back from the store so the test does not depend on the key string the
        // manager chooses.
        String key = store.map.keySet().iterator().next();
        store.map.put(key, new ViewModel() {
            @Override
            public void onCleared() {
                cleared[0] = true;
            }
        });
        // Finding a model of another type under its key, the new manager clears that model and
        // stores its own loader model in its place.
        LoaderManagerImpl manager = new LoaderManagerImpl(host, store);
        assertTrue(cleared[0]);
        assertSame(manager.loaderModel, store.map.get(key));
    }

    @Test
    public void aModelWithLoadersDumpsAndResetsThemAll() {
        LoaderManagerImpl manager = new LoaderManagerImpl(host, store);
        ArrayList<Object> seen = new ArrayList<>();
        LoaderManagerImpl.LoaderInfo first = new LoaderManagerImpl.LoaderInfo();
        LoaderManagerImpl.LoaderInfo second = new LoaderManagerImpl.LoaderInfo();
        second.observe(seen::add);
        manager.loaderModel.loaders.put(3, first);
        manager.loaderModel.loaders.put(5, second);
        StringWriter out = new StringWriter();
        manager.dump("", null, new PrintWriter(out), new String[0]);
        // Dump writes each key directly followed by the loader's toString, so "3" is immediately
        // followed by first's text.
        assertTrue(out.toString().contains("3" + first));
        assertTrue(out.toString().contains("5" + second));

        // After clearing, second no longer delivers values to its observer, and the model's loader
        // list is empty.
        manager.loaderModel.onCleared();
        second.setValue("after");
        assertEquals(0, seen.size());
        assertEquals(0, manager.loaderModel.loaders.size());
    }

    @Test
    public void emptyModelClearsItsList() {
        LoaderManagerImpl.LoaderViewModel model = new LoaderManagerImpl.LoaderViewModel();
        // The flag is set by hand to show that clearing an empty model still resets it, not only
        // the entries.
        model.loaders.garbage = true;
        model.onCleared();
        assertEquals(0, model.loaders.size());
        assertTrue(!model.loaders.garbage);
    }

    @Test
    public void liveDataDeliversToItsObserver() {
        ArrayList<Object> seen = new ArrayList<>();
        LoaderManagerImpl.LoaderInfo info = new LoaderManagerImpl.LoaderInfo();
        // A value set before observing is not delivered when the observer registers; only the
        // later value arrives, so seen ends with one entry.
        info.setValue("before");
        info.observe(seen::add);
        info.setValue("value");
        assertEquals(1, seen.size());
        assertEquals("value", seen.get(0));
        assertTrue(info.toString().contains("null"));
    }

    @Test
    public void recycledListKeepsKeysSortedAndGrows() {
        RecycledList<String> list = new RecycledList<>(10);
        // The loop inserts length + 1 keys in descending order. With a length of 13, for example,
        // keys 26 down to 0 go in as 14 entries. Each new key is the smallest so far and lands at
        // index 0, and the fourteenth put has to grow the arrays.
        int capacity = list.keys.length;
        for (int key = capacity; key >= 0; key--) {
            list.put(key * 2, "v" + key);
        }
        // Key 4 is already present, so this put only replaces its value; among keys 0, 2, 4 and
        // upward it sits at index 2.
        list.put(4, "four");
        assertEquals(capacity + 1, list.size());
        for (int i = 0; i < list.size(); i++) {
            assertEquals(i * 2, list.keyAt(i));
        }
        assertEquals("four", list.valueAt(2));
    }
}
