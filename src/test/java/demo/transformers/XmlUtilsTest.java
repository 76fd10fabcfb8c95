/*
 * Builds a JDOM document, converts it with XmlUtils.convertJdomToDom, and checks the DOM root
 * name, child count and text, including an ampersand.
 */
package demo.transformers;

import static org.junit.Assert.assertEquals;

import org.jdom.Element;
import org.junit.Test;
import org.w3c.dom.Document;

public class XmlUtilsTest {

	@Test
	public void convertJdomToDomKeepsElementsAndText() {
		Element root = new Element("LogMessage");
		root.addContent(new Element("appName").setText("app"));
		root.addContent(new Element("shortMsg").setText("AT&T down"));

		Document dom = XmlUtils.convertJdomToDom(new org.jdom.Document(root));

		assertEquals("LogMessage", dom.getDocumentElement().getTagName());
		// Exactly two child nodes means the conversion adds no whitespace text nodes between the
		// elements.
		assertEquals(2, dom.getDocumentElement().getChildNodes().getLength());
		assertEquals("app", dom.getElementsByTagName("appName").item(0).getTextContent());
		assertEquals("AT&T down", dom.getElementsByTagName("shortMsg").item(0).getTextContent());
	}
}
