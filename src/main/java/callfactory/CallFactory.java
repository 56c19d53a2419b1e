package callfactory;

import okhttp3.u5657u8db1u657cu640du54f3_2;

import org.jetbrains.annotations.NotNull;

public interface CallFactory {

    /**
     * Implementations must never return null, as declared by NotNull.
     */
    @NotNull
    u5657u8db1u657cu640du54f3_2 createCall();
}
