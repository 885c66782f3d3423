package mirefen;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * One element of a document read by MireFen: its tag, its own text and its child elements.
 */
public class SimpleElement {
	private String tagName;
	/** The element's own text; the text inside its children is left out. */
	private String text;
	private Object[] childElements;

	SimpleElement(Element element) {
		tagName = element.getTagName();
		StringBuilder ownText = new StringBuilder();
		Vector<SimpleElement> children = new Vector<SimpleElement>();
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element) {
				children.add(new SimpleElement((Element) node));
			} else if (node instanceof Text) {
				ownText.append(node.getNodeValue());
			}
		}
		text = ownText.toString();
		childElements = children.toArray();
	}

	public String getTagName() {
		return tagName;
	}

	/**
	 * Untrimmed, so it keeps the line breaks and indentation around the child elements.
	 */
	public String getText() {
		return text;
	}

	/**
	 * The child elements in document order.
	 */
	public Object[] getChildElements() {
		return childElements;
	}
}
