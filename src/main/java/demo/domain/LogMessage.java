/*
 * Holds the five string fields of a log event and renders them either as XML or as a one-line text
 * for logs. The constructor fills each field through its setter and checks nothing, so any field
 * may be null. asXml escapes each value and leaves out elements whose value is null, while
 * toString prints values unescaped and shows a null field as the text null.
 */
package demo.domain;

import java.io.Serializable;

import org.apache.commons.lang.StringEscapeUtils;

public class LogMessage implements Serializable {

	/**
	 * Kept fixed so that serialized instances passed between JVMs still match while the field list
	 * is unchanged.
	 */
	private static final long serialVersionUID = 1L;

	// fields
	private String appName;
	private String timeStamp;
	private String logLevel;
	private String shortMsg;
	private String longMsg;
	
	// ctor
	public LogMessage(String appName, String timeStamp, String logLevel,
			             String shortMsg, String longMsg) {
		this.setAppName(appName);
		this.setTimeStamp(timeStamp);
		this.setLogLevel(logLevel);
		this.setShortMsg(shortMsg);
		this.setLongMsg(longMsg);
	}
	
	public String getAppName() {
		return appName;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
	public String getTimeStamp() {
		return timeStamp;
	}
	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}
	public String getLogLevel() {
		return logLevel;
	}
	public void setLogLevel(String logLevel) {
		this.logLevel = logLevel;
	}
	public String getShortMsg() {
		return shortMsg;
	}
	public void setShortMsg(String shortMsg) {
		this.shortMsg = shortMsg;
	}
	public String getLongMsg() {
		return longMsg;
	}
	public void setLongMsg(String longMsg) {
		this.longMsg = longMsg;
	}
	
	/**
	 * The element names match what XmlStringToLogMessage reads, so this output parses back. A null
	 * field's element is left out, and XmlStringToLogMessage reads a missing element as null.
	 */
	public String asXml() {
		// Elements are written in constructor order: appName, timeStamp, logLevel, shortMsg,
		// longMsg.
		StringBuffer sb = new StringBuffer();
		sb.append("<LogMessage>");
		appendElement(sb, "appName", this.getAppName());
		appendElement(sb, "timeStamp", this.getTimeStamp());
		appendElement(sb, "logLevel", this.getLogLevel());
		appendElement(sb, "shortMsg", this.getShortMsg());
		appendElement(sb, "longMsg", this.getLongMsg());
		sb.append("</LogMessage>");
		
		return sb.toString();
	}
	
	/**
	 * For example, a shortMsg of a<b is written as <shortMsg>a&lt;b</shortMsg>, which keeps the
	 * document well formed. A null text writes nothing at all.
	 */
	private static void appendElement(StringBuffer sb, String name, String text) {
		if (text != null) {
			sb.append("<").append(name).append(">")
			  .append(StringEscapeUtils.escapeXml(text))
			  .append("</").append(name).append(">");
		}
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// Only loggers and other callers of toString use this form; it is not meant to be parsed
		// back.
		sb.append("LogMessage {")
		  .append(new StringBuilder("appName=").append(this.getAppName()).toString()).append(", ")
		  .append(new StringBuilder("timeStamp=").append(this.getTimeStamp()).toString()).append(", ")
		  .append(new StringBuilder("logLevel=").append(this.getLogLevel()).toString()).append(", ")
		  .append(new StringBuilder("shortMsg=").append(this.getShortMsg()).toString()).append(", ")
		  .append(new StringBuilder("longMsg=").append(this.getLongMsg()).toString())
		  .append("}");
		
		return sb.toString();
	}
}
