/*
 * Checks two picker sources through SourceFlow, whose open taps a source's view and exposes the
 * start it caused. The gallery must open in its pick mode with fromPicsin set, and the other
 * source with its get method. Only the second gets a file back: a magenta JPEG is returned as the
 * "path" extra and must reach the editor as a magenta picture.
 */
package com.taldetor.android.photo.picsinphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;

import com.taldetor.android.photo.R;

import java.io.File;

import garteto.StubServer;
import garteto.account.AccountServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirstActivitySourcesTest
{
	/** The gallery and Dropbox open in their pick modes; a file a source hands back reaches the editor. */
	@Test
	public void galleryAndDropboxOpenToPickAndAPickedFileReachesTheEditor() throws Exception
	{
		StubServer.start();
		// A registered user exists before either source is opened.
		AccountServerTest.register(AccountServerTest.unique("picker"), "secret1");
		final SourceFlow gallery = SourceFlow.open(R.id.picsInGalleryLayoutId);
		assertEquals("com.taldetor.android.gallery.activity.PublicGalleryActivity", gallery.toSource.intent.getComponent().getClassName());
		assertTrue(gallery.toSource.intent.getBooleanExtra("fromPicsin", false));

		final SourceFlow dropbox = SourceFlow.open(R.id.dropboxLayoutId);
		assertEquals("com.taldetor.android.dropbox.DropBoxOAuthMainActivity", dropbox.toSource.intent.getComponent().getClassName());
		assertEquals("dropboxMethodGet", dropbox.toSource.intent.getStringExtra("dropboxMethod"));
		final File file = SourceFlow.jpeg("dropbox", Color.MAGENTA);
		SourceFlow.assertPicture(dropbox.pick(new Intent().putExtra("path", file.getPath())), Color.MAGENTA);
	}
}
