/*
 * Shows one campaign's details, passed in the launching intent as a serialized "campaign" extra,
 * then fetches that campaign's per-country stats and lists them. onCreate fills each labelled
 * field from the Campaign using small HTML snippets so the label is bold, colours the status by
 * its value and loads the icon with Glide. It then sends a STATS request with the stored mail and
 * pass plus the campaign id. When that request reports a list, refreshStatList shows it through a
 * new adapter; an error leaves the list empty, and the Up arrow just finishes the activity.
 */
package com.torvania.asoconsole.app.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvania.asoconsole.R;
import com.torvania.asoconsole.app.adapters.ListAdapterCountryStat;
import com.torvania.asoconsole.utils.Preferences;
import com.torvania.asoconsole.webapi.Requests;
import com.torvania.asoconsole.webapi.callbacks.ValueGetCallback;
import com.torvania.asoconsole.webapi.entities.Campaign;
import com.torvania.asoconsole.webapi.entities.Stat;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class CampaignDetailsActivity extends AppCompatActivity {
    
    @BindView(R.id.ico)ImageView ico;
    @BindView(R.id.title)TextView title;
    @BindView(R.id.countrytype)TextView countrytype;
    @BindView(R.id.campaigntype)TextView campaigntype;
    @BindView(R.id.started)TextView started;
    @BindView(R.id.type)TextView type;
    @BindView(R.id.target)TextView target;
    @BindView(R.id.left)TextView left;
    @BindView(R.id.kw)TextView kw;
    @BindView(R.id.listViewCountryStats)ListView listViewCountryStats;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        // Binding must follow setContentView, because the @BindView fields are looked up in the
        // inflated layout and stay null until then.
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The launching intent must carry a Serializable Campaign under the key "campaign"; every
        // field below is read from it.
        Campaign campaign = (Campaign) getIntent().getExtras().getSerializable("campaign");
        setTitle("Campaign's Details");
        title.setText(campaign.getTitle());
        target.setText(Html.fromHtml("<b>Target installs:</b> "+campaign.getTargetleft()));
        kw.setText(Html.fromHtml("<b>Keyword:</b> "+campaign.getKw()));
        countrytype.setText(Html.fromHtml("<b>Country:</b> "+campaign.getCountry()));
        campaigntype.setText(Html.fromHtml("<b>Campaign type:</b> "+campaign.getType()));
        started.setText(Html.fromHtml("<b>Started:</b> "+campaign.getStarted()));
        // An empty completed-installs value means there is no retention figure, so only installs
        // left are shown; otherwise a second line joined with <br> adds it. Example: "" gives one
        // line, while "12" gives "Installs left: …" followed by "Retention left: 12".
        if (campaign.getCompletedinstallsleft().equals("")){
            left.setText(Html.fromHtml("<b>Installs left:</b> "+campaign.getInstallsleft()));
        }else{
            left.setText(Html.fromHtml("<b>Installs left:</b> "+campaign.getInstallsleft()+
                    "<br><b>Retention left:</b> "+campaign.getCompletedinstallsleft()));
        }

        // Each of the five known statuses gets its own font colour through an HTML font tag; any
        // other status string is shown as plain uncoloured text. Matching is exact and case
        // sensitive, so "active" falls through to the plain branch.
        if (campaign.getActivetype().equals("ACTIVE")){
            type.setText(Html.fromHtml("<font color='blue'>"+campaign.getActivetype()+"</font>"));
        }else if (campaign.getActivetype().equals("COMPLETED")){
            type.setText(Html.fromHtml("<font color='#008500'>"+campaign.getActivetype()+"</font>"));
        }else if (campaign.getActivetype().equals("PENDING")){
            type.setText(Html.fromHtml("<font color='#969406'>"+campaign.getActivetype()+"</font>"));
        }else if (campaign.getActivetype().equals("UNDER REVIEW")){
            type.setText(Html.fromHtml("<font color='#763a00'>"+campaign.getActivetype()+"</font>"));
        }else if (campaign.getActivetype().equals("CANCELLED")){
            type.setText(Html.fromHtml("<font color='#990000'>"+campaign.getActivetype()+"</font>"));
        }else{
            type.setText(campaign.getActivetype());
        }

        Glide.with(this).load(campaign.getIco()).dontAnimate().into(ico);

        // The stats request reuses the credentials saved at login; if none are stored, both
        // default to empty strings.
        String campaignid = campaign.getId();
        String mail = Preferences.INSTANCE.get("mail", "");
        String pass = Preferences.INSTANCE.get("pass", "");
        Requests.add(Requests.RequestType.STATS, new ValueGetCallback<Object, Object>() {
            @Override
            public void ok(Object result) {
                // Only a List result is used, and its items are taken to be Stat objects; any
                // other result object is ignored.
                if (result instanceof List) {
                    ArrayList<Stat> stats = (ArrayList<Stat>) result;
                    refreshStatList(stats);
                }
            }

            @Override
            public void error(Object err) {

            }
        }, mail, pass, campaignid);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A fresh adapter is built for every result rather than updating the previous one.
     */
    private void refreshStatList(ArrayList<Stat> tmp) {
        ListAdapterCountryStat adapter = new ListAdapterCountryStat(this, tmp);
        listViewCountryStats.setAdapter(adapter);
    }

}
