/*
 * Tests two ways of finding the trusted root of a certificate, along with the small array helpers.
 * RootCertIndex picks, from the certificates it is given, the one that issued a certificate.
 * TrustManagerRootFinder asks a trust manager through a reflected method. Both tests read a PEM
 * resource whose first certificate is the root of the second.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

import org.junit.Test;

public class SmallPiecesTest {

    /**
     * Returns the certificates of /certs.pem in file order, since the tests pick them by index.
     */
    private static X509Certificate[] certificates() throws Exception {
        try (InputStream in = SmallPiecesTest.class.getResourceAsStream("/certs.pem")) {
            return CertificateFactory.getInstance("X.509").generateCertificates(in).toArray(new X509Certificate[0]);
        }
    }

    @Test
    public void rootIndexFindsTheIssuerWhoseKeyVerifies() throws Exception {
        X509Certificate[] certs = certificates();
        X509Certificate root = certs[0];
        X509Certificate leaf = certs[1];
        X509Certificate sameSubject = certs[2];
        // The non-matching third certificate is listed first and the root twice; the lookup still
        // returns that same root object.
        TrustedRootFinder.RootCertIndex index = new TrustedRootFinder.RootCertIndex(sameSubject, root, root);
        assertSame(root, index.findRoot(leaf));
        // An index holding only a non-matching certificate, or nothing at all, gives null rather
        // than throwing.
        assertNull(new TrustedRootFinder.RootCertIndex(sameSubject).findRoot(leaf));
        assertNull(new TrustedRootFinder.RootCertIndex().findRoot(leaf));
        assertEquals(new TrustedRootFinder.RootCertIndex(root, sameSubject), new TrustedRootFinder.RootCertIndex(root, sameSubject));
    }

    /** A trust manager with the anchor lookup a finder calls by reflection. */
    public static final class Manager implements X509TrustManager {
        final X509Certificate root;

        Manager(X509Certificate root) {
            this.root = root;
        }

        /**
         * It must be public, because getMethod finds only public methods. It matches by name
         * alone: the certificate's issuer against the root's subject.
         */
        public TrustAnchor findAnchor(X509Certificate cert) throws CertificateException {
            if (cert == null) {
                throw new CertificateException();
            }
            return cert.getIssuerX500Principal().equals(root.getSubjectX500Principal()) ? new TrustAnchor(root, null) : null;
        }

        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    @Test
    public void trustManagerFinderAsksTheManager() throws Exception {
        X509Certificate[] certs = certificates();
        Manager manager = new Manager(certs[0]);
        Method method = Manager.class.getMethod("findAnchor", X509Certificate.class);
        TrustedRootFinder.TrustManagerRootFinder finder = new TrustedRootFinder.TrustManagerRootFinder(manager, method);
        assertSame(certs[0], finder.findRoot(certs[1]));
        // A manager whose root is the leaf itself gives null for that leaf, since the leaf's
        // issuer is not its own subject.
        assertNull(new TrustedRootFinder.TrustManagerRootFinder(new Manager(certs[1]), method).findRoot(certs[1]));
        // A null certificate yields null from the finder, even though findAnchor itself throws on
        // null.
        assertNull(finder.findRoot(null));
        assertEquals(finder, new TrustedRootFinder.TrustManagerRootFinder(manager, method));
        // Manager does not override equals, so equality follows the manager instance; another
        // manager with the same root is unequal.
        assertNotEquals(finder, new TrustedRootFinder.TrustManagerRootFinder(new Manager(certs[0]), method));
    }

    @Test
    public void arrayUtilsSearchAndRoundUp() {
        // The trailing 0 lies past the searched size of 4. A miss returns the complement of the
        // insertion point: 4 would go at index 2, giving ~2, and 9 goes at the end, giving ~4.
        int[] sorted = {1, 3, 5, 7, 0};
        assertEquals(2, ArrayUtils.binarySearch(sorted, 4, 5));
        assertEquals(~2, ArrayUtils.binarySearch(sorted, 4, 4));
        assertEquals(~4, ArrayUtils.binarySearch(sorted, 4, 9));
        assertEquals(~0, ArrayUtils.binarySearch(sorted, 0, 1));
        // 10 rounds up to 13 and 0 rounds up to 1.
        assertEquals(13, ArrayUtils.roundUpCapacity(10));
        assertEquals(1, ArrayUtils.roundUpCapacity(0));
        assertTrue(ArrayUtils.objectsEqual(null, null));
        assertTrue(!ArrayUtils.objectsEqual("a", null));
    }
}
