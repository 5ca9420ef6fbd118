/*
 * Reflection-driven BSON codec that maps an object's fields to and from a document by field name.
 * encode walks every field of the object's class and its superclasses, writing String fields as
 * strings and non-empty List fields as arrays. decode fills a caller-supplied instance: strings
 * are set by name, array elements are decoded through the codec named by the field's DbCodec
 * annotation and appended to the list already held by that field, and ObjectId values are dropped.
 * Subclasses supply the codec for lists whose elements are not Strings.
 */
package ch.cern.en.ice.maven.components.db;

import ch.cern.en.ice.maven.components.annotations.DbCodec;
import ch.cern.en.ice.maven.components.providers.nexus.NexusArtifact;

import edu.emory.mathcs.backport.java.util.Arrays;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bson.BsonReader;
import org.bson.BsonType;
import org.bson.BsonWriter;
import org.bson.codecs.Codec;
import org.bson.codecs.DecoderContext;
import org.bson.codecs.EncoderContext;
import org.bson.codecs.StringCodec;
import org.bson.codecs.configuration.CodecConfigurationException;
import org.bson.codecs.configuration.CodecRegistry;

public abstract class ACodec<T, V> implements Codec<T> {
    
    /**
     * Keyed by class name; the constructor seeds only the String codec, which the string-list
     * addValue fetches.
     */
    protected final Map<String, Codec<?>> codecs = new HashMap<>();

    /**
     * Used only while decoding arrays, to resolve the element codec named in a field's DbCodec
     * annotation.
     */
    protected final CodecRegistry codecRegistry;

    /**
     * Used in encode for any non-empty list whose first element is not a String.
     */
    protected abstract Codec<V> getListCodec();

    protected ACodec(CodecRegistry codecRegistry) {
	
	this.codecs.put(String.class.getName(), new StringCodec());
	this.codecRegistry = codecRegistry;
    }

    @SuppressWarnings("unchecked")
    public void encode(BsonWriter writer, T obj, EncoderContext ec) {

	writer.writeStartDocument();

	// Fields come subclass first, then each superclass up to Object, so inherited fields are
	// written as well.
	for (Field field : getAllFields(obj.getClass())) {

	    Object value = getFieldValue(obj, field);

	    // A skipped field leaves no key in the document, so decoding such a document leaves the
	    // target field at whatever the instance already held.
	    if (value == null) {
		// null fields not supported
		continue;
	    }

	    String fieldName = field.getName();
	    Class<?> fieldType = field.getType();

	    // Only fields whose declared type is exactly String or List are written; any other type,
	    // and every empty list, is left out of the document.
	    if (fieldType.equals(String.class)) {
		addValue(writer, fieldName, (String) value);
	    } else if (fieldType.equals(List.class) && !((List<Object>) value).isEmpty()) {

		List<Object> list = (List<Object>) value;

		// Only the first element decides the element codec: a list starting with a String is
		// written with the String codec, any other list goes to getListCodec.
		if (list.get(0).getClass().equals(String.class)) {
		    addValue(writer, ec, fieldName, (List<String>) value);
		} else {
		    // handled by the list codec of the implementation
		    addValue(writer, getListCodec(), ec, fieldName, (List<V>) value);
		}
	    }

	}

	writer.writeEndDocument();
    }
    
    public T decode(BsonReader reader, DecoderContext dc, T t) {
	
	reader.readStartDocument();

	// The loop stops at END_OF_DOCUMENT; each case must read the name before the value.
	BsonType bsonType = reader.readBsonType();

	while (bsonType != BsonType.END_OF_DOCUMENT) {

	    switch (bsonType) {

	    case STRING: {
		String name = reader.readName();
		String value = reader.readString();
		setValue(t, name, value);
		break;
	    }
	    case ARRAY: {

		String name = reader.readName();
		// Elements are appended to the list already held by the field, so the target instance must
		// have that list created beforehand.
		setValue(t, name, reader, dc);
		break;
	    }
	    case OBJECT_ID: {
		// The _id value is read and discarded, so it is never mapped onto a field.
		reader.readObjectId();
		break;
	    }
	    default:
		break;
	    }

	    bsonType = reader.readBsonType();
	}

	reader.readEndDocument();

	return t;
    }

    protected void setValue(T t, String fieldName, String value) {

	try {
	    Field field = getField(t.getClass(), fieldName);
	    field.setAccessible(true);
	    field.set(t, value);
	} catch (IllegalArgumentException | IllegalAccessException | SecurityException e) {
	    String message = "Exception setting the value of the field: " + fieldName;
	    LOGGER.log(Level.FINER, message, e);
	}
    }
    
