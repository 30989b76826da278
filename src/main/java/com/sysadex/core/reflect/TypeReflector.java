/*
 * Reflects a class once, in its constructor, and caches the results: naming details from Spring's
 * ClassUtils, the class's annotations with an AnnotationReflector per annotation type, the public
 * methods with a MethodReflector each, and the declared fields with a FieldReflector keyed by
 * name. The getters only hand back these cached values, so nothing is read from the class again
 * after construction.
 */
package com.sysadex.core.reflect;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.util.ClassUtils;

public class TypeReflector {
	
	private Class<?> typeClass;
	
	private String qualifiedName;

	private String packageName;
	
	private String simpleName;

	private List<Annotation> annotations;
	
	/**
	 * Keyed by annotation type in the order AnnotationUtils.getAnnotations returned; a repeated
	 * type keeps its first position and holds the last reflector.
	 */
	private Map<Class<? extends Annotation>, AnnotationReflector> annotationReflectors;
	
	private List<Method> methods;

	private List<MethodReflector> methodReflectors;

	private List<Field> declaredFields;
	
	/**
	 * Keyed by field name; since names are unique within one class, each declared field gets
	 * exactly one entry.
	 */
	private Map<String, FieldReflector> declaredFieldReflectors;

	/**
	 * Each reflector collection is derived from the raw list built just before it, so those lists
	 * must be filled first.
	 */
	public TypeReflector(Class<?> typeClass) {
		this.typeClass = typeClass;
		this.qualifiedName = ClassUtils.getQualifiedName(typeClass);
		this.packageName = ClassUtils.getPackageName(typeClass);
		this.simpleName = ClassUtils.getShortName(typeClass);
		this.annotations = AnnotationUtils.getAnnotations(typeClass);
		this.annotationReflectors = new LinkedHashMap<Class<? extends Annotation>, AnnotationReflector>();
		for(Annotation annotation : annotations) {
			AnnotationReflector annotationReflector = new AnnotationReflector(annotation);
			annotationReflectors.put(annotationReflector.getAnnotationType(), annotationReflector);
		}
		this.methods = TypeReflectionUtils.getMethods(typeClass);
		this.methodReflectors = new ArrayList<MethodReflector>();
		for(Method method : methods) {
			MethodReflector methodReflector = new MethodReflector(method);
			methodReflectors.add(methodReflector);
		}
		this.declaredFields = TypeReflectionUtils.getDeclaredFields(typeClass);
		this.declaredFieldReflectors = new LinkedHashMap<String, FieldReflector>();
		for(Field field : declaredFields) {
			FieldReflector fieldReflector = new FieldReflector(field);
			declaredFieldReflectors.put(fieldReflector.getFieldName(), fieldReflector);
		}
	}
	
	public Class<?> getTypeClass() {
		return typeClass;
	}
	
	public String getQualifiedName() {
		return qualifiedName;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getSimpleName() {
		return simpleName;
	}

	/**
	 * This getter and those below return the cached collections themselves rather than copies, so
	 * a caller's changes are seen by every user of this reflector.
	 */
	public List<Annotation> getAnnotations() {
		return annotations;
	}

	public Map<Class<? extends Annotation>, AnnotationReflector> getAnnotationReflectors() {
		return annotationReflectors;
	}

	public List<Method> getMethods() {
		return methods;
	}

	public List<MethodReflector> getMethodReflectors() {
		return methodReflectors;
	}

	public List<Field> getDeclaredFields() {
		return declaredFields;
	}

	public Map<String, FieldReflector> getDeclaredFieldReflectors() {
		return declaredFieldReflectors;
	}

}
