/*
 * Adapts a list of Campaign entities to ListView rows built from view_campaign_row, filling six
 * text fields and an icon for each position. The base ArrayAdapter only holds an empty String
 * array of the same length, which sets the row count. getView and getItemAt read campaigns
 * straight from the list by position. Each row keeps a ViewHolder in its tag so a recycled view is
 * rebound without new lookups, and icons load through a Glide RequestManager created from the
 * activity.
 */
package com.torvania.asoconsole.app.adapters;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvania.asoconsole.R;
import com.torvania.asoconsole.webapi.entities.Campaign;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

public class ListAdapterCampaign extends ArrayAdapter<String> {

    private ArrayList<Campaign> mItems;
    private LayoutInflater      mLayoutInflater;
    private final RequestManager glide;

    public ListAdapterCampaign(Activity c, ArrayList<Campaign> items) {
        // getCount comes from this array's length, fixed at construction, so adding items to the
        // list later does not add rows unless a new adapter is built.
        super(c, R.layout.view_campaign_row, new String[items.size()]);
        mLayoutInflater = c.getLayoutInflater();
        mItems = items;
        // Glide.with(activity) ties image requests to that activity's lifecycle.
        glide = Glide.with(c);
    }

    public Campaign getItemAt(int pos) {
        return mItems.get(pos);
    }

    /**
     * Looks up every child view once and stores them in the row's tag; needInflate starts false so
     * a recycled row is reused as is.
     */
    private void setViewHolder(View view) {
        ViewHolder vh = new ViewHolder();
        vh.tvID1 = view.findViewById(R.id.tvID1);
        vh.tvID2 = view.findViewById(R.id.tvID2);
        vh.tvID3 = view.findViewById(R.id.tvID3);
        vh.tvID4 = view.findViewById(R.id.tvID4);
        vh.tvID5 = view.findViewById(R.id.tvID5);
        vh.tvID6 = view.findViewById(R.id.tvID6);
        vh.tvID9 = view.findViewById(R.id.tvID9);
        vh.img = view.findViewById(R.id.img);
        vh.needInflate = false;

        view.setTag(vh);
    }

    @Override
    @NonNull
    public View getView(int position, View reusableView, @NonNull ViewGroup parent) {
        final Campaign listItem = mItems.get(position);
        View view = reusableView;

        //inflate layout and set viewholder
        if (view == null) {
            // No view to recycle, so a new row is inflated without a parent and given its holder.
            view = mLayoutInflater.inflate(R.layout.view_campaign_row, null);
            setViewHolder(view);

        } else if (((ViewHolder) view.getTag()).needInflate) {
            // A recycled row whose holder has needInflate set is dropped, and a fresh one is
            // inflated with parent for layout params but not attached.
            view = mLayoutInflater.inflate(R.layout.view_campaign_row, parent, false);
            setViewHolder(view);

        }
        ViewHolder vh = (ViewHolder) view.getTag();

        // Id, title, keyword and the other text fields go through Html.fromHtml, so markup inside
        // campaign values shows as styled text.
        vh.tvID1.setText(Html.fromHtml("#" + listItem.getId()));
        vh.tvID2.setText(Html.fromHtml(listItem.getTitle()));
        vh.tvID3.setText(Html.fromHtml("Keyword: " + listItem.getKw()));

        // An empty completed count gives the two-part line, e.g. target 100 and 40 left show
        // "Progress: 100 | 40" with 40 in green; otherwise 40 turns blue and the completed count
        // follows in green.
        if (listItem.getCompletedinstallsleft().equals("")) {
            vh.tvID4.setText(Html.fromHtml("Progress: "+listItem.getTargetleft()+" | <font color='#008500'>" + listItem.getInstallsleft() + "</font>"));
        } else {
            vh.tvID4.setText(Html.fromHtml("Progress: "+listItem.getTargetleft()+" | <font color='blue'>" + listItem.getInstallsleft() + "</font> | <font color='#008500'>" + listItem.getCompletedinstallsleft() + "</font>"));
        }
        vh.tvID5.setText(Html.fromHtml("Campaign cost: $" + listItem.getPrice()));

        // Known status strings, matched case-sensitively, each get their own color; any other
        // status is shown as plain text without HTML parsing.
        if (listItem.getActivetype().equals("ACTIVE")){
            vh.tvID6.setText(Html.fromHtml("<font color='blue'>" + listItem.getActivetype() + "</font>"));
        }
        else if (listItem.getActivetype().equals("COMPLETED")){
            vh.tvID6.setText(Html.fromHtml("<font color='#008500'>" + listItem.getActivetype() + "</font>"));
        }
        else if (listItem.getActivetype().equals("PENDING")){
            vh.tvID6.setText(Html.fromHtml("<font color='#969406'>" + listItem.getActivetype() + "</font>"));
        }
        else if (listItem.getActivetype().equals("UNDER REVIEW")){
            vh.tvID6.setText(Html.fromHtml("<font color='#763a00'>" + listItem.getActivetype() + "</font>"));
        }
        else if (listItem.getActivetype().equals("CANCELLED")){
            vh.tvID6.setText(Html.fromHtml("<font color='#990000'>" + listItem.getActivetype() + "</font>"));
        }
        else {
            vh.tvID6.setText(listItem.getActivetype());
        }
        vh.tvID9.setText(Html.fromHtml(listItem.getType()));

        // dontAnimate skips Glide's default transition, so a recycled row's icon swaps in without
        // animation.
        glide.load(listItem.getIco()).dontAnimate().into(vh.img);

        return view;
    }

    private class ViewHolder {
        TextView tvID1, tvID2, tvID3, tvID4, tvID5, tvID6, tvID9;
        ImageView img;
        boolean needInflate;
    }
}
