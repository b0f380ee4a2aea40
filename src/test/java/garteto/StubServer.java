package garteto;

import java.io.File;
import java.net.Socket;

/**
 * Starts stubs/server/AppServer (the stand-ins for the app's and the outside servers, compiled by the
 * build into target/stubs/classes) in its own JVM, once for the whole test run, and waits until it listens on 443 and 80. The surefire JVM already maps the
 * app's host names to this machine (stubs/hosts) and trusts the certificate the server makes.
 */
public final class StubServer
{
	private static Process process;

	public static synchronized void start() throws Exception
	{
		if ((process != null) || listening(443))
		{
			return;
		}
		final String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		process = new ProcessBuilder(java, "-cp", "target/stubs/classes", "AppServer").inheritIO().start();
		Runtime.getRuntime().addShutdownHook(new StubServerStop(process));
		for (int i = 0; (i < 300) && !(listening(443) && listening(80)); i++)
		{
			Thread.sleep(100);
		}
	}

	private static boolean listening(final int port)
	{
		try (Socket socket = new Socket("127.0.0.1", port))
		{
			return true;
		}
		catch (final Exception e)
		{
			return false;
		}
	}
}
