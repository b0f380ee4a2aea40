/*
 * Single-method callback invoked with no arguments when an operation finishes.
 */
package garteto.account;

public interface CompletionCallback {
	public void onFinished();
}
