package com.mi.milink.kv;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * used to save operation in memory
 */
public final class Operation {

    /**
     * Update type a record in disk
     */
    public static final int UPDATE = 0;
    /**
     * delete the specified record from disk
     */
    public static final int DELETE = 1;

    /**
     * Operation types
     */
    private final int type;
    /**
     * data，optional
     */
    private final Object data;

    /**
     * Private so that instances are made only through the two factories, which fix the type/data
     * pairing.
     */
    private Operation(@Nullable Object data, int type) {
        this.data = data;
        this.type = type;
    }

    /**
     * create a operation used to delete  the specified record from disk
     *
     * @return delete the specified record from disk
     */
    public static Operation createDeleteOperation() {
        // A delete carries no data, so getData returns null for DELETE.
        return new Operation(null, DELETE);
    }

    /**
     * create a operation used to save data to disk
     *
     * @param data data
     * @return save data to disk
     */
    public static Operation createUpdateOperation(@NonNull Object data) {
        // An update always carries data; Transaction.update turns a null value into a delete
        // rather than calling this.
        return new Operation(data, UPDATE);
    }

    @Nullable
    public Object getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    @NonNull
    @Override
    public String toString() {
        // Data is left out of the text, so logs show only the type and never the stored value.
        return "Operation{" +
                "type=" + type +
                '}';
    }
}
