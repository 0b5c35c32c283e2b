/*
 * Obtains the running Application by reflection: currentApplication loads a class whose name comes
 * from BYDecoder.decode, calls a static method on it to get an instance, then calls a second
 * method on that instance. The three getters decode the class and method names on each call from
 * StringPool entries and StringTable keys.
 */
package app.context;

import android.app.Application;

import com.beingyi.encrypt.BYDecoder;
import com.beingyi.encrypt.StringPool;

import app.strings2.StringTable;

/**
 * 通过反射获取当前的 Application 对象
 */
public class ApplicationLoader {

    public static String getActivityThreadClassName() {
        String str = StringTable.getLookupString14();
        return BYDecoder.decode(StringPool.decryptedString175, str);
    }
    public static String getCurrentActivityThreadMethodName() {
        String str = StringTable.getActivityMethodKey();
        return BYDecoder.decode(StringPool.decryptedString066, str);
    }
    public static String getApplicationMethodName() {
        String str = StringTable.getLookupString17();
        return BYDecoder.decode(StringPool.decryptedString114, str);
    }

    public static Application currentApplication() {
        Application app = null;
        final String className = getActivityThreadClassName();
        try {
            final Class<?> activityThread = Class.forName(className);
            // The static call passes null as receiver; if it returns null, the next invoke throws
            // NullPointerException, which the catch turns into a null result.
            final Object thread = activityThread.getMethod(getCurrentActivityThreadMethodName()).invoke(null, (Object[]) null);
            // The cast throws ClassCastException if the returned object is not an Application;
            // like a missing class or method, it is caught, so callers receive null.
            app = (Application) activityThread.getMethod(getApplicationMethodName()).invoke(thread, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return app;
    }

    // 按位置循环使用不同掩码对字符做异或/取反
    private static String xorDecode(String s) {
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (cs[i] ^ 0x337e1));
                    break;
                case 1:
                    builder.append((char) (cs[i] ^ 0x581b7caa));
                    break;
                case 2:
                    builder.append((char) (cs[i] ^ 0x1a8cd204));
                    break;
                default:
                    builder.append((char) ~cs[i]);
                    break;
            }
        }
        return builder.toString();
    }
}
