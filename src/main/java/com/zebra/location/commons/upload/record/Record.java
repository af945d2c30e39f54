package com.zebra.location.commons.upload.record;

/**
 * One collected record: its type, time (ms) and content; stored as the line
 * "type,seconds,content".
 */
public class Record {

    public enum RecordType {
        LOC("loc");

        private final String value;

        RecordType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private final RecordType type;
    private final long timestamp;
    private final String content;

    public Record(RecordType type, long timestamp, String content) {
        this.type = type;
        this.timestamp = timestamp;
        this.content = content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String toLine() {
        return type.getValue() + "," + timestamp / 1000 + "," + content;
    }
}
