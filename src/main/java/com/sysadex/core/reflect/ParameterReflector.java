/*
 * Describes one parameter of a method by its zero-based position: its type and its annotations,
 * each annotation also wrapped in an AnnotationReflector keyed by annotation type.
 */
package com.sysadex.core.reflect;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ParameterReflector {
    private Method method;

    private int index;

    private Class<?> parameterType;

    private List<Annotation> annotations;

    private Map<Class<? extends Annotation>, AnnotationReflector> annotationReflectors;

    public ParameterReflector(Method method, int index) {
        this.method = method;
        this.index = index;

        // The index must lie from 0 to the parameter count minus one; otherwise this array access
        // throws ArrayIndexOutOfBoundsException.
        parameterType = method.getParameterTypes()[index];

        annotations = new ArrayList<Annotation>();
        annotationReflectors = new LinkedHashMap<Class<? extends Annotation>, AnnotationReflector>();
        // getParameterAnnotations returns one array per parameter, so this reads only this
        // parameter's annotations; an unannotated parameter leaves both the list and the map
        // empty.
        for (Annotation annotation : method.getParameterAnnotations()[index]) {
            annotations.add(annotation);
            annotationReflectors.put(annotation.annotationType(), new AnnotationReflector(annotation));
        }
    }

    public Method getMethod() {
        return method;
    }

    public int getIndex() {
        return index;
    }

    public Class<?> getParameterType() {
        return parameterType;
    }

    public List<Annotation> getAnnotations() {
        return annotations;
    }

    public Map<Class<? extends Annotation>, AnnotationReflector> getAnnotationReflectors() {
        return annotationReflectors;
    }

}
