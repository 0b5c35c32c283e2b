/*
 * Static helpers that read device, system, network and account identifiers through Android and
 * Java APIs and return them as strings, arrays or numbers. Each public method reads its value
 * fresh on every call, and the class keeps no fields. Any method that needs a system service,
 * settings key, URI, permission name or label passes an encoded literal through decode first and
 * interns the result. Several readers fall back to null, an empty string or a fixed value when a
 * service, permission or SIM is not available.
 */
package zaltalor;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.UUID;

/**
 * 设备工具集
 */
public class DeviceUtils {

    /**
     * Builds a dotted-quad style string from the low byte upward, so the first octet comes from
     * bits 0–7. For example, 0x0100A8C0 yields 192, 168, 0, 1 in that order, joined by the decoded
     * separator. The arithmetic shift is harmless because each part is masked with 0xFF.
     */
    private static String intToIp(int serverip) {
        return (serverip & 0xFF) + decode("\ufbcc").intern() + (serverip >> 8 & 0xFF) + decode("\ufbcc").intern()
                + (serverip >> 16 & 0xFF) + decode("\ufbcc").intern() + (serverip >> 24 & 0xFF);
    }

    /**
     * 按字符位置分别异或或取反，还原字符串
     */
    private static String decode(String s) {
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (cs[i] ^ 0x3fbe2));
                    break;
                case 1:
                    builder.append((char) (cs[i] ^ 0x586245ba));
                    break;
                case 2:
                    builder.append((char) (cs[i] ^ 0x50a58634));
                    break;
                default:
                    builder.append((char) ~cs[i]);
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * @return Android_ID 唯一标识符
     */
    public static String 获取AndroidID(Context context) {
        // Reads a Settings.Secure value under a decoded key; the result is whatever the settings
        // provider returns, null included.
        return Settings.Secure.getString(context.getContentResolver(),decode("\ufb83\u45d4\u8650\uff8d\ufb8d\u45d3\u8650\uffa0\ufb8b\u45de").intern());
    }

    /**
     * 唯一标识符
     *
     * @return Android 设备物理唯一标识符
     */
    public static String 获取Android设备物理唯一标识符() {
        // 由各项 Build 信息的长度拼出前半段，再由反射取得的字段值（失败时用固定串）组成 UUID
        String lengthCode = decode("\ufbd1\u458f").intern() + Build.BOARD.length() % 10 + Build.BRAND.length() % 10;
        // The first three parts are joined as text, one digit per field. The four-field sum below
        // is one number from 0 to 36, so it can add two characters. Example: lengths 7, 6, 9 and
        // 12 give 7+6+9+2 = 24, which appends "24".
        String abiCode;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            abiCode = lengthCode + Build.SUPPORTED_ABIS[0].length() % 10;
        } else {
            abiCode = lengthCode + Build.CPU_ABI.length() % 10;
        }
        String buildCode = abiCode + (Build.DEVICE.length() % 10 + Build.MANUFACTURER.length() % 10
                + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10);
        try {
            Class<?> fieldOwner;
            try {
                // A missing class is rethrown as NoClassDefFoundError, an Error that the catch
                // (Exception) below does not catch, so it propagates out of this method.
                fieldOwner = Class.forName(decode("\ufb83\u45d4\u8650\uff8d\ufb8d\u45d3\u8650\uffd1\ufb8d\u45c9\u861a\uffbd\ufb97\u45d3\u8658\uff9b").intern());
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // Reads a public static field by reflection (get(null)) and uses its string form as
            // the source of the UUID's low half.
            String fieldValue = fieldOwner.getField(decode("\ufbb1\u45ff\u8666\uffb6\ufba3\u45f6").intern()).get(null).toString();
            // Each int hashCode is widened to long with sign extension. A negative hash therefore
            // fills the upper 32 bits of that half with ones.
            UUID deviceid = new UUID(buildCode.hashCode(), fieldValue.hashCode());
            return deviceid.toString();
        } catch (Exception e) {
            // Any reflection failure, including a null field value, falls back to a fixed decoded
            // string. The high half still comes from buildCode, so the same build always gives the
            // same fallback UUID.
            String fallback = decode("\ufba7\u45e9\u866d\uffbb\ufbb4\u458a\u8604\uffcf").intern();
            UUID deviceid = new UUID(buildCode.hashCode(), fallback.hashCode());
            return deviceid.toString();
        }
    }


