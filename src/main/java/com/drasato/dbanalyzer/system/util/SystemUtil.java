package com.drasato.dbanalyzer.system.util;

import com.drasato.dbanalyzer.metadata.DatabaseServer;
import com.drasato.dbanalyzer.system.db.DatabaseManager;
import com.drasato.dbanalyzer.system.logging.Loggerx;
import com.drasato.dbanalyzer.system.parameters.SessionParameters;

import java.io.PrintWriter;

import org.apache.commons.lang3.JavaVersion;
import org.apache.commons.lang3.SystemUtils;
import org.apache.log4j.Logger;

public class SystemUtil {

    static final Logger log = Logger.getLogger(SystemUtil.class.getName());


    public static void terminate() {
        /** this method closes all files and database connections and exits the application
         */
        log.debug("Closing all files and database connections");
        DatabaseManager.closeConnection();

        PrintWriter lfw = SessionParameters.logFileWriter;
        if (lfw != null) {
            lfw.flush();
            lfw.close();
        }

        Loggerx.log("Application is terminated.");
        System.exit(0);
    }

    public static void stop() {
        /** this method contains almost the same code as terminate
         * but does not exit; it is intended to clean all resources but not exit
         *
         */
        log.debug("Closing all files and database connections");
        DatabaseManager.closeConnection();

        PrintWriter lfw = SessionParameters.logFileWriter;
        if (lfw != null) {
            lfw.flush();
            lfw.close();
        }

        DatabaseServer.databaseServerInstance = null;

        log.debug("Application is terminated.");
    }

    public static void checkJvmVersion() {
        if ( !SystemUtils.isJavaVersionAtLeast(JavaVersion.JAVA_1_5) ) {
            log.debug("JVM must be 1.5 or higher.");
            terminate();
        }
    }
}
