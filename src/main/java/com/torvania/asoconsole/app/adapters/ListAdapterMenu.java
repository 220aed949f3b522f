/*
 * Renders Menu entries as rows of an icon and a label from view_menu_row. As in the other
 * adapters, an empty String array of the list's size gives the row count, and the Menu list itself
 * is read by position. A ViewHolder stored in each row's tag lets recycled rows skip view lookups.
 * Images load through a Glide RequestManager bound to the activity.
 */
package com.torvania.asoconsole.app.adapters;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvania.asoconsole.R;
import com.torvania.asoconsole.webapi.entities.Menu;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

public class ListAdapterMenu extends ArrayAdapter<String> {

    private ArrayList<Menu> mItems;
    private LayoutInflater mLayoutInflater;
    private final RequestManager glide;

    public ListAdapterMenu(Activity a, ArrayList<Menu> items) {
        // Only the array length matters here; its entries stay null and are never shown.
        super(a, R.layout.view_menu_row, new String[items.size()]);
        mLayoutInflater = a.getLayoutInflater();
        mItems = items;
        glide = Glide.with(a);
    }

    public Menu getItemAt(int pos) {
        return mItems.get(pos);
    }

    private void setViewHolder(View view) {
        ViewHolder vh = new ViewHolder();
        vh.img = view.findViewById(R.id.img);
        vh.tv = view.findViewById(R.id.tv);
        vh.needInflate = false;

        view.setTag(vh);
    }

    @Override
    @NonNull
    public View getView(int position, View reusableView, @NonNull ViewGroup parent) {
        final Menu listItem = mItems.get(position);
        View view = reusableView;

        //inflate layout and set viewholder
        if (view == null) {
            // A new row is inflated only when ListView has no view to recycle or the holder
            // requests it.
            view = mLayoutInflater.inflate(R.layout.view_menu_row, null);
            setViewHolder(view);

        } else if (((ViewHolder) view.getTag()).needInflate) {
            view = mLayoutInflater.inflate(R.layout.view_menu_row, parent, false);
            setViewHolder(view);

        }
        ViewHolder vh = (ViewHolder) view.getTag();

        // The label is set as plain text, so unlike the campaign and stat rows, markup in it is
        // shown literally.
        vh.tv.setText(listItem.getText());

        // dontAnimate avoids a transition when a recycled row gets a new image.
        glide.load(listItem.getImg()).dontAnimate().into(vh.img);

        return view;
    }

    private class ViewHolder {
        TextView tv;
        ImageView img;
        boolean needInflate;
    }
}