    /**
     * 获取设备系统CPU指令集
     */
    public static String[] 获取CPU指令集() {
        // Starts from a one-element decoded default. That default is kept below Lollipop and
        // restored if SUPPORTED_ABIS is null or empty, so the returned array always has at least
        // one element.
        String[] Cpu_isa = {decode("\ufbcf").intern()};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Cpu_isa = Build.SUPPORTED_ABIS;
        }
        if (Cpu_isa == null || Cpu_isa.length == 0) {
            Cpu_isa = new String[]{decode("\ufbcf").intern()};
        }
        return Cpu_isa;
    }

    /**
     * @return 移动网络 ip（最后一个非回环地址）
     */
    public static String 获取GPRS连接下的ip地址() {
        // Scans every interface and address and overwrites the result each time, so it returns the
        // last non-loopback address in enumeration order. That address may be IPv6 and may come
        // from any interface. It returns null when no address qualifies or on SocketException.
        String ipAddress = null;
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
                    .hasMoreElements(); ) {
                for (Enumeration<InetAddress> enumIpAddr = en.nextElement()
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress;
                    if (!(inetAddress = enumIpAddr.nextElement()).isLoopbackAddress()) {
                        ipAddress = inetAddress.getHostAddress();
                    }
                }
            }
            return ipAddress;
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 获取序列号
     *
     * @return String
     */
    public static String 获取GSF序列号(Context context) {
        // Queries a content provider at a decoded URI, passing one decoded selection argument with
        // no selection clause.
        String strUriString = decode("\ufb81\u45d5\u865a\uff8b\ufb87\u45d4\u8640\uffc5\ufbcd\u4595\u8657\uff90\ufb8f\u4594\u8653\uff90\ufb8d\u45dd\u8658\uff9a\ufbcc\u45db\u865a\uff9b\ufb90\u45d5\u865d\uff9b\ufbcc\u45dd\u8647\uff99\ufbcc\u45dd\u8647\uff9a\ufb90\u45cc\u865d\uff9c\ufb87\u45c9").intern();
        Uri uri = Uri.parse(strUriString);    //解析 URI 字符串，创建 Uri 对象
        Cursor c = context.getContentResolver().query(uri, null, null, new String[]{decode("\ufb83\u45d4\u8650\uff8d\ufb8d\u45d3\u8650\uffa0\ufb8b\u45de").intern()}, null);
        //  c 代表“表格的光标”
        String ret = null;
        // Returns null, after closing any cursor, when there is no cursor, no first row or fewer
        // than two columns, because column 1 is read below.
        if (c == null || !c.moveToFirst() || c.getColumnCount() < 2) {
            if (c != null) {
                c.close();
            }
            return null;
        }
        try {
            // Column 1 is parsed as a decimal long and rendered in lowercase hex, for example
            // "255" becomes "ff". A NumberFormatException still propagates, but the finally block
            // closes the cursor first.
            ret = Long.toHexString(Long.parseLong(c.getString(1)));
        } finally {
            c.close();
        }
        return ret;
    }

    /**
     * @return Mac 地址
     */
    @SuppressWarnings("MissingPermission")
    public static String 获取MAC地址(Context context) {
        // Returns "" rather than null when the WifiInfo address is null or any step throws,
        // including a missing service.
        String macAddress = "";
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(decode("\ufb95\u45d3\u8652\uff96").intern());
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            macAddress = wifiInfo.getMacAddress();
            if (macAddress == null) {
                macAddress = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return macAddress;
    }

    /**
     * @return 手机SIM卡的序列号
     */
    public static String 获取SIM序列号(Context context) {
        // Returns the TelephonyManager value directly; no permission check or null handling is
        // done here.
        return ((TelephonyManager) context.getSystemService(decode("\ufb92\u45d2\u865b\uff91\ufb87").intern())).getSimSerialNumber();
    }

    /**
     * @return wifi 连接下的ip地址
     */
    public static String 获取WIFI连接下的ip地址(WifiManager wifiManager) {  //注意wifi权限
        // intToIp always returns a non-null string, so the result is the formatted address, and an
        // unassigned address of 0 still formats as four zero octets.
        String ipaddress = intToIp(wifiManager.getConnectionInfo().getIpAddress());
        return (ipaddress != null) ? ipaddress : "";
    }

    /**
     * @return 获取google账号 ,可以作为唯一标识
     */
    @SuppressWarnings("MissingPermission")
    public static String[] 获取google账号(Context context) {
        // Stays null when the decoded permission is not granted. Otherwise it holds one name per
        // account of the decoded type, which may be an empty array.
        String[] mAccount = null;
        String strAccount = decode("\ufb81\u45d5\u8659\uffd1\ufb85\u45d5\u865b\uff98\ufb8e\u45df").intern();

        if (context.checkCallingOrSelfPermission(decode("\ufb83\u45d4\u8650\uff8d\ufb8d\u45d3\u8650\uffd1\ufb92\u45df\u8646\uff92\ufb8b\u45c9\u8647\uff96\ufb8d\u45d4\u861a\uffb8\ufba7\u45ee\u866b\uffbe\ufba1\u45f9\u867b\uffaa\ufbac\u45ee\u8667").intern()) == PackageManager.PERMISSION_GRANTED) {
            AccountManager accountManager = AccountManager.get(context);
            Account[] accounts = accountManager.getAccountsByType(strAccount);
            mAccount = new String[accounts.length];
            for (int i = 0; i < accounts.length; i++) {
                mAccount[i] = accounts[i].name;
            }
        }
        return mAccount;
    }

    /**
     * 主板信息
     * @return 主板信息
     */
    public static String 获取主板信息() {
        return Build.BOARD;
    }

    /**
     *
     * 产品信息
     * @return 产品信息
     */
    public static String 获取产品信息() {
        return Build.PRODUCT;
    }

    /**
     * 修订版本列表
     * @return 修订版本列表
     */
    public static String 获取修订版本列表() {
        return Build.ID;
    }

    /**
     * @return 国家
     */
    public static String 获取国家(Context context) {
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(decode("\ufb92\u45d2\u865b\uff91\ufb87").intern());
        Locale locale = Locale.getDefault();
        String lang;
        // A ready SIM's country ISO is preferred. Otherwise the default locale's country is used,
        // which can be "" when the locale has no country.
        if (telManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
            // 这里是从sim卡中获取的
            lang = telManager.getSimCountryIso().toLowerCase(Locale.getDefault());
        } else {
            lang = locale.getCountry().toLowerCase(locale);
        }
        return lang;
    }


    /**
     * 基带版本
     * @return 基带版本
     */
    public static String 获取基带版本() {
        // Build.getRadioVersion exists from ICE_CREAM_SANDWICH; older releases get "" and the
        // method never returns null on that path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return Build.getRadioVersion();
        }
        return "";
    }

    /**
     * @return 屏幕 DisplayID
     */
    public static String 获取屏幕DisplayID(Context context) {
        return String.valueOf(((WindowManager) context.getSystemService(decode("\ufb95\u45d3\u865a\uff9b\ufb8d\u45cd").intern())).getDefaultDisplay().getDisplayId());
    }

    /**
     * 开发代号
     * @return 开发代号
     */
    public static String 获取开发代号() {
        return Build.VERSION.CODENAME;
    }

    /**
     * @return 屏幕像素密度
     */
    public static String 获取得屏幕密度(Context context) {
        String dpi = null;

        // Only the listed density buckets map to a decoded label. Any other densityDpi, such as
        // 420, leaves dpi null.
        switch (context.getResources().getDisplayMetrics().densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                dpi = decode("\ufbae\u45fe\u8664\uffb6").intern();
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                dpi = decode("\ufbaf\u45fe\u8664\uffb6").intern();
                break;
            case DisplayMetrics.DENSITY_TV:
                dpi = decode("\ufbb6\u45ec\u8670\uffaf\ufbab").intern();
                break;
            case DisplayMetrics.DENSITY_HIGH:
                dpi = decode("\ufbaa\u45fe\u8664\uffb6").intern();
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                dpi = decode("\ufbba\u45f2\u8670\uffaf\ufbab").intern();
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                dpi = decode("\ufbba\u45e2\u867c\uffbb\ufbb2\u45f3").intern();
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                dpi = decode("\ufbba\u45e2\u866c\uffb7\ufba6\u45ea\u867d").intern();
                break;
            case DisplayMetrics.DENSITY_400:
                dpi = decode("\ufbba\u45f7\u867c\uffbb\ufbb2\u45f3").intern();
                break;
            default:
                break;
        }
        return dpi;
    }

    /**
     * Build的标签
     * @return Build的标签
     */
    public static String 获取描述Build的标签() {
        return Build.TAGS;
    }

    /**
     * @return 构建标识
     */
    public static String 获取构建标识() {
        return Build.FINGERPRINT;
    }

    /**
     * @return 浏览器内核的 UA
     */
    public static String 获取浏览器ua(Context context) {
        // Joins the WebView default user agent and a decoded system property with a decoded
        // separator. Both branches create a WebView, so the caller must be on a thread where
        // WebView construction is allowed.
        String ua = System.getProperty(decode("\ufb8a\u45ce\u8640\uff8f\ufbcc\u45db\u8653\uff9a\ufb8c\u45ce").intern());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            new WebView(context).getSettings();
            return WebSettings.getDefaultUserAgent(context) + decode("\ufbbd\u45e5").intern() + ua;
        }
        return new WebView(context).getSettings().getUserAgentString() + decode("\ufbbd\u45e5").intern() + ua;
    }

    /**
     * @return 修订版本号
     */
    public static String 获取源码控制版本号() {
        return Build.VERSION.INCREMENTAL;
    }

    /**
     * 硬件名
     * @return 硬件名
     */
    public static String 获取硬件信息() {
        return Build.HARDWARE;
    }


    /**
     *
     * 硬件制造商
     *
     * @return 硬件制造商
     */
    public static String 获取硬件制造厂商() {
        return Build.MANUFACTURER;
    }

    /**
     * 返回硬件型号
     *
     * @return 硬件型号
     */
    public static String 获取硬件型号() {
        return Build.MODEL;
    }

    /**
     * 系统启动程序版本号
     * @return 系统启动程序版本号
     */
    public static String 获取系统启动程序版本号() {
        return Build.BOOTLOADER;
    }

    /**
     * @return 系统版本
     */
    public static String 获取系统版本() {
        return Build.VERSION.RELEASE;
    }

    /**
     * @return 修订版本号
     */
    public static String 获取系统版本号() {
        return Build.DISPLAY;
    }

    /**
     * @return 系统编译作者
     */
    public static String 获取系统编译作者() {
        return Build.USER;
    }

    /**
     * 编译时间
     * @return 系统编译时间
     */
    public static long 获取系统编译时间() {
        return Build.TIME;
    }

    public static String 获取编译厂商() {
        return Build.BRAND;
    }

    public static String 获取编译服务器主机() {
        return Build.HOST;
    }

    /**
     *
     * 编译的SDK版本
     * @return 编译的SDK版本
     */
    public static int 获取编译的SDK() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * @return 编译系统版本
     */
    public static String 获取编译系统版本() {
        return Build.VERSION.RELEASE;
    }

    /**
     * @return 网络IP地址
     */
    public static String 获取网络IP地址(Context context) {  //注意 wifi 权限
        WifiManager wifiManager = (WifiManager) context.getSystemService(decode("\ufb95\u45d3\u8652\uff96").intern());
        // Uses the Wi-Fi address only when Wi-Fi is enabled and the address is non-zero. Otherwise
        // it falls back to the interface scan, which may return null.
        return wifiManager.isWifiEnabled() && wifiManager.getConnectionInfo().getIpAddress() != 0 ? 获取WIFI连接下的ip地址(wifiManager) : 获取GPRS连接下的ip地址();
    }

    /**
     * @return 网络运营商
     */
    public static String 获取网络运营商(Context context) {
        // Lowercased with the default locale; a null operator name would throw here.
        return ((TelephonyManager) context.getSystemService(decode("\ufb92\u45d2\u865b\uff91\ufb87").intern())).getNetworkOperatorName().toLowerCase(Locale.getDefault());
    }

    /**
     * @return 手机运营商代码
     */
    public static String 获取网络运营商代号(Context context) {
        String operator = "";

        TelephonyManager telManager = (TelephonyManager) context.getSystemService(decode("\ufb92\u45d2\u865b\uff91\ufb87").intern());

        // Returns "" unless the SIM is ready, and also when getSimOperator returns null.
        if (telManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
            String simOperator = telManager.getSimOperator();
            operator = simOperator != null ? simOperator : "";
        }
        return operator;
    }

    /**
     * @return 蓝牙地址
     */
    @SuppressWarnings("MissingPermission")
    public static String 获取蓝牙地址(Context context) {
        String blueAddress = null;
        try {
            if (context.checkCallingOrSelfPermission(decode("\ufb83\u45d4\u8650\uff8d\ufb8d\u45d3\u8650\uffd1\ufb92\u45df\u8646\uff92\ufb8b\u45c9\u8647\uff96\ufb8d\u45d4\u861a\uffbd\ufbae\u45ef\u8671\uffab\ufbad\u45f5\u8660\uffb7").intern()) == PackageManager.PERMISSION_GRANTED) {
                // getDefaultAdapter returns null on devices without Bluetooth. The catch below
                // turns the resulting exception into a null return, as it does for a denied
                // permission.
                blueAddress = BluetoothAdapter.getDefaultAdapter().getAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return blueAddress;
    }


    /**
     * 设备IMEI码
     * @return 设备IMEI码
     */
    public static String 获取设备IMEI码(Context context) {
        return ((TelephonyManager) context.getSystemService(decode("\ufb92\u45d2\u865b\uff91\ufb87").intern())).getDeviceId();
    }

    /**
     * @return 设备IMSI码
     */
    public static String 获取设备IMSI码(Context context) {
        // Passes the subscriber ID through unchanged, null included.
        TelephonyManager telMgr = (TelephonyManager) context.getSystemService(decode("\ufb92\u45d2\u865b\uff91\ufb87").intern());
        return telMgr.getSubscriberId();
    }

    /**
     * 工业名称
     *
     * @return 工业名称
     */
    public static String 获取设备信息() {
        return Build.DEVICE;
    }

    /**
     * 硬件序列号
     * @return 硬件序列号
     */
    public static String 获取设备序列号() {
        return Build.SERIAL;
    }


    /**
     *
     * @return 语言
     */
    public static String 获取语言() {
        return Locale.getDefault().getLanguage();
    }

}
