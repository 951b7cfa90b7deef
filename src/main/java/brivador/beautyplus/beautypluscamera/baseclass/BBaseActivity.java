/*
 * Hosts one screen fragment at a time in content_frame and lets fragments switch screens, open
 * BSubActivity and toggle options menu items. Visibility requests are recorded in visibleItems
 * even before the menu exists, and onPrepareOptionsMenu reapplies the recorded state each time the
 * menu is prepared. Items never requested stay hidden, because SparseBooleanArray.get defaults to
 * false. Menu selections are routed by type check to whatever fragment occupies content_frame at
 * that moment, so an action does something only when the matching fragment is on screen.
 */
package brivador.beautyplus.beautypluscamera.baseclass;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import brivador.beautyplus.beautypluscamera.R;
import brivador.beautyplus.beautypluscamera.model.BFrame;
import brivador.beautyplus.beautypluscamera.ui.BCollagelayout;
import brivador.beautyplus.beautypluscamera.ui.BFilterFrag;
import brivador.beautyplus.beautypluscamera.ui.BGalleryFragment;
import brivador.beautyplus.beautypluscamera.ui.BPhotoGridFrag;
import brivador.beautyplus.beautypluscamera.ui.BProEdit;
import brivador.beautyplus.beautypluscamera.ui.BSubActivity;
import brivador.beautyplus.beautypluscamera.ui.BaseCollageFragment;

/**
 * Base of the screens that show fragments in one container (R.id.content_frame), with the
 * options menu that the fragments toggle and route to.
 */
public class BBaseActivity extends AppCompatActivity {
    /** The frame handed between screens, e.g. to the filter screen and back. */
    public static BFrame sharedFrame;
    /** Height in px kept free below the editor canvas. */
    public static int reservedHeight;

    /**
     * Set once onCreateOptionsMenu runs and null before that; while it is null, setItemVisible
     * only records the state.
     */
    private Menu menu;
    /**
     * Requested visibility per menu item id; an id with no entry reads as hidden.
     */
    private final SparseBooleanArray visibleItems = new SparseBooleanArray();

    /**
     * Replaces the container's content and tags the new fragment with its class name so it can be
     * found by tag. With a null backStack the replaced fragment is gone for good, and back does
     * not return to it.
     */
    public void showFragment(String name, String backStack, Bundle args) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, Fragment.instantiate(this, name, args), name);
        if (backStack != null) {
            transaction.addToBackStack(backStack);
        }
        transaction.commit();
    }

    /**
     * Adds the fragment over the one shown, which is detached and comes back when the back stack
     * pops, building its view again (so home hides the action bar again).
     */
    public void pushFragment(String name, String backStack, Bundle args) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // With an empty container only the add happens.
        if (current != null) {
            transaction.detach(current);
        }
        transaction.add(R.id.content_frame, Fragment.instantiate(this, name, args), name);
        if (backStack != null) {
            transaction.addToBackStack(backStack);
        }
        transaction.commit();
    }

    /**
     * Builds the intent for BSubActivity with the screen to show carried as the intent action;
     * args are copied into the extras only when given.
     */
    private Intent subActivityIntent(String action, Bundle args) {
        Intent intent = new Intent(this, BSubActivity.class);
        intent.setAction(action);
        if (args != null) {
            intent.putExtras(args);
        }
        return intent;
    }

    public void startSubActivity(String action, Bundle args) {
        startActivity(subActivityIntent(action, args));
    }

    /**
     * The fragment name goes as the action, and the result comes back through onActivityResult
     * with requestCode.
     */
    public void openFragment(String name, Bundle args, int requestCode) {
        startActivityForResult(subActivityIntent(name, args), requestCode);
    }

    private void setItemVisible(int id, boolean visible) {
        // Recorded first so the state outlives menu rebuilds, since onPrepareOptionsMenu reapplies
        // it.
        visibleItems.put(id, visible);
        if (menu != null) {
            // The id must be an item of menu_main, because the result of findItem is used without
            // a check.
            menu.findItem(id).setVisible(visible);
        }
    }

    public void showApplyMenu(boolean visible) {
        setItemVisible(R.id.action_apply, visible);
    }

    public void showEditMenu(boolean visible) {
        setItemVisible(R.id.action_edit, visible);
    }

    public void showSaveMenu(boolean visible) {
        setItemVisible(R.id.action_save, visible);
    }

    public void showShareMenu(boolean visible) {
        setItemVisible(R.id.action_share, visible);
    }

    public void setFilterVisible(boolean visible) {
        setItemVisible(R.id.action_filter, visible);
    }

    public void setActionsVisible(boolean visible) {
        setItemVisible(R.id.action_delete, visible);
    }

    public void showBackButton(boolean visible) {
        // The activity's theme must provide an action bar, since getSupportActionBar is used
        // unchecked.
        getSupportActionBar().setDisplayHomeAsUpEnabled(visible);
    }

    public void setBannerVisible(boolean visible) {
        // The banner view is optional in the layout; if it is missing, the call does nothing.
        View banner = findViewById(R.id.adView);
        if (banner != null) {
            banner.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Kept so that later visibility calls can update items at once instead of waiting for the
        // next prepare.
        this.menu = menu;
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs before each display of the menu and overrides the XML defaults with the recorded
        // state.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            item.setVisible(visibleItems.get(item.getItemId()));
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Looked up on each selection so the action reaches the fragment shown now; with an empty
        // container every instanceof check fails and the item is consumed without effect.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        switch (item.getItemId()) {
            // The up arrow acts as back, which pops the back stack or finishes the activity.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_apply:
                // Apply means something different on each screen: leaving the editor, delivering
                // the filter result, or saving the collage.
                if (fragment instanceof BProEdit) {
                    ((BProEdit) fragment).onBackAction();
                } else if (fragment instanceof BFilterFrag) {
                    ((BFilterFrag) fragment).setCallback();
                } else if (fragment instanceof BCollagelayout) {
                    ((BCollagelayout) fragment).saveCollage();
                }
                return true;
            case R.id.action_edit:
                if (fragment instanceof BProEdit) {
                    ((BProEdit) fragment).confirmDiscard();
                }
                return true;
            case R.id.action_save:
                if (fragment instanceof BaseCollageFragment) {
                    ((BaseCollageFragment) fragment).saveAndFinish();
                }
                return true;
            case R.id.action_filter:
                if (fragment instanceof BPhotoGridFrag) {
                    ((BPhotoGridFrag) fragment).startAction("ACTION_FILTER");
                }
                return true;
            case R.id.action_delete:
                if (fragment instanceof BGalleryFragment) {
                    ((BGalleryFragment) fragment).requestDelete();
                }
                return true;
            default:
                // Ids not handled here go to the framework.
                return super.onOptionsItemSelected(item);
        }
    }
}
