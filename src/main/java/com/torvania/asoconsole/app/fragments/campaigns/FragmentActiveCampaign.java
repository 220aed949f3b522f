/*
 * One campaign tab that shows a campaign list on a shared fragment_campaign layout. The host calls
 * refreshList with the activity, its SwipeRefreshLayout and the campaigns; it builds a
 * ListAdapterCampaign, sets an empty-state message, opens CampaignDetailsActivity with the tapped
 * campaign, and lets pull-to-refresh work only while the list is at its top. refreshList needs
 * onCreateView to have run, since it uses the bound ListView and mRootView. clearList detaches the
 * adapter.
 */
package com.torvania.asoconsole.app.fragments.campaigns;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvania.asoconsole.R;
import com.torvania.asoconsole.app.activities.CampaignDetailsActivity;
import com.torvania.asoconsole.app.adapters.ListAdapterCampaign;
import com.torvania.asoconsole.app.fragments.base.BaseFragment;
import com.torvania.asoconsole.utils.IntentUtils;
import com.torvania.asoconsole.webapi.entities.Campaign;

import java.util.ArrayList;

public class FragmentActiveCampaign extends BaseFragment {

    @BindView(R.id.listViewCampaigns)
    ListView listViewCampaigns;

    /**
     * Without arguments getArguments is null, so BaseFragment skips loadArguments.
     */
    public static FragmentActiveCampaign newInstance() {
        return newInstance(null);
    }

    public static FragmentActiveCampaign newInstance(final Bundle args) {
        final FragmentActiveCampaign myFragment = new FragmentActiveCampaign();
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    protected void loadArguments(final Bundle arguments) {

    }

    @Override
    protected void onCreatedView(final View inflatedView) {
        // Fills listViewCampaigns from the inflated layout; before this it is null.
        ButterKnife.bind(this, inflatedView);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_campaign;
    }

    public void refreshList(final Activity act, final SwipeRefreshLayout swipe_refresh_layout, ArrayList<Campaign> all_list) {

        // A null list changes nothing: the previous adapter, empty view and listeners stay in
        // place.
        if (all_list != null) {
            ListAdapterCampaign adapter = new ListAdapterCampaign(act, all_list);
            listViewCampaigns.setAdapter(adapter);
            // The empty-state view is looked up in this fragment's layout, not in the activity, so
            // the other tab can't overwrite its text or visibility.
            TextView emptyText = mRootView.findViewById(R.id.emptyElement);
            emptyText.setText("No active Campaigns! Create new campaigns by login to our website.");
            listViewCampaigns.setEmptyView(emptyText);

            // pos indexes the adapter directly, since the list has no header rows.
            listViewCampaigns.setOnItemClickListener((adapterView, view, pos, id) -> {
                Campaign campaign = adapter.getItemAt(pos);
                Bundle bundle = new Bundle();
                bundle.putSerializable("campaign", campaign);
                IntentUtils.openNewIntentOnce(getActivity(), CampaignDetailsActivity.class, bundle);
            });

            listViewCampaigns.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // firstVisibleItem is 0 while the top row is at least partly shown; e.g. once
                    // row 3 is the first visible, swipe-to-refresh is disabled, and it comes back
                    // when row 0 returns.
                    if (firstVisibleItem > 0) {
                        swipe_refresh_layout.setEnabled(false);
                    } else {
                        swipe_refresh_layout.setEnabled(true);
                    }
                }
            });
        }
    }

    public void clearList() {
        // Guards calls made before ButterKnife has bound the list.
        if (listViewCampaigns != null) {
            listViewCampaigns.setAdapter(null);
        }
    }
}
