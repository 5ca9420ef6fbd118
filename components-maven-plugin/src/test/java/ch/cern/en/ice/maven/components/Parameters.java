/*
 * Sets private fields through reflection, as Maven injects plugin configuration, so tests can fill
 * parameter objects that have no setters.
 */
package ch.cern.en.ice.maven.components;

import java.lang.reflect.Field;

/** Sets the fields of a parameter object as Maven does from the plugin configuration. */
public final class Parameters {

	private Parameters() {
	}

	/**
	 * Takes name and value pairs, such as "groupId", "g". For each name it climbs from the
	 * object's class to the first superclass that declares the field. A name found nowhere ends in
	 * a NullPointerException past Object. Returns the same object.
	 */
	public static <T> T set(T object, Object... namesAndValues) throws ReflectiveOperationException {
		for (int i = 0; i < namesAndValues.length; i += 2) {
			Class<?> clazz = object.getClass();
			while (!hasField(clazz, (String) namesAndValues[i])) {
				clazz = clazz.getSuperclass();
			}
			Field field = clazz.getDeclaredField((String) namesAndValues[i]);
			field.setAccessible(true);
			field.set(object, namesAndValues[i + 1]);
		}
		return object;
	}

	private static boolean hasField(Class<?> clazz, String name) {
		for (Field field : clazz.getDeclaredFields()) {
			if (field.getName().equals(name)) {
				return true;
			}
		}
		return false;
	}
}
