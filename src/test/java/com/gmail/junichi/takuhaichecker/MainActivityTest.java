package com.gmail.junichi.takuhaichecker;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;
import android.view.View;

import io.realm.Realm;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void mainScreenListsSavedParcels() {
        Item item = new Item();
        item.setID(1);
        item.setSerchNo("123456789012");
        item.setBagaggeID(1);
        item.setItemType("宅急便 1個");
        item.setStatus("宅急便\n12/15\t荷物受付\t東京");
        item.setSerchMemo("本");
        item.setSerchDone(false);
        item.setDate(new Date());
        Realm.getDefaultInstance().executeTransactionAsync(realm -> realm.copyToRealmOrUpdate(item));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listView);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("123456789012 宅急便", ((TextView) row.findViewById(R.id.textTitle)).getText().toString());
    }
}
