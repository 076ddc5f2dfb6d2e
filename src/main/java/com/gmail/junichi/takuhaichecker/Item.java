/*
 * Realm-stored tracking record keyed by a long ID, holding a tracking number, a carrier number,
 * type, status, registration time, memo, info and a done flag. The public getters and setters go
 * through the realmGet$/realmSet$ accessors, which read and write the fields directly on an
 * unmanaged instance; the constructor injects the Realm object context when the instance is a
 * RealmObjectProxy. Size opens the default Realm to count stored records, so Realm must be
 * initialised first. getNowDate gives the current time cut to whole seconds, and FileBackup uses
 * it when an imported record has no date.
 */
package com.gmail.junichi.takuhaichecker;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;
import io.realm.com_gmail_junichi_takuhaichecker_ItemRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Item extends RealmObject implements com_gmail_junichi_takuhaichecker_ItemRealmProxyInterface {
    /**
     * Realm uses this field to tell stored records apart, so two stored Items must not share an
     * ID.
     */
    @PrimaryKey
    private long ID;                       // ID
    private String serchNo;                // サーチナンバー
    private int bagaggeid;               // 配送会社識別ＩＤ
    private String itemType;             // 種類
    private String status;               // ステータス
    private Date writeDate;              // 登録日時
    private String memo;                 // メモ
    private String info;                 // info
    /**
     * Boxed, so the field can hold null, for example on a new Item before setSerchDone is called.
     */
    private Boolean done;                // 終了

    public Item() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    // 登録されている項目数を返す
    public int Size() {
        // Needs Realm.init to have run, as MainApplication does at startup.
        Realm realm = Realm.getDefaultInstance();

        // 登録日時順にソートする
        RealmResults<Item> items = realm.where(Item.class).findAll().sort("writeDate");

        // Sorting by writeDate does not change the count. The size is copied into a primitive
        // before close, so it stays valid after the Realm is closed.
        int iSize = items.size();
        realm.close();
        return iSize;
    }

    public void setID(long serchID) {
        realmSet$ID(serchID);
    }

    public long getID() {
        return realmGet$ID();
    }

    public void setSerchNo(String serchNo) {
        realmSet$serchNo(serchNo);
    }

    public String getSerchNo() {
        return realmGet$serchNo();
    }

    public void setBagaggeID(int serchBagaggeID) {
        realmSet$bagaggeid(serchBagaggeID);
    }

    public int getBagaggeID() {
        return realmGet$bagaggeid();
    }

    public void setItemType(String serchItemType) {
        realmSet$itemType(serchItemType);
    }

    public String getItemType() {
        return realmGet$itemType();
    }

    public void setStatus(String serchStatus) {
        realmSet$status(serchStatus);
    }

    public String getStatus() {
        return realmGet$status();
    }

    public void setSerchMemo(String serchMemo) {
        realmSet$memo(serchMemo);
    }

    public String getMemo() {
        return realmGet$memo();
    }

    public void setInfo(String serchInfo) {
        realmSet$info(serchInfo);
    }

    public String getInfo() {
        return realmGet$info();
    }

    public void setSerchDone(boolean serchDone) {
        realmSet$done(serchDone);
    }

    public boolean getDone() {
        // Unboxing a null done throws NullPointerException, so a record must have its flag set
        // before this is called.
        if (realmGet$done()) {
            return true;
        }
        return false;
    }

    public void setDate(Date serchDate) {
        realmSet$writeDate(serchDate);
    }

    public Date getDate() {
        return realmGet$writeDate();
    }

    // 現在の日付
    public static Date getNowDate() throws ParseException {
        // 現在の日付を取得
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        // Formatting the millisecond time with whole-second precision and parsing it back drops
        // the milliseconds; both formatters use the default time zone.
        long date = System.currentTimeMillis();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.JAPANESE);
        return sdf.parse(simpleDateFormat.format(date));
    }

    /**
     * From here on the accessors touch the fields directly; the public wrappers above go through
     * them.
     */
    @Override
    public long realmGet$ID() {
        return ID;
    }

    @Override
    public int realmGet$bagaggeid() {
        return bagaggeid;
    }

    @Override
    public Boolean realmGet$done() {
        return done;
    }

    @Override
    public String realmGet$info() {
        return info;
    }

    @Override
    public String realmGet$itemType() {
        return itemType;
    }

    @Override
    public String realmGet$memo() {
        return memo;
    }

    @Override
    public String realmGet$serchNo() {
        return serchNo;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public Date realmGet$writeDate() {
        return writeDate;
    }

    @Override
    public void realmSet$ID(long ID) {
        this.ID = ID;
    }

    @Override
    public void realmSet$bagaggeid(int bagaggeid) {
        this.bagaggeid = bagaggeid;
    }

    @Override
    public void realmSet$done(Boolean done) {
        this.done = done;
    }

    @Override
    public void realmSet$info(String info) {
        this.info = info;
    }

    @Override
    public void realmSet$itemType(String itemType) {
        this.itemType = itemType;
    }

    @Override
    public void realmSet$memo(String memo) {
        this.memo = memo;
    }

    @Override
    public void realmSet$serchNo(String serchNo) {
        this.serchNo = serchNo;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$writeDate(Date writeDate) {
        this.writeDate = writeDate;
    }

}
