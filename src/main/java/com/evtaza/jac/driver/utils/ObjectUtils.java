package com.evtaza.jac.driver.utils;

import android.os.Build;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.collection.SimpleArrayMap;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Map;

/**
 * Static helpers that tolerate null arguments.
 */
public final class ObjectUtils {

    /**
     * Always throws, so no instance can be created.
     */
    public ObjectUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    ///////////////////////////////////////////////////////////////////////////
    // Object
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 判断两个对象是否相等
     *
     * @param o1 对象1
     * @param o2 对象2
     * @return {@code true}: 相等<br>{@code false}: 不相等
     */
    public static boolean equalsNullSafe(Object o1, Object o2) {
        // Same reference, including both null, is equal; otherwise o1's equals decides, so the
        // result follows o1's view of equality.
        return (o1 == o2) || (o1 != null && o1.equals(o2));
    }

    /**
     * 返回对象的哈希码值，如果对象为null时，返回0
     *
     * @param o 对象
     * @return hash（如果对象为null时，返回0）
     */
    public static int hashCodeNullSafe(Object o) {
        return o != null ? o.hashCode() : 0;
    }

    /**
     * 比较两个对象：o1 与 o2 为同一对象时返回 0，否则交由比较器比较
     *
     * @param o1         对象1
     * @param o2         对象2
     * @param comparator 比较器
     * @param <T>        对象范型
     * @return 比较的返回
     */
    public static <T> int compareNullSafe(T o1, T o2, @NonNull Comparator<? super T> comparator) {
        // Identical references, including both null, give 0 without calling the comparator; in
        // every other case the comparator receives the values as they are, nulls included.
        return (o1 == o2) ? 0 : comparator.compare(o1, o2);
    }

    /**
     * 对象不为 null 时返回该对象，否则返回另一个对象
     *
     * @param o    对象
     * @param defaultValue 其他对象
     * @param <T>  对象范型
     * @return 第一个非空值，否则返回 defaultValue
     */
    public static <T> T defaultIfNull(T o, T defaultValue) {
        return o == null ? defaultValue : o;
    }

    /**
     * 返回所有对象的哈希码值
     *
     * @param values 多个对象
     * @return hash
     **/
    public static int hashCodeOfAll(Object... values) {
        // Element order matters; a null array gives 0 and a call with no arguments gives 1.
        return Arrays.hashCode(values);
    }

    /**
     * 对象不为 null 时调用 toString，否则返回默认值
     *
     * @param o        对象
     * @param defaultValue 对象为 null 时的返回值
     * @return 字符串
     */
    public static String toStringOrDefault(Object o, String defaultValue) {
        return o != null ? o.toString() : defaultValue;
    }

    /**
     * 调用对象的 toString 方法，如果对象为 null 则返回 "null"
     *
     * @param o 对象
     * @return String 值
     * @see String#valueOf(Object)
     */
    public static String stringOf(Object o) {
        // A null object gives the four-character string "null", not null.
        return String.valueOf(o);
    }

    /**
     * 检查对象上的非空，如果为空，则抛出异常并显示消息
     *
     * @param o       对象
     * @param message 自定义消息
     * @param <T>     对象范型
     * @return 返回非空值
     * @throws NullPointerException 如果对象为 null
     */
    public static <T> T requireNonNullWithMessage(T o, String message) {
        if (o == null) throw new NullPointerException(message);
        return o;
    }

    /**
     * 检查不为空
     *
     * @param o   对象
     * @param <T> 对象范型
     * @return 返回非空对象
     * @throws NullPointerException 如果对象为 null
     */
    public static <T> T requireNonNull(T o) {
        // getClass is called only so that a null reference throws NullPointerException, with no
        // message.
        o.getClass();
        return o;
    }

