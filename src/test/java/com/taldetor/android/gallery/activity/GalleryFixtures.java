package com.taldetor.android.gallery.activity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import garteto.account.AccountServerTest;
import garteto.account.Session;
import garteto.api.ItemApi;

import org.json.JSONObject;

/** A registered user with pictures on the stand-in server. */
final class GalleryFixtures
{
    static JSONObject registeredUser(final String prefix) throws Exception
    {
        AccountServerTest.register(AccountServerTest.unique(prefix), "secret1");
        return Session.getInstance().getCurrentUser().toJson();
    }

    static File picture() throws Exception
    {
        final File picture = File.createTempFile("picture", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
        return picture;
    }

    static int upload(final JSONObject user, final String album, final String title) throws Exception
    {
        return Integer.parseInt((String) ItemApi.uploadItem(user, 1, album, title, "sea,blue", true, null,
                picture().getPath(), 0, new JSONObject()).get("itemId"));
    }

}
