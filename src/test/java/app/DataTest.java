/*
 * Unit tests for the data layer: how Options read back, compare and feed a digest; collision
 * handling in SimpleMap; what each DiskCacheStrategy allows to be cached; pooled buffers in the
 * rewindable stream and their return; and dependency ordering with cycle refusal.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class DataTest {
    /**
     * Feeds the option's key bytes and then the value's text into the digest, so changing either
     * the key or the value changes the digest.
     */
    private static final Option.CacheKeyUpdater<Object> UPDATER =
            (keyBytes, value, digest) -> {
                digest.update(keyBytes);
                digest.update(String.valueOf(value).getBytes(Key.CHARSET));
            };
    /**
     * No updater here; width is only used for read-back checks, never for digests.
     */
    private final Option<Integer> width = new Option<>("width", 100, null);
    private final Option<Object> quality = new Option<>("quality", "high", UPDATER);
    private final Option<Object> format = new Option<>("format", "png", UPDATER);

    private static byte[] digest(Options options) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        options.updateDigest(digest);
        return digest.digest();
    }

    @Test
    public void optionsReadBackCompareAndDigest() throws Exception {
        Options options = new Options();
        // With no entry set, getValue is expected to give the option's default, 100.
        assertEquals(Integer.valueOf(100), options.getValue(width));
        options.entries.put(width, null);
        // A null put explicitly is expected to come back as null, not the default.
        assertNull(options.getValue(width));
        options.entries.put(width, 50);
        assertEquals(Integer.valueOf(50), options.getValue(width));

        Options a = new Options();
        a.entries.put(quality, "low");
        a.entries.put(format, "jpg");
        Options b = new Options();
        b.entries.put(format, "jpg");
        b.entries.put(quality, "low");
        // a and b hold the same entries added in opposite orders, so equality, hash code and
        // digest must all ignore insertion order.
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertArrayEquals(digest(a), digest(b));
        // After digesting, the option's keyBytes are expected to hold its key in UTF-8.
        assertArrayEquals("quality".getBytes(Key.CHARSET), quality.keyBytes);

        b.entries.put(quality, "high");
        assertNotEquals(a, b);
        assertFalse(Arrays.equals(digest(a), digest(b)));
        // Copying a into b puts quality back to low, making them equal again.
        b.putAll(a);
        assertEquals(a, b);
        assertTrue(a.toString().contains("low"));
    }

    /** Keys with one hash code. */
    private static final class SameHash {
        final String name;

        SameHash(String name) {
            this.name = name;
        }

        /**
         * Every instance hashes to 7, so all SameHash keys fall into one run of equal hashes.
         */
        @Override
        public int hashCode() {
            return 7;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof SameHash && ((SameHash) o).name.equals(name);
        }
    }

    @Test
    public void mapKeepsKeysWhoseHashesCollide() {
        SimpleMap<Object, String> map = new ArrayMap<>();
        for (int i = 0; i < 20; i++) {
            // Integer 7 also hashes to 7, so the run mixes types, and null later hashes to 0
            // beside Integer 0.
            map.put(new SameHash("k" + i), "v" + i);
            map.put(i, "n" + i);
        }
        map.put(null, "null");
        // 20 SameHash keys, 20 integers and the null key make 41 entries.
        assertEquals(41, map.size);
        for (int i = 0; i < 20; i++) {
            assertEquals("v" + i, map.get(new SameHash("k" + i)));
            assertEquals("n" + i, map.get(i));
        }
        assertEquals("null", map.get(null));
        // Replacing an existing key returns the old value and leaves the size at 41.
        assertEquals("v3", map.put(new SameHash("k3"), "w"));
        assertEquals(41, map.size);
        assertTrue(map.indexOfKey(new SameHash("absent")) < 0);
    }

    @Test
    public void cacheStrategiesAnswerWhatIsCached() {
        assertTrue(DiskCacheStrategy.DATA.isDataCacheable(DataSource.REMOTE));
        assertTrue(DiskCacheStrategy.DATA.isDataCacheable(DataSource.LOCAL));
        // Under DATA, data already served from a disk or memory cache is not expected to be cached
        // again.
        assertFalse(DiskCacheStrategy.DATA.isDataCacheable(DataSource.DATA_DISK_CACHE));
        assertFalse(DiskCacheStrategy.DATA.isDataCacheable(DataSource.MEMORY_CACHE));
        assertFalse(DiskCacheStrategy.DATA.isDecodedCacheable());
        assertTrue(DiskCacheStrategy.DATA.isEncodedCacheable());

        for (DataSource source : DataSource.values()) {
            assertFalse(DiskCacheStrategy.NONE.isDataCacheable(source));
            assertFalse(DiskCacheStrategy.NONE.isTransformedCacheable(true, source, EncodeStrategy.TRANSFORMED));
        }
        assertFalse(DiskCacheStrategy.NONE.isEncodedCacheable());

        DiskCacheStrategy resource = DiskCacheStrategy.RESOURCE;
        assertTrue(resource.isDataCacheable(DataSource.REMOTE));
        assertFalse(resource.isDataCacheable(DataSource.LOCAL));
        // RESOURCE is expected to allow a transformed resource only with the TRANSFORMED strategy,
        // and for a non-first source only when it came from the data disk cache, as the next four
        // lines check.
        assertTrue(resource.isTransformedCacheable(false, DataSource.LOCAL, EncodeStrategy.TRANSFORMED));
        assertFalse(resource.isTransformedCacheable(false, DataSource.DATA_DISK_CACHE, EncodeStrategy.TRANSFORMED));
        assertTrue(resource.isTransformedCacheable(true, DataSource.DATA_DISK_CACHE, EncodeStrategy.TRANSFORMED));
        assertFalse(resource.isTransformedCacheable(true, DataSource.REMOTE, EncodeStrategy.TRANSFORMED));
        assertFalse(resource.isTransformedCacheable(true, DataSource.LOCAL, EncodeStrategy.SOURCE));
    }

    private static ArrayPool pool() {
        return new ArrayPool(new ArrayAdapter<byte[]>() {
            public String getTag() {
                return "bytes";
            }

            public byte[] newArray(int length) {
                return new byte[length];
            }

            public int getLength(byte[] array) {
                return array.length;
            }

            // One byte per element, so the pool counts an array's length as its byte size against
            // the 4 MiB cap.
            public int getElementSizeBytes() {
                return 1;
            }
        }, 4 * 1024 * 1024);
    }

    @Test
    public void streamIsRewoundAndItsBufferReturned() throws IOException {
        // 200,000 bytes is more than the 64 KiB buffer, so rewinding after 150,000 bytes needs the
        // stream's mark to span past its initial buffer.
        byte[] data = new byte[200_000];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        ArrayPool pool = pool();
        RewindableStreamFetcher.Factory factory = new RewindableStreamFetcher.Factory(pool);
        assertSame(InputStream.class, factory.getDataClass());
        DataRewinder fetcher = factory.build(new ByteArrayInputStream(data));
        InputStream stream = (InputStream) fetcher.rewindAndGet();
        assertEquals(150_000, stream.readNBytes(150_000).length);
        // A second rewindAndGet is expected to start from byte 0 and return every byte.
        assertArrayEquals(data, ((InputStream) fetcher.rewindAndGet()).readAllBytes());

        fetcher.cleanup();
        // Cleanup is expected to return exactly one buffer of at least 64 KiB to the pool.
        assertEquals(1, pool.arrays.size());
        assertTrue(pool.currentBytes >= 64 * 1024);
        try {
            // With its buffer released, the stream reports an IOException on read.
            stream.read();
            fail();
        } catch (IOException expected) {
        }
        // Any pooled array of 1024 bytes or more fits, so the returned buffer is lent out and the
        // pool drops back to zero bytes.
        byte[] lent = pool.get(1024);
        assertEquals(0, pool.arrays.size());
        assertEquals(0, pool.currentBytes);
        assertTrue(lent.length >= 64 * 1024);
    }

    @Test
    public void resetPastTheMarkLimitFails() throws IOException {
        RecyclableBufferedInputStream stream = new RecyclableBufferedInputStream(new ByteArrayInputStream(new byte[200_000]), pool());
        // The mark allows only 10 bytes, and reading all 200,000 bytes goes far past it, so the
        // mark is lost.
        stream.mark(10);
        stream.readAllBytes();
        try {
            stream.reset();
            fail();
        } catch (WrappedException expected) {
            // reset wraps the underlying IOException in a WrappedException.
            assertTrue(expected.getCause() instanceof IOException);
        }
    }

    @Test
    public void graphOrdersDependenciesAndRefusesCycles() {
        DependencyGraph<String> graph = new DependencyGraph<>();
        graph.addNode("app");
        graph.addNode("ui");
        graph.addNode("base");
        graph.adjacency.put("app", new ArrayList<>(Arrays.asList("ui", "base")));
        graph.adjacency.put("ui", new ArrayList<>(Arrays.asList("base")));
        // Adding app again is expected to keep the edges it already has; otherwise the order below
        // would lack ui and base.
        graph.addNode("app");
        ArrayList<String> order = new ArrayList<>();
        graph.visit("app", order, graph.visited);
        // Dependencies come out before the nodes that need them: base, then ui, then app.
        assertEquals(Arrays.asList("base", "ui", "app"), order);
        // The visited set is expected to be empty afterwards, so it only tracks the path being
        // visited.
        assertTrue(graph.visited.isEmpty());

        // base now needs app, which closes the loop app to ui to base to app, and visit is
        // expected to throw.
        graph.adjacency.put("base", new ArrayList<>(Arrays.asList("app")));
        try {
            graph.visit("app", new ArrayList<>(), new java.util.HashSet<>());
            fail();
        } catch (RuntimeException expected) {
        }
    }
}
