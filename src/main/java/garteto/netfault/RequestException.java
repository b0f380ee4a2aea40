/*
 * A checked Throwable for request failures. The message-and-cause form sets the cause through
 * initCause.
 */
package garteto.netfault;

public class RequestException extends Throwable {
	
	public RequestException(Throwable throwable) {
		super(throwable);
	}
	
	public RequestException(String errorMsg, Throwable throwable) {
		super(errorMsg);
		initCause(throwable);
	}

	public RequestException(String errorMsg) {
		super(errorMsg);
	}

}
