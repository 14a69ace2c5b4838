package biz.garrinor.util.exeptions;

import biz.garrinor.util.commons.UtilsException;

/**
 * Raised by the validations with one of the ExceptionCode codes, read back with getCode.
 */
public class TechnicalException extends UtilsException {

    private static final long serialVersionUID = 2755133568028163135L;

    public TechnicalException(String code, String message) {
        super(code, message);
    }

}
