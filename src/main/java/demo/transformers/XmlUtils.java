package demo.transformers;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.JDOMException;
import org.jdom.output.DOMOutputter;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class XmlUtils {
	
	private static Log logger = LogFactory.getLog(XmlUtils.class);

	/**
	 * converts a JDOM Document to a W3C DOM Document
	 * 
	 * @param doc JDOM Document
	 * @return W3C DOM Document or null if error/exception
	 */
	public static org.w3c.dom.Document convertJdomToDom(org.jdom.Document doc) {
	    // On a JDOMException this logs a warning and returns null, so callers must check the
	    // result.
	    DOMOutputter domOut = new DOMOutputter();
	    org.w3c.dom.Document domDoc = null;
		try {
			domDoc = domOut.output(doc);
			logger.info("XmlUtils: converted JDOM Document to DOM");
		} catch (JDOMException e) {
			logger.warn("caught exception converting to JDOM document to DOM", e);
		}
		return domDoc;
	}
	
	/**
	 * converts a JDOM Document to a properly formatted XML String
	 * 
	 * @param doc JDOM Document
	 * @return formatted XML String
	 */
	public static String convertJdomToString(org.jdom.Document doc) {
	    // Pretty format indents child elements and starts the output with an XML declaration.
	    XMLOutputter xmlOut = new XMLOutputter(Format.getPrettyFormat());
	    return xmlOut.outputString(doc);
	}
}
