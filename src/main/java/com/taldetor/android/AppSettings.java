package com.taldetor.android;

/**
 * The edit session shared by the editor, drawing, kaleidoscope, goo and collage screens: the path
 * of the image being edited, its rotation and the session's save name.
 * <p>
 * The save name starts as "recent_&lt;millis&gt;" when a screen opens and, once the screen has saved
 * its work, holds the saved file's path, so later saves of the same session overwrite that file
 * and the screen can hand the file on.
 */
public final class AppSettings
{
	private static AppSettings instance;

	private String imagePath;
	private int degree;
	private String saveName;

	private AppSettings()
	{
	}

	public static synchronized AppSettings getInstance()
	{
		if (instance == null)
		{
			instance = new AppSettings();
		}
		return instance;
	}

	// The image being edited.

	public String getImagePath()
	{
		return imagePath;
	}

	public void setImagePath(final String path)
	{
		imagePath = path;
	}

	public String getCurrentPath()
	{
		return getImagePath();
	}

	public void setCurrentPath(final String path)
	{
		setImagePath(path);
	}

	public String getSourcePath()
	{
		return getImagePath();
	}

	/** The editor's last saved state becomes the image being edited. */
	public void setRecentPath(final String path)
	{
		setImagePath(path);
	}

	public void setFramedImagePath(final String path)
	{
		setImagePath(path);
	}

	// Its rotation in degrees.

	public int getDegree()
	{
		return degree;
	}

	public void setDegree(final int degree)
	{
		this.degree = degree;
	}

	// The session's save name, then the saved file's path.

	public String getSaveName()
	{
		return saveName;
	}

	private void setSaveName(final String name)
	{
		saveName = name;
	}

	public String getSessionId()
	{
		return getSaveName();
	}

	public void setSessionId(final String name)
	{
		setSaveName(name);
	}

	public void setSessionName(final String name)
	{
		setSaveName(name);
	}

	public void setRecentName(final String name)
	{
		setSaveName(name);
	}

	public String getName()
	{
		return getSaveName();
	}

	public String getImageName()
	{
		return getSaveName();
	}

	public String getSavePath()
	{
		return getSaveName();
	}

	public void setSavePath(final String path)
	{
		setSaveName(path);
	}

	public String getSavedImagePath()
	{
		return getSaveName();
	}

	public void setSavedPath(final String path)
	{
		setSaveName(path);
	}

	/** A screen's result saved as the recent image (the goo effect's) becomes the image being edited. */
	public void addRecent(final String path)
	{
		setImagePath(path);
	}
}
