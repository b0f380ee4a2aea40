package garteto.fault;

/**
 * Exception that carries an integer code, 0 unless the two-argument constructor set it.
 */
public class ErrorCodeException extends Exception {

	private int errorCode = 0;

	public ErrorCodeException(String error) {
		super(error);
	}
	
    public ErrorCodeException(String error, int code) {
        super(error);
        this.errorCode = code;
    }
    

}
