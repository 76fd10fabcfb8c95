/*
 * Implements the service by debug-logging each request and echoing it unchanged as the response.
 */
package demo.ws.logmsg;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LogMessageServiceImpl implements LogMessageService {

    private static final Log log =
        LogFactory.getLog(LogMessageServiceImpl.class);

    public String processLogMessageRequest(String logMessageRequest) {
        log.debug(new StringBuilder().append(
                "received request:\n").append(logMessageRequest).toString());
        // Returns the input itself, so a null request yields a null response.
        return logMessageRequest;
    }
}
