package model;

/**
 * One stored record as the record lists read it.
 */
public class RecordItem {
    public int recordID;
    /** When the record was stored, in milliseconds. */
    public long timeStamp;
    public String record;
}
