/*
 * Shows Stat entries as rows of country and install count from view_stat_row, with the same
 * pattern as the campaign adapter. An empty String array of matching size sets the row count. A
 * ViewHolder in each row's tag avoids repeated lookups, and a row is inflated only when none is
 * supplied or its holder asks for it.
 */
package com.torvania.asoconsole.app.adapters;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torvania.asoconsole.R;
import com.torvania.asoconsole.utils.HtmlCompat;
import com.torvania.asoconsole.webapi.entities.Stat;

import java.util.ArrayList;

public class ListAdapterCountryStat extends ArrayAdapter<String> {

    private ArrayList<Stat> mItems;
    private LayoutInflater mLayoutInflater;

    public ListAdapterCountryStat(Activity c, ArrayList<Stat> items) {
        // The row count is fixed to the list size at construction.
        super(c, R.layout.view_stat_row, new String[items.size()]);
        mLayoutInflater = c.getLayoutInflater();
        mItems = items;
    }

    public Stat getItemAt(int pos) {
        return mItems.get(pos);
    }

    /**
     * needInflate false lets getView reuse this row on later binds.
     */
    private void setViewHolder(View view) {
        ViewHolder vh = new ViewHolder();
        vh.tvID1 = view.findViewById(R.id.tvID1);
        vh.tvID2 = view.findViewById(R.id.tvID2);

        vh.needInflate = false;

        view.setTag(vh);
    }

    @Override
    @NonNull
    public View getView(int position, View reusableView, @NonNull ViewGroup parent) {
        final Stat listItem = mItems.get(position);
        View view = reusableView;

        //inflate layout and set viewholder
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.view_stat_row, null);
            setViewHolder(view);

        } else if (((ViewHolder) view.getTag()).needInflate) {
            view = mLayoutInflater.inflate(R.layout.view_stat_row, parent, false);
            setViewHolder(view);

        }
        ViewHolder vh = (ViewHolder) view.getTag();

        // Both values go through HtmlCompat.fromHtml, so getInstalls must return text, not a
        // number.
        vh.tvID1.setText(HtmlCompat.fromHtml(listItem.getCountry()));
        vh.tvID2.setText(HtmlCompat.fromHtml(listItem.getInstalls()));

        return view;
    }

    private class ViewHolder {
        TextView tvID1, tvID2;
        boolean needInflate;
    }
}
