/*
 * The inactive-campaign tab, using the same fragment_campaign layout and adapter as the active tab
 * with a different empty-state message. Its host passes the activity, the SwipeRefreshLayout and a
 * campaign list to refreshList. That binds the rows, routes a tap to CampaignDetailsActivity with
 * the campaign as a Serializable extra, and ties pull-to-refresh to the list being scrolled to the
 * top. The view must exist before refreshList is called; clearList removes the adapter so the list
 * shows nothing.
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

public class FragmentInactiveCampaign extends BaseFragment {

    @BindView(R.id.listViewCampaigns)
    ListView listViewCampaigns;

    public static FragmentInactiveCampaign newInstance() {
        return newInstance(null);
    }

    /**
     * Null args are stored as is, and loadArguments is then never called.
     */
    public static FragmentInactiveCampaign newInstance(final Bundle args) {
        final FragmentInactiveCampaign myFragment = new FragmentInactiveCampaign();
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    protected void loadArguments(final Bundle arguments) {

    }

    @Override
    protected void onCreatedView(final View inflatedView) {
        // Binds listViewCampaigns; refreshList would fail with a null list before this runs.
        ButterKnife.bind(this, inflatedView);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_campaign;
    }

    public void refreshList(final Activity act, final SwipeRefreshLayout swipe_refresh_layout, ArrayList<Campaign> all_list) {

        // When the list is null, the current adapter and listeners are kept unchanged.
        if (all_list != null) {
            ListAdapterCampaign adapter = new ListAdapterCampaign(act, all_list);
            // A new adapter is made on every refresh, so the click listener below looks up
            // campaigns in the adapter built with it.
            listViewCampaigns.setAdapter(adapter);
            // R.id.emptyElement is looked up in this fragment's own layout, so the other tab
            // can't overwrite its text or visibility.
            TextView emptyText = mRootView.findViewById(R.id.emptyElement);
            emptyText.setText("No inactive campaigns.");
            listViewCampaigns.setEmptyView(emptyText);

            listViewCampaigns.setOnItemClickListener((adapterView, view, pos, id) -> {
                Campaign campaign = adapter.getItemAt(pos);
                Bundle bundle = new Bundle();
                bundle.putSerializable("campaign", campaign);
                // The tapped campaign is looked up by position in this call's adapter and sent
                // under the key "campaign".
                IntentUtils.openNewIntentOnce(getActivity(), CampaignDetailsActivity.class, bundle);
            });

            listViewCampaigns.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Refresh is allowed only while row 0 is the first visible row, so a pull-down
                    // partway through the list scrolls instead of refreshing.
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
        // Skips the call when the view has not been bound yet.
        if (listViewCampaigns != null) {
            listViewCampaigns.setAdapter(null);
        }
    }
}
