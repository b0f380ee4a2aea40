/*
 * Runs UserController and LoginController against the stub server, which is started once before
 * the class, registering a fresh login per test. Each controller reports to an Outcome, whose
 * await waits for a reply and fails unless it was a success. Results are then read from the
 * controllers and from the shared Session singleton, so a later call replaces the user that an
 * earlier one set.
 */
package garteto.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.taldetor.android.api.activity.Await;

import garteto.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account controllers against the stand-in server (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class AccountServerTest
{
	@BeforeClass
	public static void startServer() throws Exception
	{
		StubServer.start();
	}

	/** Records the outcome the controller reports to its listener. */
	public static final class Outcome implements TaskListener
	{
		/**
		 * Null until a reply comes, then true or false; the three states let the check tell "no
		 * reply yet" apart from a failure.
		 */
		Boolean succeeded;
		Exception error;

		@Override
		public void onTaskSucceeded(final ApiResponse task)
		{
			succeeded = true;
		}

		@Override
		public void onTaskFailed(final ApiResponse task, final Exception e)
		{
			succeeded = false;
			// Kept so that a failed check's message shows the exception.
			error = e;
		}

		/** Runs the main looper, where the endpoint delivers replies, until the outcome is in. */
		public Outcome await() throws InterruptedException
		{
			Await.until("reply", () -> succeeded != null);
			assertTrue("no reply: " + error, Boolean.TRUE.equals(succeeded));
			return this;
		}
	}

	public static String unique(final String prefix)
	{
		// The nanoTime in base 36 makes each login distinct, for example "ann" plus a few letters
		// and digits, so logins registered earlier in the run don't collide.
		return prefix + Long.toString(System.nanoTime(), 36);
	}

	public static UserController register(final String login, final String password) throws Exception
	{
		final Outcome outcome = new Outcome();
		// The same Outcome is both listener and waiter, so await must follow the call that starts
		// the request.
		final UserController controller = new UserController(outcome);
		// as the registration screen passes them: password twice, e-mail, display name, login
		controller.updateProfile(password, password, login + "@mail.example", "Ann Lee", login);
		outcome.await();
		return controller;
	}

	@Test
	public void registerThenLogIn() throws Exception
	{
		final String login = unique("ann");
		final UserController registration = register(login, "secret1");
		assertTrue(registration.isOk());
		// Registration logs the new user in, so Session holds its login and its registered flag.
		assertEquals(login, Session.getInstance().getCurrentUser().getUsername());
		assertTrue(Session.getInstance().getCurrentUser().isRegistered());

		final Outcome outcome = new Outcome();
		final LoginController loginController = new LoginController(outcome);
		loginController.login(login, "secret1");
		outcome.await();
		assertTrue(loginController.isSuccess());
		// Logging in loads the display name given at registration.
		assertEquals("Ann Lee", Session.getInstance().getCurrentUser().getName());
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception
	{
		final String login = unique("bob");
		register(login, "secret1");
		final Integer registeredId = Session.getInstance().getCurrentUser().getId();

		final Outcome outcome = new Outcome();
		final LoginController loginController = new LoginController(outcome);
		loginController.login(login, "wrong");
		outcome.await();
		// await still requires onTaskSucceeded, so the refusal shows only in isSuccess.
		assertFalse(loginController.isSuccess());
		// A refused login leaves Session's user as the one that registration set.
		assertEquals(registeredId, Session.getInstance().getCurrentUser().getId());
	}

	@Test
	public void guestGetsPlayerName() throws Exception
	{
		final Outcome outcome = new Outcome();
		final UserController controller = new UserController(outcome);
		// start with no credentials gets a guest whose login begins with player_ and who has an
		// id.
		controller.start();
		outcome.await();
		assertTrue(Session.getInstance().isAuthenticated());
		assertTrue(Session.getInstance().getCurrentUser().getUsername().startsWith("player_"));
		assertNotEquals(null, Session.getInstance().getCurrentUser().getId());
	}
}
