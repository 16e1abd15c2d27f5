/*
 * Wraps JavaMail to send mail over SMTP and read it over IMAP, with host and port presets for each
 * mail server. Setup writes protocol and timeout keys into the JVM-wide system properties, and
 * initSession then builds the session from them, so the setters must run before initSession.
 * Sending uses either a Transport connected by connect4Send or, once an SMTP host is set, the
 * static Transport.send. Reading connects a Store and opens a folder that later count and fetch
 * calls reuse, and SimpleMessage wraps the fetched messages. Failures are logged and reported as
 * false, null, -1 or an empty result.
 */
package lanleren.common.mail;

import lanleren.common.CCConfig;
import lanleren.common.CCFormat;
import lanleren.common.CCLogic;
import lanleren.common.CCMessage;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Address;
import javax.mail.BodyPart;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class CCMail {

	/**
	 * Per-server settings: a domain suffix that Protocol prefixes with "smtp" or "imap", plus the
	 * login the connect methods pass on. The setters change the shared enum constant for the whole
	 * JVM.
	 */
	public enum MailServer {

		gmailCom(".gmail.com", "account@mail.example", "YOUR_PASSWORD"), //
		mailYahooCom(".mail.yahoo.com", "account2@mail.example", "YOUR_PASSWORD_2") //
		;
		private String host;
		private String user;
		private String password;

		private MailServer(String host, String user, String password) {
			this.host = host;
			this.user = user;
			this.password = password;
		}

		public String getHost() {
			return host;
		}

		public void setHost(String host) {
			this.host = host;

		}

		private String getUser() {
			return user;
		}

		public void setUser(String user) {
			this.user = user;
		}

		private String getPassword() {
			return password;
		}

		public void setPassword(String password) {
			this.password = password;
		}
	}

	public enum Protocol {

		smtp, //
		smtps, //
		imap, //
		imaps //
		;

		//mail.[].auth = true
		private String mailAuth = "mail.[].auth";
		//mail.[].starttls.enable = true
		private String mailStarttlsEnable = "mail.[].starttls.enable";
		//mail.[].sendpartial = true
		private String mailSendpartial = "mail.[].sendpartial";
		//mail.[].connectionpooltimeout = 45000
		private String mailConnectionpooltimeout = "mail.[].connectionpooltimeout";
		//mail.[].connectiontimeout = 45000
		private String mailConnectiontimeout = "mail.[].connectiontimeout";
		//mail.[].timeout = 45000
		private String mailTimeout = "mail.[].timeout";

		public String getName() {
			return toString();
		}

		public String getMailAuth() {
			return CCFormat.replaceFirst(mailAuth, getName());
		}

		public String getMailStarttlsEnable() {
			return CCFormat.replaceFirst(mailStarttlsEnable, getName());
		}

		public String getMailSendpartial() {
			return CCFormat.replaceFirst(mailSendpartial, getName());
		}

		public String getMailConnectionpooltimeout() {
			return CCFormat.replaceFirst(mailConnectionpooltimeout, getName());
		}

		public String getMailConnectiontimeout() {
			return CCFormat.replaceFirst(mailConnectiontimeout, getName());
		}

		public String getMailTimeout() {
			return CCFormat.replaceFirst(mailTimeout, getName());
		}

		/**
		 * smtp and smtps get the prefix "smtp", and imap and imaps get "imap": smtp with gmailCom
		 * gives "smtp.gmail.com".
		 */
		public String getHost(MailServer _mailServer) {
			if (equals(smtp) || equals(smtps)) {
				return "smtp" + _mailServer.getHost();
			}
			if (equals(imap) || equals(imaps)) {
				return "imap" + _mailServer.getHost();
			}
			return null;
		}

		/**
		 * Ports are fixed per server and protocol; any server other than the two constants,
		 * including null, gives 0.
		 */
		public int getPort(MailServer _mailServer) {
			if (MailServer.gmailCom.equals(_mailServer)) {
				if (equals(smtp)) {
					return 587;
				}
				if (equals(smtps)) {
					return 465;
				}
				if (equals(imap)) {
					return 143;
				}
				if (equals(imaps)) {
					return 993;
				}
			} else if (MailServer.mailYahooCom.equals(_mailServer)) {
				if (equals(smtp)) {
					return 587;
				}
				if (equals(smtps)) {
					return 465;
				}
				if (equals(imap)) {
					return 993;
				}
				if (equals(imaps)) {
					return 993;
				}
			}
			return 0;
		}
	}

	/**
	 * An inner, non-static class, so it is created through a CCMail instance. It reads the sender,
	 * subject, received date and body once, at construction.
	 */
	public class SimpleMessage {

		private Message message;
		private String from;
		private String subject;
		private Date date;
		private String text;
		private Multipart multipart;

		public SimpleMessage(Message _message) {
			message = _message;
			try {
				// Keeps only the first sender address, as a string; null when the message has no
				// sender.
				from = CCLogic.isNull(message.getFrom()) ? null : message.getFrom()[0].toString();
				subject = message.getSubject();
				date = message.getReceivedDate();
				// Text is filled only when the content is a String; a multipart body leaves text
				// empty and sets multipart instead. If getContent throws, the fields after it stay
				// null.
				text = (message.getContent() instanceof String ? message.getContent().toString() : "");

				multipart = message.getContent() instanceof Multipart ? (MimeMultipart) message.getContent() : null;
			} catch (IOException ex) {
				CCMessage.logp(ex);
			} catch (MessagingException ex) {
				CCMessage.logp(ex);
			}
		}

		public Message getMessage() {
			return message;
		}

		public String getFrom() {
			return from;
		}

		public String getSubject() {
			return subject;
		}

		public Date getDate() {
			return date;
		}

		public String getText() {
			return text;
		}

		public Multipart getMultipart() {
			return multipart;
		}
	}
	//sending
	private boolean useMailSmtpHost = false;
	private Protocol protocol4Send = Protocol.smtp;
	private Protocol protocol4Read = Protocol.imaps;
	/**
	 * The live system Properties object, so every key set here is visible to the whole JVM and to
	 * other CCMail instances.
	 */
	private Properties properties = System.getProperties();
	private Session session;
	private Transport transport;
	private Address addressFrom;
	private Address[] addressReplyTo;
	//reading
	private Store store;
	private Folder openFolder;

	private void _setProperty(Object key, Object value) {
		properties.put(key, value);
	}

	/**
	 * Choosing a protocol turns off SMTP-host mode and enables auth, STARTTLS and partial sending
	 * under that protocol's keys.
	 */
	public void setProtocol4Send(Protocol _protocol) {
		useMailSmtpHost = false;

		protocol4Send = _protocol;
		_setProperty(_protocol.getMailAuth(), "true");
		_setProperty(_protocol.getMailStarttlsEnable(), "true");
		_setProperty(_protocol.getMailSendpartial(), "true");
	}

	public void setProtocol4Read(Protocol _protocol) {
		protocol4Read = _protocol;
		_setProperty(_protocol.getMailAuth(), "true");
		_setProperty(_protocol.getMailStarttlsEnable(), "true");
	}

	public void setPropertyMailSmtpHost(String _mailSmtpHost) {
		// A null or empty host falls back to plain smtp with a Transport connection.
		useMailSmtpHost = CCLogic.isNotNullAndNotEmpty(_mailSmtpHost);
		if (useMailSmtpHost) {
			_setProperty("mail.smtp.host", _mailSmtpHost);
		} else {
			setProtocol4Send(Protocol.smtp);
		}
	}

	/**
	 * The keys follow whichever protocols are current at this call, so set the protocols first;
	 * changing them later leaves the timeouts on the old protocol's keys.
	 */
	public void setPropertyTimeout(final int _timeout) {
		_setProperty(protocol4Send.getMailConnectiontimeout(), _timeout);
		_setProperty(protocol4Send.getMailTimeout(), _timeout);
		_setProperty(protocol4Read.getMailConnectionpooltimeout(), _timeout);
		_setProperty(protocol4Read.getMailConnectiontimeout(), _timeout);
		_setProperty(protocol4Read.getMailTimeout(), _timeout);
	}

	public void initSession(boolean _debug) {
		// getDefaultInstance installs one JVM-wide session on its first call and returns that same
		// session afterwards, so properties changed after the first call do not reach it.
		session = Session.getDefaultInstance(properties);
		session.setDebug(_debug);
	}

	/**
	 * Debug output follows CCConfig.MSG_SHOW_LOG_DEBUG.
	 */
	public void initSession() {
		initSession(CCConfig.MSG_SHOW_LOG_DEBUG);
	}

	public boolean connect4Send(String _protocol, String _host, int _port, String _user, String _password) {
		boolean connect4Send = true;
		try {
			// In SMTP-host mode nothing connects, and the call returns true.
			if (!useMailSmtpHost) {
				transport = session.getTransport(_protocol);
				transport.connect(_host, _port, _user, _password);
			}
		} catch (MessagingException ex) {
			CCMessage.logp(ex);
			connect4Send = false;
		}
		return connect4Send;
	}

	/**
	 * Host, port and login all come from the server preset for the current send protocol: gmailCom
	 * with smtp connects to smtp.gmail.com on port 587.
	 */
	public boolean connect4Send(MailServer _mailServer) {
		return connect4Send(//
				protocol4Send.getName(), //
				protocol4Send.getHost(_mailServer), //
				protocol4Send.getPort(_mailServer), //
				_mailServer.getUser(), //
				_mailServer.getPassword());
	}

	public boolean connect4Read(String _protocol, String _host, int _port, String _user, String _password) {
		boolean connect4Read = true;
		try {
			// store is replaced before connecting, so after a failed connect close4Read works on
			// the new, unconnected store.
			store = session.getStore(_protocol);
			store.connect(_host, _port, _user, _password);
		} catch (MessagingException ex) {
			CCMessage.logp(ex);
			connect4Read = false;
		}
		return connect4Read;
	}

	public boolean connect4Read(MailServer _mailServer) {
		return connect4Read(//
				protocol4Read.getName(), //
				protocol4Read.getHost(_mailServer), //
				protocol4Read.getPort(_mailServer), //
				_mailServer.getUser(), //
				_mailServer.getPassword());
	}

	public boolean isConnected4Send() {
		// SMTP-host mode counts as connected even without a transport.
		return useMailSmtpHost || CCLogic.isNotNull(transport) && transport.isConnected();
	}

	public boolean isConnected4Read() {
		return CCLogic.isNotNull(store) && store.isConnected();
	}

	public Address newAddress(String _address, String _personal) {
		Address address = null;
		try {
			// On an encoding failure for the personal name, the result is null, and callers pass
			// that null on.
			address = new InternetAddress(_address, _personal);
		} catch (UnsupportedEncodingException ex) {
			CCMessage.logp(ex);
		}
		return address;
	}

	public Address newAddress(String _address) {
		// Uses the address itself as the personal name.
		return newAddress(_address, _address);
	}

	public void setAddressFrom(Address _addressFrom) {
		addressFrom = _addressFrom;
		// Reply-to follows the sender; call a setAddressReplyTo overload afterwards to use a
		// different one.
		setAddressReplyTo(_addressFrom);
	}

	public void setAddressFrom(String _address, String _personal) {
		setAddressFrom(newAddress(_address, _personal));
	}

	public void setAddressFrom(String _address) {
		setAddressFrom(newAddress(_address));
	}

	public void setAddressReplyTo(Address[] _addressReplyTo) {
		addressReplyTo = _addressReplyTo;
	}

	public void setAddressReplyTo(Address _addressReplyTo) {
		setAddressReplyTo(new Address[] { _addressReplyTo });
	}

	public void setAddressReplyTo(String _address, String _personal) {
		setAddressReplyTo(newAddress(_address, _personal));
	}

	public void setAddressReplyTo(String _address) {
		setAddressReplyTo(newAddress(_address));
	}

	public Message newMessage() {
		return new MimeMessage(session);
	}

	public BodyPart newBodyPart(String _text, boolean _html) {
		BodyPart part = null;
		try {
			part = new MimeBodyPart();
			if (_html) {
				part.setContent(_text, "text/html");
			} else {
				part.setText(_text);
			}
		} catch (MessagingException ex) {
			CCMessage.logp(ex);
		}
		return part;
	}

	public BodyPart newBodyPart(File _file) {
		BodyPart part = null;
		try {
			part = new MimeBodyPart();
			part.setDataHandler(new DataHandler(new FileDataSource(_file)));
			part.setFileName(_file.getName());
		} catch (MessagingException ex) {
			CCMessage.logp(ex);
		}
		return part;
	}

	public boolean sendMessage(Message _message, Address[] _recipients) {
		boolean sendMessage = true;
		try {
			// The static send opens and closes its own connection for each message; the other
			// branch needs a successful connect4Send first.
			if (useMailSmtpHost && CCLogic.isNull(transport)) {
				Transport.send(_message, _recipients);
			} else {
				transport.sendMessage(_message, _recipients);
			}
		} catch (MessagingException ex) {
			CCMessage.logp(ex);
			sendMessage = false;
		}
		return sendMessage;
	}

	public boolean sendMessage(Message _message) {
		boolean sendMessage = true;
		try {
			// Recipients are all the TO, CC and BCC addresses already on the message.
			sendMessage = sendMessage(_message, _message.getAllRecipients());
		} catch (MessagingException ex) {
			CCMessage.logp(ex);
			sendMessage = false;
		}
		return sendMessage;
	}

	public boolean sendMessage(Address[] _to, Address[] _cc, Address[] _bcc, String _subject, //
			String _text, boolean _html, File... _files) {
		boolean sendMessage = true;
		try {
			Message message = newMessage();

			message.setFrom(addressFrom);
			message.setReplyTo(addressReplyTo);

			// Null or empty recipient arrays are skipped.
			if (CCLogic.isNotNullAndNotEmpty(_to)) {
				message.addRecipients(Message.RecipientType.TO, _to);
			}
			if (CCLogic.isNotNullAndNotEmpty(_cc)) {
				message.addRecipients(Message.RecipientType.CC, _cc);
			}
			if (CCLogic.isNotNullAndNotEmpty(_bcc)) {
				message.addRecipients(Message.RecipientType.BCC, _bcc);
			}

			message.setSubject(_subject);

			// The text part goes first, then one attachment part per file; with no files the
			// multipart holds only the text.
			Multipart multipart = new MimeMultipart();
			//body text
			multipart.addBodyPart(newBodyPart(_text, _html));
			//body file
			for (File _file : _files) {
				multipart.addBodyPart(newBodyPart(_file));
			}

			message.setContent(multipart);

			sendMessage = sendMessage(message);
		} catch (MessagingException ex) {
			CCMessage.logp(ex);
			sendMessage = false;
		}
		return sendMessage;
	}

	public boolean sendMessage(String[] _to, String[] _cc, String[] _bcc, String _subject, //
			String _text, boolean _html, String... _files) {
		boolean sendMessage = true;
		try {
			Message message = newMessage();

			message.setFrom(addressFrom);
			message.setReplyTo(addressReplyTo);

			if (CCLogic.isNotNullAndNotEmpty(_to)) {
				for (String alamat : _to) {
					// Each string becomes an address whose personal name is the same string.
					message.addRecipient(Message.RecipientType.TO, newAddress(alamat));
				}
			}
			if (CCLogic.isNotNullAndNotEmpty(_cc)) {
				for (String alamat : _cc) {
					message.addRecipient(Message.RecipientType.CC, newAddress(alamat));
				}
			}
			if (CCLogic.isNotNullAndNotEmpty(_bcc)) {
				for (String alamat : _bcc) {
					message.addRecipient(Message.RecipientType.BCC, newAddress(alamat));
				}
			}

			message.setSubject(_subject);

			Multipart multipart = new MimeMultipart();
			//body text
			multipart.addBodyPart(newBodyPart(_text, _html));
			//body file
			for (String _file : _files) {
				multipart.addBodyPart(newBodyPart(new File(_file)));
			}

			message.setContent(multipart);

			sendMessage = sendMessage(message);
		} catch (MessagingException ex) {
			CCMessage.logp(ex);
			sendMessage = false;
		}
		return sendMessage;
	}

	public Folder getDefaultFolder() {
		Folder defaultFolder = null;
		try {
			defaultFolder = store.getDefaultFolder();
		} catch (MessagingException ex) {
			CCMessage.logp(ex);
		}
		return defaultFolder;
	}

	public Folder getFolder(String _folderName) {
		Folder folder = null;
		try {
			folder = store.getFolder(_folderName);
		} catch (MessagingException ex) {
			CCMessage.logp(ex);
		}
		return folder;
	}

	public Folder getInbox() {
		return getFolder("inbox");
	}

	public boolean openFolder(Folder _folder, int _open) {
		boolean openFolder = true;
		try {
			// Stored before opening, so later count and fetch calls use this folder even when the
			// open fails.
			this.openFolder = _folder;
			_folder.open(_open);
		} catch (MessagingException ex) {
			CCMessage.logp(ex);
			openFolder = false;
		}
		return openFolder;
	}

	public boolean openFolder(Folder _folder) {
		// Opens read-write by default.
		return openFolder(_folder, Folder.READ_WRITE);
	}

	public int getMessageCount(Folder _folder) {
		// -1 marks a failure, which keeps it distinct from an empty folder's 0.
		int messageCount = -1;
		try {
			messageCount = _folder.getMessageCount();
		} catch (MessagingException ex) {
			CCMessage.logp(ex);
		}
		return messageCount;
	}

	public int getMessageCount() {
		return getMessageCount(openFolder);
	}

	/**
	 * JavaMail message numbers start at 1, and both ends of the range are included; a failure
	 * returns an empty array.
	 */
	public Message[] getMessages(Folder _folder, int _start, int _end) {
		Message[] messages = new Message[0];
		try {
			messages = _folder.getMessages(_start, _end);
		} catch (MessagingException ex) {
			CCMessage.logp(ex);
		}
		return messages;
	}

	public Message[] getMessages(int _start, int _end) {
		return getMessages(openFolder, _start, _end);
	}

	public List<SimpleMessage> getSimpleMessages(Folder _folder, int _start, int _end) {
		List<SimpleMessage> messages = new ArrayList<SimpleMessage>();
		for (Message message : getMessages(_folder, _start, _end)) {
			messages.add(new SimpleMessage(message));
		}
		return messages;
	}

	public List<SimpleMessage> getSimpleMessages(int _start, int _end) {
		return getSimpleMessages(openFolder, _start, _end);
	}

	public boolean close4Send() {
		boolean close4Send = true;
		try {
			// There is nothing to close in SMTP-host mode or before connect4Send has made a
			// transport.
			if (!useMailSmtpHost && CCLogic.isNotNull(transport)) {
				transport.close();
			}
		} catch (MessagingException ex) {
			CCMessage.logp(ex);
			close4Send = false;
		}
		return close4Send;
	}

	public boolean close4Read() {
		boolean close4Read = true;
		try {
			// Needs connect4Read to have set store first; store is not cleared after closing.
			store.close();
		} catch (MessagingException ex) {
			CCMessage.logp(ex);
			close4Read = false;
		}
		return close4Read;
	}

	/**
	 * Runs a full send in order: host property, 45-second timeouts, session, sender, connect with
	 * the gmailCom preset, send to one recipient, close. The &= chain returns true only if
	 * connect, send and close all succeed, and a failed connect skips the send.
	 */
	public static boolean mail(String _mailSmtpHost, String _from, String _to, String _subject, //
			String _text, boolean _html, String... _files) {
		boolean mail = true;
		CCMail mailDuty = new CCMail();
		//send properties
		mailDuty.setPropertyMailSmtpHost(_mailSmtpHost);
		mailDuty.setPropertyTimeout(45000);
		mailDuty.initSession();
		//send -> gmail
		mailDuty.setAddressFrom(_from);
		mail &= mailDuty.connect4Send(MailServer.gmailCom);
		if (mail) {
			mail &= mailDuty.sendMessage(new String[]{ _to }, null, null, _subject, _text, _html, _files);
			mail &= mailDuty.close4Send();
		}
		return mail;
	}

	public static boolean mail(String _from, String _to, String _subject, //
			String _text, boolean _html, String... _files) {
		// The host comes from CCConfig.MAIL_SMTP_HOST; if that is null or empty, mail connects to
		// smtp.gmail.com on port 587 with the preset login.
		return mail(CCConfig.MAIL_SMTP_HOST, _from, _to, _subject, _text, _html, _files);
	}
}
