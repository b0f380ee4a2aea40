package garteto.fault;

/**
 * Throwable that carries an integer code, 0 unless the two-argument constructor set it.
 */
public class ErrorCodeException extends Throwable {

	private int errorCode = 0;

	public ErrorCodeException(String error) {
	}
	
    public ErrorCodeException(String error, int code) {
        super(error);
        this.errorCode = code;
    }
    

}
