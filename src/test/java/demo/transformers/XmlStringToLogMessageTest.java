/*
 * Tests XmlStringToLogMessage by calling doTransform with "UTF-8". Absent elements must become
 * null fields, input with a DOCTYPE or malformed XML must throw TransformerException, and asXml
 * output must read back to an equal message by toString.
 */
package demo.transformers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import demo.domain.LogMessage;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.mule.api.transformer.TransformerException;

public class XmlStringToLogMessageTest {

	private final XmlStringToLogMessage transformer = new XmlStringToLogMessage();

	private LogMessage read(String xml) throws Exception {
		return (LogMessage) transformer.doTransform(xml, "UTF-8");
	}

	@Test
	public void missingElementGivesNullField() throws Exception {
		LogMessage lm = read("<LogMessage><appName>app</appName><logLevel>INFO</logLevel></LogMessage>");
		assertEquals("app", lm.getAppName());
		assertEquals("INFO", lm.getLogLevel());
		assertNull(lm.getTimeStamp());
		assertNull(lm.getShortMsg());
	}

	@Test(expected = TransformerException.class)
	public void doctypeIsRefused() throws Exception {
		File secret = File.createTempFile("secret", ".txt");
		Files.write(secret.toPath(), "secret".getBytes("UTF-8"));
		// The DOCTYPE declares an external entity pointing at a temp file; the test passes only if
		// TransformerException is thrown, so that file's text never reaches shortMsg.
		read("<!DOCTYPE LogMessage [<!ENTITY s SYSTEM \"" + secret.toURI() + "\">]>"
				+ "<LogMessage><shortMsg>&s;</shortMsg></LogMessage>");
	}

	@Test(expected = TransformerException.class)
	public void unparseableXmlIsRefused() throws Exception {
		// appName is never closed, so the XML is malformed.
		read("<LogMessage><appName>app</LogMessage>");
	}

	@Test
	public void asXmlParsesBackToTheSameFields() throws Exception {
		// The first message has null timeStamp and longMsg, covering nulls; the second puts markup
		// characters in several fields.
		LogMessage[] messages = {
				new LogMessage("app", null, "WARN", "short", null),
				new LogMessage("A<B", "now", "ERROR", "AT&T down", "x < y && y > z") };
		for (LogMessage lm : messages) {
			assertEquals(lm.toString(), read(lm.asXml()).toString());
		}
	}
}
