/*
 * Writes and looks up Item rows in the default Realm for the tests, finding them by tracking
 * number.
 */
package com.gmail.junichi.takuhaichecker;

import io.realm.Realm;

import java.util.Date;

/** Saves and reads parcels in the app's store, for the tests. */
final class Parcels {
    private Parcels() {
    }

    /**
     * The item type and info are fixed, and the date is one millisecond later per ID, so dates
     * rise with the ID.
     */
    static Item save(long id, String number, int carrier, String status, String memo, boolean done) {
        Item item = new Item();
        item.setID(id);
        item.setSerchNo(number);
        item.setBagaggeID(carrier);
        item.setItemType("宅急便 1個");
        item.setStatus(status);
        item.setInfo("東京ベース店 TEL:03-1234-5678");
        item.setSerchMemo(memo);
        item.setSerchDone(done);
        item.setDate(new Date(1_700_000_000_000L + id));
        // The write is asynchronous and replaces any row with the same primary key; the Item
        // returned is the unmanaged object built above.
        Realm.getDefaultInstance().executeTransactionAsync(realm -> realm.copyToRealmOrUpdate(item));
        return item;
    }

    static Item find(String number) {
        return Realm.getDefaultInstance().where(Item.class).equalTo("serchNo", number).findFirst();
    }
}
