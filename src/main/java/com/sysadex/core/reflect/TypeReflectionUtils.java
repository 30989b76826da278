/*
 * Static helpers that pick out a type's getter-style and setter-style public methods by name,
 * optionally filtered by annotations, and derive property names, property-to-method maps,
 * read-only properties and a property-to-value map from them. BeanIntrospector decides from the
 * name what counts as a getter or setter and extracts property names, and AnnotationUtils checks
 * annotations. Most lookups have a Class overload that scans the type itself and a List overload
 * that works on methods the caller already holds, so one scan can feed several results, as
 * getReadOnlyProperties does.
 */
package com.sysadex.core.reflect;

import com.sysadex.core.bean.BeanIntrospector;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TypeReflectionUtils {
	
	/**
	 * Class.getMethods returns public methods, inherited ones included, and a method is kept
	 * purely by its name, so parameter count and return type are not checked here; the list
	 * follows getMethods order, which the JDK does not fix.
	 */
	public static List<Method> getAccessors(Class<?> typeClass) {
		List<Method> accessors = new ArrayList<Method>();
		for(Method method : typeClass.getMethods()) {
			String methodName = method.getName();
			if(BeanIntrospector.isAccessor(methodName)) {
				accessors.add(method);
			}
		}
		return accessors;
	}
	
	/**
	 * Wraps the single annotation in a one-element list so the list overload does the work.
	 */
	public static List<Method> getAnnotatedAccessors(Class<?> typeClass, Class<? extends Annotation> annotation) {
		List<Class<? extends Annotation>> annotations = new ArrayList<Class<? extends Annotation>>();
		annotations.add(annotation);
		return getAnnotatedAccessors(typeClass, annotations);
	}

	/**
	 * An accessor carrying any of the annotations is added once, because the break skips the
	 * remaining annotations; an empty annotation list gives an empty result.
	 */
	public static List<Method> getAnnotatedAccessors(Class<?> typeClass, List<Class<? extends Annotation>> annotations) {
		List<Method> annotatedAccessors = new ArrayList<Method>();
		List<Method> accessors = getAccessors(typeClass);
		for(Method accessor : accessors) {
			for(Class<? extends Annotation> annotation : annotations) {
				if(AnnotationUtils.isAnnotatedBy(accessor, annotation)) {
					annotatedAccessors.add(accessor);
					break;
				}
			}
		}
		return annotatedAccessors;
	}
	
	/**
	 * Same scan as getAccessors but keeps names BeanIntrospector classifies as mutators, so
	 * overloaded setters sharing a name each appear.
	 */
	public static List<Method> getMutators(Class<?> typeClass) {
		List<Method> mutators = new ArrayList<Method>();
		for(Method method : typeClass.getMethods()) {
			String methodName = method.getName();
			if(BeanIntrospector.isMutator(methodName)) {
				mutators.add(method);
			}
		}
		return mutators;
	}
	
	public static List<Method> getAnnotatedMutators(Class<?> typeClass, Class<? extends Annotation> annotation) {
		List<Class<? extends Annotation>> annotations = new ArrayList<Class<? extends Annotation>>();
		annotations.add(annotation);
		return getAnnotatedMutators(typeClass, annotations);
	}

	public static List<Method> getAnnotatedMutators(Class<?> typeClass, List<Class<? extends Annotation>> annotations) {
		List<Method> annotatedMutators = new ArrayList<Method>();
		List<Method> mutators = getMutators(typeClass);
		for(Method mutator : mutators) {
			for(Class<? extends Annotation> annotation : annotations) {
				if(AnnotationUtils.isAnnotatedBy(mutator, annotation)) {
					annotatedMutators.add(mutator);
					break;
				}
			}
		}
		return annotatedMutators;
	}
	
	public static List<String> getProperties(Class<?> typeClass) {
		List<Method> accessors = TypeReflectionUtils.getAccessors(typeClass);
		List<Method> mutators = TypeReflectionUtils.getMutators(typeClass);
		return getProperties(accessors, mutators);
	}
	
	/**
	 * Builds a de-duplicated list with accessor-derived names first and then names that only a
	 * mutator supplies: for accessor getA and mutators setA and setB, the property of getA comes
	 * first, then that of setB, and the shared one appears once. The contains check is linear, so
	 * the cost grows with the square of the method count.
	 */
	public static List<String> getProperties(List<Method> accessors, List<Method> mutators) {
		List<String> properties = new ArrayList<String>();
		for(Method accessor : accessors) {
			String property = BeanIntrospector.getPropertyFromAccessorMutator(accessor.getName());
			if(!properties.contains(property)) {
				properties.add(property);
			}
		}
		for(Method mutator : mutators) {
			String property = BeanIntrospector.getPropertyFromAccessorMutator(mutator.getName());
			if(!properties.contains(property)) {
				properties.add(property);
			}
		}
		return properties;
	}
	
	public static Map<String, Method> getPropertyAccessorPairs(Class<?> typeClass) {
		List<Method> accessors = getAccessors(typeClass);
		return getPropertyAccessorPairs(accessors);
	}

	public static Map<String, Method> getPropertyAccessorPairs(List<Method> accessors) {
		// LinkedHashMap keeps first-seen key order; if two accessors yield the same property, the
		// later one replaces the value but the key keeps its original position.
		Map<String, Method> propertyAccessorPairs = new LinkedHashMap<String, Method>();
		for(Method accessor : accessors) {
			String property = BeanIntrospector.getPropertyFromAccessorMutator(accessor.getName());
			propertyAccessorPairs.put(property, accessor);
		}
		return propertyAccessorPairs;
	}

	public static Map<String, Method> getPropertyMutatorPairs(Class<?> typeClass) {
		List<Method> mutators = getMutators(typeClass);
		return getPropertyMutatorPairs(mutators);
	}

	public static Map<String, Method> getPropertyMutatorPairs(List<Method> mutators) {
		Map<String, Method> propertyMutatorPairs = new LinkedHashMap<String, Method>();
		for(Method mutator : mutators) {
			String property = BeanIntrospector.getPropertyFromAccessorMutator(mutator.getName());
			propertyMutatorPairs.put(property, mutator);
		}
		return propertyMutatorPairs;
	}
	
	public static List<String> getReadOnlyProperties(Class<?> typeClass) {
		List<Method> accessors = TypeReflectionUtils.getAccessors(typeClass);
		Map<String, Method> propertyAccessorPairs = getPropertyAccessorPairs(accessors);
		List<Method> mutators = TypeReflectionUtils.getMutators(typeClass);
		// getPropertyAccessorPairs only keys each given method by its derived property name, so
		// passing mutators gives the same map getPropertyMutatorPairs would.
		Map<String, Method> propertyMutatorPairs = TypeReflectionUtils.getPropertyAccessorPairs(mutators);
		// The union of both name sets, so the test below sees each property once.
		List<String> properties = getProperties(accessors, mutators);
		return getReadOnlyProperties(properties, propertyAccessorPairs, propertyMutatorPairs);
	}
	
	/**
	 * Read-only means an accessor exists and no mutator does; names found only among mutators are
	 * left out, and the result keeps the order of the properties list.
	 */
	public static List<String> getReadOnlyProperties(List<String> properties, Map<String, Method> propertyAccessorPairs, Map<String, Method> propertyMutatorPairs) {
		List<String> readOnlyProperties = new ArrayList<String>();
		for(String property : properties) {
			if(propertyAccessorPairs.containsKey(property) && !propertyMutatorPairs.containsKey(property)) {
				readOnlyProperties.add(property);
			}
		}
		return readOnlyProperties;
	}

	@SuppressWarnings("unchecked")
	public static List<Method> getAnnotatedMethods(Class<?> typeClass, Class<? extends Annotation> annotation) {
		List<Class<? extends Annotation>> annotations = new ArrayList<Class<? extends Annotation>>();
		annotations.add(annotation);
		return getAnnotatedMethods(typeClass, annotations);
	}

	/**
	 * Any public method qualifies, not just accessors; the break keeps each method once even when
	 * several annotations match.
	 */
	@SuppressWarnings("unchecked")
	public static List<Method> getAnnotatedMethods(Class<?> typeClass, List<Class<? extends Annotation>> annotations) {
		List<Method> methods = new ArrayList<Method>();
		for(Method method : typeClass.getMethods()) {
			for(Class<? extends Annotation> annotation : annotations) {
				if(AnnotationUtils.isAnnotatedBy(method, annotation)) {
					methods.add(method);
					break;
				}
			}
		}
		return methods;
	}

	public static List<Field> getAnnotatedDeclaredFields(Class<?> typeClass, Class<? extends Annotation> annotation) {
		List<Class<? extends Annotation>> annotations = new ArrayList<Class<? extends Annotation>>();
		annotations.add(annotation);
		return getAnnotatedDeclaredFields(typeClass, annotations);
	}

	/**
	 * getDeclaredFields covers fields of any visibility declared on this class itself, never
	 * inherited ones.
	 */
	public static List<Field> getAnnotatedDeclaredFields(Class<?> typeClass, List<Class<? extends Annotation>> annotations) {
		List<Field> fields = new ArrayList<Field>();
		for(Field field : typeClass.getDeclaredFields()) {
			for(Class<? extends Annotation> annotation : annotations) {
				if(AnnotationUtils.isAnnotatedBy(field, annotation)) {
					fields.add(field);
					break;
				}
			}
		}
		return fields;
	}
	
	public static List<Method> getMethods(Class<?> typeClass) {
		List<Method> results = new ArrayList<Method>();
		Method[] methods = typeClass.getMethods();
		for(Method method : methods) {
			results.add(method);
		}
		return results;
	}
	
	public static List<Field> getDeclaredFields(Class<?> typeClass) {
		List<Field> results = new ArrayList<Field>();
		Field[] fields = typeClass.getDeclaredFields();
		for(Field field : fields) {
			results.add(field);
		}
		return results;
	}

	public static Map<String, Object> getPropertyValuePairs(Object object) {
		return getPropertyValuePairs(object, true);
	}

	/**
	 * Each accessor of the object's runtime class is invoked with no arguments and its result
	 * stored under the derived property name unless that name is excluded; with nullValueIncluded
	 * false, null results are left out. A null or empty excludedProperties excludes nothing, and
	 * the HashMap result has no defined order.
	 */
	public static Map<String, Object> getPropertyValuePairs(Object object, boolean nullValueIncluded, String... excludedProperties) {
		try {
			Set<String> excludedPropertySet = new HashSet<String>();
			if(excludedProperties != null && excludedProperties.length > 0) {
				for(String excludedProperty : excludedProperties) {
					excludedPropertySet.add(excludedProperty);
				}
			}
			Map<String, Object> propertyValuePairs = new HashMap<String, Object>();
			List<Method> accessors = getAccessors(object.getClass());
			for(Method accessor : accessors) {
				String property = BeanIntrospector.getPropertyFromAccessorMutator(accessor.getName());
				if(!excludedPropertySet.contains(property)) {
					Object value = accessor.invoke(object);
					if(nullValueIncluded) {
						propertyValuePairs.put(property, value);
					} else {
						if(value != null) {
							propertyValuePairs.put(property, value);
						}
					}
				}
			}
			return propertyValuePairs;
		} catch(Exception e) {
			// Any failure, including an exception thrown inside an accessor (delivered as
			// InvocationTargetException), is rethrown as IllegalStateException naming the class,
			// so callers handle no checked exception.
			throw new IllegalStateException("Cannot create a map of property-value pairs for object [" + object.getClass().getCanonicalName() + "]", e);
		}
	}

}
