/*
 * List adapter that turns Realm Item records into rows. Each row shows the tracking number with
 * the first word of the type, the last status line with its second tab-separated field colored,
 * the memo, a carrier icon chosen by bagaggeid, and a background chosen by the done flag. Rows are
 * recycled through a ViewHolder kept in the view tag. Every field and margin is set on every call,
 * because a recycled view still shows the previous row's values.
 */
package com.gmail.junichi.takuhaichecker;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.realm.OrderedRealmCollection;
import io.realm.RealmBaseAdapter;

class MyListAdapter extends RealmBaseAdapter<Item> implements ListAdapter {

    /**
     * Data comes only from realmResults, which RealmBaseAdapter keeps as adapterData.
     */
    MyListAdapter(Context context, OrderedRealmCollection<Item> realmResults) {
        super(realmResults);
    }

    /**
     * Index-based access with no bounds check; an out-of-range position throws, as List.get does.
     */
    public Item getItemData(int position) {
        return adapterData.get(position);
    }

    private static class ViewHolder {
        TextView textTitle;
        TextView textSub;
        TextView textSub2;
        ImageView imgBagagger;
        RelativeLayout rl;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A null convertView means a new row: inflate the layout and find its views once; recycled
        // rows reuse the holder stored in the tag.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.list_row, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.textTitle = convertView.findViewById(R.id.textTitle);
            viewHolder.textSub = convertView.findViewById(R.id.textSub);
            viewHolder.textSub2 = convertView.findViewById(R.id.textSub2);
            viewHolder.imgBagagger = convertView.findViewById(R.id.imgBagagge);
            viewHolder.rl = convertView.findViewById(R.id.mainlist_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (adapterData != null) {
            Item objectFull = adapterData.get(position);
            String[] buf;
            // 種類
            buf = objectFull.getItemType().split(" ");
            // Only the text before the first space of the type is shown, e.g. "Box 60" gives
            // "Box"; an empty type gives an empty word rather than an error.
            viewHolder.textTitle.setText(objectFull.getSerchNo() + " " + buf[0]);
            // 状態
            buf = objectFull.getStatus().split("\n");
            // Only the last line of the status is shown; split drops trailing empty lines, so
            // "a\nb\n" shows "b".
            String val = buf[buf.length - 1];
            String[] bufA = val.split("\t");

            // With tabs, the second field is wrapped in a color tag and the fields are rejoined
            // with spaces, e.g. "X\tY\tZ" becomes "X <font color=#7040FF>Y</font> Z".
            if (bufA.length > 1) {
                bufA[1] = "<font color=#7040FF>" + bufA[1] + "</font>";

                String buf2 = "";
                for (int i = 0; i < bufA.length; i++) {
                    buf2 += bufA[i] + " ";
                }
                // Removes the single trailing space the loop adds after the last field.
                buf2 = buf2.substring(0, buf2.length() - 1);
                val = buf2;
            } else val = bufA[0];

            // The text is parsed as HTML, so besides the font tag any '<' or '&' in the status is
            // read as markup.
            viewHolder.textSub.setText(Html.fromHtml(val));
            // メモ
            viewHolder.textSub2.setText(objectFull.getMemo());

            // 配送会社のアイコン
            int bagaggeID = objectFull.getBagaggeID();
            // IDs 1 through 18 each have their own drawable; any other value, including 0, falls
            // back to the find icon.
            if (bagaggeID == 1) {
                viewHolder.imgBagagger.setImageResource(R.drawable.kuroneko);
            } else if (bagaggeID == 2) {
                viewHolder.imgBagagger.setImageResource(R.drawable.jpost);
            } else if (bagaggeID == 3) {
                viewHolder.imgBagagger.setImageResource(R.drawable.sagawa);
            } else if (bagaggeID == 4) {
                viewHolder.imgBagagger.setImageResource(R.drawable.seinou);
            } else if (bagaggeID == 5) {
                viewHolder.imgBagagger.setImageResource(R.drawable.kwe);
            } else if (bagaggeID == 6) {
                viewHolder.imgBagagger.setImageResource(R.drawable.fukuyama);
            } else if (bagaggeID == 7) {
                viewHolder.imgBagagger.setImageResource(R.drawable.katolec);
            } else if (bagaggeID == 8) {
                viewHolder.imgBagagger.setImageResource(R.drawable.amazon_dp);
            } else if (bagaggeID == 9) {
                viewHolder.imgBagagger.setImageResource(R.drawable.ssx);
            } else if (bagaggeID == 10) {
                viewHolder.imgBagagger.setImageResource(R.drawable.daiichi);
            } else if (bagaggeID == 11) {
                viewHolder.imgBagagger.setImageResource(R.drawable.chuetsu);
            } else if (bagaggeID == 12) {
                viewHolder.imgBagagger.setImageResource(R.drawable.toll);
            } else if (bagaggeID == 13) {
                viewHolder.imgBagagger.setImageResource(R.drawable.rakutenexp);
            } else if (bagaggeID == 14) {
                viewHolder.imgBagagger.setImageResource(R.drawable.sbs);
            } else if (bagaggeID == 15) {
                viewHolder.imgBagagger.setImageResource(R.drawable.nippon_exp);
            } else if (bagaggeID == 16) {
                viewHolder.imgBagagger.setImageResource(R.drawable.kbr);
            } else if (bagaggeID == 17) {
                viewHolder.imgBagagger.setImageResource(R.drawable.meitetsu);
            } else if (bagaggeID == 18) {
                viewHolder.imgBagagger.setImageResource(R.drawable.tonami);
            } else {
                viewHolder.imgBagagger.setImageResource(R.drawable.find);
            }

            System.out.println(objectFull.getDone());
            // Both branches set a color, so a recycled row never keeps the previous row's
            // background.
            if (objectFull.getDone()) {
                viewHolder.rl.setBackgroundResource(R.color.BackColor_Done1);
            } else {
                viewHolder.rl.setBackgroundResource(R.color.BackColor_Done2);
            }
        }

        // Only the last row gets extra bottom space so its content is not at the very end of the
        // list.
        if (position == adapterData.size() - 1) {
            ViewGroup.MarginLayoutParams marginLineParams = (ViewGroup.MarginLayoutParams) viewHolder.rl.getLayoutParams();
            // setMargins takes pixels, so 200 is raw pixels, not density-independent units.
            marginLineParams.setMargins(marginLineParams.leftMargin, marginLineParams.topMargin, marginLineParams.rightMargin, 200);
            viewHolder.rl.setLayoutParams(marginLineParams);
        } else {
            ViewGroup.MarginLayoutParams marginLineParams = (ViewGroup.MarginLayoutParams) viewHolder.rl.getLayoutParams();
            // All four margins are reset to zero, which also clears the bottom margin a recycled
            // last row may still carry.
            marginLineParams.setMargins(0, 0, 0, 0);
            viewHolder.rl.setLayoutParams(marginLineParams);
        }
        return convertView;
    }
}
