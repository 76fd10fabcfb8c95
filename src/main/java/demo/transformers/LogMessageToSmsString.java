/*
 * Mule transformer that condenses a LogMessage into a short multi-line text with the app, time,
 * level and short message, leaving out longMsg.
 */
package demo.transformers;

import demo.domain.LogMessage;

import org.mule.api.transformer.TransformerException;
import org.mule.transformer.AbstractTransformer;

public class LogMessageToSmsString extends AbstractTransformer {

	@Override
	protected Object doTransform(Object src, String encoding)
			throws TransformerException {
		
		// The payload must be a LogMessage; any other type throws ClassCastException.
		LogMessage lm = (LogMessage) src;
		
		StringBuffer sb = new StringBuffer();
		sb.append("LogMessage rcvd:\n")
		  .append(new StringBuilder("app: ").append(lm.getAppName()).toString()).append("\n")
		  .append(new StringBuilder("time: ").append(lm.getTimeStamp()).toString()).append("\n")
		  .append(new StringBuilder("level: ").append(lm.getLogLevel()).toString()).append("\n")
		  .append(new StringBuilder("msg: ").append(lm.getShortMsg()).toString()).append("\n");

		return sb.toString();
	}

}
