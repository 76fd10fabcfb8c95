/*
 * Tests CsvToLogMessage and CsvToXml directly on CSV strings, without a running Mule. Both must
 * reject a record with fewer than five columns and drop columns after the fifth, and CsvToXml
 * output is parsed back with XmlStringToLogMessage to check that ampersand and less-than survive.
 */
package demo.transformers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import demo.domain.LogMessage;

import org.junit.Test;
import org.mule.transformer.AbstractTransformer;

public class CsvTransformersTest {

	@Test
	public void shortRecordThrowsInEachTransformer() {
		for (AbstractTransformer transformer : new AbstractTransformer[] { new CsvToLogMessage(), new CsvToXml() }) {
			try {
				transformer.transform("app,now,INFO,short");
				// fail throws an AssertionError, which is not an Exception, so the empty catch
				// below does not swallow it.
				fail(transformer.getClass().getSimpleName() + " gave a message for four columns");
			} catch (Exception expected) {
			}
		}
	}

	@Test
	public void columnsAfterTheFifthAreDropped() throws Exception {
		String csv = "app,now,INFO,short,long,extra";
		LogMessage lm = (LogMessage) new CsvToLogMessage().transform(csv);
		String xml = (String) new CsvToXml().transform(csv);

		String expected = new LogMessage("app", "now", "INFO", "short", "long").toString();
		assertEquals(expected, lm.toString());
		assertEquals(expected, new XmlStringToLogMessage().transform(xml).toString());
		// indexOf gives -1 only when "extra" appears nowhere in the XML, tag or text.
		assertEquals(-1, xml.indexOf("extra"));
	}

	@Test
	public void csvToXmlEscapesAmpersandAndLessThan() throws Exception {
		String xml = (String) new CsvToXml().transform("app,now,ERROR,AT&T <down>,a & b < c");
		LogMessage lm = (LogMessage) new XmlStringToLogMessage().transform(xml);
		assertEquals("AT&T <down>", lm.getShortMsg());
		assertEquals("a & b < c", lm.getLongMsg());
	}
}
