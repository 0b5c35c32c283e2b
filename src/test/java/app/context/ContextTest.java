/*
 * Covers the crash handler, hex decoding, the AES helper and the application lookup. The crash
 * test turns the process exit the handler requests into an exception with a security manager. It
 * then checks the toast and the device fields the handler collected.
 */
package app.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The hidden strings' table is not in the first commit, so every hidden string is empty here:
 * see the README.
 */
@RunWith(RobolectricTestRunner.class)
public class ContextTest {

    @Test
    @SuppressWarnings("removal")
    public void crashShowsAToastCollectsDeviceInfoAndEnds() throws Exception {
        // The default handler is expected to be a CrashHandler already, with no activity started.
        CrashHandler handler = (CrashHandler) Thread.getDefaultUncaughtExceptionHandler();
        SecurityManager manager = new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // Turning exit into an exception lets the test survive the handler's exit call and
                // read its status.
                throw new SecurityException("exit " + status);
            }
        };
        System.setSecurityManager(manager);
        try {
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("crash", new RuntimeException()));
            // Reaching this line would mean the handler returned without exiting.
            fail();
        } catch (SecurityException expected) {
            assertEquals("exit 1", expected.getMessage());
        } finally {
            // The security manager is removed in finally so later tests run without it.
            System.setSecurityManager(null);
        }
        assertTrue(ShadowToast.shownToastCount() > 0);
        assertEquals(android.os.Build.MODEL, handler.infos.get("MODEL"));
        // The version code is stored as the string "1", under the key that versionCodeKey returns.
        assertEquals("1", handler.infos.get(CrashHandler.versionCodeKey()));
    }

    @Test
    public void hexKeysDecodeWhileHiddenStringsLeaveAesWithoutAnAlgorithm() {
        assertEquals("abc~", HexUtils.decode("6162637e"));
        assertEquals("", HexUtils.decode(""));
        assertNull(AesCipher.encrypt("text".getBytes(), "30313233343536373839616263646566"));
        assertNull(AesCipher.decrypt(new byte[16], "30313233343536373839616263646566"));
        assertEquals("", AesCipher.getKeyAlgorithm());
    }

    @Test
    public void applicationLookupNeedsItsHiddenClassName() {
        assertNull(ApplicationLoader.currentApplication());
    }
}
