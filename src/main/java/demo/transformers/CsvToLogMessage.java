package demo.transformers;

import demo.domain.LogMessage;

import org.apache.commons.lang.text.StrTokenizer;
import org.mule.api.transformer.TransformerException;
import org.mule.transformer.AbstractTransformer;

public class CsvToLogMessage extends AbstractTransformer {
	@Override
	protected Object doTransform(Object src, String encoding)
			throws TransformerException {
		logger.info(new StringBuilder("CsvToLogMessage: doTransform: src = ").append(src).toString());
		
		// src must be a String. CSV quoting keeps a quoted comma inside one field, so "a,b" is a
		// single token.
		StrTokenizer tokenizer = StrTokenizer.getCSVInstance((String) src);
		// fields are expected in LogMessage constructor order
		String appName = (String) tokenizer.next();
		String timeStamp = (String) tokenizer.next();
		String logLevel = (String) tokenizer.next();
		String shortMsg = (String) tokenizer.next();
		// If there are fewer than five columns, next throws NoSuchElementException. Columns
		// after the fifth are ignored.
		String longMsg = (String) tokenizer.next();
		
		LogMessage lm = new LogMessage(appName, timeStamp, logLevel, shortMsg, longMsg);
		logger.info(new StringBuilder("CsvToLogMessage: transformed CSV message to LogMessage:\n")
		.append(lm).toString());
		return lm;
	}
}
