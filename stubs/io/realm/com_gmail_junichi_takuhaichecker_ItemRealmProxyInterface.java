// Stand-in for the interface Realm's annotation processor generates for the app's Item model
// (Realm's Android library cannot load in a JVM).
package io.realm;

import java.util.Date;

public interface com_gmail_junichi_takuhaichecker_ItemRealmProxyInterface {
    long realmGet$ID();
    void realmSet$ID(long value);
    String realmGet$serchNo();
    void realmSet$serchNo(String value);
    int realmGet$bagaggeid();
    void realmSet$bagaggeid(int value);
    String realmGet$itemType();
    void realmSet$itemType(String value);
    String realmGet$status();
    void realmSet$status(String value);
    Date realmGet$writeDate();
    void realmSet$writeDate(Date value);
    String realmGet$memo();
    void realmSet$memo(String value);
    String realmGet$info();
    void realmSet$info(String value);
    Boolean realmGet$done();
    void realmSet$done(Boolean value);
}
