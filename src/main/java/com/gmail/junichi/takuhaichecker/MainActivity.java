/*
 * Lists the saved parcels sorted by registration date and opens DetailActivity for a tapped row.
 * It also starts TCK_Service in the foreground when created. The options menu adds a parcel,
 * refreshes all parcels, opens the search settings, and backs up or restores the Realm store
 * through FileBackup. A refresh runs one SerchTask per stored parcel, whether it comes from the
 * menu or from bgRefrash. Other classes share the static instance and sCheckMode: onCreate sets
 * the instance, and onResume reloads sCheckMode from preferences, so a changed setting takes
 * effect when this screen is shown again.
 */
package com.gmail.junichi.takuhaichecker;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

/**
 * Main screen: the list of saved parcels. It also starts the background refresh service, whose
 * timer calls bgRefrash.
 */
public class MainActivity extends TCK_Notification {

    /**
     * Set in onCreate to the most recently created activity; getInstance returns null until then.
     */
    private static MainActivity instance = null;
    public static MainActivity getInstance() { return instance; }

    // 検索対象の配達業者(1文字目は未使用、n文字目が'1'なら業者nを検索)。画面表示のたびにPreferenceから読む
    public static String sCheckMode = "";

    /**
     * Built once in onCreate over Realm results, which are live query results rather than a copied
     * list.
     */
    private MyListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;

        //登録日時順の荷物リスト
        RealmResults<Item> items = Realm.getDefaultInstance().where(Item.class).findAll().sort("writeDate");
        // The Realm opened for this query is left open here, because the results read from it must
        // stay valid while the adapter shows them.
        adapter = new MyListAdapter(this, items);
        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(adapter);
        // The row position is mapped back to its Item through the adapter, and the Item's fields
        // go to DetailActivity as extras. The keys, including the spellings Stetus and BagaggeID,
        // must match what DetailActivity reads, and the tests build their intents with the same
        // keys.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            //選択した荷物の詳細画面を開く
            Item item = adapter.getItemData(position);
            Intent intent = new Intent(MainActivity.this, DetailActivity.class);
            intent.putExtra("ID", item.getID());
            intent.putExtra("No", item.getSerchNo());
            intent.putExtra("Memo", item.getMemo());
            intent.putExtra("Stetus", item.getStatus());
            intent.putExtra("Info", item.getInfo());
            intent.putExtra("BagaggeID", item.getBagaggeID());
            intent.putExtra("Done", item.getDone());
            startActivity(intent);
        });

        //バックグラウンド更新の開始
        startForegroundService(new Intent(this, TCK_Service.class));
    }

    /**
     * Runs on every return to this screen, so a check mode saved by the settings screen reaches
     * SerchTask after the next resume. When nothing is stored, the default from the string
     * resource is used.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //検索設定の読み込み
        SharedPreferences prefsCheckMode = getSharedPreferences("CheckMode", Context.MODE_PRIVATE);
        sCheckMode = prefsCheckMode.getString("CheckMode", getString(R.string.SerchSettinfDefult));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Every branch ends by returning the superclass result. The refresh and restore branches only
     * queue background work, then show their toast at once.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.add:
                //新規登録
                startActivity(new Intent(this, DetailActivity.class));
                break;
            case R.id.refresh:
                //全件更新
                refresh("Main");
                Toast.makeText(this, "全件の更新を開始しました", Toast.LENGTH_SHORT).show();
                break;
            case R.id.setting:
                startActivity(new Intent(this, SerchSettingActivity.class));
                break;
            case R.id.backup:
                // try-with-resources closes this Realm after FileBackup.outputXml has used the
                // results, so the results are only read inside the block.
                try (Realm realm = Realm.getDefaultInstance()) {
                    if (FileBackup.outputXml(realm.where(Item.class).findAll())) {
                        Toast.makeText(this, "バックアップしました", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "バックアップに失敗しました", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.restore:
                // The count in the toast comes from this list as read from the file, while the
                // write runs later on a background thread. copyToRealmOrUpdate replaces any stored
                // Item that has the same primary key.
                ArrayList<Item> items = FileBackup.inputXml();
                Realm realm = Realm.getDefaultInstance();
                realm.executeTransactionAsync(bgRealm -> {
                    for (Item restored : items) {
                        bgRealm.copyToRealmOrUpdate(restored);
                    }
                });
                realm.close();
                if (items.isEmpty()) {
                    Toast.makeText(this, "復元できませんでした", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, items.size() + "件を復元しました", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    // TCK_Serviceのタイマーから呼ばれるバックグラウンド更新
    public void bgRefrash() {
        // The Service tag makes refresh pass each parcel's stored status on to its task.
        refresh("Service");
    }

    // 登録済みの荷物をすべて再検索する
    private void refresh(String caller) {
        // The search mode is stored as an int under SerchMode with a default of 0, and it is
        // handed to every task as a string such as "0".
        String serchMode = String.valueOf(getSharedPreferences("SerchMode", Context.MODE_PRIVATE).getInt("SerchMode", 0));
        try (Realm realm = Realm.getDefaultInstance()) {
            // The live results are copied to a list, and each value a task needs is read into a
            // string before the try block closes the Realm, so the queued tasks are given only
            // plain strings.
            for (Item item : new ArrayList<>(realm.where(Item.class).findAll())) {
                String no = item.getSerchNo();
                String bagaggeID = String.valueOf(item.getBagaggeID());
                // The Service form adds the stored status as the fourth argument, which moves the
                // search mode to fifth. ServiceTest shows a notification appears only when the new
                // status differs from this stored one.
                if (caller.equals("Service")) {
                    new SerchTask(this).execute(no, bagaggeID, caller, item.getStatus(), serchMode);
                } else {
                    new SerchTask(this).execute(no, bagaggeID, caller, serchMode);
                }
            }
        }
    }
}
