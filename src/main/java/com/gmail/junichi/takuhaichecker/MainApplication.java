/*
 * Initialises Realm when the process starts, before any Realm.getDefaultInstance call such as
 * Item.Size.
 */
package com.gmail.junichi.takuhaichecker;

import android.app.Application;

import io.realm.Realm;

public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Realmの初期化
        Realm.init(this);
    }
}
