/*
 * Calls the LogMessageService web service through a CXF JAX-WS proxy bound to a local address,
 * passing a fixed LogMessage XML string and printing the request and the string reply.
 */
package demo;

import demo.ws.logmsg.LogMessageService;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;

public class LogMessageProducerWebServiceClient {

	public static void main(String[] args) {
		JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
		factory.setServiceClass(LogMessageService.class);
		factory.setAddress("http://localhost:9999/services/LogMessageService");
		// create builds a dynamic proxy that implements LogMessageService, and each call on it
		// becomes a request to the address set above.
		LogMessageService client = (LogMessageService) factory.create();
		// The XML goes over as a plain String and is not parsed here; its element names match
		// those that XmlStringToLogMessage reads.
		String response = client.processLogMessageRequest(logMessage);
		System.out.println(new StringBuilder("sent following request:\n").append(logMessage).toString());
		System.out.println(new StringBuilder("received following response:\n").append(response).toString());
	}

	/*
	 * sample LogMessage XML to send
	 */
	private static final String logMessage = 
		"<LogMessage>\n" +
		"  <appName>LogMessageProducerWebServiceClient</appName>\n" +
		"  <timeStamp>01-SEP-2009 20:08:14 MDT</timeStamp>\n" +
		"  <logLevel>FATAL</logLevel>\n" +
		"  <shortMsg>out of caffeine beverages!</shortMsg>\n" +
		"  <longMsg>AAACCCKKK, there's no more coffee, tea, or Monster juice -- buy some now!</longMsg>\n" +
		"</LogMessage>\n" +
		"\n";
	}
