/*
 * Static helpers that read device, build, network, SIM and locale values from Android system
 * services and Build fields, each returned as a string or string array. Service names, a settings
 * key, a content URI and a permission name are kept encoded and pass through decodeString, then
 * intern, just before use. There is no shared state, so the methods can be called in any order. On
 * missing data some methods return an empty string and others return null, so callers must check
 * each one.
 */
package zaltalor;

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

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

public class DeviceInfo
{
	/**
	 * 将整型IP地址转换成IP地址字符串。
	 */
	private static String intToIp(int i)
	{
		// Bytes are read low first and each is masked to 0–255, which keeps a negative int
		// correct: 0x0100A8C0 gives 192, 168, 0 and 1, joined by the decoded separator.
		return (i & 0xFF) + decodeString("\u326b").intern() + (i >> 8 & 0xFF) + decodeString("\u326b").intern() + (i >> 16 & 0xFF) + decodeString("\u326b").intern() + (i >> 24 & 0xFF);
	}

	/**
	 * 按字符位置（模4）依次用不同的异或值或取反还原字符串。
	 */
	private static String decodeString(String str)
	{
		// Each char is restored by its index mod 4. The (char) cast keeps only the low 16 bits, so
		// only the low half of each XOR constant has any effect. An empty input gives an empty
		// string.
		StringBuilder strBuilder = new StringBuilder();
		char[] ca = str.toCharArray();
		for (int i = 0; i < ca.length; i++)
		{
			switch (i % 4)
			{
			case 0:
				strBuilder.append((char)(ca[i] ^ 0x33245));
				break;
			case 1:
				strBuilder.append((char)(ca[i] ^ 0x58116a79));
				break;
			case 2:
				strBuilder.append((char)(ca[i] ^ 0xec256bfe));
				break;
			default:
				strBuilder.append((char)~ca[i]);
				break;
			}
		}
		return strBuilder.toString();
	}

	public static String 获取AndroidID(Context context)
	{
		return Settings.Secure.getString(context.getContentResolver(), decodeString("\u3224\u6a17\u6b9a\uFF8D\u322a\u6a10\u6b9a\uFFA0\u322c\u6a1d").intern());
	}

