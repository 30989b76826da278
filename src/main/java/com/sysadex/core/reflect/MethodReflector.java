/*
 * Captures one method's name, return type, static modifier, annotations and parameters when
 * constructed. Each annotation gets an AnnotationReflector keyed by its type, and each parameter
 * gets a ParameterReflector built from the same method and its position, so callers walk these
 * lists instead of reflecting again.
 */
package com.sysadex.core.reflect;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MethodReflector {
    private Method method;

    private String methodName;

    private Class<?> returnType;

    private boolean staticMethod;

    private List<Annotation> annotations;

    private Map<Class<? extends Annotation>, AnnotationReflector> annotationReflectors;

    private List<ParameterReflector> parameterReflectors;

    public MethodReflector(Method method) {
        this.method = method;
        methodName = method.getName();

        returnType = method.getReturnType();

        // True for static methods, which reflection invokes without a target instance.
        staticMethod = Modifier.isStatic(method.getModifiers());

        annotations = AnnotationUtils.getAnnotations(method);

        annotationReflectors = new LinkedHashMap<Class<? extends Annotation>, AnnotationReflector>();
        for (Annotation annotation : annotations) {
            annotationReflectors.put(annotation.annotationType(), new AnnotationReflector(annotation));
        }

        // One ParameterReflector per declared parameter, in declaration order; two parameters give
        // reflectors for index 0 and 1, and a method with no parameters gives an empty list.
        parameterReflectors = new ArrayList<ParameterReflector>();
        for (int i = 0; i < method.getParameterTypes().length; i++) {
            ParameterReflector parameterReflector = new ParameterReflector(method, i);
            parameterReflectors.add(parameterReflector);
        }
    }

    public Method getMethod() {
        return method;
    }

    public String getMethodName() {
        return methodName;
    }

    public Class<?> getReturnType() {
        return returnType;
    }

    public boolean isStaticMethod() {
        return staticMethod;
    }

    public List<Annotation> getAnnotations() {
        return annotations;
    }

    public Map<Class<? extends Annotation>, AnnotationReflector> getAnnotationReflectors() {
        return annotationReflectors;
    }

    public List<ParameterReflector> getParameterReflectors() {
        return parameterReflectors;
    }
}
