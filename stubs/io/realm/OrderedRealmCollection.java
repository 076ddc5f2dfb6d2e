// Stand-in for Realm's io.realm.OrderedRealmCollection: only what this app uses (Realm's Android
// library cannot load in a JVM).
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
}
