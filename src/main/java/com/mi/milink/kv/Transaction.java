/*
 * Records one commit's changes as a map from key to operation and moves them between memory and a
 * binary stream with a checksum on each record. Callers fill a Transaction with update, delete and
 * clear, then apply it to an in-memory map with commitTransactionToMap or append it to a stream
 * with commitTransactionToOutputStream. generateTransactionsFromInputStream reads a run of such
 * records back, checks each one's Adler32 checksum, and returns them ordered by commit time and
 * then uuid, stopping at the first record that fails. Keys and values go through the optional
 * Encoder as length-prefixed UTF-8 strings, so reading must use the same encoder that was used for
 * writing.
 */
package com.mi.milink.kv;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.zip.Adler32;
import java.util.zip.CheckedInputStream;
import java.util.zip.CheckedOutputStream;

/**
 * used to store the set of Operation required for a single commit
 */
public final class Transaction implements Comparable<Transaction> {

    private static final String TAG = "Transaction";

    /**
     * Written as the first byte of every record; the reader gets it back through read(), which
     * returns an unsigned int, so 0x7f comes back as 127 and is compared against the int constant
     * below.
     */
    public static final byte TRANSACTION_FILE_VERSION_1 = (byte) 0x7f; // current version
    public static final int CURRENT_TRANSACTION_FILE_VERSION = 0x7f;
    /**
     * Each value is preceded by one of these tag bytes, which readValueFromInputStream switches on
     * to pick its decoding.
     */
    public static final byte TYPE_INT = (byte) 0;
    public static final byte TYPE_LONG = (byte) 1;
    public static final byte TYPE_FLOAT = (byte) 2;
    public static final byte TYPE_BOOLEAN = (byte) 3;
    public static final byte TYPE_STRING = (byte) 4;
    public static final byte TYPE_SET = (byte) 5;
    public static final byte TYPE_BYTES = (byte) 6;
    public static final byte TYPE_NULL = (byte) 7;


    /**
     * Each set of Operation corresponds to one UUID
     */
    private final UUID uuid;
    /**
     * Holds at most one operation per key, so a later update or delete of the same key replaces
     * the earlier one.
     */
    private final HashMap<String, Operation> operationMap = new HashMap<>();
    /**
     * mark the currently used KV to be marked as deleted
     */
    private boolean cleared = false;
    /**
     * Primary sort key for compareTo and written into each record; it stays 0 unless
     * setMemoryCommitTime is called.
     */
    private long memoryCommitTime = 0L;

    /**
     * A random uuid makes equals and hashCode, which use only the uuid, distinct for each new
     * transaction.
     */
    public Transaction() {
        this.uuid = UUID.randomUUID();
    }

    /**
     * @param uuid uuid
     */
    public Transaction(UUID uuid) {
        // Used by the reader to rebuild a transaction with the uuid stored in the stream.
        this.uuid = uuid;
    }

