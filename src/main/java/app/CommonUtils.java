package app;

public class CommonUtils {
    /** Appends the object's simple class name and identity hash, or "null". */
    public static void appendObjectInfo(Object object, StringBuilder sb) {
        if (object == null) {
            sb.append("null");
        } else {
            sb.append(object.getClass().getSimpleName()).append('{')
                    .append(Integer.toHexString(System.identityHashCode(object))).append('}');
        }
    }
}
