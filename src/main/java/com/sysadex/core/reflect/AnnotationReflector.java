/*
 * Wraps one annotation, reading its type and its attribute name-value map once at construction,
 * and renders them as source-like text. getSignature walks the attribute map and hands each value
 * to appendAttributeValue, which recurses into arrays and formats strings, characters, enums,
 * numbers and booleans.
 */
package com.sysadex.core.reflect;

import java.lang.annotation.Annotation;
import java.util.Map;
import java.util.Set;

/**
 * Simple reflector for annotations with signatures.
 */
public class AnnotationReflector {
    private Annotation annotation;

    private Class<? extends Annotation> annotationType;

    private Map<String, Object> annotationAttributes;

    public AnnotationReflector(Annotation annotation) {
        this.annotation = annotation;
        this.annotationType = annotation.annotationType();
        // Attributes come from Spring's AnnotationUtils, so the map is fixed here; getSignature
        // lists entries in this map's iteration order.
        this.annotationAttributes = org.springframework.core.annotation.AnnotationUtils.getAnnotationAttributes(annotation);
    }

    public Annotation getAnnotation() {
        return annotation;
    }

    public Class<? extends Annotation> getAnnotationType() {
        return annotationType;
    }

    public Map<String, Object> getAnnotationAttributes() {
        return annotationAttributes;
    }

    public String getSignature() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("@");
        stringBuilder.append(annotationType.getCanonicalName());
        stringBuilder.append("(");

        Set<Map.Entry<String, Object>> entrySet = annotationAttributes.entrySet();

        // Counts the entries already written so the separator goes only between entries, never
        // before the first.
        int i = 0;
        for (Map.Entry<String, Object> entry : entrySet) {
            if (i != 0) {
                stringBuilder.append(", ");
            }
            stringBuilder.append(entry.getKey());
            stringBuilder.append("=");
            appendAttributeValue(stringBuilder, entry.getValue());

            i++;
        }

        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    /**
     * Appends one attribute value; any value type not handled below, for example a Class object,
     * ends in IllegalArgumentException.
     */
    protected void appendAttributeValue(StringBuilder stringBuilder, Object value) {
        if (value instanceof String) {
            stringBuilder.append("\"");
            stringBuilder.append(value);
            stringBuilder.append("\"");
        } else if (value instanceof Character) {
            stringBuilder.append("'");
            stringBuilder.append(value);
            stringBuilder.append("'");
        } else if (value.getClass().isEnum()) {
            Enum enumValue = (Enum) value;
            stringBuilder.append(value.getClass().getCanonicalName());
            stringBuilder.append(".");
            stringBuilder.append(enumValue.name());
        } else if (value.getClass().isArray()) {
            // Elements are rendered recursively inside braces, e.g. {"a", "b"}. An empty array
            // gives "{}". Primitive arrays are boxed first, e.g. int {1, 2} gives {1, 2}.
            Object[] objects = org.springframework.util.ObjectUtils.toObjectArray(value);

            stringBuilder.append("{");
            if (objects.length > 0) {
                for (int i = 0; i < objects.length; i++) {
                    if (i != 0) {
                        stringBuilder.append(", ");
                    }
                    appendAttributeValue(stringBuilder, objects[i]);
                }
            }
            stringBuilder.append("}");
        } else if (value instanceof Number || value instanceof Boolean) {
            stringBuilder.append(value);
        } else {
            throw new IllegalArgumentException("AnnotationReflector doesn't support for changing class ["
                    + value.getClass() + "] which has value of [" + value + "] into signature string value");
        }
    }
}
