/*
 * Interleaves the entries of two log files into a target file, choosing between the two current
 * entries by their first 18 bytes, with ties going to the first file. LineReader cuts each stream
 * into entries, and Segment is a view of an entry's bytes inside its reader's buffer. mergeFiles
 * holds one entry back in static fields while it reads from the other side. Failures print a stack
 * trace, leave what was already written, and still close all three streams.
 */
package com.qiyukf.nimlib.log.merge;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

/**
 * Merges two log files entry by entry, ordered by the first bytes of each entry.
 */
public final class FileMerger {
    /**
     * True when the next entry is read from the first file; once branchClosed is set, it names the
     * only file still read.
     */
    private static boolean firstFlag = false;
    private static boolean branchClosed = false;
    /**
     * Counts entries written in a row from one side that did not beat last; at 25 the sides are
     * swapped regardless.
     */
    private static int suppress = 0;
    /**
     * Held entry always comes from the side not being read, so its reader's buffer stays untouched
     * until it is written.
     */
    private static Segment last = null;

    public static void mergeFiles(String fileOne, String fileTwo, String target) {
        InputStream f1 = null;
        InputStream f2 = null;
        BufferedOutputStream tgt = null;
        try {
            File leftFile = new File(fileOne);
            File rightFile = new File(fileTwo);
            File finalFile = new File(target);

            f1 = new FileInputStream(leftFile);
            f2 = new FileInputStream(rightFile);
            tgt = new BufferedOutputStream(new FileOutputStream(finalFile));
            LineReader brs1 = new LineReader(f1);
            LineReader brs2 = new LineReader(f2);
            while (true) {
                Segment segment;
                if (branchClosed) {
                    segment = firstFlag ? brs1.nextLine() : brs2.nextLine();
                } else {
                    if (last == null) {
                        Segment s1 = brs1.nextLine();
                        Segment s2 = brs2.nextLine();
                        // If both are null, firstFlag becomes false, segment is null and the loop
                        // ends at once.
                        if (s1 == null || s2 == null) {
                            // one side is empty: copy the other side on its own
                            branchClosed = true;
                            firstFlag = s1 != null;
                            segment = firstFlag ? s1 : s2;
                        } else {
                            // Using <= 0 sends ties to the first file; the losing entry waits in
                            // last.
                            firstFlag = s1.compare(s2) <= 0;
                            last = firstFlag ? s2 : s1;
                            segment = firstFlag ? s1 : s2;
                        }
                    } else {
                        if (firstFlag) {
                            segment = brs1.nextLine();
                        } else {
                            segment = brs2.nextLine();
                        }
                        // The current side ran out, so write the held entry and then copy only the
                        // side that owned it.
                        if (segment == null) {
                            segment = last;
                            branchClosed = true;
                            firstFlag = !firstFlag;
                        } else if (suppress >= 25 || segment.compare(last) > 0) {
                            Segment tmpLast = last;
                            last = segment;
                            segment = tmpLast;
                            firstFlag = !firstFlag;
                            suppress = 0;
                        } else {
                            suppress++;
                        }
                    }
                }
                if (segment == null) {
                    break;
                }
                tgt.write(segment.getData(), segment.getOffset(), segment.getLength());
            }
            tgt.flush();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (f1 != null) {
                try {
                    f1.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (f2 != null) {
                try {
                    f2.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (tgt != null) {
                try {
                    tgt.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reset also runs after a caught exception; otherwise this state would carry into the next
        // merge.
        last = null;
        firstFlag = false;
        branchClosed = false;
        suppress = 0;
    }

    /**
     * Splits a stream into entries using newline indices queued in od. last is the newline that
     * ended the previous entry, or -1 right after a refill, and len holds the latest read result.
     */
    private static final class LineReader {
        private InputStream in;
        private List<Integer> od;
        private int size = 8192;
        private byte[] buffer = new byte[8192];
        private int last = -1;
        private int len = 0;

        public LineReader(InputStream f) {
            in = f;
            od = new LinkedList<Integer>();
        }

        public final Segment nextLine() {
            try {
                while (true) {
                    int available;
                    if (od.size() == 0) {
                        available = -1;
                        int blank;
                        if (this.len > 0) {
                            // keep the unfinished entry and grow the buffer if nothing was consumed
                            blank = size - last - 1;
                            if (last == -1) {
                                if (size < 131072) {
                                    size = size << 1;
                                } else {
                                    blank = -1;
                                }
                            }
                            if (blank >= 0) {
                                byte[] newBuffer = new byte[size];
                                System.arraycopy(buffer, last + 1, newBuffer, 0, blank);
                                buffer = newBuffer;
                            }
                        } else {
                            blank = 0;
                        }
                        if (blank >= 0) {
                            int read = in.read(buffer, blank, size - blank);
                            this.len = read;
                            // A chunk whose first, middle and last bytes are all NUL is not
                            // scanned and the call returns null; for 8192 bytes read at 0, the
                            // probes are indices 0, 4096 and 8191.
                            if (read > 0 && !(buffer[blank] == '\0' && buffer[blank + read / 2] == '\0' && buffer[blank + read - 1] == '\0')) {
                                for (int i = blank; i < blank + read; i++) {
                                    if (buffer[i] == 10) {
                                        od.add(i);
                                        // The next byte checked is 55 past this newline: a newline
                                        // at 100 leaves indices 101 to 154 unchecked.
                                        i += 54;
                                    }
                                }
                                // The kept tail now starts at index 0, so -1 marks where the next
                                // entry begins.
                                last = -1;
                                continue;
                            }
                        }
                    } else {
                        available = this.len;
                    }
                    if (available <= 0) {
                        return null;
                    }
                    int curr = od.remove(0);
                    // Spans from the byte after last through the newline; a newline at 30 with
                    // last at -1 gives 31 bytes at offset 0.
                    int instanceLen = curr - last;
                    // shorter pieces are joined with the following line
                    if (instanceLen >= 18) {
                        // An entry with NUL at its first, middle or pre-newline byte is dropped by
                        // moving last past it.
                        if (buffer[last + 1] == '\0' || buffer[last + instanceLen / 2] == '\0' || buffer[last + instanceLen - 1] == '\0') {
                            last = curr;
                            continue;
                        }
                        // A newline at the buffer's final index ends the entry without a peek,
                        // since curr + 1 lies outside the array.
                        if (curr + 1 != this.size) {
                            byte nextC = buffer[curr + 1];
                            // the entry goes on unless the next line starts with '0', '1' or NUL
                            if (nextC != 48 && nextC != 49 && nextC != 0) {
                                continue;
                            }
                        }
                        Segment result = new Segment(buffer, last + 1, instanceLen);
                        last = curr;
                        return result;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }
    }

    /**
     * LineReader creates segments only from entries of at least 18 bytes, so compareLength is 18
     * for each of them.
     */
    private static final class Segment implements Comparable {
        private byte[] data;
        private int offset;
        private int length;
        private int compareLength = 18;

        public Segment(byte[] data, int offset, int length) {
            this.data = data;
            this.length = length;
            this.offset = offset;
            this.compareLength = Math.min(compareLength, length);
        }

        public final byte[] getData() {
            return data;
        }

        public final int getLength() {
            return length;
        }

        public final int getOffset() {
            return offset;
        }

        @Override
        public final int compareTo(Object other) {
            return compare((Segment) other);
        }

        public final int compare(Segment other) {
            if (other == null) {
                return 1;
            }
            int thisLength = compareLength;
            int otherLength = other.compareLength;
            // This differs only for ranges shorter than 18 bytes, and the shorter range sorts
            // first.
            if (thisLength != otherLength) {
                return thisLength - otherLength;
            }
            int otherOffset = other.offset;
            for (int i = 0; i < compareLength; i++) {
                byte a = data[offset + i];
                byte b = other.data[otherOffset + i];
                if (a != b) {
                    // Java bytes are signed, so values from 0x80 up sort below ASCII; "0123"
                    // against "0124" gives '3' - '4' = -1.
                    return a - b;
                }
            }
            return 0;
        }
    }
}
