/*
 * Unchecked exception that carries an optional error code string beside its message and cause;
 * getCode returns null unless a constructor taking a code set it.
 */
package biz.garrinor.util.commons;

public class UtilsException extends RuntimeException {

    private static final long serialVersionUID = 2755133568028163135L;
    private final String code;

    /**
     * Two strings mean code then message, while a string with a Throwable means message then
     * cause.
     */
    public UtilsException(String code, String message) {
        this(code, message, null);
    }

    public UtilsException(String code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public UtilsException(String message ) {
        this(null, message);
    }

    public UtilsException(String message, Throwable cause) {
        this(null, message, cause);
    }

    public String getCode() {
        return code;
    }

}
