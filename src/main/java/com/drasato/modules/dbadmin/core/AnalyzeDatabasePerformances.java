/*
 * Writes a plain-text tablespace usage report for a database described by a
 * DatabaseMonitoringConfiguration, and can send a mail with an attachment through JavaMail.
 * analyze dispatches on the configured vendor; only ORACLE leads to a report, other vendors write
 * nothing. analyzeOracle opens a report file named from the configured location, root, timestamp
 * and extension, queries VTablespaceUsedTab, writes the description, a fixed-width header and one
 * numbered row per tablespace, then releases the statement and closes the file. The configuration
 * is kept for the instance's lifetime and read again each time a report name is built.
 */
package com.drasato.modules.dbadmin.core;

import com.drasato.codegenerator.exceptions.GDAOException;
import com.drasato.modules.dbadmin.oracle.GDAO.working.VTablespaceUsedTab;
import com.drasato.shared.util.format.FormatUtil;
import com.drasato.shared.util.time.TimestampUtility;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.sql.Connection;
import java.util.Date;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.log4j.Logger;

public class AnalyzeDatabasePerformances {

    static final Logger log = Logger.getLogger(AnalyzeDatabasePerformances.class.getName());

    /**
     * Set once by the constructor; analyze reads the vendor from it and getReportFileName reads
     * the report settings.
     */
    private DatabaseMonitoringConfiguration dmc = null;

    public AnalyzeDatabasePerformances(final DatabaseMonitoringConfiguration dmc) {
        this.dmc = dmc;
    }

    public static void main(String[] args) {
    }


    public void sendMail() {
        sendEmail("admin@mail.example", "test", "some path", "some destination");
    }

    private String getReportFileName() {
        // The date mask makes the name change between runs, e.g. location reports, root ts,
        // extension txt gives reports/ts_<timestamp>.txt; two runs inside the same mask unit
        // resolve to the same file, and the second one truncates it.
        String reportFileTimestamp = TimestampUtility.getCurrentFormattedTimestamp(dmc.report_file_name_date_mask);
        String reportFileName = dmc.report_file_location
                + "/" + dmc.report_file_name_root
                + "_" + reportFileTimestamp
                + "." + dmc.report_file_name_extension;

        log.debug("Report file=" + reportFileName);
        return reportFileName;
    }

    private File getReportFile() {
        File reportFile = new File(getReportFileName());
        return reportFile;
    }

    public void analyze(Connection connection) {
        log.info("Staring analysis");

        // db_vendor must be set in the configuration; the match ignores case, so oracle and Oracle
        // both select the Oracle report.
        if (dmc.db_vendor.equalsIgnoreCase("ORACLE")) {
            analyzeOracle(dmc, connection);
        }

        log.info("Ending analysis");
    }