    /**
     * @return the transactions read so far and whether reading stopped on corrupted data
     */
    public static Pair<Set<Transaction>, Boolean> generateTransactionsFromInputStream(@NonNull InputStream inputStream,
                                                                                      @Nullable MiLinkKVStore.Encoder encoder,
                                                                                      @Nullable MiLinkKVStore.Logger logger) throws IOException {
        // Ordered by compareTo, that is by commit time; two transactions with equal times are
        // ordered by uuid, so the set keeps both.
        TreeSet<Transaction> transactionTreeSet = new TreeSet<>();
        // One Adler32 sees every byte read, from a record's version byte up to the false that ends
        // its fields; it is reset after each good record so the next record starts fresh.
        Adler32 checkSum = new Adler32();
        CheckedInputStream checkedInputStream = new CheckedInputStream(inputStream, checkSum);
        DataInputStream dataInputStream = new DataInputStream(checkedInputStream);
        // each transaction starts with its version byte
        int currentVersion = dataInputStream.read();
        // Carries the last transaction read, so that if the next record fails before its header is
        // parsed the catch block can still log the previous one.
        Transaction lastTransaction = null;

        // read() returns -1 only at a clean end of stream, which is the only way to leave the loop
        // with the corrupted flag false.
        while (currentVersion != -1) {
            Transaction currentTransaction = lastTransaction;
            boolean hasOperation = false;
            String key = null;
            Operation operation = null;
            Object value = null;
            boolean hasChecksumRec = false;
            long expectedChecksum = 0;
            try {
                // init a new memory transaction
                long transactionUUIDMost = dataInputStream.readLong();
                long transactionUUIDLeast = dataInputStream.readLong();
                UUID transactionUUID = new UUID(transactionUUIDMost, transactionUUIDLeast);
                Transaction newTransaction = new Transaction(transactionUUID);
                // The header mirrors the writer's order exactly: uuid high and low longs, the
                // cleared flag, then the commit time; a mismatch in order would misread every
                // later byte.
                newTransaction.cleared = dataInputStream.readBoolean();
                newTransaction.memoryCommitTime = dataInputStream.readLong();
                currentTransaction = newTransaction;

                // prepare to load each transaction field
                while (dataInputStream.readBoolean()) {
                    hasOperation = true;
                    key = readKeyFromInputStream(currentVersion, dataInputStream, encoder);
                    byte valueType = dataInputStream.readByte();
                    value = readValueFromInputStream(currentVersion, dataInputStream, encoder, valueType);

                    byte operationValue = dataInputStream.readByte();
                    // An UPDATE whose value decoded to null (TYPE_NULL) is turned into a delete,
                    // matching what update does for a null value in memory.
                    if (operationValue == Operation.UPDATE) {
                        if (value == null) {
                            operation = Operation.createDeleteOperation();
                        } else
                            operation = Operation.createUpdateOperation(value);
                    } else if (operationValue == Operation.DELETE) {
                        operation = Operation.createDeleteOperation();
                    }

                    // When no operation has been built here, reading stops and the sets read so
                    // far are returned flagged as corrupted.
                    if (operation != null) {
                        currentTransaction.operationMap.put(key, operation);
                    } else {
                        return new Pair<>(transactionTreeSet, true);
                    }
                }
                // verifying checksum
                long actualChecksum = checkSum.getValue();
                expectedChecksum = dataInputStream.readLong();
                hasChecksumRec = true;
                if (actualChecksum != expectedChecksum) {
                    throw new IOException("Transaction checksum failed");
                }
                // can add transaction list
                transactionTreeSet.add(currentTransaction);
                checkSum.reset();
            } catch (Exception e) {
                if (currentTransaction != null) {
                    if (hasOperation && logger != null) {
                        logger.e(TAG, "partial transaction={" +
                                "key=" + key
                                + ",hasData?=" + (value != null)
                                + ", operation=" + (operation == null ? "null" : operation.getType())
                                + ",checkSum=" + checkSum.getValue()
                                + ",expectedWasSet=" + hasChecksumRec
                                + (hasChecksumRec ? " expected=" + expectedChecksum : "")
                        );
                    }
                    if (logger != null) {
                        logger.e(TAG, "currentTransaction=" + currentTransaction.uuid
                                + ", transactionMap=" + currentTransaction.operationMap
                                + ",isCleared=" + currentTransaction.cleared
                                + ", commitTime=" + currentTransaction.memoryCommitTime);
                    }
                }
                return new Pair<>(transactionTreeSet, true);
            }
            currentVersion = dataInputStream.read();
            lastTransaction = currentTransaction;
        }
        return new Pair<>(transactionTreeSet, false);
    }

    @NonNull
    private static String readDecodeData(@NonNull MiLinkKVStore.Encoder encoder, @NonNull DataInputStream dataInputStream) throws IOException {
        // Decodes one length-prefixed string; a null result from the encoder is turned into an
        // empty string, which the numeric parsers then reject with an IOException.
        String dest = readStringFromInputStream(dataInputStream);
        String value = encoder.decode(dest);
        if (value == null) {
            value = "";
        }
        return value;
    }

    /**
     * read the key field from inputStream, decoding it when an encoder is given
     *
     * @param version     recode the version of the current transaction
     * @param inputStream read source
     * @param encoder     used to decode data
     * @return the key, or null if the stored key is empty
     * @throws IOException read exception
     */
    private static String readKeyFromInputStream(int version, @NonNull DataInputStream inputStream, @Nullable MiLinkKVStore.Encoder encoder) throws IOException {
        String keyResult = null;
        // Only the current version is accepted, so a record with any other first byte makes the
        // whole read stop as corrupted.
        if (version != CURRENT_TRANSACTION_FILE_VERSION) {
            throw new IOException("read key error:version " + version + " not supported.");
        }
        String key = readStringFromInputStream(inputStream);
        // An empty key, which is what a null key is written as, comes back as null and is used as
        // a null map key.
        if (TextUtils.isEmpty(key)) {
            return keyResult;
        }
        // if encoder is not null, used to decrypt
        keyResult = (encoder == null) ? key : encoder.decode(key);
        if (keyResult == null) {
            keyResult = "";
        }
        return keyResult;
    }

