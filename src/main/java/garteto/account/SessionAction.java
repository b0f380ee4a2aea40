package garteto.account;

/**
 *  Enumeration of potential session events.
 */
enum SessionAction {
	/** Create a local account on the server */
	CREATE,

	/** Reset the password on the server */
	RESET,

	/** Update the account on the server */
	UPDATE,

	/** Verify a particular session on the server */
	VERIFY
}