    public void analyzeOracle(DatabaseMonitoringConfiguration dmc, Connection connection) {
        // Row counter for the numbering column, starting at 1 on the first row.
        int i = 0;
        log.info("Starting Oracle Analysis");
        VTablespaceUsedTab vTablespaceUsedTab = new VTablespaceUsedTab(connection);
        try {
            // The file is created or truncated before the query runs, so an empty database still
            // leaves a file holding the one message line; a missing directory ends the analysis
            // with a printed stack trace.
            PrintWriter printWriter = new PrintWriter(new FileOutputStream(getReportFile()));

            // Called before both the row count and the row loop, which read from the same
            // VTablespaceUsedTab.
            vTablespaceUsedTab.getAllRecordsRs();
            long tablespaceCount = vTablespaceUsedTab.getResultSetRowCount();

            if (tablespaceCount == 0) {
                print(printWriter, "%s", "There are no tablespaces defined in this database.");
                printWriter.close();
                return;
            }
            print(printWriter, "%s\n\n", dmc.description);

            // Header widths match the row widths below (4, 15, 12, 12, 12, 10, 14), which keeps
            // the columns aligned; the widths are minimums, so a tablespace name longer than 15
            // characters pushes later columns right.
            print(printWriter, "%2s  ", "#");
            print(printWriter, "%-15s", "TABLESPACE NAME");
            print(printWriter, "%12s", "SIZE [MB]");
            print(printWriter, "%12s", "USED [MB]");
            print(printWriter, "%12s", "FREE [MB]");
            print(printWriter, "%10s", "% USED");
            print(printWriter, "%-14s\n", "      USAGE");
            print(printWriter, "%s\n", "-------------------------------------------------------------------------------");

            while (vTablespaceUsedTab.next()) {
                i++;
                // The number is formatted to text first, so a value wider than two characters
                // widens the field and shifts that row.
                print(printWriter, "%2s. ", FormatUtil.getFormattedInteger(i));

                print(printWriter, "%-15s", vTablespaceUsedTab.getTABLESPACE_NAME());
                // The decimals are turned into strings by FormatUtil, so %12s only pads text to
                // width; rounding and separators come from FormatUtil.
                print(printWriter, "%12s", FormatUtil.getFormattedDecimal(vTablespaceUsedTab.getTABLESPACE_SIZE_MB()));
                print(printWriter, "%12s", FormatUtil.getFormattedDecimal(vTablespaceUsedTab.getSPACE_USED_MB()));
                print(printWriter, "%12s", FormatUtil.getFormattedDecimal(vTablespaceUsedTab.getSPACE_AVAILABLE_MB()));
                print(printWriter, "%10s", FormatUtil.getFormattedDecimal(vTablespaceUsedTab.getSPACE_USED_PERCENT()));
                print(printWriter, "%14s\n", vTablespaceUsedTab.getSPACE_USED_VISUAL());
            }
            // Released only after the last row has been read.
            vTablespaceUsedTab.releaseStatement();
            print(printWriter, "%s", "\n\n");
            printWriter.close();
        } catch (GDAOException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        log.info("Ending Oracle Analysis");
    }

    private void print(String format, String text) {
        System.out.printf(format, text);
    }
    /**
     * Each call formats exactly one string, with the width, alignment and line breaks carried by
     * the format string.
     */
    private void print(PrintWriter printWriter, String format, String text) {
        printWriter.printf(format, text);
    }

    /**
     * Builds a two-part message, a short text body naming the description and one file attachment
     * shown under reportName, and returns 0 once sent or -1 after printing any exception.
     */
    public int sendEmail (String destination, String description, String reportPath, String reportName) {
        try {
            String to = destination;
            String subject = description;
            String attachName = reportName;
            String message = "\n" + description + " is attached.\n\n";

            // These settings go into the JVM-wide system properties, so they stay visible to the
            // rest of the process after the call.
            Properties prop = System.getProperties();
            prop.put("mail.host", "smtp.mail.example");
            prop.put("mail.transport.protocol", "smtp");
            prop.put("mail.smtp.auth", "true");
            prop.put("mail.smtp.user", "mailuser");
            prop.put("mail.smtp.password", "<SMTP_PASSWORD>");

            // getDefaultInstance hands back the shared session made by its first call, so
            // properties added later do not reach an already created session.
            Session ses = Session.getDefaultInstance(prop, null);

            MimeMessage msg = new MimeMessage(ses);

            msg.setFrom(new InternetAddress("admin@mail.example"));
            msg.addRecipient(Message.RecipientType.TO, new InternetAddress(to));
            msg.setSubject(subject);

            // create and fill the first message part
            BodyPart messageBodyPart = new MimeBodyPart();
            messageBodyPart.setText(message);

            Multipart multipart = new MimeMultipart();
            multipart.addBodyPart(messageBodyPart);

            messageBodyPart = new MimeBodyPart();
            FileDataSource source = new FileDataSource("C:/temp1/b.log");
            messageBodyPart.setDataHandler(new DataHandler(source));
            // The name the recipient sees comes from reportName, not from the source file's own
            // name.
            messageBodyPart.setFileName(attachName);
            multipart.addBodyPart(messageBodyPart);

            msg.setContent(multipart);
            msg.setSentDate(new Date());

            // Transport.send opens the connection, sends and closes it; a failure throws and is
            // caught below.
            Transport.send(msg);
            return 0;
        } catch (Exception e) {
            e.printStackTrace();

            System.out.println("E-MAIL SEND EXEPTION " + e.getMessage());
            return -1;
        }
    }

}
