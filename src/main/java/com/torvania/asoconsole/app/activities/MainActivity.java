/*
 * Main screen: a navigation drawer with four campaign lists and a logout entry, and a content area
 * showing one of two reusable fragments. Each drawer choice goes through a show method that closes
 * the drawer, sets the title and calls getCampaigns. getCampaigns records the choice in
 * selectedCampaignType, swaps in the matching fragment, clears it and sends a regular or premium
 * campaigns request. The reply is filtered by status and handed to the fragment, and
 * swipe-to-refresh repeats the last choice through refreshList.
 */
package com.torvania.asoconsole.app.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvania.asoconsole.R;
import com.torvania.asoconsole.app.adapters.ListAdapterMenu;
import com.torvania.asoconsole.app.fragments.base.BaseFragment;
import com.torvania.asoconsole.app.fragments.campaigns.FragmentActiveCampaign;
import com.torvania.asoconsole.app.fragments.campaigns.FragmentInactiveCampaign;
import com.torvania.asoconsole.app.mvp.login.LoginActivity;
import com.torvania.asoconsole.utils.IntentUtils;
import com.torvania.asoconsole.utils.Preferences;
import com.torvania.asoconsole.utils.Utils;
import com.torvania.asoconsole.webapi.Requests;
import com.torvania.asoconsole.webapi.callbacks.ValueGetCallback;
import com.torvania.asoconsole.webapi.entities.Campaign;
import com.torvania.asoconsole.webapi.entities.Menu;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    
    @BindView(R.id.drawer_layout) DrawerLayout drawerLayout;
    @BindView(R.id.tvUserName)TextView tvUserName;
    @BindView(R.id.tvBalance)TextView tvBalance;
    @BindView(R.id.navList)ListView navList;
    @BindView(R.id.swipe_refresh_layout)SwipeRefreshLayout swipe_refresh_layout;
    
    /**
     * The four lists the drawer can show. Regular and premium differ only in the request type
     * used, while active and inactive differ only in the status filter.
     */
    private enum CampaignType{
        ACTIVE,
        INACTIVE,
        PREMIUM_ACTIVE,
        PREMIUM_INACTIVE
    }

    private ActionBarDrawerToggle drawerToggle;
    /**
     * Starts as ACTIVE to match the first list shown from onCreate; a swipe refresh reloads
     * whatever is stored here.
     */
    private CampaignType selectedCampaignType = CampaignType.ACTIVE;
    private FragmentActiveCampaign fragmentActiveCampaign;
    private FragmentInactiveCampaign fragmentInactiveCampaign;

    protected void showFragment(BaseFragment fragment) {
        showFragment(fragment, R.id.fragmentContent, true);
    }

    /**
     * Replaces whatever fragment is in resId and puts the change on the back stack.
     * commitAllowingStateLoss lets the commit proceed even after the activity state has been
     * saved, and any exception from the transaction is printed rather than thrown.
     */
    protected void showFragment(BaseFragment fragment, int resId, boolean withAnim) {
        try{
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if(withAnim)
                ft.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out );
            ft.replace(resId, fragment );
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Both fragments are created once and reused for every switch: active and premium-active
        // share the first, and both inactive kinds share the second.
        fragmentActiveCampaign = FragmentActiveCampaign.newInstance();
        fragmentInactiveCampaign = FragmentInactiveCampaign.newInstance();

        setupDrawer();

        // The first list is loaded half a second after creation through a Handler on the main
        // thread, rather than directly inside onCreate.
        new Handler().postDelayed(()->{
            showActiveCampaigns();
        }, 500);

        swipe_refresh_layout.setOnRefreshListener(() -> {
            refreshList();
        });

    }

    /**
     * Reloads whichever of the four lists was chosen last. Each branch re-runs the full show
     * method, so the drawer is closed and the title reset as well.
     */
    final void refreshList() {
        if (selectedCampaignType.equals(CampaignType.ACTIVE)){
            showActiveCampaigns();
        }else if (selectedCampaignType.equals(CampaignType.INACTIVE)){
            showInactiveCampaigns();
        }else if (selectedCampaignType.equals(CampaignType.PREMIUM_ACTIVE)){
            showActivePremiumCampaigns();
        }else if (selectedCampaignType.equals(CampaignType.PREMIUM_INACTIVE)){
            showInactivePremiumCampaigns();
        }
    }

    private void setupDrawer() {
        tvUserName.setText(Preferences.INSTANCE.get("name", ""));
        // The balance shown is the value saved at login with a dollar sign in front; nothing here
        // updates it.
        tvBalance.setText("$"+Preferences.INSTANCE.get("balance", ""));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        ArrayList<Menu> items = new ArrayList();
        items.add(new Menu(R.drawable.active_regular, "Active Regular"));
        items.add(new Menu(R.drawable.inactive_regular, "Inactive Regular"));
        items.add(new Menu(R.drawable.active_premium, "Active Premium"));
        items.add(new Menu(R.drawable.inactive_premium, "Inactive Premium"));
        items.add(new Menu(R.drawable.logout, "Logout"));
        ListAdapterMenu adapter = new ListAdapterMenu(this, items);
        navList.setAdapter(adapter);
        // Positions follow the order in which the items were added above: 0 to 3 pick a list and 4
        // logs out. Reordering the items needs the same change here.
        navList.setOnItemClickListener((parent, view, position, id) -> {
            if (position==0){
                showActiveCampaigns();
            }else if (position==1){
                showInactiveCampaigns();
            }else if (position==2){
                showActivePremiumCampaigns();
            }else if (position==3){
                showInactivePremiumCampaigns();
            }else if (position==4){
                logout();
            }
        });

        // The open and close overrides only defer to the base class; the toggle itself supplies
        // the drawer indicator on the action bar.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, 
        R.string.drawer_open,  R.string.drawer_close) {
            
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
            
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }
            
          };

        drawerToggle.setDrawerIndicatorEnabled(true);
        drawerLayout.setDrawerListener(drawerToggle);
        
    }

    /**
     * Clears the login flag and the stored pass so the login screen does not skip straight back
     * here; the mail is kept for prefilling.
     */
    private void logout() {
        finish();
        IntentUtils.openNewIntentOnce(this, LoginActivity.class);
        Preferences.INSTANCE.set("loggedin", false);
        Preferences.INSTANCE.set("pass", "");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home button toggles the drawer, opening it when closed and closing it when
                // open.
                if (!drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.openDrawer(Gravity.START);
                } else if (drawerLayout.isDrawerOpen(Gravity.START)) { 
                    drawerLayout.closeDrawer(Gravity.START);
                }
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after onPostCreate lets the toggle match the drawer's restored open or closed
        // state.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    private void showActivePremiumCampaigns() {
        drawerLayout.closeDrawer(Gravity.START);
        setTitle("Active Premium");
        getCampaigns(CampaignType.PREMIUM_ACTIVE);
    }

    private void showInactivePremiumCampaigns() {
        drawerLayout.closeDrawer(Gravity.START);
        setTitle("Inactive Premium");
        getCampaigns(CampaignType.PREMIUM_INACTIVE);
    }

    final void showActiveCampaigns() {
        drawerLayout.closeDrawer(Gravity.START);
        setTitle("Active Regular");
        getCampaigns(CampaignType.ACTIVE);
    }

    private void showInactiveCampaigns() {
        drawerLayout.closeDrawer(Gravity.START);
        setTitle("Inactive Regular");
        getCampaigns(CampaignType.INACTIVE);
    }

    /**
     * The type parameter is captured by the callback below, so filtering uses the type of this
     * request even if another list is chosen before the reply arrives.
     */
    private void getCampaigns(CampaignType type) {
        selectedCampaignType = type;
        if (selectedCampaignType.equals(CampaignType.PREMIUM_ACTIVE)){
            showFragment(fragmentActiveCampaign);
        }else if (selectedCampaignType.equals(CampaignType.ACTIVE)){
            showFragment(fragmentActiveCampaign);
        }else if (selectedCampaignType.equals(CampaignType.PREMIUM_INACTIVE)){
            showFragment(fragmentInactiveCampaign);
        }else if (selectedCampaignType.equals(CampaignType.INACTIVE)){
            showFragment(fragmentInactiveCampaign);
        }
        String mail = Preferences.INSTANCE.get("mail", "");
        String pass = Preferences.INSTANCE.get("pass", "");
        ArrayList<Campaign> temp_list = new ArrayList();
        // Both premium lists use the PREMIUM_CAMPAIGNS request; both regular lists use CAMPAIGNS.
        Requests.RequestType req_type = Requests.RequestType.CAMPAIGNS;
        if (type.equals(CampaignType.PREMIUM_ACTIVE) || type.equals(CampaignType.PREMIUM_INACTIVE)){
            req_type = Requests.RequestType.PREMIUM_CAMPAIGNS;
        }
        
        // With a connection, the target fragment is cleared before loading. Without one, the old
        // contents stay and a toast is shown, but the request is still sent.
        if (Utils.isInternetOn(this)){
            if (type.equals(CampaignType.ACTIVE) || type.equals(CampaignType.PREMIUM_ACTIVE)){
                fragmentActiveCampaign.clearList();
            }else{
                fragmentInactiveCampaign.clearList();
            }
        }else{
            Utils.toast(MainActivity.this, "No Internet Connection");
        }
        Requests.add(req_type, new ValueGetCallback<Object, Object>() {

            @Override
            public void ok(Object result) {
                // Splits the reply by status. A campaign whose activetype is exactly "ACTIVE" goes
                // only to an active list, and any other status only to an inactive one. Example:
                // for INACTIVE, a COMPLETED and a CANCELLED campaign are kept and an ACTIVE one is
                // dropped; entries that are not Campaigns are skipped.
                if (result instanceof List){
                    all_list = (List) result;
                    for (Object c : all_list){
                        if (c instanceof Campaign){
                            Campaign camp = (Campaign) c;
                            if (type.equals(CampaignType.PREMIUM_ACTIVE) || type.equals(CampaignType.PREMIUM_INACTIVE)){
                                if (camp.getActivetype().equals("ACTIVE") && type.equals(CampaignType.PREMIUM_ACTIVE)){
                                    temp_list.add(camp);
                                }else if (!camp.getActivetype().equals("ACTIVE") && type.equals(CampaignType.PREMIUM_INACTIVE)){
                                    temp_list.add(camp);
                                }
                            }else{
                                if (camp.getActivetype().equals("ACTIVE") && type.equals(CampaignType.ACTIVE)){
                                    temp_list.add(camp);
                                }else if (!camp.getActivetype().equals("ACTIVE") && type.equals(CampaignType.INACTIVE)){
                                    temp_list.add(camp);
                                }
                            }
                        }
                    }

                    refreshList(type, temp_list);
                    // Stops the pull-to-refresh spinner once the filtered list has been handed
                    // over; the error path stops it too.
                    swipe_refresh_layout.setRefreshing(false);

                }
            }

            @Override
            public void error(Object err) {
                swipe_refresh_layout.setRefreshing(false);
            }
        }, mail, pass);
    }

    /**
     * Picks the fragment by the same active/inactive rule as getCampaigns and passes it the swipe
     * layout along with the filtered list.
     */
    private void refreshList(CampaignType type, ArrayList<Campaign> temp_list) {
        if (type.equals(CampaignType.ACTIVE) || type.equals(CampaignType.PREMIUM_ACTIVE)){
            fragmentActiveCampaign.refreshList(MainActivity.this, swipe_refresh_layout, temp_list);
        }else{
            fragmentInactiveCampaign.refreshList(MainActivity.this, swipe_refresh_layout, temp_list);
        }
    }

    /**
     * Holds the most recent raw reply from a campaigns request, before any filtering.
     */
    private List all_list;

}
