/*
 * Contract that turns a request map into one string result, given an Android Context, an
 * authorization and a URL.
 */
package app.cardform.tokenizer;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.HashMap;

public interface CardTokenizer {

    String tokenize(@NonNull Context context, @NonNull String authorization, @NonNull String tokenizeUrl, @NonNull HashMap<String, String> request);
}