    @SuppressWarnings({ "rawtypes", "unchecked" })
    protected void setValue(T t, String name, BsonReader reader, DecoderContext dc) {

	reader.readStartArray();

	// Each pass must consume exactly one array element, either by decoding it or by skipping it,
	// or the reader falls out of step with the array.
	while (reader.readBsonType() != BsonType.END_OF_DOCUMENT) {

	    DbCodec dbCodec = null;
	    boolean elementRead = false;

	    try {

		Field field = getField(t.getClass(), name);
		field.setAccessible(true);
		Object listInstance = field.get(t);

		// The reflected List.add(Object) lets elements be added without knowing the list's element
		// type.
		Method addToList = List.class.getDeclaredMethod("add", new Class[] { Object.class });

		dbCodec = field.getAnnotation(DbCodec.class);

		// Without the annotation the element type is unknown, so the element is skipped and the
		// rest of the array is still read.
		if (dbCodec == null) {

		    String msg = "There is no codec specified to decode list of : " + NexusArtifact.class.getName();
		    LOGGER.log(Level.WARNING, msg);
		    reader.skipValue();
		    continue;
		}

		// A class name missing from the registry raises CodecConfigurationException before
		// anything is read, which the second catch block handles.
		Codec codec = codecRegistry.get(Class.forName(dbCodec.className()));
		Object decoded = codec.decode(reader, dc);
		// Marks that the element has been consumed, so the first catch block does not skip again
		// and swallow the next element.
		elementRead = true;

		addToList.invoke(listInstance, decoded);

	    } catch (SecurityException | IllegalArgumentException | IllegalAccessException | NoSuchMethodException | InvocationTargetException | ClassNotFoundException e) {

		String msg = "Exception invoking reflection: ";
		LOGGER.log(Level.WARNING, msg, e);
		if (!elementRead) {
		    reader.skipValue();
		}
		
	    } catch (CodecConfigurationException e) {

		String msg = "The registry does not contain a codec for the class: " + dbCodec.className();
		LOGGER.log(Level.WARNING, msg, e);
		// The lookup failed before decoding, so the element is still unread and must be skipped.
		reader.skipValue();
	    }
	}
	
	reader.readEndArray();
    }

    
    /**
     * For example, a field declared only in a superclass makes getDeclaredField throw here, and
     * the recursive call on the superclass finds it; null comes back when no class in the chain
     * declares it.
     */
    protected Field getField(Class<?> clazz, String fieldName) {

	try {
	    return clazz.getDeclaredField(fieldName);
	} catch (NoSuchFieldException | SecurityException e) {
	    String message = "Exception getting the declared field: " + fieldName;
	    LOGGER.log(Level.FINER, message, e);

	    // try recursively going up the hierarchy to find the required field
	    if (clazz.getSuperclass() != null) {
		return getField(clazz.getSuperclass(), fieldName);
	    }

	    return null;
	}
    }
    

    @SuppressWarnings("unchecked")
    protected void addValue(BsonWriter writer, EncoderContext ec, String fieldName, List<String> items) {

	writer.writeName(fieldName);
	writer.writeStartArray();

	for (int i = 0; i < items.size(); i++) {
	    // Each string is written through the seeded StringCodec in a child context.
	    ec.encodeWithChildContext((Codec<String>) codecs.get(String.class.getName()), writer, items.get(i));
	}

	writer.writeEndArray();
    }

    protected void addValue(BsonWriter writer, Codec<V> codec, EncoderContext ec, String fieldName, List<V> items) {

	writer.writeName(fieldName);
	writer.writeStartArray();

	for (int i = 0; i < items.size(); i++) {
	    ec.encodeWithChildContext(codec, writer, items.get(i));
	}

	writer.writeEndArray();
    }

    protected void addValue(BsonWriter writer, String fieldName, String value) {

	writer.writeName(fieldName);
	writer.writeString(value);
    }

    @SuppressWarnings("unchecked")
    protected List<Field> getAllFields(Class<?> cls) {

	List<Field> fields = new ArrayList<>();

	fields.addAll(Arrays.asList(cls.getDeclaredFields()));

	if (cls.getSuperclass() != null) {
	    fields.addAll(getAllFields(cls.getSuperclass()));
	}

	return fields;
    }

    /**
     * Returns null on access failure, which encode treats like a null value and leaves out.
     */
    protected Object getFieldValue(Object obj, Field field) {

	try {
	    field.setAccessible(true);
	    return field.get(obj);

	} catch (SecurityException | IllegalAccessException | IllegalArgumentException e) {
	    String message = "Exception getting the value of the field: " + field.getName();
	    LOGGER.log(Level.FINER, message, e);
	}

	return null;
    }
    
    private static final Logger LOGGER = Logger.getLogger(ACodec.class.getName());
}