    private static String readStringFromInputStream(@NonNull DataInputStream dataInputStream) throws IOException {
        // Strings are stored as an int byte length followed by UTF-8 bytes; a length of 0 gives an
        // empty string without reading further.
        int len = dataInputStream.readInt();
        if (len == 0) return "";
        byte[] dataBytes;
        // A corrupted length can ask for a huge array, so running out of memory is turned into an
        // IOException and handled like any other bad record.
        try {
            dataBytes = new byte[len];
        } catch (OutOfMemoryError throwable) {
            throw new IOException("readDecodeData error:OOM");
        }
        dataInputStream.read(dataBytes);
        return new String(dataBytes, StandardCharsets.UTF_8);
    }

    /**
     * Without an encoder, numbers and booleans use DataInputStream's fixed-width binary forms;
     * with one, they are stored as encoded text and parsed back, so an int 42 is read as the
     * decoded string "42" and parsed to 42.
     */
    private static Object readValueFromInputStream(int version, @NonNull DataInputStream inputStream, @Nullable MiLinkKVStore.Encoder encoder, byte type) throws IOException {
        switch (type) {
            case TYPE_INT: {
                if (encoder == null) {
                    return inputStream.readInt();
                } else {
                    try {
                        String value = readDecodeData(encoder, inputStream);
                        return Integer.parseInt(value);
                    } catch (NumberFormatException exception) {
                        throw new IOException("readValue error:format number exception.");
                    }
                }
            }
            case TYPE_LONG: {
                if (encoder == null) {
                    return inputStream.readLong();
                } else {
                    try {
                        String value = readDecodeData(encoder, inputStream);
                        return Long.parseLong(value);
                    } catch (NumberFormatException exception) {
                        throw new IOException("readValue error:format number exception.");
                    }
                }
            }
            case TYPE_FLOAT: {
                if (encoder == null) {
                    return inputStream.readFloat();
                } else {
                    try {
                        String value = readDecodeData(encoder, inputStream);
                        return Float.parseFloat(value);
                    } catch (NumberFormatException exception) {
                        throw new IOException("readValue error:format number exception.");
                    }
                }
            }
            case TYPE_BOOLEAN: {
                if (encoder == null) {
                    return inputStream.readBoolean();
                } else {
                    String value = readDecodeData(encoder, inputStream);
                    return Boolean.parseBoolean(value);
                }
            }
            case TYPE_STRING: {
                if (version != CURRENT_TRANSACTION_FILE_VERSION) {
                    throw new IOException("readValue error: version " + version + " is not supported.");
                }
                String valueByteString = readStringFromInputStream(inputStream);
                if (encoder == null) {
                    return valueByteString;
                }
                String decoded = encoder.decode(valueByteString);
                return decoded != null ? decoded : "";
            }
            case TYPE_SET: {
                // The element count comes first, then each element as a length-prefixed string; an
                // empty element, written for null, is read back as null.
                int size = inputStream.readInt();
                Set<String> value = new HashSet<>();
                for (int i = 0; i < size; i++) {
                    if (version != CURRENT_TRANSACTION_FILE_VERSION) {
                        throw new IOException("readValue error: version " + version + " is not supported.");
                    } else {
                        String valueByteArray = readStringFromInputStream(inputStream);

                        if (TextUtils.isEmpty(valueByteArray)) {
                            value.add(null);
                        } else {
                            String set = (encoder == null) ? valueByteArray : encoder.decode(valueByteArray);
                            if (set == null) {
                                set = "";
                            }
                            value.add(set);
                        }
                    }
                }
                return value;
            }
            case TYPE_BYTES: {
                // Byte arrays are stored as Base64 text (NO_WRAP), encoded again if an encoder is
                // present, so reading undoes the encoder first and then Base64.
                String dest = readStringFromInputStream(inputStream);

                dest = encoder == null ? dest : encoder.decode(dest);
                if (dest == null) dest = "";
                return Base64.decode(dest, Base64.NO_WRAP);
            }
            case TYPE_NULL:
                return null;
        }
        // Reached for any tag byte without a case above, which makes the caller stop reading and
        // report corruption.
        throw new IOException("readValue error: type " + type + " is not supported.");
    }

