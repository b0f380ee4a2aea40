/*
 * Lets the user pick an album name and hands it back to the caller in the launching intent's
 * "selectedAlbum" extra. onCreate needs the "picsInGalleryCategory" extra. It wires the list and
 * the search button to listener classes, then loads the albums at once. loadAlbums fetches the
 * current user's albums through ItemApi and either passes them to an AlbumLoadTask on the UI
 * thread or falls back to populateAlbums(null). populateAlbums fills the shared albumNames list
 * with album titles, the requested category and the popular search tags, then posts the index to
 * preselect. createAlbum adds a typed name and returns it at once.
 */
package com.taldetor.android.gallery.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.taldetor.android.AppLog;

import java.util.ArrayList;

import garteto.api.ItemApi;
import garteto.fault.ErrorCodeException;
import garteto.model.Album;
import garteto.model.User;
import garteto.account.Session;
import garteto.social.SearchTags;

public class GalleryChooseAlbumActivity extends Activity
{
    /**
     * Prefix for every AppLog line written by this activity.
     */
    private static String logTag = GalleryChooseAlbumActivity.class.getSimpleName() + " - ";
    ListView albumList;
    Activity activity = this;
    ProgressDialog progressDialog = null;
    /**
     * Names offered for selection. populateAlbums and createAlbum only append to it, and nothing
     * in this class clears it.
     */
    ArrayList albumNames = new ArrayList();
    ArrayList albums = new ArrayList();
    String galleryCategory = null;
    String defaultCategory = "photo";

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);

        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage(getString(2131231187));
        this.progressDialog.setCancelable(true);

        Intent intent = getIntent();

        // The category extra is required; without it onCreate throws IllegalStateException before
        // any view is built.
        if (intent.hasExtra("picsInGalleryCategory"))
            this.galleryCategory = intent.getStringExtra("picsInGalleryCategory");
        else {
            throw new IllegalStateException();
        }
        AppLog.debug(logTag, "onCreate() - picsInGalleryCategory: " + this.galleryCategory);

        getWindow().setSoftInputMode(3);
        setContentView(2130903199);

        this.albumList = ((ListView)findViewById(2131427663));

        // The click and search listeners get this activity so they can call back into it, for
        // example into returnAlbum.
        this.albumList.setOnItemClickListener(new AlbumItemClickListener(this));

        findViewById(2131428259).setOnClickListener(new AlbumSearchClickListener(this));

        // Runs after the list and the search button are set up, because the tasks it posts work
        // with those views.
        loadAlbums();
    }

    /**
     * Reuses the launching intent, so the caller gets its own extras back plus "selectedAlbum",
     * with result code -1 (RESULT_OK).
     */
    void returnAlbum(String albumName)
    {
        Intent intent = getIntent();

        intent.putExtra("selectedAlbum", albumName);

        setResult(-1, intent);
        finish();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == 4)
        {
            AppLog.debug(logTag, "Finishing ...");

            // Result code 0 (RESULT_CANCELED) with no data, so the caller receives no album name.
            setResult(0);
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    private void loadAlbums()
    {
        try {
            // With no session user or no user id nothing is loaded, and the list stays empty.
            if ((Session.getInstance().getCurrentUser() != null) && (Session.getInstance().getCurrentUser().getId() != null))
            {
                User user = ItemApi.getUser(Session.getInstance().getCurrentUser().getId());

                ArrayList albums = user.getAlbums();

                // Usernames starting with "player_" or "picsinfan" get no album list; they see
                // only the category and the popular tags, through populateAlbums(null).
                if ((user != null) && (user.getUname() != null) && (!user.getUname().startsWith("player_")) && (!user.getUname().startsWith("picsinfan"))) {
                    runOnUiThread(new AlbumLoadTask(this, albums));
                }
                else
                    populateAlbums(null);

            }

        }
        catch (ErrorCodeException e)
        {
            e.printStackTrace();

            // Only an error whose message contains "correct" falls back to the category-and-tags
            // list; any other error is just printed.
            if (e.getMessage().contains("correct")) {
                try {
                    runOnUiThread(new AlbumProgressHideTask(this));

                    populateAlbums(null);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds albumNames and the preselected index. Example: titles a, photo, b with category
     * "photo" give a, photo, b, then the tags, with index 1. Category "x" gives a, photo, b, x,
     * with index 3. A null or empty list puts only the category first, at index 0. If several
     * titles match, the last one wins.
     */
    void populateAlbums(ArrayList albums)
    {
        int selected = 0;
        boolean found = false;
        if ((albums != null) && (albums.size() != 0)) {
            int length = albums.size();

            for (int i = 0; i < length; i++) {
                String albumName = ((Album) albums.get(i)).getTitle();

                if (this.galleryCategory.equals(albumName)) {
                    found = true;
                    selected = i;
                }

                this.albumNames.add(((Album) albums.get(i)).getTitle());
            }

            if (!found) {
                this.albumNames.add(this.galleryCategory);

                selected = this.albumNames.size() - 1;
            }

        }
        else
        {
            this.albumNames.add(this.galleryCategory);
        }

        // Tags come after the album part, so the selected index always points into the album part.
        int length = SearchTags.popularTags.length;

        for (int i = 0; i < length; i++) {
            this.albumNames.add(SearchTags.popularTags[i]);
        }

        // Posted to the UI thread because loadAlbums and the load tasks may call this from outside
        // it.
        runOnUiThread(new AlbumTagAddTask(this, selected));
    }

    /**
     * Dialog id 1211 builds the "Create New Album" prompt. The confirm listener gets the EditText
     * so it can read the typed name; other ids go to the default handling.
     */
    protected Dialog onCreateDialog(int id)
    {
        Object dialog = null;
        switch (id) {
        case 1211:
            LayoutInflater factory = (LayoutInflater) getSystemService("layout_inflater");
            View textEntryView = factory.inflate(2130903193, null);
            EditText edit = (EditText)textEntryView.findViewById(2131428250);
            AlertDialog.Builder b = new AlertDialog.Builder(this).setTitle("Create New Album").setView(textEntryView).setNegativeButton(getResources().getString(2131230793), new CancelDialogListener(this));

            dialog = b.setPositiveButton(getResources().getString(2131230794), new AlbumNameConfirmListener(this, edit)).create();

            break;
        default:
            dialog = super.onCreateDialog(id);
        }

        return (Dialog)dialog;
    }

    final void createAlbum(String albumName)
    {
        // The check trims the name, but the untrimmed name is stored and returned. A blank or
        // whitespace-only name posts an error task instead of returning.
        if (!"".equals(albumName.trim()))
        {
            // Keeps a name already in the list from being added twice.
            if (!this.albumNames.contains(albumName)) {
                this.albumNames.add(albumName);
            }
            // The adapter update is posted before returnAlbum finishes the activity.
            runOnUiThread(new AlbumAdapterUpdateTask(this, albumName));

            returnAlbum(albumName);
        }
        else
        {
            runOnUiThread(new ShowAlbumErrorTask(this));
        }
    }
}
