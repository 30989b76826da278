/*
 * Builds a live Spring context from XML bean definition files and picks the one bean of a given
 * type from a context. When several beans match, a PreferredBeanDecider narrows the choice.
 */
package com.sysadex.core.spring;

import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.GenericApplicationContext;

public class ApplicationContextUtils {
	
	public static ApplicationContext createApplicationContext(String contextLocation) {
		return createApplicationContext(new String[] { contextLocation });
	}
	
	public static ApplicationContext createApplicationContext(String[] contextLocations) {
		GenericApplicationContext context = new GenericApplicationContext();
		
        XmlBeanDefinitionReader xmlReader = new XmlBeanDefinitionReader(context);
        xmlReader.loadBeanDefinitions(contextLocations);
        
        // The context must be refreshed before beans can be fetched, and a
        // GenericApplicationContext allows only one refresh. The returned context is therefore
        // already started and cannot be reloaded.
        context.refresh();
        
        return context;
	}

	public static <T> T getSingleBeanOfType(ApplicationContext context, Class<T> type) {
		return getSingleBeanOfType(context, type, null);
	}
	
	/**
	 * Returns null when no bean matches and the only bean when exactly one matches. Otherwise it
	 * asks the decider about each entry in the map's order. Example: beans a and b where the
	 * decider accepts only b gives b.
	 */
	public static <T> T getSingleBeanOfType(ApplicationContext context, Class<T> type, PreferredBeanDecider decider) {
		T bean = null;
		
		Map<String, T> beans = context.getBeansOfType(type);
		if (beans != null && beans.size() > 0) {
			if (beans.size() == 1) {
				for(T beanObject : beans.values()) {
					bean = beanObject;
					break;
				}
			} else {
				// Without a decider, several matches are an error rather than an arbitrary pick.
				if (decider == null && beans.size() > 1) {
					throw new IllegalStateException("There are " + beans.size() + " beans of type [" + type.getName() + "] which is expected only 1, use PreferredBeanDecider to decide which bean is preferred");
				}

				// several candidates: take the first one the decider prefers, or null if none
				Set<Entry<String, T>> entries = beans.entrySet();
				for(Entry<String, T> entry : entries) {
					if (decider.isPreferred(entry.getKey(), entry.getValue())) {
						bean = entry.getValue();
						break;
					}
				}
			}
		}
		
		return bean;
	}
}
