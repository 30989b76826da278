/*
 * Captures one field's name, type and annotations at construction and wraps each annotation in an
 * AnnotationReflector, so callers read these reflection results without repeating the lookups.
 */
package com.sysadex.core.reflect;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FieldReflector {
    private Field field;

    private String fieldName;

    private Class<?> fieldType;

    private List<Annotation> annotations;

    private Map<Class<? extends Annotation>, AnnotationReflector> annotationReflectors;

    public FieldReflector(Field field) {
        this.field = field;

        fieldName = field.getName();

        fieldType = field.getType();

        annotations = AnnotationUtils.getAnnotations(field);

        // LinkedHashMap keeps the annotations' list order; the key is the annotation type, so a
        // reflector is found by its annotation class. An empty annotation list leaves this map
        // empty.
        annotationReflectors = new LinkedHashMap<Class<? extends Annotation>, AnnotationReflector>();
        for (Annotation annotation : annotations) {
            annotationReflectors.put(annotation.annotationType(), new AnnotationReflector(annotation));
        }
    }

    public Field getField() {
        return field;
    }

    public String getFieldName() {
        return fieldName;
    }

    public Class<?> getFieldType() {
        return fieldType;
    }

    public List<Annotation> getAnnotations() {
        return annotations;
    }

    public Map<Class<? extends Annotation>, AnnotationReflector> getAnnotationReflectors() {
        return annotationReflectors;
    }
}
