package com.belmetix.music.base.view;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.belmetix.music.R;
import com.google.android.material.navigation.NavigationView;

/**
 * An activity with the toolbar as action bar and a navigation drawer whose items it handles.
 */
public abstract class ToolbarNavActivity extends AbstractActivity implements NavigationView.OnNavigationItemSelectedListener {
    protected DrawerLayout drawer;

    protected abstract void initView();

    public abstract void switchScreen();

    public abstract void switchMenu();

    @Override
    protected void createView() {
        super.createView();
        initToolbar();
        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
        initView();
    }

    public void switchFragment(String tag, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.content_main, fragment, tag).commit();
    }

    /**
     * Closes an open drawer; the subclass decides what else back does, so this never finishes.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
    }
}
