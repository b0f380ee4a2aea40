package garteto.util;

/** A named store: the name of the preferences file it stands for. */
public class Storage
{
	private final String name;

	public Storage(final String name)
	{
		this.name = name;
	}
}
