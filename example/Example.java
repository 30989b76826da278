/*
 * Runs a few library calls on its own input and prints each result: the properties and read-only
 * properties of the nested Person bean, a camel-case name in constant format, a parsed short date,
 * and the classes found in a package.
 */
import com.sysadex.core.bean.BeanIntrospector;
import com.sysadex.core.reflect.BeanReflector;
import com.sysadex.core.reflect.PackageUtils;
import com.sysadex.core.type.TypeConvertUtils;

/**
 * The library's short example: a few of its jobs on the example's own input.
 */
public class Example {

	public static class Person {
		private String name = "Ada";

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		/**
		 * Unlike name, age has a getter but no setter.
		 */
		public int getAge() {
			return 36;
		}
	}

	public static void main(String[] args) {
		BeanReflector reflector = new BeanReflector(Person.class);
		System.out.println("properties of Person: " + reflector.getProperties());
		System.out.println("read-only properties of Person: " + reflector.getReadOnlyProperties());
		System.out.println("constant format of maxPoolSize: " + BeanIntrospector.toConstantFormat("maxPoolSize"));
		System.out.println("short date 2026-12-17: " + TypeConvertUtils.toShortDate("2026-12-17"));
		System.out.println("classes of com.sysadex.core.security: " + PackageUtils.scanForClasses("com.sysadex.core.security"));
	}
}
