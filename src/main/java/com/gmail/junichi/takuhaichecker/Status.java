/*
 * Holds one record of three strings (id, status and memos) as a Realm object. Each realmGet$ and
 * realmSet$ method of the proxy interface reads or writes the matching plain field.
 */
package com.gmail.junichi.takuhaichecker;

import io.realm.RealmObject;
import io.realm.com_gmail_junichi_takuhaichecker_StatusRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Status extends RealmObject  implements com_gmail_junichi_takuhaichecker_StatusRealmProxyInterface {
    private String id;

    private String status;

    private String memos;

    /**
     * When the object is a RealmObjectProxy, realm$injectObjectContext runs first so the proxy has
     * its context before any accessor is used. A plain new Status skips this step.
     */
    public Status() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public String realmGet$memos() {
        return memos;
    }

    @Override
    public void realmSet$memos(String memos) {
        this.memos = memos;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }
}
