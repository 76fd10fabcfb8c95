/*
 * Defines a JAX-WS service with one operation mapping a string request to a string response.
 */
package demo.ws.logmsg;

import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;

@WebService
public interface LogMessageService {

    @WebResult(name = "logMessageResponse")
    String processLogMessageRequest(
            @WebParam(name = "logMessageRequest") String message);
}
