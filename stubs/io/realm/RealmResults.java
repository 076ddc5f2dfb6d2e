// Stand-in for Realm's io.realm.RealmResults: an in-memory object store with only the members this
// app calls (Realm's Android library cannot load in a JVM). Live: every size()/get() runs the query
// again on the current store.
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions;
    private final Field sortField; // null: store order

    RealmResults(Class<E> clazz, List<Predicate<Object>> conditions, Field sortField) {
        this.clazz = clazz;
        this.conditions = conditions;
        this.sortField = sortField;
    }

    private List<E> current() {
        List<E> list = Realm.find(clazz, conditions);
        if (sortField != null) {
            @SuppressWarnings({"unchecked", "rawtypes"})
            Comparator<Object> natural = Comparator.nullsFirst((Comparator) Comparator.naturalOrder());
            list.sort((a, b) -> natural.compare(Realm.read(a, sortField), Realm.read(b, sortField)));
        }
        return list;
    }

    // Like Realm, an index out of range throws ArrayIndexOutOfBoundsException.
    @Override
    public E get(int location) {
        List<E> list = current();
        if (location < 0 || location >= list.size()) {
            throw new ArrayIndexOutOfBoundsException(
                    "Index " + location + " out of range for size " + list.size());
        }
        return list.get(location);
    }

    @Override
    public int size() {
        return current().size();
    }

    public RealmResults<E> sort(String fieldName) {
        return new RealmResults<>(clazz, conditions, Realm.field(clazz, fieldName));
    }
}
