package garteto.util;

/** Two values: an APK's size in bytes (first) and its CRC32 (second). */
public class Pair
{
	public final long first;
	public final long second;

	public Pair(final long first, final long second)
	{
		this.first = first;
		this.second = second;
	}
}
