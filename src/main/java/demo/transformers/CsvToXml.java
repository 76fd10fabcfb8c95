/*
 * Mule transformer that turns one CSV line into a pretty-printed LogMessage XML string. Columns
 * are taken in the order appName, timeStamp, logLevel, shortMsg, longMsg, and the element names
 * are the ones XmlStringToLogMessage reads.
 */
package demo.transformers;

import org.apache.commons.lang.text.StrTokenizer;
import org.jdom.Document;
import org.jdom.Element;
import org.mule.api.transformer.TransformerException;
import org.mule.transformer.AbstractTransformer;

public class CsvToXml extends AbstractTransformer {

	@Override
	protected Object doTransform(Object src, String encoding)
			throws TransformerException {
		logger.debug(new StringBuilder("doTransform: src = ").append(src).toString());
		// The CSV tokenizer handles quoted fields, so a quoted value may contain commas.
		StrTokenizer tokenizer = StrTokenizer.getCSVInstance((String) src);
		Element root = new Element("LogMessage");
		// Each next() takes one column. With fewer than five columns, next throws
		// NoSuchElementException, and any columns after the fifth are dropped.
		root.addContent(new Element("appName").setText((String) tokenizer.next()));
		root.addContent(new Element("timeStamp").setText((String) tokenizer.next()));
		root.addContent(new Element("logLevel").setText((String) tokenizer.next()));
		root.addContent(new Element("shortMsg").setText((String) tokenizer.next()));
		root.addContent(new Element("longMsg").setText((String) tokenizer.next()));
		
		// return JDOM Document as a properly formatted XML String
		Document doc = new Document(root);
		String xml = XmlUtils.convertJdomToString(doc);
		logger.info("transformed CSV message to XML String");
		return xml;
	}
}