    /**
     * Writes the string data to the outputStream, used for encoding string values
     *
     * @param dataOutputStream Write destination
     * @param encoder          Optional, used to encode your data
     * @param data             Need to write data
     */
    private static void writeStringValueToOutputStream(@NonNull DataOutputStream dataOutputStream,
                                                       @Nullable MiLinkKVStore.Encoder encoder,
                                                       @Nullable String data) throws IOException {
        // Writing length 0 means null and the empty string share one form, and both read back as
        // empty or null depending on the field.
        if (data == null) {
            // stored as an empty string, which is read back as null
            dataOutputStream.writeInt(0);
            return;
        }
        // Determine whether data needs to be encoded
        String key = (encoder != null) ? encoder.encode(data) : data;
        byte[] keyBytes = (key == null) ? new byte[0] : key.getBytes(StandardCharsets.UTF_8);
        dataOutputStream.writeInt(keyBytes.length);
        dataOutputStream.write(keyBytes);
    }

    /**
     * Must write the same tag-then-payload layout that readValueFromInputStream expects for the
     * same encoder; for example an encoder turns Long 7 into TYPE_LONG followed by the encoded
     * text "7".
     */
    private void writeValueToOutputStream(@NonNull DataOutputStream dataOutputStream, Object data, @Nullable MiLinkKVStore.Encoder encoder) throws IOException {
        if (data == null) {
            dataOutputStream.writeByte(TYPE_NULL);
        } else if (data instanceof Integer) {
            if (encoder == null) {
                dataOutputStream.writeByte(TYPE_INT);
                dataOutputStream.writeInt((int) data);
            } else {
                dataOutputStream.writeByte(TYPE_INT);
                writeStringValueToOutputStream(dataOutputStream, encoder, String.valueOf(data));
            }
        } else if (data instanceof Long) {
            if (encoder == null) {
                dataOutputStream.writeByte(TYPE_LONG);
                dataOutputStream.writeLong((long) data);
            } else {
                dataOutputStream.writeByte(TYPE_LONG);
                writeStringValueToOutputStream(dataOutputStream, encoder, String.valueOf(data));
            }
        } else if (data instanceof Float) {
            if (encoder == null) {
                dataOutputStream.writeByte(TYPE_FLOAT);
                dataOutputStream.writeFloat((float) data);
            } else {
                dataOutputStream.writeByte(TYPE_FLOAT);
                writeStringValueToOutputStream(dataOutputStream, encoder, String.valueOf(data));
            }
        } else if (data instanceof Boolean) {
            if (encoder == null) {
                dataOutputStream.writeByte(TYPE_BOOLEAN);
                dataOutputStream.writeBoolean((boolean) data);
            } else {
                dataOutputStream.writeByte(TYPE_BOOLEAN);
                writeStringValueToOutputStream(dataOutputStream, encoder, String.valueOf(data));
            }
        } else if (data instanceof String) {
            dataOutputStream.writeByte(TYPE_STRING);
            writeStringValueToOutputStream(dataOutputStream, encoder, (String) data);
        } else if (data instanceof Set) {
            // Elements are cast to String, so the set's contents are assumed to be strings.
            Set<String> valueSet = (Set<String>) data;
            dataOutputStream.writeByte(TYPE_SET);
            dataOutputStream.writeInt(valueSet.size());
            for (String k : valueSet) {
                writeStringValueToOutputStream(dataOutputStream, encoder, k);
            }
        } else if (data instanceof byte[]) {
            byte[] valueByte = (byte[]) data;
            dataOutputStream.writeByte(TYPE_BYTES);
            // The bytes are turned into Base64 text first so they can go through the string
            // encoder like any other value.
            writeStringValueToOutputStream(dataOutputStream, encoder, Base64.encodeToString(valueByte, Base64.NO_WRAP));
        }
    }

    /**
     * Marks the transaction so that applying it empties the target map before its own operations
     * run.
     */
    public void clear() {
        this.cleared = true;
    }

    public void commitTransactionToMap(@NonNull HashMap<String, Object> memoryMap) {
        commitTransactionToMap(memoryMap, null);
    }

