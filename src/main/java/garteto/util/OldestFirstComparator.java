package garteto.util;

import java.io.File;
import java.util.Comparator;

/**
 * Orders cache files oldest first (by last modified time), so trimming deletes the oldest.
 */
class OldestFirstComparator implements Comparator<File>
{
	@Override
	public int compare(final File a, final File b)
	{
		return Long.compare(a.lastModified(), b.lastModified());
	}
}