    /**
     * 检查不为空
     *
     * @param objects 多个对象
     * @throws NullPointerException 如果对象为 null
     */
    public static void requireAllNonNull(Object... objects) {
        // The array itself is checked first, then each element; the first null element ends the
        // check with an exception.
        requireNonNull(objects);
        for (Object o : objects) {
            requireNonNull(o);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 判断 isEmpty
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 自动识别判断集合是否为空
     * <pre>
     *     Collection
     *     Map
     *     CharSequence
     *     LongSparseArray
     *     SimpleArrayMap
     *     SparseArray
     *     SparseBooleanArray
     *     SparseIntArray
     *     SparseLongArray
     *     androidx.collection.LongSparseArray
     *     Array
     * </pre>
     *
     * @param obj The object.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isObjectEmpty(Object obj) {
        // Null is empty; any other object is empty only if it is one of the listed types with size
        // zero, and objects of other types are never empty.
        if (obj == null) {
            return true;
        }

        // Reflection reads the length, so primitive arrays such as int[] are covered as well.
        if (obj.getClass().isArray() && Array.getLength(obj) == 0) {
            return true;
        }

        // Length of toString() is used, so whitespace-only text counts as not empty.
        if (obj instanceof CharSequence && obj.toString().length() == 0) {
            return true;
        }
        if (obj instanceof Collection && ((Collection) obj).isEmpty()) {
            return true;
        }
        if (obj instanceof Map && ((Map) obj).isEmpty()) {
            return true;
        }
        if (obj instanceof SimpleArrayMap && ((SimpleArrayMap) obj).isEmpty()) {
            return true;
        }
        if (obj instanceof SparseArray && ((SparseArray) obj).size() == 0) {
            return true;
        }
        if (obj instanceof SparseBooleanArray && ((SparseBooleanArray) obj).size() == 0) {
            return true;
        }
        if (obj instanceof SparseIntArray && ((SparseIntArray) obj).size() == 0) {
            return true;
        }
        if (obj instanceof SparseLongArray && ((SparseLongArray) obj).size() == 0) {
            return true;
        }
        // The androidx and platform LongSparseArray are separate classes, so each needs its own
        // check.
        if (obj instanceof androidx.collection.LongSparseArray && ((androidx.collection.LongSparseArray<?>) obj).size() == 0) {
            return true;
        }

        if (obj instanceof LongSparseArray && ((LongSparseArray) obj).size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * 判断集合是否为空
     *
     * @param collection The collection.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isCollectionEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * 判断集合是否为空
     *
     * @param map The map.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isMapEmpty(Map map) {
        return map == null || map.isEmpty();
    }

    /**
     * 判断 LongSparseArray 是否为空
     *
     * @param array The long sparse array.
     * @return {@code true}: yes<br>{@code false}: no
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static boolean isLongSparseArrayEmpty(LongSparseArray array) {
        // The annotation marks the lowest API level this method may be called on.
        return array == null || array.size() == 0;
    }

    /**
     * 判断 sparse array 是否为空
     *
     * @param sparseArray The sparse array.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isSparseArrayEmpty(SparseArray sparseArray) {
        return sparseArray == null || sparseArray.size() == 0;
    }

    /**
     * 判断 SparseBooleanArray 是否为空
     *
     * @param sparseBooleanArray The sparse Boolean array.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isSparseBooleanArrayEmpty(SparseBooleanArray sparseBooleanArray) {
        return sparseBooleanArray == null || sparseBooleanArray.size() == 0;
    }

    /**
     * 判断 SparseIntArray 是否为空
     *
     * @param sparseIntArray The sparse int array.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isSparseIntArrayEmpty(SparseIntArray sparseIntArray) {
        return sparseIntArray == null || sparseIntArray.size() == 0;
    }

    /**
     * 判断 SparseLongArray 是否为空
     *
     * @param sparseLongArray The sparse long array.
     * @return {@code true}: yes<br>{@code false}: no
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static boolean isSparseLongArrayEmpty(SparseLongArray sparseLongArray) {
        // The annotation marks the lowest API level this method may be called on.
        return sparseLongArray == null || sparseLongArray.size() == 0;
    }

    /**
     * 判断 androidx.collection.LongSparseArray 是否为空
     *
     * @param longSparseArray The long sparse array.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isAndroidxLongSparseArrayEmpty(androidx.collection.LongSparseArray longSparseArray) {
        return longSparseArray == null || longSparseArray.size() == 0;
    }

    /**
     * 判断 SimpleArrayMap 是否为空
     *
     * @param simpleArrayMap The simple array map.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isSimpleArrayMapEmpty(SimpleArrayMap simpleArrayMap) {
        return simpleArrayMap == null || simpleArrayMap.isEmpty();
    }

    /**
     * 判断 CharSequence 是否为空
     *
     * @param s The CharSequence.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isCharSequenceEmpty(CharSequence s) {
        // Whitespace-only text counts as not empty.
        return s == null || s.toString().length() == 0;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 判断 notEmpty
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 自动识别判断集合是否不为空
     * <pre>
     *     Collection
     *     Map
     *     CharSequence
     *     LongSparseArray
     *     SimpleArrayMap
     *     SparseArray
     *     SparseBooleanArray
     *     SparseIntArray
     *     SparseLongArray
     *     androidx.collection.LongSparseArray
     *     Array
     * </pre>
     *
     * @param obj The object.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isObjectNotEmpty(Object obj) {
        // Exact negation, so null and every unlisted type follow isObjectEmpty; null gives false
        // here.
        return !isObjectEmpty(obj);
    }

    /**
     * 判断集合是否不为空
     *
     * @param collection The collection.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isCollectionNotEmpty(Collection collection) {
        return !isCollectionEmpty(collection);
    }

    /**
     * 判断集合是否不为空
     *
     * @param map The map.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isMapNotEmpty(Map map) {
        return !isMapEmpty(map);
    }

    /**
     * 判断 LongSparseArray 是否不为空
     *
     * @param array The long sparse array.
     * @return {@code true}: yes<br>{@code false}: no
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static boolean isLongSparseArrayNotEmpty(LongSparseArray array) {
        return !isLongSparseArrayEmpty(array);
    }

    /**
     * 判断 sparse array 是否不为空
     *
     * @param sparseArray The sparse array.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isSparseArrayNotEmpty(SparseArray sparseArray) {
        return !isSparseArrayEmpty(sparseArray);
    }

    /**
     * 判断 SparseBooleanArray 是否不为空
     *
     * @param sparseBooleanArray The sparse Boolean array.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isSparseBooleanArrayNotEmpty(SparseBooleanArray sparseBooleanArray) {
        return !isSparseBooleanArrayEmpty(sparseBooleanArray);
    }

    /**
     * 判断 SparseIntArray 是否不为空
     *
     * @param sparseIntArray The sparse int array.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isSparseIntArrayNotEmpty(SparseIntArray sparseIntArray) {
        return !isSparseIntArrayEmpty(sparseIntArray);
    }

    /**
     * 判断 SparseLongArray 是否不为空
     *
     * @param sparseLongArray The sparse long array.
     * @return {@code true}: yes<br>{@code false}: no
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static boolean isSparseLongArrayNotEmpty(SparseLongArray sparseLongArray) {
        return !isSparseLongArrayEmpty(sparseLongArray);
    }

    /**
     * 判断 androidx.collection.LongSparseArray 是否不为空
     *
     * @param longSparseArray The long sparse array.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isAndroidxLongSparseArrayNotEmpty(androidx.collection.LongSparseArray longSparseArray) {
        return !isAndroidxLongSparseArrayEmpty(longSparseArray);
    }

    /**
     * 判断 SimpleArrayMap 是否不为空
     *
     * @param simpleArrayMap The simple array map.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isSimpleArrayMapNotEmpty(SimpleArrayMap simpleArrayMap) {
        return !isSimpleArrayMapEmpty(simpleArrayMap);
    }

    /**
     * 判断 CharSequence 是否不为空
     *
     * @param s The CharSequence.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isCharSequenceNotEmpty(CharSequence s) {
        return !isCharSequenceEmpty(s);
    }
}
