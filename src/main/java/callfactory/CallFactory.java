/*
 * Produces an OkHttp Call and is annotated as never returning null.
 */
package callfactory;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;

public interface CallFactory {

    @NotNull
    Call createCall();
}
