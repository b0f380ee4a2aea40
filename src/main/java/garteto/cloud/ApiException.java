package garteto.cloud;

public class ApiException extends Exception {
    /**
     * Constructs a new {@code ApiException} with {@code cause}
     * as its cause but with the detail message set to 
     * {@code (cause==null ? null : cause.toString())}.
     */
    public ApiException(Throwable cause) {
        super(cause);  
    }

    /**
     * Use this form when there is no underlying exception; getCause then returns null.
     */
    public ApiException(String msg) {
        super(msg);  
    }
}
