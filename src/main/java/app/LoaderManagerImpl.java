/*
 * Loader manager bound to a lifecycle owner. It keeps its loaders in a LoaderViewModel found in,
 * or placed into, the given ViewModelStore under a key built from that class's canonical name.
 * dump and toString format this state for debugging. The nested LoaderViewModel detaches every
 * LoaderInfo and empties its list when it is cleared. LoaderInfo is a LiveData that drops its
 * owner and observer whenever observe is called.
 */
package app;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class LoaderManagerImpl extends LoaderManager {
    public final LifecycleOwner host;
    public final LoaderViewModel loaderModel;

    /**
     * Looks up the key in the store's map. If the stored value is absent or of another class, it
     * installs a new LoaderViewModel, so loaderModel always ends up referring to the instance held
     * in the store.
     */
    public LoaderManagerImpl(LifecycleOwner lifecycleOwner,
                      ViewModelStore viewModelStore) {
        host = lifecycleOwner;
        ViewModelFactory factory = LoaderViewModel.Factory;
        String canonicalName = LoaderViewModel.class.getCanonicalName();
        // getCanonicalName returns null for local and anonymous classes, so this guard throws
        // before a key could be built from null.
        if (canonicalName == null) {
            throw new IllegalArgumentException(decodeString("").intern());
        }
        String key = StringUtil.concat(decodeString("").intern(), canonicalName);
        ViewModel viewModel = viewModelStore.map.get(key);
        // isInstance is false for null, so a missing entry and an entry of another type both lead
        // to a fresh LoaderViewModel.
        if (!LoaderViewModel.class.isInstance(viewModel)) {
            viewModel = new LoaderViewModel();
            // put returns the value it replaced. Calling onCleared on that displaced model lets it
            // release its loaders, since it is no longer reachable through the key.
            ViewModel previous = viewModelStore.map.put(key, viewModel);
            if (previous != null) {
                previous.onCleared();
            }
        }
        loaderModel = (LoaderViewModel) viewModel;
    }


    @Override
    @Deprecated
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        // Prints nothing when there are no loaders. Otherwise it prints one header line, then for
        // each loader its key and toString, followed by lines indented with innerPrefix, which is
        // the prefix plus a fixed suffix.
        if (loaderModel.loaders.size() > 0) {
            writer.print(prefix); writer.println(decodeString("").intern());
            String innerPrefix = prefix + decodeString("").intern();
            for (int i = 0; i < loaderModel.loaders.size(); i++) {
                LoaderInfo li = loaderModel.loaders.valueAt(i);
                writer.print(prefix); writer.print(decodeString("").intern()); writer.print(loaderModel.loaders.keyAt(i));
                writer.print(decodeString("").intern()); writer.println(li.toString());
                writer.print(innerPrefix); writer.print(decodeString("").intern()); writer.print(0);
                writer.print(decodeString("").intern()); writer.println((Object) null);
                writer.print(innerPrefix); writer.print(decodeString("").intern()); writer.println((Object) null);
            }
        }
    }

    @Override
    public String toString() {
        // The capacity of 128 is only a sizing hint. The string combines the identity hash in hex
        // with CommonUtils.appendObjectInfo's description of the host, between fixed text pieces.
        StringBuilder sb = new StringBuilder(128);
        sb.append(decodeString("").intern());
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(decodeString("").intern());
        CommonUtils.appendObjectInfo(host, sb);
        sb.append(decodeString("").intern());
        return sb.toString();
    }

    /**
     * View model that keeps the loader list alive inside the ViewModelStore. Factory is a single
     * constant ViewModelFactory instance.
     */
    public static class LoaderViewModel extends ViewModel{
        public static final ViewModelFactory Factory = new ViewModelFactory() {
            private static String decodeString(String s) {
                StringBuilder buffer = new StringBuilder();
                char[] chars = s.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    switch (i % 4) {
                        case 0: buffer.append((char) (chars[i] ^ 0x323ce)); break;
                        case 1: buffer.append((char) (chars[i] ^ 0x580fa43d)); break;
                        case 2: buffer.append((char) (chars[i] ^ 0xea5fb69b)); break;
                        default: buffer.append((char) (~chars[i])); break;
                    }
                }
                return buffer.toString();
            }
        };
        /**
         * Indexed collection of loaders with an initial capacity of 10. dump and onCleared walk it
         * by position through size, keyAt and valueAt.
         */
        public RecycledList<LoaderManagerImpl.LoaderInfo> loaders = new RecycledList<>(10);

        @Override
        public void onCleared() {
            // First lets each loader drop its observer and owner through clearData. This has to
            // happen before the slots are nulled, because valueAt reads those slots.
            for (int i = 0; i < loaders.size(); i++) {
                LoaderManagerImpl.LoaderInfo listener = loaders.valueAt(i);
                listener.clearData();
            }
            // Nulls each value slot up to count so cleared loaders are no longer referenced. count
            // and the garbage flag are reset only after this loop, because the loop bound reads
            // count.
            for (int i = 0; i < loaders.count; i++) {
                loaders.values[i] = null;
            }
            loaders.count = 0;
            loaders.garbage = false;
        }

        private static String decodeString(String s) {
            StringBuilder buffer = new StringBuilder();
            char[] chars = s.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0: buffer.append((char) (chars[i] ^ 0x38853)); break;
                    case 1: buffer.append((char) (chars[i] ^ 0x583810ec)); break;
                    case 2: buffer.append((char) (chars[i] ^ 0xd95e625c)); break;
                    default: buffer.append((char) (~chars[i])); break;
                }
            }
            return buffer.toString();
        }
    }

    /**
     * LiveData entry for one loader. owner and observer record who watches it and are reset on
     * every call to observe.
     */
    public static class LoaderInfo extends LiveData {
        public LifecycleOwner owner;
        public LoaderManagerImpl.LoaderObserverWrapper observer;


        /**
         * Passes null through observe, which resets owner and observer. onCleared relies on this
         * to detach each loader.
         */
        public void clearData() {
            observe(null);
        }

        @Override
        public void observe(ResultCallback observer) {
            // The fields are nulled after the superclass call returns, whatever observer was
            // passed in.
            super.observe(observer);
            owner = null;
            this.observer = null;
        }

        public void deactivate() {
            throw null;
        }

        @Override
        public void setValue(Object value) {
            super.setValue(value);
        }

        @Override
        public String toString() {
            // Builds a fixed pattern: the identity hash in hex, a literal 0, and
            // appendObjectInfo's output for a null object, separated by fixed text pieces.
            StringBuilder b = new StringBuilder(64);
            b.append(decodeString("").intern());
            b.append(Integer.toHexString(System.identityHashCode(this)));
            b.append(decodeString("").intern());
            b.append(0);
            b.append(decodeString("").intern());
            CommonUtils.appendObjectInfo(null, b);
            b.append(decodeString("").intern());
            return b.toString();
        }

        private static String decodeString(String s) {
            StringBuilder buffer = new StringBuilder();
            char[] chars = s.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0: buffer.append((char) (chars[i] ^ 0x42a3a)); break;
                    case 1: buffer.append((char) (chars[i] ^ 0x5870f2eb)); break;
                    case 2: buffer.append((char) (chars[i] ^ 0x842c5a20)); break;
                    default: buffer.append((char) (~chars[i])); break;
                }
            }
            return buffer.toString();
        }
    }

    /**
     * ResultCallback whose accept ignores every result. LoaderInfo's observer field holds this
     * type.
     */
    public static class LoaderObserverWrapper<D> implements ResultCallback<D> {
        @Override
        public void accept(D result) {
        }

        private static String decodeString(String s) {
            StringBuilder buffer = new StringBuilder();
            char[] chars = s.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0: buffer.append((char) (chars[i] ^ 0x26c2d)); break;
                    case 1: buffer.append((char) (chars[i] ^ 0x56a29e22)); break;
                    case 2: buffer.append((char) (chars[i] ^ 0x476a60fe)); break;
                    default: buffer.append((char) (~chars[i])); break;
                }
            }
            return buffer.toString();
        }
    }

    /**
     * Rebuilds a string char by char, applying one of four transforms chosen by the index mod 4.
     */
    private static String decodeString(String s) {
        StringBuilder buffer = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: buffer.append((char) (chars[i] ^ 0x4b06b)); break;
                case 1: buffer.append((char) (chars[i] ^ 0x59c555c0)); break;
                case 2: buffer.append((char) (chars[i] ^ 0x6d5ce2ce)); break;
                default: buffer.append((char) (~chars[i])); break;
            }
        }
        return buffer.toString();
    }
}
