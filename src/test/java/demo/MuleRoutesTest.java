/*
 * Runs the routes in mule-config.xml end to end inside this JVM. One MuleServer is started before
 * all tests and its context is disposed after them, so every test shares the same running routes.
 * Before each test the out/email, out/sms and out/xml directories are emptied, so the file counts
 * checked later come only from that test. Each test feeds input, by calling a client's main or by
 * dropping a CSV file into in/csv, then waits for output files with texts and checks their
 * contents by substring.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import demo.domain.LogMessage;
import demo.transformers.XmlStringToLogMessage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mule.MuleServer;

/**
 * The three jobs end to end, through the real mule-config.xml started in this JVM (the working
 * directory is target/, so the routes read and write target/in and target/out).
 */
public class MuleRoutesTest {

	@BeforeClass
	public static void startMule() {
		new MuleServer("mule-config.xml").start(false, false);
	}

	@AfterClass
	public static void stopMule() {
		MuleServer.getMuleContext().dispose();
	}

	@Before
	public void clearOutput() throws Exception {
		for (String dir : new String[] { "out/email", "out/sms", "out/xml" }) {
			File[] files = new File(dir).listFiles();
			// listFiles gives null when the directory does not exist yet, as before the first
			// route writes there, so that case deletes nothing.
			for (int i = 0; files != null && i < files.length; i++) {
				Files.delete(files[i].toPath());
			}
		}
	}

	@Test
	public void producerMessagesAreAlertedAsEmailAndSmsTexts() throws Exception {
		// The producer's messages should yield exactly four email files and four SMS files; texts
		// fails on any other count.
		LogMessageProducer.main(new String[0]);

		List<String> emails = texts("out/email", 4);
		List<String> sms = texts("out/sms", 4);
		assertTrue(anyContains(emails, "shortMsg: DB very sick"));
		assertTrue(anyContains(emails, "longMsg: Network failures prevented me"));
		assertTrue(anyContains(sms, "msg: Sky is falling!"));
		assertTrue(anyContains(sms, "level: WARN"));
		// No SMS text may hold this phrase, even though the other checked fields do appear there.
		assertFalse(anyContains(sms, "Chicken Little"));
	}

	@Test
	public void webServiceEchoesTheRequestAndAlertsIt() throws Exception {
		// System.out is swapped for an autoflushing buffer so the client's printed request and
		// response can be compared; the finally block restores it even if the client throws, which
		// keeps later tests printing normally.
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			LogMessageProducerWebServiceClient.main(new String[0]);
		} finally {
			System.setOut(stdout);
		}
		// The client labels its output, so parts[0] is the request prefixed by "sent following
		// request:\n" and parts[1] is the response; the split relies on these exact labels and
		// "\n" line endings.
		String[] parts = printed.toString().split("received following response:\n");
		assertEquals(parts[0].replace("sent following request:\n", ""), parts[1]);
		assertTrue(parts[1].contains("<shortMsg>out of caffeine beverages!</shortMsg>"));

		// The same web service call must also produce exactly one email and one SMS alert.
		assertTrue(texts("out/email", 1).get(0).contains("logLevel: FATAL\nshortMsg: out of caffeine beverages!"));
		assertTrue(texts("out/sms", 1).get(0).contains("level: FATAL\nmsg: out of caffeine beverages!"));
	}

	@Test
	public void csvFileIsAlertedAndWrittenAsXml() throws Exception {
		new File("in/csv").mkdirs();
		// The record is written under in/ and then moved into in/csv, so it appears there whole
		// rather than while still being written; the quoted second field holds a comma and must
		// stay one field.
		File tmp = new File("in/record.tmp");
		Files.write(tmp.toPath(), "CsvApp,17-DEC-2026 10:00,ERROR,\"Disk full, again\",Volume /var is at 100%\n".getBytes("UTF-8"));
		Files.move(tmp.toPath(), new File("in/csv/record.csv").toPath());

		assertTrue(texts("out/email", 1).get(0).contains("shortMsg: Disk full, again\n"));
		assertTrue(texts("out/sms", 1).get(0).contains("msg: Disk full, again\n"));
		// The XML output is parsed back and compared with the expected message through toString.
		LogMessage lm = (LogMessage) new XmlStringToLogMessage().transform(texts("out/xml", 1).get(0));
		assertEquals(new LogMessage("CsvApp", "17-DEC-2026 10:00", "ERROR", "Disk full, again", "Volume /var is at 100%").toString(),
				lm.toString());
	}

	/** the texts in dir, which must hold count files within 20 seconds */
	private static List<String> texts(String dir, int count) throws Exception {
		// texts polls every 100 ms until the directory holds at least count files or 20 seconds
		// pass.
		long deadline = System.currentTimeMillis() + 20000;
		File[] files = new File(dir).listFiles();
		while ((files == null || files.length < count) && System.currentTimeMillis() < deadline) {
			Thread.sleep(100);
			files = new File(dir).listFiles();
		}
		Thread.sleep(300); // lets a file still being written finish, and a stray extra one show
		files = new File(dir).listFiles();
		// Fails with the directory name if the count is short after the deadline, or higher than
		// expected; listFiles gives no fixed order, so callers with several files search with
		// anyContains.
		assertEquals(dir, count, files.length);
		List<String> texts = new ArrayList<String>();
		for (File f : files) {
			texts.add(new String(Files.readAllBytes(f.toPath()), "UTF-8"));
		}
		return texts;
	}

	/**
	 * Gives false for an empty list.
	 */
	private static boolean anyContains(List<String> texts, String part) {
		for (String text : texts) {
			if (text.contains(part)) {
				return true;
			}
		}
		return false;
	}
}
