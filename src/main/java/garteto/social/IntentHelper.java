/*
 * Static helpers that launch app screens by class name and open web pages through ACTION_VIEW.
 * Another helper keeps up to ten recent tags as one comma-separated line in a file under external
 * storage, and a last one frees WebView memory by reflection. saveRecentTags reads the current
 * list through loadRecentTags, merges the new tags into it and rewrites the file, and
 * getRecentTagsText joins the stored list back into text. Each launcher takes an optional request
 * code and uses startActivityForResult when one is given, plain startActivity otherwise.
 */
package garteto.social;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;

import com.taldetor.android.AppLog;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import garteto.account.Session;

public class IntentHelper {
    /**
     * The page opens in whatever app handles ACTION_VIEW for a web address.
     */
    public static void openTermsPage(Activity a) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://photo-app.example/terms/"));
        a.startActivity(intent);
    }

    public static void openPrivacyPage(Activity a) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://photo-app.example/privacy/"));
        a.startActivity(intent);
    }

    /**
     * @param forResultRequestCode may be explicitly nulled to use startActivity
     */
    public static void openUserProfile(Activity a, Integer forResultRequestCode, boolean finishActivity) {
        if (Session.getInstance().getCurrentUser() != null) {
            // Reuses the caller's own intent, so its existing extras and data go along to the
            // profile screen.
            Intent intent = a.getIntent();

            // The current user is put into the shared session attributes under "userKey" before
            // the launch.
            Session.getInstance().getAttributes().put("userKey", Session.getInstance().getCurrentUser());
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setClassName(a.getPackageName(), "com.taldetor.android.api.activity.UserPublicProfileActivity");
            intent.putExtra("from", a.getClass().getName());
            // setFlags replaces any flags already on the reused intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (forResultRequestCode != null) {
                a.startActivityForResult(intent, forResultRequestCode);
            }
            else {
                a.startActivity(intent);
            }

            // The caller is finished only after the next screen has been requested.
            if (finishActivity) {
                a.finish();
            }
        }
        else {
            // Without a current user nothing is started and the caller is not finished.
            AppLog.error(AppLog.TAG, a.getClass().getName() + "...... Something is wrong!!! User is NULL");
        }
    }

    public static void openStartActivity(Activity a, Integer forResultRequestCode) {
        Intent intent = new Intent();
        intent.setClassName(a.getPackageName(), "com.taldetor.android.photo.picsinphoto.StartActivity");
        // With CLEAR_TOP and SINGLE_TOP, an existing StartActivity is brought up, the screens
        // above it are finished, and it receives the intent through onNewIntent instead of being
        // recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (forResultRequestCode != null) {
            a.startActivityForResult(intent, forResultRequestCode);
        }
        else {
            a.startActivity(intent);
        }
    }

    /**
     * A null tags value does nothing; otherwise the split tags are merged into the stored list and
     * the file is rewritten.
     */
    public static void saveRecentTags(String path, String tags) {
        if (tags != null) {
            File sd = Environment.getExternalStorageDirectory();
            new File(sd.getAbsolutePath() + "/" + path).mkdirs();
            File f = new File(sd.getAbsolutePath() + "/" + path + "/" + "user_recent_tags.txt");
            try {
                final ArrayList<String> tagsList = loadRecentTags(path);
                final String[] tagsArray = tags.split(",");

                int maxCnt = tagsArray.length;
                int g = 0;
                // With 15 tags g is 4, so indexes 14 down to 4, eleven tags, are examined; with 10
                // or fewer g stays 0 and all are.
                if (maxCnt > 10) {
                    g = (maxCnt - 10) - 1;
                }

                // Walks from the last tag backwards, so earlier tags in the input are appended
                // later.
                for (int i = tagsArray.length - 1; i >= g; i--) {
                    String s = tagsArray[i].trim().toLowerCase();
                    // Tags are trimmed and lowercased before the duplicate check, so "Art" and "
                    // art" count as one.
                    if (!s.equals("") && !tagsList.contains(s)) {
                        tagsList.add(s);
                        // Keeps the list at ten: each new tag past that drops the oldest entry at
                        // index 0.
                        if (tagsList.size() > 10) {
                            tagsList.remove(0);
                        }
                    }
                }

                int c = tagsList.size();
                String tt = "";
                for (int i = 0; i < c; i++) {
                    tt += tagsList.get(i);
                    if (i < c - 1) {
                        tt += ",";
                    }
                }

                // The file is deleted and recreated, so the writer's append mode starts from an
                // empty file.
                if (f.exists()) {
                    f.delete();
                }
                try {
                    f.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // If creation failed, canWrite is false and nothing is written.
                if (f.canWrite()) {
                    FileWriter fw = new FileWriter(f, true);
                    try {
                        fw.write(tt);
                        fw.flush();
                    } finally {
                        fw.close();
                    }
                }

            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Only the first line is read. A missing file or any exception returns the list as collected
     * so far, usually empty.
     */
    public static ArrayList<String> loadRecentTags(String path) {
        final ArrayList<String> tagsList = new ArrayList<String>();
        FileInputStream fstream;
        File sd = Environment.getExternalStorageDirectory();
        try {
            fstream = new FileInputStream(sd.getAbsolutePath() + "/" + path + "/" + "user_recent_tags.txt");
            DataInputStream in1 = new DataInputStream(fstream);
            InputStreamReader isr = new InputStreamReader(in1);

            BufferedReader br = new BufferedReader(isr);
            tagsList.clear();
            final String strLine = br.readLine();
            if (strLine != null) {
                // An empty first line yields one empty-string entry.
                final String[] tagsArray = strLine.trim().split(",");
                for (final String s : tagsArray) {
                    tagsList.add(s.trim());
                }
            }
            isr.close();
        } catch (FileNotFoundException e) {
        } catch (Exception e) {
        }
        return tagsList;
    }

    /**
     * Joins with commas and no spaces, so [art, love] becomes "art,love"; an empty list gives "".
     */
    public static String getRecentTagsText(String path) {
        final ArrayList<String> tagsList = loadRecentTags(path);
        int c = tagsList.size();
        String text = "";
        for (int i = 0; i < c; i++) {
            text += tagsList.get(i);
            if (i < c - 1) {
                text += ",";
            }
        }
        return text;
    }

    public static void startLoginActivity(Intent intent, Activity parentActivity, Integer forResultRequestCode, String from) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClassName(parentActivity.getPackageName(), "com.taldetor.android.api.activity.LoginActivity");
        // REORDER_TO_FRONT brings an existing instance of the screen forward instead of starting
        // another.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // The from extra is added only for a non-empty value.
        if (from != null && !from.equals("")) {
            intent.putExtra("from", from);
        }
        if (forResultRequestCode != null) {
            parentActivity.startActivityForResult(intent, forResultRequestCode);
        }
        else {
            parentActivity.startActivity(intent);
        }
    }

    public static void startUserLoginNameEditActivity(Intent intent, Activity parentActivity, Integer forResultRequestCode) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClassName(parentActivity.getPackageName(), "com.taldetor.android.api.activity.UserLoginNameEditActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (forResultRequestCode != null) {
            parentActivity.startActivityForResult(intent, forResultRequestCode);
        }
        else {
            parentActivity.startActivity(intent);
        }
    }

    public static void startTermsOfServiceActivity(Intent intent, Activity parentActivity, Integer forResultRequestCode) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClassName(parentActivity.getPackageName(),
                "com.taldetor.android.api.activity.TermsOfServiceAgreementActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (forResultRequestCode != null) {
            parentActivity.startActivityForResult(intent, forResultRequestCode);
        }
        else {
            parentActivity.startActivity(intent);
        }
    }

    public static void freeWebViewMemory(WebView webView) {
        if (webView != null) {
            try {
                // The method is looked up by reflection, so a platform without freeMemory throws
                // NoSuchMethodException, which is swallowed like any other failure.
                Class.forName("android.webkit.WebView").getMethod("freeMemory").invoke(webView);
            } catch (Exception e) {
            }
        }
    }
}
