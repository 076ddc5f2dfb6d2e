// Stand-in for Realm's io.realm.internal.RealmObjectProxy: only the member the app's models call
// (Realm's Android library cannot load in a JVM). No class implements it here.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
