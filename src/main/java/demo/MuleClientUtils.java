package demo;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mule.MuleServer;
import org.mule.api.MuleException;
import org.mule.api.MuleMessage;
import org.mule.module.client.MuleClient;
import org.mule.module.client.RemoteDispatcher;
import org.mule.transport.NullPayload;

public class MuleClientUtils {

	private static Log logger = LogFactory.getLog(MuleClientUtils.class);

	/**
	 * Every send goes through this one server address; the endpoint argument only names the target
	 * on that server.
	 */
	private static String muleEndpoint = "tcp://localhost:60504";
	
	/**
	 * generic message sending method which sends a message synchronously and returns
	 * the payload of the return message, or null
	 * 
	 * @param endpoint
	 * @param message
	 * @param expectedResultClass type the payload is checked against; if null, an empty
	 *        result is not warned about
	 * @param headerProperties
	 * @return Object response
	 */
	public static Object sendMessage(String endpoint, Object message, Class expectedResultClass, Map headerProperties) {
		MuleClient client = null;
		try {
			client = new MuleClient(false);
			RemoteDispatcher dispatcher = client.getRemoteDispatcher(muleEndpoint);
			MuleMessage m = dispatcher.sendRemote(endpoint, message, headerProperties);
			// A missing reply and a NullPayload reply are both treated as no result, and both
			// return null.
			if (m == null || m.getPayload() instanceof NullPayload) {
				if (expectedResultClass != null) {
				 	String nullMsg = (m == null) ? "null" : "NullPayload";
					logger.warn(new StringBuilder("sendMessage: ***** ").append(nullMsg)
							                .append(" returned from request: returning early").toString());
				}
				return null;
			}
			Object payload = m.getPayload();
			// A type mismatch is only logged and the payload is still returned; a null
			// expectedResultClass skips the check.
			if (expectedResultClass != null && !expectedResultClass.isAssignableFrom(payload.getClass())) {
				logger.warn(new StringBuilder("sendMessage: ***** returned payload is not of expected type: ")
						.append("expected [").append(expectedResultClass).append("], ")
						.append("but got [").append(payload.getClass()).append("]").toString());
			}
			logger.debug(new StringBuilder("sendMessage: results: ").append(payload).toString());
			return payload;
			
		} catch (MuleException e) {
			logger.warn("sendMessage: caught MuleException: returning null", e);
			return null;
		} finally {
			// disposing the client also disposes the Mule instance it made when no server runs in
			// this JVM; that instance is then forgotten, so the next send makes a new one
			if (client != null) {
				client.dispose();
				if (client.getMuleContext().isDisposed()) {
					MuleServer.setMuleContext(null);
				}
			}
		}
	}
}
