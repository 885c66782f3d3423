package mirefen;

import java.io.IOException;
import java.io.Reader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * The project's XML reader. Parsing is handed to the JDK's DOM parser, and the result is given
 * back as a tree of SimpleElements.
 */
public class MireFen {

	/**
	 * Reads a whole document and returns its root element. Malformed XML throws IOException.
	 */
	public SimpleElement parse(Reader reader) throws IOException {
		try {
			return new SimpleElement(DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(reader)).getDocumentElement());
		} catch (ParserConfigurationException | SAXException e) {
			throw new IOException(e.getMessage(), e);
		}
	}
}
