/*
 * Backs a spinner in which each row shows one image, chosen by a drawable name from the given
 * array; the row position doubles as the item ID.
 */
package com.gmail.junichi.takuhaichecker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Spinner adapter that shows each carrier's icon, given by its drawable name. The position is the
 * carrier ID.
 */
class spinnerAdapter extends BaseAdapter {
    private final Context context;
    private final int layoutId;
    private final String[] imageNames;

    spinnerAdapter(Context context, int layoutId, String[] imageNames) {
        this.context = context;
        this.layoutId = layoutId;
        this.imageNames = imageNames;
    }

    @Override
    public int getCount() {
        return imageNames.length;
    }

    @Override
    public Object getItem(int position) {
        return imageNames[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A recycled row is reused with only its image replaced. The drawable is looked up by name at
     * run time with getIdentifier, which returns 0 when no drawable has that name.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        //配達業者のアイコン
        ImageView imageView = convertView.findViewById(R.id.imageView);
        imageView.setImageResource(context.getResources().getIdentifier(imageNames[position], "drawable", context.getPackageName()));
        return convertView;
    }
}
