// Stand-in for Realm's io.realm.RealmObject: the base class of the app's models (Realm's Android
// library cannot load in a JVM).
package io.realm;

public abstract class RealmObject {
}
