/*
 * Installs a process-wide handler for uncaught exceptions. On a crash it shows a toast from a
 * separate looper thread, gathers the app version and Build fields into the shared infos map,
 * writes those entries and the stack traces to a timestamped file on external storage, then waits
 * a second and kills the process. init must run first, because it stores the context and the
 * previous default handler that later steps use. The static accessors at the end supply every tag,
 * message, key, separator, pattern and path by passing a StringTable entry and its matching
 * StringPool value to BYDecoder.decode.
 */
package app.context;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;

import com.beingyi.encrypt.BYDecoder;
import com.beingyi.encrypt.StringPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.ui.ToastHelper;
import strings.encoded.table.StringTable;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "CrashHandler";

    /**
     * Null until init is called; handleCrash and collectDeviceInfo both rely on it.
     */
    public Context context;
    /**
     * Whatever handler was installed before init, which may be null if none was set.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Shared between collectDeviceInfo, which fills it, and saveCrashLog, which reads it; a key
     * written again replaces its earlier value.
     */
    public Map<String, String> infos = new HashMap<>();
    /**
     * Built when the instance is constructed, so the pattern is decoded once, before init runs.
     */
    public DateFormat dateFormat = new SimpleDateFormat(dateFormatPattern());

    public void init(Context context) {
        this.context = context;
        
        // Get default Thread UncaughtException handler
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Set CrashHandler as the default Thread UncaughtException handler
        Thread.setDefaultUncaughtExceptionHandler(this);
    }
    
    // Unhandled crashes go to the default handler if one is set; otherwise the program exits
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // handleCrash returns false only for a null throwable, so the handler is delegated to only
        // when e is null and a previous handler exists. For any non-null e, handleCrash returns
        // true, the condition is false, and control reaches the sleep and kill below.
        if (!handleCrash(e) && defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        } else {
            try {
                // The toast runs on its own thread, so this pause gives that thread time to show
                // the toast before the process is killed.
                Thread.sleep(1000);
            } catch (InterruptedException ex) {
                Log.e(sleepErrorTag(), sleepErrorMessage(), ex);
            }
            // Terminate the program
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    // Custom error handling: show a toast, collect device information and save the error report
    private boolean handleCrash(Throwable e) {
        if (e == null) {
            return false;
        }
        // A new thread is used because Toast needs a Looper on the calling thread, and the
        // crashing thread may not have one.
        new Thread() {
            public String toastMessage() {
                String s = StringTable.encodedToastMessage();
                return BYDecoder.decode(StringPool.toastMessagePool, s);
            }

            // XORs each character with a key chosen by its position
            private String xorUnmask(String s) {
                StringBuilder builder = new StringBuilder();
                char[] cs = s.toCharArray();
                for (int i = 0; i < cs.length; i++) {
                    switch (i % 4) {
                        case 0:
                            builder.append((char) (cs[i] ^ 0x40c9d));
                            break;
                        case 1:
                            builder.append((char) (cs[i] ^ 0x5864223e));
                            break;
                        case 2:
                            builder.append((char) (cs[i] ^ 0x52777672));
                            break;
                        default:
                            builder.append((char) ~cs[i]);
                            break;
                    }
                }
                return builder.toString();
            }

            @Override
            public void run() {
                // Looper.loop blocks, so this thread keeps running until the process is killed.
                Looper.prepare();
                ToastHelper.showToast(context, toastMessage());
                Looper.loop();
            }
        }.start();
        // Collect device parameter information
        collectDeviceInfo(context);
        // Save log file
        saveCrashLog(e);
        // Returns true even when saveCrashLog fails, because that method catches its own errors
        // and this call ignores its result.
        return true;
    }

    // Collect device parameter information
    public void collectDeviceInfo(Context ctx) {
        String logTag = deviceInfoTag();
        try {
            PackageManager pm = ctx.getPackageManager();
            // If the package lookup throws NameNotFoundException, no version keys are added and
            // collection moves on to the Build fields.
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A null versionName is replaced by the decoded default, so the map never holds a
                // null value.
                String versionName = pi.versionName == null ? defaultVersionName() : pi.versionName;
                String versionCode = pi.versionCode + "";
                infos.put(versionNameKey(), versionName);
                infos.put(versionCodeKey(), versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(logTag, packageInfoErrorMessage(), e);
        }
        // The declared fields of Build are static, so get(null) reads them without an instance. A
        // field whose value is null throws in toString; that exception is caught and logged, the
        // field is skipped, and the loop continues.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                infos.put(field.getName(), field.get(null).toString());
                Log.d(logTag, field.getName() + fieldLogSeparator() + field.get(null));
            } catch (Exception e) {
                Log.e(logTag, fieldErrorMessage(), e);
            }
        }
    }
    
    private String saveCrashLog(Throwable ex) {
        StringBuffer sb = new StringBuffer();
        // HashMap iteration order is unspecified, so the order of the info lines can differ
        // between runs.
        for (Map.Entry<String, String> entry : infos.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key + infoKeyValueSeparator() + value + infoLineEnd());
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        // Walks the cause chain, printing each cause's trace in turn after the top-level trace.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        sb.append(result);
        try {
            long timestamp = System.currentTimeMillis();
            String time = dateFormat.format(new Date());
            // The millisecond timestamp keeps the names of two crashes apart even when their
            // formatted time strings are equal.
            String fileName = fileNamePrefix() + time + fileNameSeparator() + timestamp + fileNameSuffix();
            // When storage is not in the expected state, nothing is written, but the file name is
            // still returned.
            if (Environment.getExternalStorageState().equals(expectedStorageState())) {
                String path = logDirPath();
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The directory path and file name are joined with no separator, so logDirPath
                // must return a value ending in one. Try-with-resources closes the stream even if
                // the write fails.
                try (FileOutputStream fos = new FileOutputStream(path + fileName)) {
                    // getBytes uses the platform default charset.
                    fos.write(sb.toString().getBytes());
                }
            }
            return fileName;
        } catch (Exception e) {
            Log.e(saveErrorTag(),
                  saveErrorMessage(), e);
        }
        // Reached only when building the name or writing the file throws; the exception is logged
        // first.
        return null;
    }

    // XORs each character with a key chosen by its position
    private static String xorDecode(String s) {
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (cs[i] ^ 0x4ac35));
                    break;
                case 1:
                    builder.append((char) (cs[i] ^ 0x59c4dde0));
                    break;
                case 2:
                    builder.append((char) (cs[i] ^ 0x6c0a94a5));
                    break;
                default:
                    builder.append((char) ~cs[i]);
                    break;
            }
        }
        return builder.toString();
    }

    // Decoded string constants

    public static String packageInfoErrorMessage() {
        // Each accessor decodes again on every call, and nothing is cached.
        String s = StringTable.encodedPackageInfoErrorMessage();
        return BYDecoder.decode(StringPool.packageInfoErrorMessagePool, s);
    }

    public static String saveErrorMessage() {
        String s = StringTable.encodedSaveErrorMessage();
        return BYDecoder.decode(StringPool.saveErrorMessagePool, s);
    }

    public static String fileNameSeparator() {
        String s = StringTable.encodedFileNameSeparator();
        return BYDecoder.decode(StringPool.fileNameSeparatorPool, s);
    }

    public static String sleepErrorTag() {
        String s = StringTable.encodedSleepErrorTag();
        return BYDecoder.decode(StringPool.sleepErrorTagPool, s);
    }

    public static String saveErrorTag() {
        String s = StringTable.encodedSaveErrorTag();
        return BYDecoder.decode(StringPool.saveErrorTagPool, s);
    }

    public static String infoKeyValueSeparator() {
        String s = StringTable.encodedInfoKeyValueSeparator();
        return BYDecoder.decode(StringPool.infoKeyValueSeparatorPool, s);
    }

    public static String dateFormatPattern() {
        // Called during field initialisation of every CrashHandler instance, through the
        // dateFormat field.
        String s = StringTable.encodedDateFormatPattern();
        return BYDecoder.decode(StringPool.dateFormatPatternPool, s);
    }

    public static String fileNameSuffix() {
        String s = StringTable.encodedFileNameSuffix();
        return BYDecoder.decode(StringPool.fileNameSuffixPool, s);
    }

    public static String defaultVersionName() {
        String s = StringTable.encodedDefaultVersionName();
        return BYDecoder.decode(StringPool.defaultVersionNamePool, s);
    }

    public static String expectedStorageState() {
        String s = StringTable.encodedExpectedStorageState();
        return BYDecoder.decode(StringPool.expectedStorageStatePool, s);
    }

    public static String versionNameKey() {
        String s = StringTable.encodedVersionNameKey();
        return BYDecoder.decode(StringPool.versionNameKeyPool, s);
    }

    public static String deviceInfoTag() {
        String s = StringTable.encodedDeviceInfoTag();
        return BYDecoder.decode(StringPool.deviceInfoTagPool, s);
    }

    public static String logDirPath() {
        // Used directly as the start of the output path in saveCrashLog.
        String s = StringTable.encodedLogDirPath();
        return BYDecoder.decode(StringPool.logDirPathPool, s);
    }

    public static String fileNamePrefix() {
        String s = StringTable.encodedFileNamePrefix();
        return BYDecoder.decode(StringPool.fileNamePrefixPool, s);
    }

    public static String infoLineEnd() {
        // Appended after every key and value pair written into the crash report.
        String s = StringTable.encodedInfoLineEnd();
        return BYDecoder.decode(StringPool.infoLineEndPool, s);
    }

    public static String fieldErrorMessage() {
        String s = StringTable.encodedFieldErrorMessage();
        return BYDecoder.decode(StringPool.fieldErrorMessagePool, s);
    }

    public static String versionCodeKey() {
        String s = StringTable.encodedVersionCodeKey();
        return BYDecoder.decode(StringPool.versionCodeKeyPool, s);
    }

    public static String fieldLogSeparator() {
        // Placed between the field name and its value in the debug log lines written by
        // collectDeviceInfo.
        String s = StringTable.encodedFieldLogSeparator();
        return BYDecoder.decode(StringPool.fieldLogSeparatorPool, s);
    }

    public static String sleepErrorMessage() {
        // Logged together with the exception when the one-second pause before the kill is
        // interrupted.
        String s = StringTable.encodedSleepErrorMessage();
        return BYDecoder.decode(StringPool.sleepErrorMessagePool, s);
    }
}
