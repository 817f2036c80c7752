/*
 * Base activity that fixes the order of its creation hooks in onCreate and offers toolbar helpers.
 * Subclasses supply the layout id and onViewCreated, and may override createView to inflate the
 * layout another way. initToolbar must run before initToolBarNav, because that method uses the
 * toolbar field and the support action bar which initToolbar sets. The setToolbarTitle methods
 * likewise use the action bar set there.
 */
package com.belmetix.music.base.view;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belmetix.music.R;

/**
 * Base of the app's activities: prepare, make the view, then onViewCreated.
 */
public abstract class AbstractActivity extends AppCompatActivity {
    protected AppCompatActivity self;
    protected Toolbar toolbar;

    public enum ToolbarType {
        NONE
    }

    protected ToolbarType getToolbarType() {
        return ToolbarType.NONE;
    }

    protected abstract int getLayoutInflate();

    protected abstract void onViewCreated();

    /**
     * Runs before the view is made.
     */
    protected void onPrepareCreateView() {
    }

    protected void createView() {
        setContentView(getLayoutInflate());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // self is set before the hooks run, so subclass code inside them can already use it.
        self = this;
        onPrepareCreateView();
        createView();
        onViewCreated();
    }

    protected void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    /**
     * A back arrow that closes the screen.
     */
    protected void initToolBarNav() {
        // Needs initToolbar to have run first: until then the toolbar field is null and no support
        // action bar has been set from it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void setToolbarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    public void setToolbarTitle(int title) {
        getSupportActionBar().setTitle(title);
    }
}
