package garteto;

/** Stops the stand-in server's JVM when the test JVM exits. */
final class StubServerStop extends Thread
{
	private final Process process;

	StubServerStop(final Process process)
	{
		this.process = process;
	}

	@Override
	public void run()
	{
		process.destroy();
	}
}
