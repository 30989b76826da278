package com.sysadex.core.reflect;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Utility functions regarding annotations.
 */
public class AnnotationUtils {
    public static List<Annotation> getAnnotations(AnnotatedElement annotatedElement) {
        List<Annotation> results = new ArrayList<Annotation>();

        // For a class this includes @Inherited annotations from superclasses. The result is a new
        // list that is empty when there are none.
        Annotation[] annotations = annotatedElement.getAnnotations();
        if (annotations != null && annotations.length > 0) {
            for (Annotation annotation : annotations) {
                results.add(annotation);
            }
        }

        return results;
    }

    public static <T extends Annotation> T getAnnotation(AnnotatedElement annotatedElement, Class<T> targetAnnotation) {
        // Returns null when the annotation is absent.
        return annotatedElement.getAnnotation(targetAnnotation);
    }

    /**
     * Checks if it's annotated by the target annotation
     *
     * @param annotatedElement The element to be checked given annotation
     * @param targetAnnotation The annotation to check for
     * @return isAnnotatedBy <code>true</code> if it has annotation, otherwise it returns<code>false</code>
     */
    public static boolean isAnnotatedBy(AnnotatedElement annotatedElement, Class<? extends Annotation> targetAnnotation) {
        // For a class this also sees @Inherited annotations from superclasses.
        return annotatedElement.isAnnotationPresent(targetAnnotation);
    }

    /**
     * Gets attribute value of the annotation
     *
     * @param annotation the annotation to read the attribute from
     * @param attributeName name of the attribute to get
     * @return the value of the attribute
     * @throws IllegalArgumentException if attributeName cannot be located or reflected
     */
    public static Object getAttributeValue(Annotation annotation, String attributeName) {
        try {
            // A null parameter-type array selects the no-argument method, which is the form every
            // attribute takes. Any public no-argument method name also matches, such as
            // "annotationType". Any failure, including an unknown name, becomes
            // IllegalArgumentException.
            Method valueMethod = annotation.annotationType().getMethod(attributeName, (Class[]) null);
            return valueMethod.invoke(annotation, (Object[]) null);
        } catch (Exception ex) {
            throw new IllegalArgumentException("Cannot get value from [" + attributeName + "] element of [" + annotation.annotationType() + "]", ex);
        }
    }


    /**
     * Gets attributes of the annotation.
     *
     * @param annotation the annotation to be checked
     * @return map of attribute name-value pairs
     */
    public static Map<String, Object> getAttributeNameValuePairs(Annotation annotation) {
        // Returns the same map type that AnnotationReflector renders.
        return org.springframework.core.annotation.AnnotationUtils.getAnnotationAttributes(annotation);
    }
}
