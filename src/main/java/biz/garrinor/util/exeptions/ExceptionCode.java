/*
 * Error code strings, each made of EX and four digits, in a class that can't be instantiated. As
 * plain strings they fit the code argument of UtilsException. They are separate from the
 * three-digit codes in CommonExceptionCodes.
 */
package biz.garrinor.util.exeptions;

public final class ExceptionCode {
    public static final String UNKNOWN = "EX0000";
    public static final String REQUIRED_PARAMS = "EX0001";
    public static final String INVALID_PARAMS = "EX0002";
    public static final String REQUIRED_SESSION = "EX0003";
    public static final String NOT_PERMISSION = "EX0004";
    public static final String DB_PROBLEM = "EX0005";
    public static final String TRANSACTION_FAILED = "EX0006";
    public static final String REQUIRED_OBJECT = "EX0007";
    public static final String JSONPARSE_ERROR = "EX0008";
    public static final String VALUEPARSE_ERROR = "EX0009";
    public static final String CLASS_NULL = "EX0010";
    public static final String NOT_CONTAIN_PARAM = "EX0011";

    private ExceptionCode() {

    }

}
