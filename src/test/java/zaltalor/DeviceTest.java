/*
 * Exercises the device lookups in DeviceUtils and DeviceInfo against Robolectric's shadowed
 * settings, Wi-Fi and telephony services, plus a file input stream. Each test sets shadow state
 * first and then compares a lookup with the value it should read back. Changing the Wi-Fi address
 * between calls changes the result, so these lookups read the service on every call rather than
 * once.
 */
package zaltalor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    @Config(qualifiers = "xhdpi")
    public void deviceUtilsAnswerFromTheDevice() throws Exception {
        // The id is written into the shadow secure settings so the lookup has a known value to
        // return.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        assertEquals("a1b2", DeviceUtils.获取AndroidID(context));
        assertEquals("XHDPI", DeviceUtils.获取得屏幕密度(context));
        assertArrayEquals(Build.SUPPORTED_ABIS, DeviceUtils.获取CPU指令集());
        assertEquals(Build.MODEL, DeviceUtils.获取硬件型号());
        assertEquals(Build.VERSION.SDK_INT, DeviceUtils.获取编译的SDK());
        assertEquals(Locale.getDefault().getLanguage(), DeviceUtils.获取语言());
        // The identifier is called twice to show it stays the same between calls.
        String id = DeviceUtils.获取Android设备物理唯一标识符();
        assertEquals(id, DeviceUtils.获取Android设备物理唯一标识符());
        assertEquals(36, id.length());

        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is turned on so the connection's address is used. Once that address is null, the
        // lookup gives the same value as the GPRS lookup.
        wifi.setWifiEnabled(true);
        shadowOf(wifi.getConnectionInfo()).setInetAddress(InetAddress.getByName("192.168.1.5"));
        assertEquals("192.168.1.5", DeviceUtils.获取网络IP地址(context));
        shadowOf(wifi.getConnectionInfo()).setInetAddress(null);
        assertEquals(DeviceUtils.获取GPRS连接下的ip地址(), DeviceUtils.获取网络IP地址(context));
        // Nothing in the shadows provides an account or a GSF entry, so both lookups return null.
        assertNull(DeviceUtils.获取google账号(context));
        assertNull(DeviceUtils.获取GSF序列号(context));
    }

    @Test
    public void deviceInfoReadsTheSimOnlyWhenReady() throws Exception {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // With the SIM absent, the operator is empty and the country falls back to the locale's
        // country in lower case; once the SIM is ready, both come from it.
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        shadowOf(telephony).setSimOperator("46000");
        assertEquals("", DeviceInfo.获取网络运营商(context));
        assertEquals(Locale.getDefault().getCountry().toLowerCase(Locale.getDefault()), DeviceInfo.获取国家(context));
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(telephony).setSimCountryIso("CN");
        assertEquals("46000", DeviceInfo.获取网络运营商(context));
        assertEquals("cn", DeviceInfo.获取国家(context));
        assertEquals(Build.BOARD, DeviceInfo.获取主板信息());

        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        // Before any address is set on the connection, the IP lookup matches the GPRS lookup.
        assertEquals(DeviceInfo.获取GPRSIP(), DeviceInfo.获取IP(context));
        shadowOf(wifi.getConnectionInfo()).setInetAddress(InetAddress.getByName("10.0.0.7"));
        assertEquals("10.0.0.7", DeviceInfo.获取IP(context));
        assertNull(DeviceInfo.获取蓝牙地址(context));
    }

    @Test
    public void encodedFileStreamReadsTheFile() throws Exception {
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {1, 2, 3});
        }
        // Only the number of bytes read back is checked, not their values, and the file is still
        // there after the stream closes.
        try (EncodedFileInputStream in = new EncodedFileInputStream(file.getPath())) {
            assertEquals(3, in.readAllBytes().length);
        }
        assertTrue(file.exists());
    }
}
