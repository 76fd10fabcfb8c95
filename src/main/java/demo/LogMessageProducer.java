package demo;

import demo.domain.LogMessage;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LogMessageProducer {

	private static Log logger = LogFactory.getLog(LogMessageProducer.class);

	public static void main(String[] args) {
		// If logLevels or longMsgs is shorter than shortMsgs, this loop throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < shortMsgs.length; i++) {
			// The timestamp is the Date.toString text at send time, so each message carries its
			// own send time.
			LogMessage lm = new LogMessage("LogMessageProducer", new Date().toString(),
					                 logLevels[i], shortMsgs[i], longMsgs[i]);
			logger.info(new StringBuilder("sending: ").append(lm).toString());
			
			// the log level travels as a header property alongside the message
			Map props = new HashMap();
			props.put("LogLevel", lm.getLogLevel());
			// No result is expected, so a null expectedResultClass keeps sendMessage from warning
			// about the empty reply.
			Object response = MuleClientUtils.sendMessage("vm://LogMessage", lm, null, props);
			// sendMessage also returns null after catching a MuleException, so a send that failed
			// looks the same here as one that succeeded.
			if (response != null) {
				logger.warn(new StringBuilder("received unexpected result: ").append(response).toString());
			}
		}
		logger.info("I'm done, so check the Mule logs...");
	}
	
	private static final String[] logLevels = { "INFO", "WARN", "ERROR", "FATAL"};
	private static final String[] shortMsgs = { "Network glitch", "SMTP server slow",
		                                   "DB very sick", "Sky is falling!" };
	private static final String[] longMsgs = { "Network failures prevented me from checking my sports scores :-(",
		                                       "SMTP server smtp.relay.example is not sending emails quickly",
		                                       "Oracle is either dead or dying - might a reboot fix it?  Suggest you do " +
		                                       "something, now!",
		                                       "Chicken Little says 'The sky is falling!' - maybe a chill pill will help?" };
}
