/*
 * Turns object graphs into copies made only of scalars, lists and maps, copies bean properties
 * between objects, and adds small null, empty and lookup helpers. The public clean starts a
 * recursive walk: the private clean dispatches on type, cleanCollection and cleanMap rebuild each
 * container, and isOutOfObjects decides which children are kept, so any other object inside a
 * container is dropped. One ancestor set is shared through the whole walk and stays correct only
 * if each container is added before its children are visited and removed afterwards. The copy
 * helpers read property names through Commons BeanUtils and wrap every failure in UtilsException.
 */
package biz.garrinor.util.commons;

import java.beans.PropertyDescriptor;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.ClassUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;

public final class Utilities {

    private Utilities() {
    }

    /**
     * String and Date, and their subclasses, count as scalars next to primitives and wrappers, so
     * the cleaner returns them as they are instead of copying them.
     */
    private static boolean isPrimitiveOrWrapper(Class clazz) {
        return clazz.isPrimitive()
                || ClassUtils.wrapperToPrimitive(clazz) != null
                || ClassUtils.isAssignable(clazz, String.class)
                || ClassUtils.isAssignable(clazz, Date.class);
    }

    /**
     * True for the values a cleaned container may hold: null, scalars, collections and maps. For
     * example, in the list [1, "a", new Object(), null] every element but the Object passes, so
     * the result is [1, "a", null]. Arrays are not collections, so they are dropped too.
     */
    private static boolean isOutOfObjects(Object object) {
        if (object == null) {
            return true;
        }

        Class clazz = object.getClass();

        return (isPrimitiveOrWrapper(clazz)
                || object instanceof Collection
                || object instanceof Map
        );
    }

    private static Object cleanCollection(Collection collection, Set ancestors) {
        // Every collection, sets included, becomes a LinkedList in iteration order, so duplicates
        // in a list survive and a set loses its set type.
        List list = new LinkedList();

        for (Object object : collection) {
            // ancestors holds, by identity, only the containers enclosing this one, so only a
            // container that contains itself is skipped.
            if (isOutOfObjects(object) && !ancestors.contains(object)) {
                Object newObject = clean(object, ancestors);
                list.add(newObject);
            }
        }

        return list;
    }

    private static Object cleanMap(Map<Object, Object> map, Set ancestors) {
        // Copying into a TreeMap throws on a null key or on keys that can't be compared with each
        // other. The result is a HashMap, so the sorted order is not kept.
        Map<Object, Object> mapT = new TreeMap<>(map);
        Map<Object, Object> newMap = new HashMap<>();

        for (Map.Entry<Object, Object> entry : mapT.entrySet()) {
            Object key = entry.getKey();
            Object value = entry.getValue();

            // An entry whose value is neither null, a scalar nor a container is left out; keys are
            // copied as they are.
            if (isOutOfObjects(value)  && !ancestors.contains(value)) {
                Object newValue = clean(value, ancestors);
                newMap.put(key, newValue);
            }
        }

        return newMap;
    }

    private static Object clean(Object object, Set ancestors) {
        if (object == null) {
            return null;
        }

        Class clazz = object.getClass();

        if (isPrimitiveOrWrapper(clazz)) {
            return object;
        }

        // Registering the container before descending stops a collection or map that contains
        // itself from recursing forever; taking it out after keeps its equal or repeated siblings.
        if (object instanceof Collection) {
            ancestors.add(object);
            Collection collection = (Collection) object;
            Object cleaned = cleanCollection(collection, ancestors);
            ancestors.remove(object);
            return cleaned;
        } else if (object instanceof Map){
            ancestors.add(object);
            Map map = (Map) object;
            Object cleaned = cleanMap(map, ancestors);
            ancestors.remove(object);
            return cleaned;
        }

        // The container walkers filter out such children before calling clean, so only a top-level
        // argument that is neither null, a scalar nor a container returns null here.
        return null;
    }

    /**
     * Each call starts with an empty ancestor set.
     */
    public static Object clean(Object object) {
        // An identity set never calls equals or hashCode on the containers: with equality, two
        // distinct empty lists would count as one, and hashing a list that contains itself
        // overflows the stack.
        Set ancestors = Collections.newSetFromMap(new IdentityHashMap<>());
        return clean(object, ancestors);
    }

    /**
     * Names of the bean properties that PropertyUtils finds on the class, without the class
     * property contributed by getClass().
     */
    private static Collection<String> getProperties(Class clazz) {
        PropertyDescriptor[] properties = PropertyUtils.getPropertyDescriptors(clazz);
        List<String> names = new LinkedList<>();

        for (PropertyDescriptor prop : properties) {
            String name = prop.getName();
            if (!"class".equals(name)) {
                names.add(name);
            }
        }

        return names;
    }

    /**
     * Keeps the source order; each contains check scans the whole target list.
     */
    private static Collection<String> getCommonProperties(Collection<String> sourceProperties, Collection<String> targetProperties) {
        List<String> commonProperties = new LinkedList<>();
        for (String prop : sourceProperties) {
            if (targetProperties.contains(prop)) {
                commonProperties.add(prop);
            }
        }

        return commonProperties;
    }

    public static void copyProperties(Object source, Object target) {
        try {

            BeanUtils.copyProperties(source, target);

        } catch (Exception e) {
            throw new UtilsException("Can't copy properties from flushed object to changed object", e);
        }
    }

    public static void copyCommonProperties(Object source, Object target) {
        copyCommonProperties(source, target, new String[0]);
    }

    /**
     * A null or empty include array copies every property the two objects share; otherwise only
     * shared properties also named in include are copied, so shared {name, age} with include
     * {"name"} copies name only. A null source or target fails at getClass() and is wrapped like
     * any other failure; a property that can't be read or written stops the loop, with earlier
     * properties already set on target.
     */
    public static void copyCommonProperties(Object source, Object target, String[] include) {
        try {
            Collection<String> sourceProperties = getProperties(source.getClass());
            Collection<String> targetProperties = getProperties(target.getClass());
            Collection<String> properties = getCommonProperties(sourceProperties, targetProperties);

            for (String property : properties) {
                if (!ArrayUtils.isEmpty(include) && !ArrayUtils.contains(include, property)) {
                    continue;
                }

                Object value = PropertyUtils.getProperty(source, property);
                PropertyUtils.setProperty(target, property, value);
            }

        } catch (Exception e) {
            throw new UtilsException("can't copy properties", e);
        }
    }

    public static Object ifNull(Object object, Object ifNull) {
        if (object == null) {
            return ifNull;
        }
        return object;
    }

    /**
     * Only null and "" count as empty; a blank string such as " " is returned unchanged.
     */
    public static String ifEmpty(String string, String ifEmpty) {
        if (StringUtils.isEmpty(string)) {
            return ifEmpty;
        }
        return string;
    }

    /**
     * Scans in the map's iteration order and returns the value of the first key that matches
     * regardless of case. Null also comes back for a key mapped to null, and a null key reached
     * during the scan throws NullPointerException.
     */
    public static Object findIgnoringCase(Map<String,Object> map, String key) {
        for (Map.Entry<String,Object> entry : map.entrySet()) {
            String cKey = entry.getKey();
            if (cKey.equalsIgnoreCase(key)) {
                return entry.getValue();
            }
        }
        return null;
    }

}
