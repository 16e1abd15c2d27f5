/*
 * Tests CCMail against local GreenMail servers: a single SMTP and IMAP pair with one user is
 * started before all tests and stopped after them. Messages sent by the static helper, or by an
 * instance through connect4Send or the session's own SMTP host, are checked by subject in the
 * server's store. One message is read back over IMAP together with its attachment.
 */
package lanleren.common.mail;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.MessagingException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Sends and reads through GreenMail's SMTP and IMAP servers on this machine.
 */
class CCMailTest {

    /**
     * Shared by every test, so received messages pile up and each test uses its own subject.
     */
    private static GreenMail greenMail;

    @BeforeAll
    static void startServers() {
        greenMail = new GreenMail(ServerSetupTest.SMTP_IMAP);
        greenMail.start();
        greenMail.setUser("user@localhost", "user", "secret");
        // The static mail test relies on this property to reach the test SMTP port.
        System.setProperty("mail.smtp.port", String.valueOf(ServerSetupTest.SMTP.getPort()));
    }

    @AfterAll
    static void stopServers() {
        greenMail.stop();
    }

    /**
     * Scans every message the server has received and returns true on the first subject match.
     */
    private static boolean received(String subject) throws MessagingException {
        for (Message message : greenMail.getReceivedMessages()) {
            if (subject.equals(message.getSubject())) {
                return true;
            }
        }
        return false;
    }

    @Test
    void staticMailSendsThroughTheConfiguredHost() throws Exception {
        assertTrue(CCMail.mail("boss@localhost", "user@localhost", "Static", "Hello", false));
        assertTrue(received("Static"));
    }

    @Test
    void sendsWithAttachmentAndReadsItBack(@TempDir Path folder) throws Exception {
        File report = Files.writeString(folder.resolve("report.txt"), "figures").toFile();
        CCMail sender = new CCMail();
        // The session is set up before connecting, and the reader below follows the same order.
        sender.initSession();
        assertTrue(sender.connect4Send("smtp", "localhost", ServerSetupTest.SMTP.getPort(), "user", "secret"));
        sender.setAddressFrom("boss@localhost", "Boss");
        // Null cc and bcc are accepted, and the last argument attaches the file.
        assertTrue(sender.sendMessage(new Address[]{sender.newAddress("user@localhost")}, null, null,
                "Report", "See attached", false, report));
        assertTrue(sender.close4Send());

        CCMail reader = new CCMail();
        reader.initSession();
        assertTrue(reader.connect4Read("imap", "localhost", ServerSetupTest.IMAP.getPort(), "user", "secret"));
        assertTrue(reader.openFolder(reader.getInbox()));
        int count = reader.getMessageCount();
        // Message numbers start at 1, so 1 to count covers the whole inbox.
        List<CCMail.SimpleMessage> messages = reader.getSimpleMessages(1, count);
        CCMail.SimpleMessage message = messages.stream().filter(m -> "Report".equals(m.getSubject())).findFirst().get();
        assertEquals("Boss <boss@localhost>", message.getFrom());
        // The body text is part 0 and the attachment part 1.
        assertEquals(2, message.getMultipart().getCount());
        assertEquals("report.txt", message.getMultipart().getBodyPart(1).getFileName());
        assertTrue(reader.close4Read());
    }

    @Test
    void choosingTheReadProtocolKeepsTheSmtpHostPath() throws Exception {
        CCMail mail = new CCMail();
        mail.setPropertyMailSmtpHost("localhost");
        // Setting the read protocol before initSession must not lose the SMTP host set just before
        // it.
        mail.setProtocol4Read(CCMail.Protocol.imaps);
        mail.initSession();
        // No connect4Send call is made, so initSession alone leaves the send side connected.
        assertTrue(mail.isConnected4Send());
        mail.setAddressFrom("boss@localhost");
        assertTrue(mail.sendMessage(new String[]{"user@localhost"}, null, null, "Both", "text", false));
        assertTrue(received("Both"));
    }

    @Test
    void plainSmtpToTheSecondServerUsesItsStarttlsPort() {
        // Plain SMTP to this server uses 587, and SMTPS uses 465.
        assertEquals(587, CCMail.Protocol.smtp.getPort(CCMail.MailServer.mailYahooCom));
        assertEquals(465, CCMail.Protocol.smtps.getPort(CCMail.MailServer.mailYahooCom));
    }
}
