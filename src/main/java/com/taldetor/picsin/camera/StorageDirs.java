/*
 * Photo and cache directory paths under the external storage root, built once when the interface
 * is initialized. Each ends with a slash so a file name can be appended directly, as
 * PhotoSaveThread does with photoDir.
 */
package com.taldetor.picsin.camera;

public interface StorageDirs
{
	public static final String photoDir = (new StringBuilder()).append(android.os.Environment.getExternalStorageDirectory().getPath()).append("/Picsin/photo/").toString();
	public static final String cacheDir = (new StringBuilder()).append(android.os.Environment.getExternalStorageDirectory().getPath()).append("/Picsin/cache/").toString();
	
}