    /**
     * A fresh Adler32 per call means each record carries a checksum of only its own bytes, which
     * is what the reader expects after its reset.
     */
    public void commitTransactionToOutputStream(@NonNull OutputStream outputStream, @Nullable MiLinkKVStore.Encoder encoder) throws IOException {
        Adler32 checksum = new Adler32();
        CheckedOutputStream cos = new CheckedOutputStream(outputStream, checksum);
        DataOutputStream dos = new DataOutputStream(cos);

        /*
                      transaction
        | version | uuid_high | uuid_low | cleared | time | operation |... operation | checksum|

         */
        dos.writeByte(TRANSACTION_FILE_VERSION_1);
        dos.writeLong(this.uuid.getMostSignificantBits());
        dos.writeLong(this.uuid.getLeastSignificantBits());

        dos.writeBoolean(this.cleared);
        dos.writeLong(this.memoryCommitTime);
        // Field order follows the HashMap's iteration and carries no meaning, since the reader
        // puts each field back into a map.
        for (String key : this.operationMap.keySet()) {
            Operation operation = this.operationMap.get(key);
            if (operation == null) continue;
            dos.writeBoolean(true);

            // 写入key
            writeStringValueToOutputStream(dos, encoder, key);
            // 写入value
            writeValueToOutputStream(dos, operation.getData(), encoder);
            // 写入操作方式
            dos.writeByte((byte) operation.getType());
        }
        // The false byte ends the field list and is still counted in the checksum; the checksum
        // itself is written after its value is taken.
        dos.writeBoolean(false);
        dos.writeLong(checksum.getValue());
    }

    public void delete(String key) {
        this.operationMap.put(key, Operation.createDeleteOperation());
    }

    /**
     * Two transactions are equal when their uuids match, regardless of their operations or commit
     * time.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Transaction that = (Transaction) o;
        return Objects.equals(uuid, that.uuid);
    }

    public long getMemoryCommitTime() {
        return memoryCommitTime;
    }

    public HashMap<String, Operation> getOperationMap() {
        return operationMap;
    }

    @Override
    public int hashCode() {
        return Objects.hash(uuid);
    }

    public boolean isCleared() {
        return cleared;
    }

    public void setMemoryCommitTime(long memoryCommitTime) {
        this.memoryCommitTime = memoryCommitTime;
    }

    /**
     * A null value is kept as a delete, so storing null removes the key rather than keeping a null
     * entry.
     */
    public void update(String key, @Nullable Object value) {
        if (value == null) {
            operationMap.put(key, Operation.createDeleteOperation());
        } else {
            operationMap.put(key, Operation.createUpdateOperation(value));
        }
    }

    /**
     * @param memoryMap      passed in memory map, waiting for operation
     * @param keyModifiedSet Optional,key collection of state changes
     */
    public void commitTransactionToMap(@NonNull HashMap<String, Object> memoryMap,
                                       List<String> keyModifiedSet) {
        // A cleared transaction empties the map before its own operations run, so it can clear and
        // set keys in one commit; keys cleared this way are not added to keyModifiedSet.
        if (this.cleared && !memoryMap.isEmpty()) {
            memoryMap.clear();
        }
        for (String key : this.operationMap.keySet()) {
            Operation operation = this.operationMap.get(key);
            if (operation == null) continue;
            // Deleting an absent key is skipped and not reported as modified.
            if (operation.getType() == Operation.DELETE) {
                if (!memoryMap.containsKey(key)) {
                    continue;
                }
                memoryMap.remove(key);
            } else {
                if (memoryMap.containsKey(key)) {
                    Object existingValue = memoryMap.get(key);
                    Object newValue = operation.getData();
                    // An update equal to a non-null existing value is skipped; for example with
                    // the map {a=1}, UPDATE a=1 changes nothing, while UPDATE c="x" puts c and
                    // adds "c" to keyModifiedSet.
                    if (existingValue != null && Objects.equals(existingValue, newValue)) {
                        continue;
                    }
                }
                memoryMap.put(key, operation.getData());
            }
            if (keyModifiedSet != null) {
                keyModifiedSet.add(key);
            }
        }
    }

    @Override
    public int compareTo(Transaction another) {
        if (another == null) {
            return 1;
        }
        // Ties on commit time fall back to the uuid so that the reader's TreeSet keeps distinct
        // transactions that share a time.
        int byTime = Long.compare(memoryCommitTime, another.memoryCommitTime);
        return byTime != 0 ? byTime : uuid.compareTo(another.uuid);
    }


}
