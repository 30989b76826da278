/*
 * Derives, once per bean class, its accessor and mutator methods, property names, name-to-method
 * maps and read-only properties, all through TypeReflectionUtils in the constructor; the getters
 * and lookups afterwards only read these stored results.
 */
package com.sysadex.core.reflect;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

/**
 * Simple reflector for bean type with information for its properties, accessors and mutators.
 */
public class BeanReflector {
    private Class<?> typeClass;

    private List<Method> accessors;

    private List<Method> mutators;

    private List<String> properties;

    private Map<String, Method> propertyAccessorPairs;

    private Map<String, Method> propertyMutatorPairs;

    private List<String> readOnlyProperties;

    public BeanReflector(Class<?> typeClass) {
        this.typeClass = typeClass;

        // Order matters: properties and both maps are built from the two method lists, and
        // read-only properties need properties and both maps, so each line must follow the ones it
        // reads.
        accessors = TypeReflectionUtils.getAccessors(typeClass);
        mutators = TypeReflectionUtils.getMutators(typeClass);
        properties = TypeReflectionUtils.getProperties(accessors, mutators);
        propertyAccessorPairs = TypeReflectionUtils.getPropertyAccessorPairs(accessors);
        propertyMutatorPairs = TypeReflectionUtils.getPropertyMutatorPairs(mutators);
        readOnlyProperties = TypeReflectionUtils.getReadOnlyProperties(properties, propertyAccessorPairs, propertyMutatorPairs);
    }

    public Class<?> getTypeClass() {
        return typeClass;
    }

    public String getTypeQualifiedName() {
        return typeClass.getName();
    }

    public List<Method> getAccessors() {
        return accessors;
    }

    public List<Method> getMutators() {
        return mutators;
    }

    public List<String> getProperties() {
        return properties;
    }

    public Map<String, Method> getPropertyAccessorPairs() {
        return propertyAccessorPairs;
    }

    public Map<String, Method> getPropertyMutatorPairs() {
        return propertyMutatorPairs;
    }

    public List<String> getReadOnlyProperties() {
        return readOnlyProperties;
    }

    /**
     * True only when the accessor map has the property as a key; isWritable does the same against
     * the mutator map.
     */
    public boolean isReadable(String property) {
        return propertyAccessorPairs.containsKey(property);
    }

    public boolean isWritable(String property) {
        return propertyMutatorPairs.containsKey(property);
    }

    /**
     * Gives null for a property with no accessor, as Map.get does for a missing key;
     * getMutatorMethod behaves the same for mutators.
     */
    public Method getAccessorMethod(String property) {
        return propertyAccessorPairs.get(property);
    }

    public Method getMutatorMethod(String property) {
        return propertyMutatorPairs.get(property);
    }
}
