/*
 * Mule transformer that parses a LogMessage XML string with JDOM and builds a LogMessage from the
 * root's child elements. It reads the same element names that LogMessage.asXml and CsvToXml write.
 * Any failure, including a payload that is not a String or XML that is malformed, is wrapped in a
 * TransformerException.
 */
package demo.transformers;

import demo.domain.LogMessage;

import java.io.StringReader;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.mule.api.transformer.TransformerException;
import org.mule.transformer.AbstractTransformer;

public class XmlStringToLogMessage extends AbstractTransformer {

	@Override
	protected Object doTransform(Object src, String encoding)
			throws TransformerException {
		
		logger.debug(new StringBuilder("transforming XML message to LogMessage:\n").append(src).toString());
		
		LogMessage lm = null;
		try {
			StringReader sr = new StringReader((String) src);
			SAXBuilder builder = new SAXBuilder();
			// reject DOCTYPE declarations so no external entities get resolved
			builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			Document doc = builder.build(sr);
			// The root element's name is not checked, so any root whose children have these names
			// is accepted.
			Element root = doc.getRootElement();
			// getChildText returns null for a missing child, so a missing element becomes a null
			// field. The text comes back unescaped, so &lt; is read as <.
			String appName = root.getChildText("appName");
			String timeStamp = root.getChildText("timeStamp");
			String logLevel = root.getChildText("logLevel");
			String shortMsg = root.getChildText("shortMsg");
			String longMsg = root.getChildText("longMsg");
			lm = new LogMessage(appName, timeStamp, logLevel, shortMsg, longMsg);
			logger.info(new StringBuilder("transformed XML message to LogMessage:\n")
			                    .append(lm).toString());
		} catch (Exception e) {
			throw new TransformerException(this, e);
		}
		
		return lm;
	}
}
