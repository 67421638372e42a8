/*
 * Column-name arrays for database queries, one per table: events, logs, ringtones, positions,
 * backups and times. Each array starts with the "_id" column.
 */
package org.welsalor.base;

public class ColumnNames {
    public static final String[] eventColumns = new String[]{"_id", "startDateTime", "endDate",
            "endDateType", "repeatType", "repeatCount", "endCount", "endCountRemain", "summary",
            "weeks", "monthType"};
    public static final String[] logColumns = new String[]{"_id", "logContent", "logClass",
            "logTime", "logLevel"};
    public static final String[] ringtoneColumns = new String[]{"_id", "ringtoneType",
            "streamType", "title", "uri"};
    public static final String[] positionColumns = new String[]{"_id", "name","position"};
    public static final String[] backupColumns = new String[]{"_id", "backupDate","comment","backupPath", "backupDir"};
    public static final String[] timeColumns = new String[]{"_id", "dtName","dtDay","dtHour","dtMinute"};

}
