package com.melvizo.common.utils;

import com.melvizo.common.utils.development.ErrorUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class PrettyPrintUtil {

	/**
	 * One Transformer is shared by all calls; a Transformer must not be used by several threads at
	 * once.
	 */
	private static Transformer serializer;
	private static Gson gson;
	private static JsonParser jsonParser;

	static {
		gson = new GsonBuilder().setPrettyPrinting().create();
		jsonParser = new JsonParser();
		try {
			// If creation fails, serializer stays null and formatXML returns its input unchanged.
			serializer = SAXTransformerFactory.newInstance().newTransformer();
		} catch (Exception e) {
			ErrorUtils.showStackTrace(e);
		}
		if (serializer != null) {
			serializer.setOutputProperty(OutputKeys.INDENT, "yes");
			serializer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			// Namespaced processor-specific key for the indent width; processors that do not know
			// it may ignore it.
			serializer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
		}
	}

	/**
	 * Makes a well formated version of the xml string stringXml.
	 * 
	 * @param stringXml
	 *            a string representation of a xml that should be pretty formated
	 * @return a String that is actually a xml but formated to be pretty
	 */
	public static final String formatXML(String stringXml) {

		if (serializer == null)
			return stringXml;

		try {
			// Encoded with the platform default charset, and the output below is decoded with the
			// same default.
			InputStream originalXMLStream = new ByteArrayInputStream(stringXml.getBytes());

			SAXParserFactory parserFactory = SAXParserFactory.newInstance();
			parserFactory.setNamespaceAware(true);
			XMLReader xmlReader = parserFactory.newSAXParser().getXMLReader();
			// external entities resolve to empty content
			xmlReader.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});

			// Parsing through this XMLReader, not a plain stream source, is what makes the entity
			// resolver above apply.
			Source xmlInput = new SAXSource(xmlReader, new org.xml.sax.InputSource(originalXMLStream));
			StreamResult xmlOutput = new StreamResult(new ByteArrayOutputStream());
			serializer.transform(xmlInput, xmlOutput);

			return new String(((ByteArrayOutputStream) xmlOutput.getOutputStream()).toByteArray());
		} catch (Exception e) {
			// On any parse or transform failure the input is returned unchanged.
			ErrorUtils.showStackTrace(e);
		}
		return stringXml;
	}

	/***
	 * Makes a well formated version of the json input string.
	 * 
	 * @param jsonString
	 *            a string representation of a json that should be pretty formated
	 * @return a String that is actually a json but formated to be pretty
	 */
	public static final String formatJson(String jsonString) {

		// Malformed JSON throws here; unlike formatXML there is no fallback to the input.
		JsonElement jsonElement = jsonParser.parse(jsonString);

		// Format element as string and return it
		return gson.toJson(jsonElement);
	}

	public static final String formatJson(Object object) {

		// Format element as string and return it
		return gson.toJson(object);
	}

	public static final String formatJson(JsonElement element) {
		// Format element as string and return it
		return gson.toJson(element);
	}

	/**
	 * Parse a json and return it as a {@linkplain JsonObject}
	 * 
	 * @param reader
	 *            from which the json should be read
	 * @return the JsonObject
	 */
	public static final JsonObject parseJson(final Reader reader) {

		// Throws ClassCastException when the top-level JSON value is not an object.
		return (JsonObject) jsonParser.parse(reader);
	}

	/**
	 * Parses a json object or array into in an array
	 * 
	 * @param jsonElement
	 *            that will be converted into the array
	 * @return the converted array
	 */
	public static final String[] parseJsonToStringArray(JsonElement jsonElement) {

		return gson.fromJson(jsonElement, String[].class);
	}

}
