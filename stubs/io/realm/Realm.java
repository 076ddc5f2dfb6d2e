// Stand-in for Realm's io.realm.Realm: an in-memory object store with only the members this app
// calls (Realm's Android library cannot load in a JVM). Data lives only as long as the process.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static final Object LOCK = new Object();
    // Objects of each model class in insertion order; null until init. Guarded by LOCK.
    private static Map<Class<?>, List<RealmObject>> store;
    private static final List<WeakReference<RealmBaseAdapter<?>>> adapters = new ArrayList<>();

    private Realm() {
    }

    public static void init(Context context) {
        synchronized (LOCK) {
            store = new HashMap<>();
        }
    }

    /**
     * Unlike Realm, which hands out a cached, reference-counted instance per thread, every call
     * here makes a new instance.
     */
    public static Realm getDefaultInstance() {
        synchronized (LOCK) {
            if (store == null) {
                throw new IllegalStateException("Call Realm.init(Context) before using Realm.");
            }
        }
        return new Realm();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    /**
     * Unlike Realm, which returns a managed copy and throws IllegalStateException outside a write
     * transaction, this stub stores and returns the very object passed in and needs no
     * transaction.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E obj) {
        Field key = null;
        for (Class<?> c = obj.getClass(); c != null && key == null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    key = f;
                    break;
                }
            }
        }
        if (key == null) {
            throw new IllegalArgumentException(obj.getClass().getName() + " has no @PrimaryKey field");
        }
        Object id = read(obj, key);
        synchronized (LOCK) {
            List<RealmObject> table = store.computeIfAbsent(obj.getClass(), c -> new ArrayList<>());
            for (int i = 0; i < table.size(); i++) {
                if (equal(read(table.get(i), key), id)) {
                    table.set(i, obj);
                    return obj;
                }
            }
            table.add(obj);
        }
        return obj;
    }

    // Runs the transaction at once on the calling thread, then refreshes the adapters.
    public void executeTransactionAsync(Transaction transaction) {
        synchronized (LOCK) {
            transaction.execute(this);
        }
        notifyAdapters();
    }

    /**
     * Empty in this stub: unlike Realm, closing releases nothing and the instance keeps working
     * afterwards.
     */
    @Override
    public void close() {
    }

    static void addAdapter(RealmBaseAdapter<?> adapter) {
        synchronized (LOCK) {
            adapters.add(new WeakReference<>(adapter));
        }
    }

    private static void notifyAdapters() {
        List<RealmBaseAdapter<?>> live = new ArrayList<>();
        synchronized (LOCK) {
            for (Iterator<WeakReference<RealmBaseAdapter<?>>> it = adapters.iterator(); it.hasNext(); ) {
                RealmBaseAdapter<?> a = it.next().get();
                if (a == null) {
                    it.remove();
                } else {
                    live.add(a);
                }
            }
        }
        if (live.isEmpty()) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        for (RealmBaseAdapter<?> a : live) {
            main.post(a::notifyDataSetChanged);
        }
    }

    // The stored objects of clazz that pass every condition, as a new list.
    static <E> List<E> find(Class<E> clazz, List<Predicate<Object>> conditions) {
        List<E> out = new ArrayList<>();
        synchronized (LOCK) {
            List<RealmObject> table = store == null ? null : store.get(clazz);
            if (table == null) {
                return out;
            }
            outer:
            for (RealmObject o : table) {
                for (Predicate<Object> c : conditions) {
                    if (!c.test(o)) {
                        continue outer;
                    }
                }
                out.add(clazz.cast(o));
            }
        }
        return out;
    }

    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz.getName());
    }

    static Object read(Object obj, Field f) {
        try {
            f.setAccessible(true);
            return f.get(obj);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    // Numbers of different boxed types (e.g. a long field and an Integer) compare by value.
    static boolean equal(Object a, Object b) {
        if (a instanceof Number && b instanceof Number && a.getClass() != b.getClass()) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return a == null ? b == null : a.equals(b);
    }
}
