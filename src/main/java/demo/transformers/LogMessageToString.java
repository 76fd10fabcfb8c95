/*
 * Mule transformer that renders a LogMessage as a longer notice. The notice has a received-at
 * line, all five fields one per line, and then a fixed closing that asks for the issue to be
 * resolved.
 */
package demo.transformers;

import demo.domain.LogMessage;

import java.util.Date;

import org.mule.api.transformer.TransformerException;
import org.mule.transformer.AbstractTransformer;

public class LogMessageToString extends AbstractTransformer {

	@Override
	protected Object doTransform(Object src, String encoding)
			throws TransformerException {
		// The payload must be a LogMessage; any other type throws ClassCastException.
		LogMessage lm = (LogMessage) src;
		StringBuffer sb = new StringBuffer();
		// The received-at time is taken when this transform runs, so it is separate from the
		// message's own timeStamp string.
		sb.append(new StringBuilder("The following LogMessage was received at ")
		          .append(new Date()).toString()).append("\n\n")
		  .append(new StringBuilder("appName: ").append(lm.getAppName()).toString()).append("\n")
		  .append(new StringBuilder("timeStamp: ").append(lm.getTimeStamp()).toString()).append("\n")
		  .append(new StringBuilder("logLevel: ").append(lm.getLogLevel()).toString()).append("\n")
		  .append(new StringBuilder("shortMsg: ").append(lm.getShortMsg()).toString()).append("\n")
		  .append(new StringBuilder("longMsg: ").append(lm.getLongMsg()).toString())
		  .append("\n\nPlease resolve this issue promptly!!!\n\nCheers,\nYour electronic leash :-)");
		return sb.toString();
	}

}
