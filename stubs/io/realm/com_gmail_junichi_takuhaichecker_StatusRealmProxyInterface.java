// Stand-in for the interface Realm's annotation processor generates for the app's Status model
// (Realm's Android library cannot load in a JVM).
package io.realm;

public interface com_gmail_junichi_takuhaichecker_StatusRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String value);
    String realmGet$status();
    void realmSet$status(String value);
    String realmGet$memos();
    void realmSet$memos(String value);
}
