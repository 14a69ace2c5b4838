/*
 * Static guard checks that throw TechnicalException, carrying an ExceptionCode and a Spanish
 * message, when a required id, string, object or date is missing or out of range. Two helpers
 * normalize sorting input instead of throwing. Field names for sorting and filtering are checked
 * by reflection against the fields the given class declares itself, so inherited fields do not
 * count.
 */
package biz.garrinor.util.validations;

import biz.garrinor.util.exeptions.ExceptionCode;
import biz.garrinor.util.exeptions.TechnicalException;

import java.lang.reflect.Field;
import java.util.Date;

public class CommonValidation {

	public static void longIdNotNull(Long id) {

		if (id == null) {
			throw new TechnicalException(ExceptionCode.REQUIRED_PARAMS, "El ID es obligatorio.");
		}
	}

	/**
	 * Null is reported as REQUIRED_PARAMS before the range check, so only a present value such as
	 * 0 or -5 gets INVALID_PARAMS.
	 */
	public static void longIdValueGreaterZero(Long id) {
        if (id == null) {
            throw new TechnicalException(ExceptionCode.REQUIRED_PARAMS, "El ID es obligatorio.");
        }
        if (id <= 0) {
            throw new TechnicalException(ExceptionCode.INVALID_PARAMS, "El ID es un valor invalido (ID > 0).");
        }
	}

    public static void integerValueGreaterZero(Integer id) {
        if (id == null) {
            throw new TechnicalException(ExceptionCode.REQUIRED_PARAMS, "El ID es obligatorio.");
        }
        if (id <= 0) {
            throw new TechnicalException(ExceptionCode.INVALID_PARAMS, "El ID es un valor invalido (ID > 0).");
        }
    }

	public static void stringValue(String descField, String value) {
        // Because of trim, a whitespace-only value such as "  " fails like an empty one; descField
        // is used only in the message.
        if (value == null || value.trim().isEmpty()) {
            final String exMessg = String.format("Revisar valor de %s: vacio / nulo.", descField);
            throw new TechnicalException(ExceptionCode.REQUIRED_PARAMS, exMessg);
        }
	}

	public static void objectIsNull(Object entityClass) {
		if (entityClass == null) {
			throw new TechnicalException(ExceptionCode.REQUIRED_OBJECT, "La clase es nula");
		}
	}

	public static void dateIsNull(Date date) {

		if (date == null) {
			throw new TechnicalException(ExceptionCode.REQUIRED_PARAMS, "La fecha esta vacia");
		}
	}


    public static String setSortBy(Class<?> sortByEntity, String sortBy, String defaultSortBy){

        // An unknown or null name falls back, so sortBy "nmae" on a class without that field
        // returns defaultSortBy.
        if (!doesClassContainField(sortByEntity, sortBy)) {
            return defaultSortBy;
        }
        return sortBy;
    }

    public static String setSortOrder(String sortOrder){
        if (sortOrder == null || sortOrder.isEmpty()){
            return "DESC";
        }

        // The match is case-sensitive, so "asc" also becomes "DESC".
        if (!(sortOrder.equals("ASC") || sortOrder.equals("DESC"))) {
            return "DESC";
        }
        return sortOrder;
    }


    public static void containField(Class<?> filterByEntity, String filterByField, String value) {
        // Checks run in order: field name, then value, then whether the class declares the field.
        if (filterByField == null || filterByField.trim().isEmpty()) {
            throw new TechnicalException(ExceptionCode.REQUIRED_PARAMS, "El " + filterByField + " es obligatorio.");
        }
        if (value == null || value.trim().isEmpty()) {
            throw new TechnicalException(ExceptionCode.REQUIRED_PARAMS, "El " + filterByField + " es obligatorio.");
        }
        if (!doesClassContainField(filterByEntity, filterByField)) {
            throw new TechnicalException(ExceptionCode.NOT_CONTAIN_PARAM, "La clase no contiene la propiedad.");
        }
    }

    public static boolean doesClassContainField(Class<?> entityClass, String fieldName) {
        try {
            // getDeclaredFields includes private fields but not superclass ones; a
            // SecurityException is treated as not found.
            Field[] fields = entityClass.getDeclaredFields();
            for (Field field : fields) {
                if (field.getName().equals(fieldName)) {
                    return true;
                }
            }
        } catch (SecurityException e) {
            return false;
        }
        return false;
    }
}
