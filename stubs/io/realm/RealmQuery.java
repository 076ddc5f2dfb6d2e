// Stand-in for Realm's io.realm.RealmQuery: an in-memory object store with only the members this
// app calls (Realm's Android library cannot load in a JVM). Conditions combine with AND.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmObject> {
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return addEqual(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return addEqual(fieldName, value);
    }

    /**
     * Unlike Realm, which throws when the value's type does not match the field's type, this stub
     * accepts any value, so a mismatched non-number simply matches nothing.
     */
    private RealmQuery<E> addEqual(String fieldName, Object value) {
        Field f = Realm.field(clazz, fieldName);
        conditions.add(o -> Realm.equal(Realm.read(o, f), value));
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(clazz, new ArrayList<>(conditions), null);
    }

    public E findFirst() {
        List<E> found = Realm.find(clazz, conditions);
        return found.isEmpty() ? null : found.get(0);
    }

    // Long for whole-number fields, Double for float/double fields; null when nothing matches.
    public Number max(String fieldName) {
        Field f = Realm.field(clazz, fieldName);
        Class<?> t = f.getType();
        boolean decimal = t == double.class || t == float.class || t == Double.class || t == Float.class;
        if (!decimal && t != long.class && t != int.class && t != short.class && t != byte.class
                && t != Long.class && t != Integer.class && t != Short.class && t != Byte.class) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not a number");
        }
        Number best = null;
        for (E o : Realm.find(clazz, conditions)) {
            Number n = (Number) Realm.read(o, f);
            if (n != null && (best == null || (decimal ? n.doubleValue() > best.doubleValue()
                    : n.longValue() > best.longValue()))) {
                best = n;
            }
        }
        if (best == null) {
            return null;
        }
        return decimal ? (Number) best.doubleValue() : (Number) best.longValue();
    }
}
