/*
 * Holds two three-digit error code strings in a class that can't be instantiated.
 */
package biz.garrinor.util.exeptions;

public final class CommonExceptionCodes {
    //ошибка неизвестна
    public static final String UNKNOWN      = "000";
    //несколько ошибок
    public static final String MULTIPLE = "999";



    private CommonExceptionCodes() {

    }
}
