package demo.transformers;

import demo.domain.LogMessage;

import org.apache.commons.lang.text.StrTokenizer;
import org.mule.api.transformer.TransformerException;
import org.mule.transformer.AbstractTransformer;

public class CsvToLogMessage extends AbstractTransformer {
	@Override
	protected Object doTransform(Object src, String encoding)
			throws TransformerException {
		logger.info(new StringBuilder("CsvToXml: doTransform: src = ").append(src).toString());
		
		// src must be a String. CSV quoting keeps a quoted comma inside one field, so "a,b" is a
		// single token.
		StrTokenizer tokenizer = StrTokenizer.getCSVInstance((String) src);
		// fields are expected in LogMessage constructor order
		String appName = tokenizer.nextToken();
		String timeStamp = tokenizer.nextToken();
		String logLevel = tokenizer.nextToken();
		String shortMsg = tokenizer.nextToken();
		// If there are fewer than five columns, nextToken throws NoSuchElementException. Columns
		// after the fifth are ignored.
		String longMsg = tokenizer.nextToken();
		
		LogMessage lm = new LogMessage(appName, timeStamp, logLevel, shortMsg, longMsg);
		logger.info(new StringBuilder("CsvToLogMessage: transformed CSV message to LogMessage:\n")
		.append(lm).toString());
		return lm;
	}
}