	public static String[] 获取CPU指令集()
	{
		// The one-element default covers API levels below 21, where SUPPORTED_ABIS does not exist.
		String[] cpuInfo = {decodeString("\u3268").intern()};
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			cpuInfo = Build.SUPPORTED_ABIS;
		}
		// This guard means the method never returns null or an empty array.
		if (null == cpuInfo || 0 == cpuInfo.length)
		{
			cpuInfo = new String[]{decodeString("\u3268").intern()};
		}
		return cpuInfo;
	}

	public static String 获取GPRSIP()
	{
		String ipaddress = null;
		try
		{
			Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
			// Interface type and address family are not filtered, so the last non-loopback address
			// found wins, whether IPv4 or IPv6. With none found, or on a SocketException, the
			// result is null.
			while (en.hasMoreElements())
			{
				NetworkInterface nif = en.nextElement();
				Enumeration<InetAddress> inet = nif.getInetAddresses();
				while (inet.hasMoreElements())
				{
					InetAddress ip = inet.nextElement();
					if (!ip.isLoopbackAddress())
					{
						ipaddress = ip.getHostAddress();
					}
				}
			}
		}
		catch (SocketException e)
		{
			e.printStackTrace();
		}
		return ipaddress;
	}

	public static String 获取GSF序列号(Context context)
	{
		Uri URI = Uri.parse(decodeString("\u3226\u6a16\u6b90\uFF8B\u3220\u6a17\u6b8a\uFFC5\u326a\u6a56\u6b9d\uFF90"
			+ "\u3228\u6a57\u6b99\uFF90\u322a\u6a1e\u6b92\uFF9A\u326b\u6a18\u6b90\uFF9B"
			+ "\u3237\u6a16\u6b97\uFF9B\u326b\u6a1e\u6b8d\uFF99\u326b\u6a1e\u6b8d\uFF9A"
			+ "\u3237\u6a0f\u6b97\uFF9C\u3220\u6a0a").intern());
		final String selectionArg = decodeString("\u3224\u6a17\u6b9a\uFF8D\u322a\u6a10\u6b9a\uFFA0\u322c\u6a1d").intern();
		// The selection is null, so the single selection argument has no placeholder to fill.
		// try-with-resources closes the cursor on every path.
		try (Cursor cursor = context.getContentResolver().query(URI, null, null, new String[]{selectionArg}, null))
		{
			if (cursor != null && cursor.moveToFirst() && cursor.getColumnCount() >= 2)
			{
				// Column 1 is parsed as a decimal long and returned in hex, so "255" becomes "ff".
				// A non-numeric value throws NumberFormatException, which is not caught here.
				return Long.toHexString(Long.parseLong(cursor.getString(1)));
			}
		}
		return null;
	}

	public static String 获取IP(Context context)
	{
		WifiManager wifiManager = (WifiManager)context.getSystemService(decodeString("\u3232\u6a10\u6b98\uFF96").intern());
		// Wi-Fi being enabled does not mean it is connected. When it is not connected the address
		// is 0, and the mobile address is taken instead.
		return wifiManager.isWifiEnabled() && wifiManager.getConnectionInfo().getIpAddress() != 0 ? 获取WifiIP(wifiManager) : 获取GPRSIP();
	}

	public static String 获取MAC地址(Context context)
	{
		String mac = "";
		try
		{
			WifiManager wifi = (WifiManager)context.getSystemService(decodeString("\u3232\u6a10\u6b98\uFF96").intern());
			WifiInfo info = wifi.getConnectionInfo();
			// A null MAC, or any exception from the service lookup, leaves the result as an empty
			// string rather than null.
			mac = info.getMacAddress();
			mac = mac == null ? "" : mac;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return mac;
	}

	public static String 获取SIM序列号(Context context)
	{
		return ((TelephonyManager)context.getSystemService(decodeString("\u3235\u6a11\u6b91\uFF91\u3220").intern())).getSimSerialNumber();
	}

	public static String 获取WifiIP(WifiManager wifiManager)
	{
		// The int from getIpAddress is formatted byte by byte by intToIp.
		String ip = intToIp(wifiManager.getConnectionInfo().getIpAddress());
		return null != ip ? ip : "";
	}

	/**
	 * 获取主板信息
	 */
	public static String 获取主板信息()
	{
		return Build.BOARD;
	}

	/**
	 * 获取产品信息
	 */
	public static String 获取产品信息()
	{
		return Build.PRODUCT;
	}

	/**
	 * 获取修订版本列表
	 */
	public static String 获取修订版本列表()
	{
		return Build.ID;
	}

	public static String 获取国家(Context context)
	{
		TelephonyManager tm = (TelephonyManager)context.getSystemService(decodeString("\u3235\u6a11\u6b91\uFF91\u3220").intern());
		Locale mLocale = Locale.getDefault();
		// The SIM country is used only when the SIM is ready. Otherwise the default locale's
		// country is used. Both are lowercased.
		return tm.getSimState() == TelephonyManager.SIM_STATE_READY
			? tm.getSimCountryIso().toLowerCase(Locale.getDefault())
			: mLocale.getCountry().toLowerCase(mLocale);
	}

	/**
	 * 获取开发代号。
	 */
	public static String 获取开发代号()
	{
		return Build.VERSION.CODENAME;
	}

	/**
	 * 获取硬件信息。
	 */
	public static String 获取硬件信息()
	{
		return Build.HARDWARE;
	}

	/**
	 * 获取硬件制造厂商。
	 */
	public static String 获取硬件制造厂商()
	{
		return Build.MANUFACTURER;
	}

	/**
	 * 获取硬件型号。
	 */
	public static String 获取硬件型号()
	{
		return Build.MODEL;
	}

	public static String 获取系统启动程序版本号()
	{
		return Build.BOOTLOADER;
	}

	/**
	 * 获取系统版本。
	 */
	public static String 获取系统版本()
	{
		return Build.VERSION.RELEASE;
	}

	public static String 获取系统版本号()
	{
		return Build.DISPLAY;
	}

	/**
	 * 获取编译厂商。
	 */
	public static String 获取编译厂商()
	{
		return Build.BRAND;
	}

	public static String 获取编译系统版本()
	{
		// Returns the same field as 获取系统版本.
		return Build.VERSION.RELEASE;
	}

	public static String 获取网络运营商(Context context)
	{
		String provider = "";
		TelephonyManager tm = (TelephonyManager)context.getSystemService(decodeString("\u3235\u6a11\u6b91\uFF91\u3220").intern());
		// When the SIM is not ready, or the operator is null, the result is an empty string.
		if (tm.getSimState() == TelephonyManager.SIM_STATE_READY)
		{
			provider = tm.getSimOperator();
			provider = provider == null ? "" : provider;
		}
		return provider;
	}

	@SuppressWarnings("MissingPermission")
	public static String 获取蓝牙地址(Context context)
	{
		String mac = null;
		try
		{
			// The adapter is queried only when the decoded permission is granted. Otherwise, or on
			// any exception, null is returned.
			if ((PackageManager.PERMISSION_GRANTED == context.checkCallingOrSelfPermission(decodeString(
				"\u3224\u6a17\u6b9a\uFF8D\u322a\u6a10\u6b9a\uFFD1\u3235\u6a1c\u6b8c\uFF92\u322c\u6a0a"
					+ "\u6b8d\uFF96\u322a\u6a17\u6bd0\uFFBD\u3209\u6a2c\u6bbb\uFFAB\u320a\u6a36\u6baa"
					+ "\uFFB7").intern())))
			{
				mac = BluetoothAdapter.getDefaultAdapter().getAddress();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return mac;
	}

	public static String 获取设备IMEI码(Context context)
	{
		return ((TelephonyManager)context.getSystemService(decodeString("\u3235\u6a11\u6b91\uFF91\u3220").intern())).getDeviceId();
	}

	public static String 获取设备IMSI(Context context)
	{
		TelephonyManager tm = (TelephonyManager)context.getSystemService(decodeString("\u3235\u6a11\u6b91\uFF91\u3220").intern());
		return tm.getSubscriberId();
	}

	public static String 获取设备信息()
	{
		return Build.DEVICE;
	}

	public static String 获取设备序列号()
	{
		return Build.SERIAL;
	}

	public static String 获取语言()
	{
		// This is the language of the default locale, not the SIM, unlike 获取国家, which prefers the
		// SIM.
		return Locale.getDefault().getLanguage();
	}
}
