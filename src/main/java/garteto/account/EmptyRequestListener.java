/*
 * TaskListener whose success and failure callbacks both do nothing, for callers needing no
 * completion handling.
 */
package garteto.account;

class EmptyRequestListener implements TaskListener {
	final Session app;

	EmptyRequestListener(Session app) {
		this.app = app;
	}

	@Override
	public void onTaskSucceeded(ApiResponse task) {
		// nothing to do
	}

	@Override
	public void onTaskFailed(ApiResponse task, Exception e) {
		// nothing to do
	}
}
