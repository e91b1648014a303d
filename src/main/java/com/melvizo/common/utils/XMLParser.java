/*
 * Parses XML into a DOM Document, either from an app asset or from a string. It also reads the
 * first text value of an element, or of its first descendant with a given tag. Parse failures are
 * logged and return null, and missing values return an empty string.
 */
package com.melvizo.common.utils;

import android.content.res.Resources;

import com.melvizo.common.utils.development.Logging;

import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XMLParser
{
	private static final String TAG = XMLParser.class.getSimpleName();

	public Document getDomElementFromAssets(Resources resources, String xmlName)
	{
		Document doc = null;
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		try
		{
			InputStream inputStream = resources.getAssets().open(xmlName);

			doc = dbf.newDocumentBuilder().parse(inputStream);
		}
		catch (Exception e)
		{
			Logging.d(TAG, e.getMessage());
			return null;
		}
		return doc;
	}

	public Document getDomElement(String xml)
	{
		Document doc = null;
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// Do not expand entity references from untrusted input
		dbf.setExpandEntityReferences(false);
		try
		{
			DocumentBuilder db = dbf.newDocumentBuilder();
			InputSource is = new InputSource();
			is.setCharacterStream(new StringReader(xml));
			doc = db.parse(is);
		}
		catch (Exception e)
		{
			Logging.d(TAG, e.getMessage());
			return null;
		}
		return doc;
	}

	public final String getElementValue(Node elem)
	{
		Node child;
		if (elem != null)
		{
			if (elem.hasChildNodes())
			{
				for (child = elem.getFirstChild(); child != null; child = child.getNextSibling())
				{
					// Only the first direct text child counts; CDATA section nodes have a
					// different node type and are skipped.
					if (child.getNodeType() == Node.TEXT_NODE)
					{
						return child.getNodeValue();
					}
				}
			}
		}
		return "";
	}

	public String getValue(Element item, String str)
	{
		// Searches all descendants in document order; if no element has that tag, item(0) is null
		// and the result is "".
		NodeList n = item.getElementsByTagName(str);
		return getElementValue(n.item(0));
	}

}
